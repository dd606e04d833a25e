/*
 * Declares paired get and set accessors, one pair per persisted field, through which Realm-managed
 * objects read and write a module record: text for name, class name, icon and two colors, an
 * integer ordering, and lists of nested modules, visibility strings and attributes.
 */
package io.realm;

public interface ConfigModuleRealmProxyInterface {
    public String realmGet$name();
    public void realmSet$name(String name);
    public String realmGet$className();
    public void realmSet$className(String className);
    public String realmGet$icon();
    public void realmSet$icon(String icon);
    public String realmGet$backgroundColor();
    public void realmSet$backgroundColor(String backgroundColor);
    public String realmGet$iconColor();
    public void realmSet$iconColor(String iconColor);
    public int realmGet$ordering();
    public void realmSet$ordering(int ordering);
    /**
     * The modules list holds ConfigModule elements, so a module entry can carry further module
     * entries beneath it.
     */
    public RealmList<com.velsazo.mystart.model.ConfigModule> realmGet$modules();
    public void realmSet$modules(RealmList<com.velsazo.mystart.model.ConfigModule> modules);
    public RealmList<String> realmGet$visibility();
    public void realmSet$visibility(RealmList<String> visibility);
    public RealmList<com.velsazo.mystart.model.ModuleAttribute> realmGet$attributes();
    public void realmSet$attributes(RealmList<com.velsazo.mystart.model.ModuleAttribute> attributes);
}
