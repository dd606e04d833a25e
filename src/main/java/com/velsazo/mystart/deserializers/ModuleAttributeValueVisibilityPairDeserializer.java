/*
 * Parses one {"value": ..., "visibility": [...]} object into a ModuleAttributeValueVisibilityPair.
 * The value comes through BaseDeserializer's lookup, and the optional visibility is parsed as a
 * list of strings. For example, {"value":"a","visibility":["x","y"]} yields value a with
 * visibility [x, y].
 */
package com.velsazo.mystart.deserializers;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.velsazo.framework.tools.BaseDeserializer;
import com.velsazo.mystart.model.ModuleAttributeValueVisibilityPair;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ModuleAttributeValueVisibilityPairDeserializer extends BaseDeserializer<ModuleAttributeValueVisibilityPair>
        implements JsonDeserializer<ModuleAttributeValueVisibilityPair> {
    @Override
    public ModuleAttributeValueVisibilityPair deserialize(JsonElement json, Type type, JsonDeserializationContext context)
            throws JsonParseException {
        ModuleAttributeValueVisibilityPair valueVisibilityPair = new ModuleAttributeValueVisibilityPair();
        // Throws if the element is not an object, so every array entry must be an object.
        JsonObject jsonObject = json.getAsJsonObject();

        String value = getValueFromJsonObjectCheckForNull(jsonObject, "value", String.class);

        valueVisibilityPair.setValue(value);

        // When the key is missing, setVisibility is not called and the pair keeps its default
        // visibility.
        if (jsonObject.has("visibility")) {
            Type visibilityCollectionType = new TypeToken<ArrayList<String>>() {}.getType();
            valueVisibilityPair.setVisibility(
                    new Gson().fromJson(jsonObject.get("visibility"), visibilityCollectionType));
        }

        return valueVisibilityPair;
    }
}
