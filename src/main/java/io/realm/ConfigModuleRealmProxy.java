/*
 * Moves ConfigModule data between JSON and the in-memory Realm. Both JSON readers build or update
 * a ConfigModule field by field and recurse into nested modules. They then hand the result to the
 * Realm through copyToRealm or copyToRealmOrUpdate, as copyOrUpdate does for an object already
 * built. createDetachedCopy goes the other way, making unmanaged copies down to a depth limit. It
 * shares one cache map across its recursion, so a module met twice is copied once. The two insert
 * methods always throw.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.velsazo.mystart.model.ConfigModule;

import io.realm.internal.RealmObjectProxy;

import java.io.IOException;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The static members ConfigRealmProxy calls for its modules. The Realm here keeps plain model
 * objects in memory instead of native rows, so these build or take a plain ConfigModule and hand
 * it on to the Realm. Keys are the field names, as in ConfigRealmProxy. Attributes are not read
 * from JSON, because ModuleAttribute has no generated proxy here.
 */
public class ConfigModuleRealmProxy {

    /**
     * With update, the module stored under the same name is changed in place; otherwise, or when
     * none is stored, a new one is made. Only keys present in the JSON are written.
     */
    public static ConfigModule createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Stays null unless update finds a stored module, so the branch below chooses between
        // editing and creating.
        ConfigModule obj = null;
        if (update) {
            if (json.isNull("name")) {
                // A JSON null name still looks up a module stored with a null name.
                obj = realm.where(ConfigModule.class).equalTo("name", null).findFirst();
            } else {
                obj = realm.where(ConfigModule.class).equalTo("name", json.getString("name")).findFirst();
            }
        }
        if (obj == null) {
            // The name is required only when creating; a module found by update already has it.
            if (json.has("name")) {
                obj = new ConfigModule();
                if (json.isNull("name")) {
                    obj.setName(null);
                } else {
                    obj.setName(json.getString("name"));
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'name'.");
            }
        }
        if (json.has("className")) {
            if (json.isNull("className")) {
                obj.setClassName(null);
            } else {
                obj.setClassName(json.getString("className"));
            }
        }
        if (json.has("icon")) {
            if (json.isNull("icon")) {
                obj.setIcon(null);
            } else {
                obj.setIcon(json.getString("icon"));
            }
        }
        if (json.has("backgroundColor")) {
            if (json.isNull("backgroundColor")) {
                obj.setBackgroundColor(null);
            } else {
                obj.setBackgroundColor(json.getString("backgroundColor"));
            }
        }
        if (json.has("iconColor")) {
            if (json.isNull("iconColor")) {
                obj.setIconColor(null);
            } else {
                obj.setIconColor(json.getString("iconColor"));
            }
        }
        // A missing ordering leaves the existing value, but an explicit null is rejected. For
        // example, {"name":"a","ordering":null} throws before anything is copied into the Realm.
        if (json.has("ordering")) {
            if (json.isNull("ordering")) {
                throw new IllegalArgumentException("Field 'ordering' is an int and cannot be null.");
            } else {
                obj.setOrdering(json.getInt("ordering"));
            }
        }
        if (json.has("modules")) {
            // A JSON null leaves an empty list, as in ConfigRealmProxy.
            RealmList<ConfigModule> modules = new RealmList<ConfigModule>();
            if (!json.isNull("modules")) {
                JSONArray array = json.getJSONArray("modules");
                for (int i = 0; i < array.length(); i++) {
                    // Each child is created or updated with the same flag, and is copied into the
                    // Realm before its parent is.
                    modules.add(ConfigModuleRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update));
                }
            }
            obj.setModules(modules);
        }
        if (json.has("visibility")) {
            // Null entries are kept, so ["a", null] gives a two-entry list.
            RealmList<String> visibility = new RealmList<String>();
            if (!json.isNull("visibility")) {
                JSONArray array = json.getJSONArray("visibility");
                for (int i = 0; i < array.length(); i++) {
                    visibility.add(array.isNull(i) ? null : array.getString(i));
                }
            }
            obj.setVisibility(visibility);
        }
        // Returns what the Realm call returns, not obj itself.
        return (update) ? realm.copyToRealmOrUpdate(obj) : realm.copyToRealm(obj);
    }

    /**
     * Builds a new ConfigModule from the stream and copies it into the Realm, with no update.
     */
    public static ConfigModule createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Set whenever a name key is seen, even one with a null value. It is checked only after
        // the whole object has been read.
        boolean jsonHasPrimaryKey = false;
        final ConfigModule obj = new ConfigModule();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setName(reader.nextString());
                } else {
                    // A null value must still be consumed. Otherwise the reader stays on it and
                    // the next nextName fails.
                    reader.skipValue();
                    obj.setName(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("className")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setClassName(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.setClassName(null);
                }
            } else if (name.equals("icon")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setIcon(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.setIcon(null);
                }
            } else if (name.equals("backgroundColor")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setBackgroundColor(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.setBackgroundColor(null);
                }
            } else if (name.equals("iconColor")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setIconColor(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.setIconColor(null);
                }
            } else if (name.equals("ordering")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setOrdering(reader.nextInt());
                } else {
                    reader.skipValue();
                    // The null is consumed before the throw, but the reader is left inside the
                    // object.
                    throw new IllegalArgumentException("Field 'ordering' is an int and cannot be null.");
                }
            } else if (name.equals("modules")) {
                // Here a JSON null leaves modules null, while an array always gives a list, which
                // may be empty.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setModules(null);
                } else {
                    obj.setModules(new RealmList<ConfigModule>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Nested modules are read from the same reader and copied into the Realm
                        // as they are read, before their parent.
                        ConfigModule item = ConfigModuleRealmProxy.createUsingJsonStream(realm, reader);
                        obj.getModules().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("visibility")) {
                // Visibility becomes an empty list even when the value is a JSON null.
                obj.setVisibility(new RealmList<String>());
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        if (reader.peek() != JsonToken.NULL) {
                            obj.getVisibility().add(reader.nextString());
                        } else {
                            reader.skipValue();
                            obj.getVisibility().add(null);
                        }
                    }
                    reader.endArray();
                }
            } else {
                // Keys not listed above are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'name'.");
        }
        // This path never asks for an update.
        return realm.copyToRealm(obj);
    }

    /**
     * The Realm stores the object itself, with the modules and attributes it holds.
     */
    public static ConfigModule copyOrUpdate(Realm realm, ConfigModule object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // The update flag picks copyToRealmOrUpdate or copyToRealm; the cache map is not used.
        return (update) ? realm.copyToRealmOrUpdate(object) : realm.copyToRealm(object);
    }

    /**
     * The Realm has no row indexes to return.
     */
    public static long insert(Realm realm, ConfigModule object, Map<RealmModel,Long> cache) {
        throw new UnsupportedOperationException("The in-memory Realm has no row indexes.");
    }

    /**
     * The Realm has no row indexes to return.
     */
    public static long insertOrUpdate(Realm realm, ConfigModule object, Map<RealmModel,Long> cache) {
        throw new UnsupportedOperationException("The in-memory Realm has no row indexes.");
    }

    /**
     * Returns null when realmObject is null or the depth is past maxDepth. At maxDepth the copy's
     * modules and attributes are null. Visibility strings are copied into a new list.
     */
    public static ConfigModule createDetachedCopy(ConfigModule realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Depth 0 is the top object. With maxDepth 1, the top and its direct modules are copied,
        // and those modules' own modules are null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ConfigModule unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ConfigModule();
            // The copy is cached with its depth before any field is filled, so a cycle back to
            // this module returns the cached copy instead of recursing without end.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (ConfigModule) cachedObject.object;
            }
            // When a module is met again nearer the top, the same copy is refilled from the lower
            // depth, so more of its nested modules get copied.
            unmanagedObject = (ConfigModule) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        unmanagedObject.setName(realmObject.getName());
        unmanagedObject.setClassName(realmObject.getClassName());
        unmanagedObject.setIcon(realmObject.getIcon());
        unmanagedObject.setBackgroundColor(realmObject.getBackgroundColor());
        unmanagedObject.setIconColor(realmObject.getIconColor());
        unmanagedObject.setOrdering(realmObject.getOrdering());
        RealmList<String> unmanagedvisibilityList = new RealmList<String>();
        if (realmObject.getVisibility() != null) {
            // The copy gets a new list holding the same strings, so it does not share the stored
            // list.
            unmanagedvisibilityList.addAll(realmObject.getVisibility());
        }
        unmanagedObject.setVisibility(unmanagedvisibilityList);
        if (currentDepth == maxDepth) {
            unmanagedObject.setModules(null);
            unmanagedObject.setAttributes(null);
        } else {
            int nextDepth = currentDepth + 1;
            if (realmObject.getModules() != null) {
                RealmList<ConfigModule> unmanagedmodulesList = new RealmList<ConfigModule>();
                for (ConfigModule item : realmObject.getModules()) {
                    // Children get nextDepth and share the cache, so a module listed under two
                    // parents at the same depth is copied once.
                    unmanagedmodulesList.add(ConfigModuleRealmProxy.createDetachedCopy(item, nextDepth, maxDepth, cache));
                }
                unmanagedObject.setModules(unmanagedmodulesList);
            }
            // ModuleAttribute has no generated proxy here, so the attributes are linked, not copied.
            unmanagedObject.setAttributes(realmObject.getAttributes());
        }
        return unmanagedObject;
    }

}
