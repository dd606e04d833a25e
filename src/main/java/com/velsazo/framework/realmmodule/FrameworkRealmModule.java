/*
 * Declares a library Realm module that covers every Realm model class in this library.
 */
package com.velsazo.framework.realmmodule;

import io.realm.annotations.RealmModule;

@RealmModule(allClasses = true, library = true)
public class FrameworkRealmModule {
}
