/*
 * Turns one module JSON object into a ConfigModule. Scalar fields are read by their
 * ModuleConstants keys through BaseDeserializer's lookup. The optional modules and attributes
 * arrays are handed to the shared Gson from Utils as RealmLists, and each is set only when its key
 * is present. For example, {"name":"menu","class":"X","ordering":2} gives a module named menu with
 * className X, ordering 2, and no children or attributes set.
 */
package com.velsazo.mystart.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.velsazo.framework.tools.BaseDeserializer;
import com.velsazo.mystart.model.ConfigModule;
import com.velsazo.mystart.model.ModuleAttribute;
import com.velsazo.mystart.util.Utils;

import io.realm.RealmList;

import java.lang.reflect.Type;

import static com.velsazo.mystart.constants.ModuleConstants.*;

public class ConfigModuleDeserializer extends BaseDeserializer<ConfigModule> {
    @Override
    public ConfigModule deserialize(JsonElement json, Type type, JsonDeserializationContext context)
            throws JsonParseException {

        ConfigModule module = new ConfigModule();
        JsonObject jsonObject = json.getAsJsonObject();

        String name = getValueFromJsonObjectCheckForNull(jsonObject, NAME, String.class);
        String className = getValueFromJsonObjectCheckForNull(jsonObject, CLASSNAME, String.class);
        String colorBackground = getValueFromJsonObjectCheckForNull(jsonObject, BACKGROUND_COLOR, String.class);
        String colorIcon = getValueFromJsonObjectCheckForNull(jsonObject, ICON_COLOR, String.class);
        String iconType = getValueFromJsonObjectCheckForNull(jsonObject, ICON, String.class);
        // The Integer result is unboxed here into the primitive that setOrdering receives.
        int ordering = getValueFromJsonObjectCheckForNull(jsonObject, ORDERING, Integer.class);


        // Children sit under the same modules key and are parsed as ConfigModule again. Without
        // the key, setModules is never called.
        if (jsonObject.has(MODULES)) {
            Type moduleListType = new TypeToken<RealmList<ConfigModule>>() {}.getType();
            RealmList<ConfigModule> subModules = Utils.getGson().fromJson(jsonObject.get(MODULES), moduleListType);
            module.setModules(subModules);
        }

        // Each array element is one ModuleAttribute, in the array-or-plain-value shape that
        // ModuleAttributeDeserializer accepts. This step is skipped when the key is absent.
        if(jsonObject.has(ATTRIBUTES)) {
            Type moduleAttributeListType = new TypeToken<RealmList<ModuleAttribute>>() {}.getType();
            RealmList<ModuleAttribute> attributes = Utils.getGson().fromJson(jsonObject.get(ATTRIBUTES), moduleAttributeListType);
            module.setAttributes(attributes);
        }


        module.setName(name);
        module.setClassName(className);
        module.setIcon(iconType);
        module.setIconColor(colorIcon);
        module.setOrdering(ordering);

        module.setBackgroundColor(colorBackground);

        return module;
    }
}
