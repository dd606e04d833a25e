/*
 * Checks the overview activity's bottom bar and page switching against the local back end. It
 * covers which buttons the menu modules give, which page fragment is visible, the title and the
 * checked button, the More list, Back handling, the reload on reconnect, recreation as on turning
 * the device, and signing out on an unknown token. Helpers read the bar from the bottom navigation
 * library's views by title. They find the page as the single visible fragment other than
 * MoreMenuFragment, so any test fails if two pages are ever visible together. startOverview waits
 * for config before setting the token and building the activity, then waits until some page shows.
 */
package com.velsazo.mystart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velsazo.mystart.activity.LoginActivity;
import com.velsazo.mystart.activity.OverviewActivity;
import com.velsazo.mystart.fragment.DashboardFragment;
import com.velsazo.mystart.fragment.FAQFragment;
import com.velsazo.mystart.fragment.MoreMenuFragment;
import com.velsazo.mystart.fragment.NewsFragment;
import com.velsazo.mystart.fragment.NotificationsFragment;
import com.velsazo.mystart.fragment.PreferenceFragment;
import com.velsazo.mystart.fragment.ProgressFragment;
import com.velsazo.mystart.manager.ConfigManager;
import com.velsazo.mystart.network.API;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

public class OverviewActivityTest extends AppTestBase {

    private static OverviewActivity startOverview(String accessToken) {
        waitFor(() -> ConfigManager.config != null);
        API.setAccessToken(accessToken);
        OverviewActivity activity = Robolectric.buildActivity(OverviewActivity.class).setup().get();
        // The first page may not be visible straight after setup, so the activity is returned only
        // once shownPage finds one.
        waitFor(() -> shownPage(activity) != null);
        return activity;
    }

    private static ViewGroup bar(OverviewActivity activity) {
        return activity.findViewById(com.velsazo.bottomnavigationlibrary.R.id.ll_bottom_bar_container);
    }

    private static List<String> barTitles(OverviewActivity activity) {
        List<String> titles = new ArrayList<>();
        // The bar container's children are the buttons in order, so an index in this list is the
        // child index tapBarButton uses.
        for (int i = 0; i < bar(activity).getChildCount(); i++) {
            titles.add(((TextView) bar(activity).getChildAt(i).findViewById(com.velsazo.bottomnavigationlibrary.R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    /** Titles of the bar buttons drawn as checked (unchecked ones are grey). */
    private static List<String> checkedButtons(OverviewActivity activity) {
        List<String> checked = new ArrayList<>();
        for (int i = 0; i < bar(activity).getChildCount(); i++) {
            TextView title = bar(activity).getChildAt(i).findViewById(com.velsazo.bottomnavigationlibrary.R.id.tv_title);
            // A button counts as checked when its title has any colour but Color.GRAY.
            if (title.getCurrentTextColor() != Color.GRAY) {
                checked.add(title.getText().toString());
            }
        }
        return checked;
    }

    private static void tapBarButton(OverviewActivity activity, String title) {
        // indexOf gives -1 for a title not on the bar; getChildAt then returns null and the click
        // throws, which fails the test.
        int index = barTitles(activity).indexOf(title);
        // The click goes to navigation_button_container inside the child, not to the child itself.
        bar(activity).getChildAt(index).findViewById(com.velsazo.bottomnavigationlibrary.R.id.navigation_button_container).performClick();
        idle();
    }

    /** The visible fragments of the content container other than the More list. */
    private static Fragment shownPage(OverviewActivity activity) {
        Fragment shown = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // The More list is left out so it never counts as a second page; shownMoreList finds
            // it on its own.
            if (fragment.isVisible() && !(fragment instanceof MoreMenuFragment)) {
                // The test fails as soon as a second visible page turns up.
                assertEquals("only one page is shown", null, shown);
                shown = fragment;
            }
        }
        return shown;
    }

    private static MoreMenuFragment shownMoreList(OverviewActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MoreMenuFragment && fragment.isVisible()) {
                return (MoreMenuFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void signedInUserGetsTheBarFromTheMenuModulesAndEachPageIsKept() {
        // Sign-in runs through LoginActivity without typing anything, and the overview is built
        // from the intent it starts, so it gets whatever sign-in passes on.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> ConfigManager.config != null);
        login.findViewById(R.id.button_login).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        OverviewActivity activity = Robolectric.buildActivity(OverviewActivity.class, next).setup().get();
        waitFor(() -> shownPage(activity) != null);

        // Seven menu modules: four buttons and More.
        assertEquals(List.of("Home", "News", "Notifications", "Progress", "More"), barTitles(activity));
        Fragment dashboard = shownPage(activity);
        assertTrue(dashboard instanceof DashboardFragment);
        assertEquals("Home", activity.getTitle().toString());
        assertEquals(List.of("Home"), checkedButtons(activity));

        tapBarButton(activity, "News");
        Fragment news = shownPage(activity);
        assertTrue(news instanceof NewsFragment);
        // The dashboard is hidden, not removed, which is what lets the same instance come back
        // below.
        assertTrue(dashboard.isHidden());
        assertEquals("News", activity.getTitle().toString());
        assertEquals(List.of("News"), checkedButtons(activity));

        tapBarButton(activity, "Home");
        // assertSame shows the page fragment is reused, not created again.
        assertSame(dashboard, shownPage(activity));
        assertEquals(List.of("Home"), checkedButtons(activity));
        assertTrue(news.isHidden());
        tapBarButton(activity, "News");
        assertSame(news, shownPage(activity));
        assertEquals("News", activity.getTitle().toString());
    }

    @Test
    public void moreListOffersTheItemsPastTheFourthAndClosesOnBackOrWhenAnItemOpens() {
        OverviewActivity activity = startOverview("test-fixed-access-token");
        Fragment dashboard = shownPage(activity);

        tapBarButton(activity, "More");
        MoreMenuFragment more = shownMoreList(activity);
        assertNotNull(more);
        RecyclerView list = more.getView().findViewById(R.id.more_menu_list);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            items.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        // Only the modules past the fourth appear in the list, in menu order.
        assertEquals(List.of("FAQ", "Info", "Settings"), items);

        // Back with the More list open closes it and returns to the page shown before, without
        // finishing the activity.
        activity.onBackPressed();
        assertEquals(null, shownMoreList(activity));
        assertSame(dashboard, shownPage(activity));
        assertFalse(activity.isFinishing());

        // Opened again, the same list shows in place of the page.
        tapBarButton(activity, "More");
        assertSame(more, shownMoreList(activity));
        // Opening the list again adds no second MoreMenuFragment.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MoreMenuFragment).count());
        assertTrue(dashboard.isHidden());
        list = more.getView().findViewById(R.id.more_menu_list);
        // Child 2 is Settings, by the order checked above.
        list.getChildAt(2).performClick();
        idle();
        assertEquals(null, shownMoreList(activity));
        assertTrue(shownPage(activity) instanceof PreferenceFragment);
        assertEquals("Settings", activity.getTitle().toString());
        // A page reached through the list leaves More checked, while the title names the page.
        assertEquals(List.of("More"), checkedButtons(activity));
        assertTrue(dashboard.isHidden());
    }

    @Test
    public void dashboardWidgetsOpenTheirPages() {
        OverviewActivity activity = startOverview("test-fixed-access-token");
        Fragment dashboard = shownPage(activity);

        // The widget's button switches the page the same way the bar does.
        dashboard.getView().findViewById(R.id.button_more_notifications).performClick();
        idle();
        assertTrue(shownPage(activity) instanceof NotificationsFragment);
        assertEquals("Notifications", activity.getTitle().toString());

        // The test returns to the dashboard before using its second widget.
        tapBarButton(activity, "Home");
        dashboard.getView().findViewById(R.id.button_more_faq).performClick();
        idle();
        // FAQ has no button of its own; it is reached through More.
        assertTrue(shownPage(activity) instanceof FAQFragment);
        assertEquals("FAQ", activity.getTitle().toString());
        assertEquals(List.of("More"), checkedButtons(activity));
    }

    @Test
    public void backAsksTheShownPageFirstThenLeaves() {
        OverviewActivity activity = startOverview("test-fixed-access-token");
        tapBarButton(activity, "Progress");
        Fragment progress = shownPage(activity);
        assertTrue(progress instanceof ProgressFragment);
        // The spinner only becomes visible after the progress load, so the selector is opened once
        // it shows.
        waitFor(() -> progress.getView().findViewById(R.id.custom_spinner).getVisibility() == View.VISIBLE);
        View selector = progress.getView().findViewById(R.id.rv_titles);
        // Opening the selector makes its list visible; this is what the first Back closes.
        progress.getView().findViewById(R.id.ll_button).performClick();
        assertEquals(View.VISIBLE, selector.getVisibility());

        // The first Back is taken by the page to close the selector; the second, with nothing
        // open, finishes the activity.
        activity.onBackPressed();
        assertEquals(View.GONE, selector.getVisibility());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reconnectReloadsTheDashboard() {
        OverviewActivity activity = startOverview("test-fixed-access-token");
        View dashboard = shownPage(activity).getView();
        // The dashboard's own progress load must end first, so the count taken next does not still
        // miss a request in flight.
        waitFor(() -> dashboard.findViewById(R.id.progress_bar_progress).getVisibility() == View.GONE);
        int progressBefore = requests("GET /explorer/progress");
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The reconnect makes the dashboard ask for progress again, seen as at least one more
        // request with that prefix.
        waitFor(() -> requests("GET /explorer/progress") > progressBefore);
    }

    /** Turning the device recreates the overview: it shows the page it showed, alone, where it was scrolled. */
    @Test
    public void turnedOverviewShowsThePageItShowedWithItsScrollPositionOrItsMoreList() {
        waitFor(() -> ConfigManager.config != null);
        API.setAccessToken("test-fixed-access-token");
        ActivityController<OverviewActivity> controller = Robolectric.buildActivity(OverviewActivity.class).setup();
        waitFor(() -> shownPage(controller.get()) != null);
        tapBarButton(controller.get(), "Progress");
        ScrollView before = shownPage(controller.get()).getView().findViewById(R.id.scroll_view_progress);
        // The content must be more than 40 pixels taller than the view, or ScrollView would clamp
        // scrollTo(0, 40) and the position check after recreate could never pass.
        waitFor(() -> before.getChildAt(0).getHeight() > before.getHeight() + 40);
        before.scrollTo(0, 40);

        // recreate takes the activity through saving and restoring its state, as turning the
        // device does.
        controller.recreate();
        OverviewActivity activity = controller.get();
        waitFor(() -> shownPage(activity) != null);
        assertTrue(shownPage(activity) instanceof ProgressFragment);
        assertEquals("Progress", activity.getTitle().toString());
        assertEquals(List.of("Progress"), checkedButtons(activity));
        ScrollView after = shownPage(activity).getView().findViewById(R.id.scroll_view_progress);
        // The restored position is awaited rather than read at once, since it may only be applied
        // after layout.
        waitFor(() -> after.getScrollY() == 40);

        tapBarButton(activity, "News");
        assertTrue(shownPage(activity) instanceof NewsFragment);

        // Turned with the More list open, the list stays open and its items still open their pages.
        tapBarButton(activity, "More");
        // Recreated with More open, the restored list must still be wired to open pages.
        controller.recreate();
        OverviewActivity turnedOnMore = controller.get();
        waitFor(() -> shownMoreList(turnedOnMore) != null);
        ((RecyclerView) shownMoreList(turnedOnMore).getView().findViewById(R.id.more_menu_list)).getChildAt(0).performClick();
        idle();
        // Child 0 is FAQ, so the FAQ page opens and the list closes.
        assertEquals(null, shownMoreList(turnedOnMore));
        assertTrue(shownPage(turnedOnMore) instanceof FAQFragment);
    }

    /**
     * Prefix matching counts requests whatever their query, e.g. every progress fetch.
     */
    private static int requests(String prefix) {
        int count = 0;
        for (String request : server.getRequests()) {
            if (request.startsWith(prefix)) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void unknownAccessTokenSignsTheUserOut() {
        waitFor(() -> ConfigManager.config != null);
        // The server does not know this token, so the overview's loads are rejected.
        API.setAccessToken("no-such-token");
        OverviewActivity activity = Robolectric.buildActivity(OverviewActivity.class).setup().get();
        // The activity finishes by itself after the rejection, without any user action.
        waitFor(activity::isFinishing);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Signing out also clears the stored access token.
        assertEquals(null, API.getAccessToken());
    }
}
