package com.velsazo.framework.tools;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

/**
 * Base for Gson deserializers that read fields which may be missing or JSON null.
 */
public abstract class BaseDeserializer<T> implements JsonDeserializer<T> {

    protected Object getValueFromJsonObjectCheckForNull(JsonObject jsonObject, String key, Type type) {
        if (jsonObject.get(key) != null && !jsonObject.get(key).isJsonNull()) {
            if (type == Boolean.class) {
                return jsonObject.get(key).getAsBoolean();
            } else if (type == Long.class) {
                return jsonObject.get(key).getAsLong();
            } else if (type == Double.class) {
                return jsonObject.get(key).getAsDouble();
            } else if (type == Integer.class) {
                return jsonObject.get(key).getAsInt();
            } else {
                // Any type not listed above is read as a string.
                return jsonObject.get(key).getAsString();
            }

        } else {
            // Missing or null keys give 0 for Integer, 0.0 for Double and "" for every other type,
            // Boolean and Long included.
            if (type == Integer.class) return 0;
            if (type == Double.class) return 0.0;
            return "";
        }
    }


}
