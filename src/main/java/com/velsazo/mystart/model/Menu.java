/*
 * Turns the child modules of a menu module into bottom-navigation MenuItems. Children are copied,
 * sorted by ordering, and each one is kept only when its fragment class resolves and a
 * "<name>_title" string resource exists. Lookups afterwards scan the built list by module key.
 */
package com.velsazo.mystart.model;

import android.content.Context;
import android.util.SparseArray;

import com.velsazo.bottomnavigationlibrary.model.MenuItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class Menu {

    /**
     * Maps module name to the item's id, which is its position in the sorted list; it is filled
     * but not read in this class.
     */
    private HashMap<String, Integer> index;
    /**
     * Maps that same id back to the ConfigModule.
     */
    private SparseArray<ConfigModule> indexedModules;
    private ArrayList<MenuItem> menuItemList;

    public Menu(ConfigModule menuModule, Context context) {
        index = new HashMap<>();
        indexedModules = new SparseArray<>();
        menuItemList = new ArrayList<>();

        // A deleted or closed Realm object is not valid, and in that case the menu stays empty
        // instead of reading from it.
        if (menuModule.isValid()) {
            // The copy lets the sort below work without changing the order of the RealmList.
            ArrayList<ConfigModule> modules = new ArrayList<>(menuModule.getModules());
            createMenuItems(modules, context);
        }
    }

    private void createMenuItems(ArrayList<ConfigModule> configModules, Context context) {
        Collections.sort(configModules, (o1, o2) -> Integer.compare(o1.getOrdering(), o2.getOrdering()));

        for (int i = 0; i < configModules.size(); i++) {
            ConfigModule configModule = configModules.get(i);

            MenuItem menuItem = new MenuItem();
            // For a module named "news" this looks up the string resource "news_title";
            // getIdentifier returns 0 when that resource does not exist.
            int titleResourceId = context.getResources().getIdentifier(configModule.getName() + "_title", "string", context.getPackageName());

            boolean isModuleValid = com.velsazo.mystart.util.ClassLoader.findFragmentByClassName(configModule.getClassName()) != null;

            if (isModuleValid && titleResourceId != 0) {
                menuItem.setClassName(configModule.getClassName());
                menuItem.setModuleKey(configModule.getName());
                menuItem.setTitle(context.getString(titleResourceId));
                // The id is the index in the sorted list, counting skipped modules too, so ids can
                // have gaps: if the middle module of three is skipped, the ids are 0 and 2.
                menuItem.setId(i);
                menuItem.setIcon(configModule.getIcon());
                index.put(configModule.getName(), i);
                indexedModules.put(i, configModule);
                menuItemList.add(menuItem);
            }
        }
    }

    public ArrayList<MenuItem> getMenuItemList() {
        return menuItemList;
    }

    /**
     * Precondition: moduleName must match a built item, because findMenuItemByModule returns null
     * otherwise and getClassName is called on the result.
     */
    public String findClassNameByModule(String moduleName) {
        return findMenuItemByModule(moduleName).getClassName();
    }

    /**
     * Linear scan that returns the first item whose module key equals moduleName, or null when
     * none matches.
     */
    public MenuItem findMenuItemByModule(String moduleName) {
        for (MenuItem item : menuItemList) {
            if (item.getModuleKey().equals(moduleName)) {
                return item;
            }
        }
        return null;
    }
}
