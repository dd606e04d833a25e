/*
 * Reads one module attribute, which is either a plain JSON value or an array of value/visibility
 * objects, into a ModuleAttribute holding a list of pairs. Arrays go through
 * ModuleAttributeValueVisibilityPairDeserializer, and a plain value becomes a single pair. For
 * example, "blue" gives one pair with value blue, while [{"value":"a"},{"value":"b"}] gives two
 * pairs.
 */
package com.velsazo.mystart.deserializers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.velsazo.framework.tools.BaseDeserializer;
import com.velsazo.mystart.model.ModuleAttribute;
import com.velsazo.mystart.model.ModuleAttributeValueVisibilityPair;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ModuleAttributeDeserializer extends BaseDeserializer<ModuleAttribute> {
    @Override
    public ModuleAttribute deserialize(JsonElement json, Type type, JsonDeserializationContext context)
            throws JsonParseException {

        ModuleAttribute moduleAttribute = new ModuleAttribute();

        if (json.isJsonArray()) {
            JsonArray array = json.getAsJsonArray();
            // A new Gson is built on every array call with only the pair deserializer registered,
            // instead of using the passed context.
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(ModuleAttributeValueVisibilityPair.class, new ModuleAttributeValueVisibilityPairDeserializer())
                    .create();
            Type valueVisibilityPairCollectionType = new TypeToken<ArrayList<ModuleAttributeValueVisibilityPair>>() {}.getType();
            moduleAttribute.setValueVisibilityPairs(gson.fromJson(array, valueVisibilityPairCollectionType));
        } else {
            // A plain value becomes a single pair without visibility
            ModuleAttributeValueVisibilityPair valueVisibilityPair = new ModuleAttributeValueVisibilityPair();
            // getAsString expects a primitive here. The pair's visibility is left unset, and the
            // pair is added as the only entry.
            valueVisibilityPair.setValue(json.getAsString());
            moduleAttribute.addValueVisibilityPair(valueVisibilityPair);
        }

        return moduleAttribute;
    }
}
