/*
 * Callback through which a bar button hands itself to its owner when tapped.
 */
package com.velsazo.bottomnavigationlibrary.view;

public interface NavigationButtonClickListener {

    void onNavigationButtonClick(CustomBottomNavigationButton button);
}
