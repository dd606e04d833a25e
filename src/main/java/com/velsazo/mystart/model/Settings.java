/*
 * Collects the child modules of one ConfigModule and sorts them ascending by getOrdering. The sort
 * is stable, so modules with equal orderings keep their source order.
 */
package com.velsazo.mystart.model;

import java.util.ArrayList;
import java.util.Collections;

public class Settings {

    private ArrayList<ConfigModule> mSettingsItems = new ArrayList<>();

    public Settings(ConfigModule module) {
        mSettingsItems.addAll(module.getModules());
        Collections.sort(mSettingsItems, (o1, o2) -> Integer.compare(o1.getOrdering(), o2.getOrdering()));
    }

    public ArrayList<ConfigModule> getSections() {
        return mSettingsItems;
    }
}
