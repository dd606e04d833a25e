/*
 * Callbacks from the bar to the app: a chosen item, a chosen item with extra arguments in a
 * Bundle, or the list of overflow items behind More.
 */
package com.velsazo.bottomnavigationlibrary.view;

import android.os.Bundle;

import com.velsazo.bottomnavigationlibrary.model.MenuItem;

import java.util.ArrayList;

public interface OnNavigationItemSelectedListener {
    void onNavigationItemSelected(MenuItem module);

    void onNavigationItemSelected(MenuItem module, Bundle bundle);

    void onMoreClicked(ArrayList<MenuItem> modules);
}
