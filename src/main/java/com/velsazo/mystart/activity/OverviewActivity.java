/*
 * Main screen after sign-in. It loads the config, builds the bottom bar and the pages from the
 * config's menu, and switches pages when the bar, the More list or Back ask for it. Control runs
 * from onCreate through ConfigHelper to onConfigLoaded, which creates the NavigationHelper once.
 * From then on, goToPage, openPage and onPageChanged keep the bar's checked item and the title in
 * step with the active module. The active module is saved in the instance state. A network
 * receiver, registered only while resumed, tells the shown page when the connection returns.
 */
package com.velsazo.mystart.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.velsazo.bottomnavigationlibrary.model.MenuItem;
import com.velsazo.bottomnavigationlibrary.view.CustomBottomNavigation;
import com.velsazo.bottomnavigationlibrary.view.OnNavigationItemSelectedListener;
import com.velsazo.mystart.R;
import com.velsazo.mystart.analytics.Analytics;
import com.velsazo.mystart.analytics.MyStartAnalyticsConstants;
import com.velsazo.mystart.constants.NotificationConstants;
import com.velsazo.mystart.fragment.BaseOverviewFragment;
import com.velsazo.mystart.fragment.MoreMenuFragment;
import com.velsazo.mystart.helper.ConfigHelper;
import com.velsazo.mystart.helper.NavigationHelper;
import com.velsazo.mystart.interfaces.ConfigDelegate;
import com.velsazo.mystart.manager.UserManager;
import com.velsazo.mystart.model.Menu;
import com.velsazo.mystart.network.API;
import com.velsazo.mystart.network.ManagerCallback;
import com.velsazo.mystart.util.NetworkChangeBroadcastReceiver;

import java.util.ArrayList;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Hosts the pages of the menu module above the bottom bar. Each page is kept by NavigationHelper,
 * so coming back to it shows it as it was left.
 */
public class OverviewActivity extends AppCompatActivity implements ConfigDelegate, OnNavigationItemSelectedListener,
        MoreMenuFragment.OnMoreMenuItemClickedListener, NavigationHelper.PageChangedListener, NetworkChangeBroadcastReceiver.NetworkCallback {

    /**
     * Module key of the notifications page, opened when a notification carrying an id starts this
     * activity.
     */
    private static final String NOTIFICATIONS_MODULE = "menu_module_notifications";
    /**
     * Bundle key under which onSaveInstanceState keeps the active module, read back in onCreate.
     */
    private static final String KEY_ACTIVE_MODULE = "activeModule";

    private ConfigHelper configHelper;
    /**
     * Null until the first config with a non-empty menu arrives. The callbacks that can run
     * earlier check for that.
     */
    private NavigationHelper navigationHelper;
    private Menu menu;
    private CustomBottomNavigation bottomNavigation;
    private NetworkChangeBroadcastReceiver networkChangeBroadcastReceiver;
    // The page shown before the activity was recreated; its fragment is restored with it.
    private String restoredModule;

    /**
     * A page that handles Back itself, such as one with an open selector.
     */
    public interface OnBackPressedListener {
        boolean onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overview);
        restoredModule = savedInstanceState != null ? savedInstanceState.getString(KEY_ACTIVE_MODULE) : null;

        Toolbar toolbar = findViewById(R.id.toolbar_overview);
        setSupportActionBar(toolbar);

        bottomNavigation = findViewById(R.id.bottom_navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(this);

        networkChangeBroadcastReceiver = new NetworkChangeBroadcastReceiver(R.id.fl_content_container, this);

        if (API.getAccessToken() == null) {
            // Not signed in, as when a push message is tapped after a sign-out.
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            // Returning here leaves configHelper and navigationHelper null while the activity
            // finishes.
            return;
        }

        UserManager.getUserStatus(new ManagerCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String error) {
                // Only "Unauthorized" signs the user out; any other error is ignored. isFinishing
                // stops a late reply from opening the login screen for an activity that is already
                // leaving.
                if ("Unauthorized".equals(error) && !isFinishing()) {
                    UserManager.logout();
                    startActivity(new Intent(OverviewActivity.this, LoginActivity.class));
                    finish();
                }
            }
        });

        if (getIntent().hasExtra(NotificationConstants.KEY_ID)) {
            // The fallback 0 is never used, because hasExtra has just confirmed that the id is
            // present.
            Analytics.getInstance().trackNotificationOpened(getIntent().getIntExtra(NotificationConstants.KEY_ID, 0), MyStartAnalyticsConstants.NOTIFICATION);
        }

        // This activity is both the context and the ConfigDelegate that hears onConfigLoaded and
        // onConfigError.
        configHelper = new ConfigHelper(this, this);
        configHelper.getConfig();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Before the first config nothing is saved, so a recreated activity opens the first page.
        if (navigationHelper != null) {
            outState.putString(KEY_ACTIVE_MODULE, navigationHelper.getActiveModule());
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause, so pages hear about the network only while the overview is in
        // front.
        registerReceiver(networkChangeBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        unregisterReceiver(networkChangeBroadcastReceiver);
        super.onPause();
    }

    @Override
    public void onConfigLoaded() {
        // A cached config may be followed by a fresh one; the pages are built only once.
        if (navigationHelper != null || configHelper.getMenu() == null || configHelper.getMenu().getMenuItemList().isEmpty()) {
            return;
        }
        // From here on menu and navigationHelper stay set, since the guard above returns on every
        // later call.
        menu = configHelper.getMenu();
        navigationHelper = new NavigationHelper(getSupportFragmentManager(), menu);
        navigationHelper.setOnPageChangedListener(this);
        navigationHelper.setOnMoreMenuItemClickedListener(this);

        bottomNavigation.initMenu(menu.getMenuItemList());
        bottomNavigation.show();

        // A recreated overview shows the page it showed; a tapped push message opens the
        // notifications page.
        if (restoredModule != null && menu.findMenuItemByModule(restoredModule) != null) {
            // Opened as it was, under a More list that was open.
            navigationHelper.openPage(restoredModule);
        } else if (getIntent().hasExtra(NotificationConstants.KEY_ID) && menu.findMenuItemByModule(NOTIFICATIONS_MODULE) != null) {
            // For example, a notification tap on a recreated overview that has a saved module
            // still reopens the saved page, because the first branch wins.
            goToPage(NOTIFICATIONS_MODULE);
        } else {
            // The empty-list check above guarantees that this first item exists.
            goToPage(menu.getMenuItemList().get(0).getModuleKey());
        }
    }

    @Override
    public void onConfigError() {
    }

    /**
     * Opens the page of a module of the menu and checks its item in the bottom bar.
     */
    public void goToPage(String moduleKey) {
        // An open More list is closed first, whichever branch follows.
        if (navigationHelper.isMoreMenuOpen()) {
            navigationHelper.closeMoreMenu();
        }
        if (moduleKey.equals(navigationHelper.getActiveModule())) {
            // Already shown: only its item is checked again.
            onPageChanged(moduleKey, moduleKey);
        } else {
            navigationHelper.openPage(moduleKey);
        }
    }

    @Override
    public void onPageChanged(String oldModuleIdentifier, String moduleIdentifier) {
        // Looks up the item by module key, then checks the bar item by its class name and shows
        // its title as the activity title.
        MenuItem menuItem = menu.findMenuItemByModule(moduleIdentifier);
        bottomNavigation.selectMenuItem(menuItem.getClassName());
        setTitle(menuItem.getTitle());
    }

    @Override
    public void onNavigationItemSelected(MenuItem module) {
        goToPage(module.getModuleKey());
    }

    @Override
    public void onNavigationItemSelected(MenuItem module, Bundle bundle) {
        // The Bundle is not used; both overloads only open the module's page.
        goToPage(module.getModuleKey());
    }

    @Override
    public void onMoreClicked(ArrayList<MenuItem> modules) {
        // A second tap on More while its list is open does nothing.
        if (!navigationHelper.isMoreMenuOpen()) {
            navigationHelper.openMoreMenu(modules);
        }
    }

    @Override
    public void onMoreMenuItemClicked(MenuItem menuItem) {
        goToPage(menuItem.getModuleKey());
    }

    @Override
    public void onBackPressed() {
        // Pages are found by their module key as fragment tag; before the config loads there is no
        // page.
        Fragment activePage = navigationHelper != null ? getSupportFragmentManager().findFragmentByTag(navigationHelper.getActiveModule()) : null;
        // Back goes first to the page, then to an open More list, and only then to the default
        // handling.
        if (activePage instanceof OnBackPressedListener && ((OnBackPressedListener) activePage).onBackPressed()) {
            return;
        }
        if (navigationHelper != null && navigationHelper.isMoreMenuOpen()) {
            navigationHelper.closeMoreMenu();
            // Once the More list is closed, the bar item of the page that is still active is
            // checked again.
            bottomNavigation.selectMenuItem(menu.findClassNameByModule(navigationHelper.getActiveModule()));
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConnect() {
        // Only a page extending BaseOverviewFragment is told about the new connection. Other
        // pages, and an overview that is not built yet, ignore it.
        if (navigationHelper != null) {
            Fragment activePage = getSupportFragmentManager().findFragmentByTag(navigationHelper.getActiveModule());
            if (activePage instanceof BaseOverviewFragment) {
                ((BaseOverviewFragment) activePage).notifyOnNetworkConnected();
            }
        }
    }

    @Override
    public void onDisconnect() {
    }
}
