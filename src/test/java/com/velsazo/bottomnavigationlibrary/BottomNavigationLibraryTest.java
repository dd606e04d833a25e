/*
 * Robolectric tests for the bottom bar library, each run after the app config has loaded. One test
 * puts DefaultMenuFragment into a bare FragmentActivity and checks its rows and its click
 * callback. One builds OverviewActivity with an access token set and checks that the content
 * container's bottom margin follows the bar's height and translation. One checks hide and show on
 * a bar built in code.
 */
package com.velsazo.bottomnavigationlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velsazo.bottomnavigationlibrary.fragment.DefaultMenuFragment;
import com.velsazo.bottomnavigationlibrary.model.MenuItem;
import com.velsazo.bottomnavigationlibrary.view.CustomBottomNavigation;
import com.velsazo.mystart.AppTestBase;
import com.velsazo.mystart.activity.OverviewActivity;
import com.velsazo.mystart.manager.ConfigManager;
import com.velsazo.mystart.network.API;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 15: the library's own "More" list (DefaultMenuFragment with DefaultMoreItemAdapter) and the
 * bottom bar's behaviour in the overview.
 */
public class BottomNavigationLibraryTest extends AppTestBase {

    @Before
    public void appStarted() {
        // Every test waits for ConfigManager.config, so the overview test starts from a loaded
        // config.
        waitFor(() -> ConfigManager.config != null);
    }

    @Test
    public void moreListShowsItsItemsAndReportsTheTappedOne() {
        ArrayList<MenuItem> items = new ArrayList<>();
        items.add(menuItem("FAQ", "ic_menu_faq", "menu_module_faq"));
        items.add(menuItem("Info", "ic_menu_dynamic_content", "menu_module_dynamic_content"));
        items.add(menuItem("Settings", "ic_menu_preference", "menu_module_preference"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DefaultMenuFragment fragment = DefaultMenuFragment.newInstance(items);
        List<MenuItem> tapped = new ArrayList<>();
        // Each tapped item is appended to the list, so the size check below also proves that one
        // tap gives exactly one callback.
        fragment.setOnItemClickedListener(tapped::add);
        // commitNow attaches the fragment synchronously, so its view exists when getView is called
        // below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();

        RecyclerView list = (RecyclerView) fragment.getView();
        assertEquals(3, list.getChildCount());
        // Row 1 holds the second item, "Info", and tapping it must report that item's module key.
        View row = list.getChildAt(1);
        assertEquals("Info", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.iv_icon)).getDrawable());
        row.performClick();
        assertEquals(1, tapped.size());
        assertEquals("menu_module_dynamic_content", tapped.get(0).getModuleKey());
    }

    @Test
    public void overviewContentStaysAboveTheVisiblePartOfTheBar() {
        // Without a token, the overview would start LoginActivity and finish in onCreate.
        API.setAccessToken("test-fixed-access-token");
        OverviewActivity overview = Robolectric.buildActivity(OverviewActivity.class).setup().get();
        View bar = overview.findViewById(R.id.bottom_navigation);
        View container = overview.findViewById(R.id.container);
        // Waits until layout gives the container a bottom margin equal to the bar's full height,
        // for example 56 for a bar measuring 56.
        waitFor(() -> bar.getMeasuredHeight() > 0 && bottomMargin(container) == bar.getMeasuredHeight());

        // Moving the bar 20 pixels down hides 20 of its height, so after a new layout the margin
        // must shrink by exactly 20. For example, a bar of 56 leaves a margin of 36.
        bar.setTranslationY(20);
        container.getParent().requestLayout();
        idle();
        // The bar must be taller than the shift for the expected margin to be positive.
        assertTrue(bar.getMeasuredHeight() > 20);
        assertEquals(bar.getMeasuredHeight() - 20, bottomMargin(container));
    }

    /** A bar that is built visible hides at once, and shows again. */
    @Test
    public void barBuiltVisibleHidesAndShowsAgain() {
        CustomBottomNavigation bar = new CustomBottomNavigation(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        assertTrue(bar.isShown());
        // hide must set the visibility to GONE, as the check after it requires.
        bar.hide();
        assertEquals(View.GONE, bar.getVisibility());
        assertFalse(bar.isShown());
        bar.show();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertTrue(bar.isShown());
    }

    private static int bottomMargin(View view) {
        // The view's layout params must be margin params, or the cast throws.
        return ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin;
    }

    private static MenuItem menuItem(String title, String icon, String moduleKey) {
        // Only title, icon and module key are set; id and class name stay 0 and null.
        MenuItem item = new MenuItem();
        item.setTitle(title);
        item.setIcon(icon);
        item.setModuleKey(moduleKey);
        return item;
    }
}
