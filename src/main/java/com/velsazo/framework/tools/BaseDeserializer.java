package com.velsazo.framework.tools;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

/**
 * Base for Gson deserializers that read fields which may be missing or JSON null.
 */
public abstract class BaseDeserializer<T> implements JsonDeserializer<T> {

    protected <V> V getValueFromJsonObjectCheckForNull(JsonObject jsonObject, String key, Class<V> type) {
        if (jsonObject.get(key) != null && !jsonObject.get(key).isJsonNull()) {
            if (type == Boolean.class) {
                return type.cast(jsonObject.get(key).getAsBoolean());
            } else if (type == Long.class) {
                return type.cast(jsonObject.get(key).getAsLong());
            } else if (type == Double.class) {
                return type.cast(jsonObject.get(key).getAsDouble());
            } else if (type == Integer.class) {
                return type.cast(jsonObject.get(key).getAsInt());
            } else {
                // Any type not listed above is read as a string, so it must be String.
                return type.cast(jsonObject.get(key).getAsString());
            }

        } else {
            // Missing or null keys give 0 for Integer, 0.0 for Double and "" for String; a Boolean or
            // Long has no such default and throws ClassCastException.
            if (type == Integer.class) return type.cast(0);
            if (type == Double.class) return type.cast(0.0);
            return type.cast("");
        }
    }


}
