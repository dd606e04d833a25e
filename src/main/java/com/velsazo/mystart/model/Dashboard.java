/*
 * Builds the dashboard widget list from the children of one module, sorted by their ordering
 * value.
 */
package com.velsazo.mystart.model;

import java.util.ArrayList;
import java.util.Collections;

public class Dashboard {

    private ArrayList<ConfigModule> mDashboardWidgets;

    public Dashboard(ConfigModule dashboardModule) {
        mDashboardWidgets = new ArrayList<>();
        mDashboardWidgets.addAll(dashboardModule.getModules());

        // Sorts a copy, so the module's RealmList keeps its stored order; for orderings 3, 1, 2
        // the widgets come out as 1, 2, 3.
        Collections.sort(mDashboardWidgets, (o1, o2) -> Integer.compare(o1.getOrdering(), o2.getOrdering()));
    }

    public ArrayList<ConfigModule> getWidgets() {
        return mDashboardWidgets;
    }
}
