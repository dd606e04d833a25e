/*
 * Switches the content area between one fragment per menu module and a separate More list, keeping
 * every page alive by hiding and showing fragments in one container instead of replacing them.
 * Fragments are found by tag in the FragmentManager, then in a local cache, and only then created
 * from the class name the menu gives for the module. The helper tracks the active module and
 * whether the More list is open. openMoreMenu and closeMoreMenu hide or show the active page's
 * fragment, so they rely on openPage having set an active module.
 */
package com.velsazo.mystart.helper;

import android.annotation.SuppressLint;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velsazo.bottomnavigationlibrary.model.MenuItem;
import com.velsazo.mystart.R;
import com.velsazo.mystart.fragment.MoreMenuFragment;
import com.velsazo.mystart.model.Menu;

import java.util.ArrayList;
import java.util.HashMap;

public class NavigationHelper {

    private final FragmentManager fragmentManager;
    private final Menu menu;
    /**
     * Instances created here before the manager knows them, keyed by module identifier.
     */
    private HashMap<String, Fragment> storedFragments;
    private boolean moreMenuIsOpen;
    private MoreMenuFragment moreMenuFragment;
    private MoreMenuFragment.OnMoreMenuItemClickedListener moreMenuItemClickedListener;
    /**
     * Fixed tag that lets the constructor find a More list restored by the FragmentManager.
     */
    private final String MORE_MENU_TAG = "more_items_fragment";
    /**
     * Null until the first openPage; after that, the identifier of the page on screen.
     */
    private String currentlyActiveModule;

    private PageChangedListener pageChangedListener;

    public NavigationHelper(FragmentManager fragmentManager, Menu menu) {
        this.fragmentManager = fragmentManager;
        this.menu = menu;

        storedFragments = new HashMap<>();

        // A More list restored with a recreated activity is still open.
        moreMenuFragment = (MoreMenuFragment) fragmentManager.findFragmentByTag(MORE_MENU_TAG);
        moreMenuIsOpen = moreMenuFragment != null && !moreMenuFragment.isHidden();
    }

    @SuppressLint("CommitTransaction")
    public void openPage(String moduleIdentifier) {
        Fragment contentFragment = findFragmentByModule(moduleIdentifier);

        // The first visit adds the fragment tagged with its module identifier. Later visits, and
        // a fragment restored with a recreated activity, show it. Either way the current one, if
        // any, is hidden.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!contentFragment.isAdded()) {
            transaction.add(R.id.fl_content_container, contentFragment, moduleIdentifier);
        } else {
            transaction.show(contentFragment);
        }
        if (currentlyActiveModule != null) {
            transaction.hide(findActiveFragment());
        }
        transaction.commit();

        // Runs the commit now, so isAdded and findFragmentByTag see this page before the listener
        // runs and before the next open.
        fragmentManager.executePendingTransactions();

        if (pageChangedListener != null) {
            // On the first open the old identifier is null.
            pageChangedListener.onPageChanged(currentlyActiveModule, moduleIdentifier);
        }

        currentlyActiveModule = moduleIdentifier;
    }

    @SuppressLint("CommitTransaction")
    public void openMoreMenu(ArrayList<MenuItem> menuItems) {
        // The More list is made once and shown again on later opens.
        if (moreMenuFragment == null) {
            moreMenuFragment = MoreMenuFragment.newInstance(menuItems);
        }
        // Reapplied on every open, so a restored instance also gets the current listener.
        moreMenuFragment.setOnItemClickedListener(moreMenuItemClickedListener);

        // The first open only adds the list on top of the page; later opens show it and hide the
        // active page.
        if (moreMenuFragment.isAdded()) {
            fragmentManager.beginTransaction().show(moreMenuFragment).hide(findActiveFragment()).commit();
        } else {
            fragmentManager.beginTransaction().add(R.id.fl_content_container, moreMenuFragment, MORE_MENU_TAG).commit();
        }

        fragmentManager.executePendingTransactions();

        moreMenuIsOpen = true;
    }

    @SuppressLint("CommitTransaction")
    public void closeMoreMenu() {
        // Only an added, visible list is swapped out; otherwise nothing changes, but the open flag
        // is still cleared.
        if (moreMenuFragment != null && moreMenuFragment.isAdded() && moreMenuFragment.isVisible()) {
            fragmentManager.beginTransaction().show(findActiveFragment()).hide(moreMenuFragment).commit();
        }

        fragmentManager.executePendingTransactions();

        moreMenuIsOpen = false;
    }

    private Fragment findFragmentByModule(String moduleIdentifier) {
        // The fragment the manager holds under this tag, else the stored instance.
        Fragment fragment = fragmentManager.findFragmentByTag(moduleIdentifier);
        if (fragment == null) {
            fragment = storedFragments.get(moduleIdentifier);
        }

        // For example, the first openPage("news") finds no tag and no cache entry, so it builds
        // and caches the fragment; once the fragment is added under tag "news", later calls find
        // it in the manager.
        if (fragment == null) {
            String className = menu.findClassNameByModule(moduleIdentifier);

            fragment = com.velsazo.mystart.util.ClassLoader.findFragmentByClassName(className);

            storedFragments.put(moduleIdentifier, fragment); // cache the fragment
        }

        return fragment;
    }


    private Fragment findActiveFragment() {
        return findFragmentByModule(currentlyActiveModule);
    }

    public boolean isMoreMenuOpen() {
        return moreMenuIsOpen;
    }

    public void setOnPageChangedListener(PageChangedListener listener) {
        pageChangedListener = listener;
    }

    public void setOnMoreMenuItemClickedListener(MoreMenuFragment.OnMoreMenuItemClickedListener listener) {
        // Set on the current list now and stored for openMoreMenu, which applies it to any list it
        // shows later.
        if (moreMenuFragment != null) {
            moreMenuFragment.setOnItemClickedListener(listener);
        }

        moreMenuItemClickedListener = listener;
    }

    public String getActiveModule() {
        return currentlyActiveModule;
    }

    public interface PageChangedListener {
        void onPageChanged(String oldModuleIdentifier, String moduleIdentifier);
    }
}
