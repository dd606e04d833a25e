/*
 * Builds a DynamicContentItem from a JSON object in two passes: plain Gson fills every field, then
 * the "type" value is parsed again into the Type enum and stored through setType. The second pass
 * replaces the raw lowercase string Gson copied into the item, such as "image", with the constant
 * name IMAGE that getType requires. A missing "type" key yields a null element, which parses to
 * null and also ends as UNKNOWN.
 */
package com.velsazo.framework.content.deserializers;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.velsazo.framework.content.model.DynamicContentItem;
import com.velsazo.framework.tools.BaseDeserializer;

import java.lang.reflect.Type;

public class DynamicContentItemDeserializer extends BaseDeserializer<DynamicContentItem> {
    @Override
    public DynamicContentItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();

        // A fresh Gson with no adapters registered, so parsing the item here does not call back
        // into this deserializer.
        Gson gson = new Gson();
        DynamicContentItem dynamicContentItem = gson.fromJson(json, DynamicContentItem.class);
        // Types without a matching enum constant become UNKNOWN
        com.velsazo.framework.content.enums.Type type =
                gson.fromJson(jsonObject.get("type"), com.velsazo.framework.content.enums.Type.class);
        if (type != null) {
            dynamicContentItem.setType(type);
        } else {
            dynamicContentItem.setType(com.velsazo.framework.content.enums.Type.UNKNOWN);
        }
        return dynamicContentItem;
    }
}
