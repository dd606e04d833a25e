/*
 * Drives the notifications page of the overview against the local back end. It checks the unread
 * counter in the header row, marking an item read by tapping it, paging, pull to refresh and the
 * page's behaviour on reconnect. openNotificationsPage signs in with a fixed token, waits for the
 * dashboard's notifications widget, switches to the page and stores the activity that pageError
 * reads. Read state is checked in three places: the counter text, the server's stored notification
 * for test.student, and NotificationManager.notifications. Requests are matched by exact text or
 * by prefix, so the query order the app sends matters.
 */
package com.velsazo.mystart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velsazo.mystart.activity.OverviewActivity;
import com.velsazo.mystart.application.MyStartApplication;
import com.velsazo.mystart.manager.ConfigManager;
import com.velsazo.mystart.manager.NotificationManager;
import com.velsazo.mystart.network.API;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import backend.BackendServer;

public class NotificationsTest extends AppTestBase {

    /**
     * Set by openNotificationsPage or by the back end test; pageError reads through it.
     */
    private OverviewActivity activity;

    /** Signed in, the overview opens on the dashboard; once its notifications show, the user opens Notifications. */
    private RecyclerView openNotificationsPage() {
        API.setAccessToken("test-fixed-access-token");
        waitFor(() -> ConfigManager.config != null);
        activity = Robolectric.buildActivity(OverviewActivity.class).setup().get();
        // The widget's progress bar being gone means the dashboard's own load has ended before the
        // page is opened.
        waitFor(() -> activity.findViewById(R.id.progress_bar_notifications) != null
                && activity.findViewById(R.id.progress_bar_notifications).getVisibility() == View.GONE);
        activity.goToPage("menu_module_notifications");
        waitFor(() -> activity.findViewById(R.id.recycler_view_notifications) != null
                && !((SwipeRefreshLayout) activity.findViewById(R.id.swipe_refresh_layout_notifications)).isRefreshing());
        return activity.findViewById(R.id.recycler_view_notifications);
    }

    /** The page's error text; the dashboard's notifications widget has one under the same id. */
    private View pageError() {
        return ((View) activity.findViewById(R.id.swipe_refresh_layout_notifications).getParent()).findViewById(R.id.text_view_notifications_error);
    }

    private static TextView unreadCounter(RecyclerView list) {
        // Position 0 is the header row holding the counter and notifications follow from position
        // 1, so the adapter counts one more than the list, e.g. 11 for ten.
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_view_notification_counter);
    }

    private static void tapRow(RecyclerView list, int position) {
        // Scrolling first gets the row laid out, since findViewHolderForAdapterPosition returns
        // null for a row that is not bound.
        list.scrollToPosition(position);
        idle();
        // The click goes to the row's click container, not to the whole item view.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.linear_layout_click_container).performClick();
    }

    private boolean readOnServer(int id) {
        // Reads the read flag straight from the server's data for test.student, so it shows what
        // the PUT did rather than what the app displays.
        return server.getData().findNotification(server.getData().findUser("test.student"), String.valueOf(id)).get("read").getAsBoolean();
    }

    private long markRequests() {
        // Any mark-as-read request counts, whatever its id.
        return server.getRequests().stream().filter(r -> r.startsWith("PUT /explorer/user/notifications/")).count();
    }

    @Test
    public void headerCountsUnreadTapMarksReadAndScrollLoadsAllPages() {
        RecyclerView list = openNotificationsPage();
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals("7", unreadCounter(list).getText().toString());

        // Row 1 is notification 1001, unread.
        tapRow(list, 1);
        // The tap lowers the counter by one, from 7 to 6.
        waitFor(() -> "6".equals(unreadCounter(list).getText().toString()));
        assertTrue(server.getRequests().contains("PUT /explorer/user/notifications/1001"));
        assertTrue(readOnServer(1001));
        // Row 1 maps to index 0 of NotificationManager.notifications because row 0 is the header.
        assertTrue(NotificationManager.notifications.get(0).isRead());

        // Tapping it again, or the already read 1004 (row 4), sends nothing.
        tapRow(list, 1);
        tapRow(list, 4);

        // Row 10 is the last one, so index=10 is asked for and ten rows are added, 11 to 21.
        list.scrollToPosition(10);
        waitFor(() -> list.getAdapter().getItemCount() == 21);
        assertTrue(server.getRequests().contains("GET /explorer/user/notifications?count=10&index=10"));
        list.scrollToPosition(20);
        // The third page brings five more, 21 to 26.
        waitFor(() -> list.getAdapter().getItemCount() == 26);
        assertTrue(server.getRequests().contains("GET /explorer/user/notifications?count=10&index=20"));
        // The manager's list has no header row, so its index 24 is shown in row 25.
        assertEquals(1025, NotificationManager.notifications.get(24).getId());
        assertEquals(1, markRequests());
        list.scrollToPosition(0);
        idle();
        // Loading more pages leaves the counter at 6.
        assertEquals("6", unreadCounter(list).getText().toString());
    }

    @Test
    public void refreshReloadsPageOneWithTheServersUnreadTotalAndReconnectKeepsTheList() throws Exception {
        RecyclerView list = openNotificationsPage();
        list.scrollToPosition(10);
        waitFor(() -> list.getAdapter().getItemCount() == 21);

        // Read elsewhere: the server now counts 6 unread.
        server.getData().findNotification(server.getData().findUser("test.student"), "1002").addProperty("read", true);
        // The refresh listener is read from SwipeRefreshLayout's private mListener so the pull can
        // be triggered directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout refresh = activity.findViewById(R.id.swipe_refresh_layout_notifications);
        list.scrollToPosition(0);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // The refresh brings the list back to the header plus one page.
        waitFor(() -> !refresh.isRefreshing() && list.getAdapter().getItemCount() == 11);
        // The counter now shows the server's total, 6, including the change made on the server
        // directly.
        waitFor(() -> "6".equals(unreadCounter(list).getText().toString()));
        assertTrue(NotificationManager.notifications.get(1).isRead());
        // The server's unread total is also stored in the preferences under
        // notificationUnreadCount.
        assertEquals(6, MyStartApplication.getPreferences().getInt("notificationUnreadCount", 0));

        // Paging starts over after the first page.
        list.scrollToPosition(10);
        waitFor(() -> list.getAdapter().getItemCount() == 21);
        // Two requests for index=10: one before the refresh and one after it.
        assertEquals(2, server.getRequests().stream().filter("GET /explorer/user/notifications?count=10&index=10"::equals).count());

        // Back online, the held list stays as it is.
        int requests = server.getRequests().size();
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(21, list.getAdapter().getItemCount());
        assertEquals(requests, server.getRequests().size());
    }

    /** Opened while the back end is away, the page shows its error; back online, a reconnect loads the list. */
    @Test
    public void openedWhileTheBackEndIsAwayShowsTheErrorAndAReconnectLoadsTheList() throws Exception {
        API.setAccessToken("test-fixed-access-token");
        waitFor(() -> ConfigManager.config != null);
        // The server is stopped only after config has loaded, so only the page's own loads fail.
        server.stop();
        try {
            activity = Robolectric.buildActivity(OverviewActivity.class).setup().get();
            activity.goToPage("menu_module_notifications");
            waitFor(() -> activity.findViewById(R.id.swipe_refresh_layout_notifications) != null && pageError().isShown());
        } finally {
            // The server is running again before the broadcast, so the reconnect can load; finally
            // also starts it when the wait fails.
            server = BackendServer.start(BackendServer.DEFAULT_PORT);
        }
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        RecyclerView list = activity.findViewById(R.id.recycler_view_notifications);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        // The successful load hides the page's own error view.
        assertEquals(View.GONE, pageError().getVisibility());
    }
}
