/*
 * Callback that receives the overflow menu item the user tapped in the list.
 */
package com.velsazo.bottomnavigationlibrary.fragment;

import com.velsazo.bottomnavigationlibrary.model.MenuItem;

public interface OnMoreMenuItemClickedListener {

    void onMoreMenuItemClicked(MenuItem menuItem);
}
