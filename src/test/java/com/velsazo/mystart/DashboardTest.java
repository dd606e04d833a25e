/*
 * Tests the overview activity's dashboard against the local back end. openDashboard builds the
 * activity and waits for the widget views, and waitUntilLoaded treats every named progress bar
 * being GONE as loaded. count reads an adapter's item count, while rows flattens the visible texts
 * of the rows laid out. The tests cover filled widgets, contact intents, a config that arrives
 * before the contact view exists, a recreated activity, failures after destruction, a student with
 * no data, and error texts cleared by pull-to-refresh. A refresh is triggered by calling the
 * SwipeRefreshLayout's listener, read by reflection.
 */
package com.velsazo.mystart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velsazo.mystart.activity.OverviewActivity;
import com.velsazo.mystart.fragment.DashboardContactFragment;
import com.velsazo.mystart.fragment.DashboardNotificationsFragment;
import com.velsazo.mystart.manager.ConfigManager;
import com.velsazo.mystart.manager.FaqManager;
import com.velsazo.mystart.manager.LinkManager;
import com.velsazo.mystart.manager.NewsManager;
import com.velsazo.mystart.manager.NotificationManager;
import com.velsazo.mystart.manager.ProgressManager;
import com.velsazo.mystart.manager.UserManager;
import com.velsazo.mystart.network.API;
import com.velsazo.mystart.network.ManagerCallback;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import backend.BackendServer;

public class DashboardTest extends AppTestBase {

    /**
     * One progress bar per widget: notifications, news, progress, FAQ, links and contact.
     */
    private static final int[] LOADING_VIEWS = {R.id.progress_bar_notifications, R.id.progress_bar_news,
            R.id.progress_bar_progress, R.id.progress_bar_faq, R.id.progress_bar_links, R.id.progress_bar_contact};

    /**
     * Set when the overview is opened; the contact test reads the started intents from it.
     */
    private OverviewActivity activity;

    /** Opens the overview on its first page, the dashboard, and waits until its widgets are built. */
    private View openDashboard() {
        // The activity is only built once the start's config is held in memory.
        waitFor(() -> ConfigManager.config != null);
        activity = Robolectric.buildActivity(OverviewActivity.class).setup().get();
        // The contact list's view existing is taken as the sign that the widgets have their views.
        waitFor(() -> activity.findViewById(R.id.recycler_view_dashboard_contact) != null);
        return activity.findViewById(R.id.scroll_view_dashboard);
    }

    private static void waitUntilLoaded(View dashboard, int... loadingViews) {
        waitFor(() -> {
            for (int id : loadingViews) {
                // A progress bar that is VISIBLE or INVISIBLE means its widget has not finished;
                // only GONE counts as done.
                if (dashboard.findViewById(id).getVisibility() != View.GONE) {
                    return false;
                }
            }
            return true;
        });
    }

    private static boolean shown(View dashboard, int id) {
        return dashboard.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** How many rows a widget list shows. */
    private static int count(View dashboard, int recyclerId) {
        // Counts every item in the adapter, including rows not laid out, unlike rows below.
        return ((RecyclerView) dashboard.findViewById(recyclerId)).getAdapter().getItemCount();
    }

    /** The texts of a widget list's laid-out rows, one string per row. */
    private static List<String> rows(View dashboard, int recyclerId) {
        RecyclerView list = dashboard.findViewById(recyclerId);
        List<String> rows = new ArrayList<>();
        // getChildCount covers only the rows the RecyclerView laid out, so rows beyond them are
        // left out.
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            collectTexts(list.getChildAt(i), row);
            // Each text is followed by " | ", so texts A and B give "A | B | ", trimmed to "A | B
            // |", the form the links check compares against.
            rows.add(row.toString().trim());
        }
        return rows;
    }

    private static void collectTexts(View view, StringBuilder out) {
        // A hidden view is skipped with all its children, so texts in GONE views never appear in a
        // row string.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append(" | ");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void showsEveryWidgetsDataFromTheBackEnd() {
        API.setAccessToken("test-fixed-access-token");
        View dashboard = openDashboard();
        waitUntilLoaded(dashboard, LOADING_VIEWS);

        // The counter shows the back end's count of 7, though the list below has only four rows.
        assertEquals("7", ((TextView) dashboard.findViewById(R.id.text_view_notification_counter)).getText().toString());
        assertTrue(shown(dashboard, R.id.text_view_notification_counter));
        assertEquals(4, count(dashboard, R.id.recycler_view_dashboard_notifications));
        List<String> notifications = rows(dashboard, R.id.recycler_view_dashboard_notifications);
        // startsWith is used since the row goes on with further texts; the whole row string is the
        // failure message.
        assertTrue(notifications.get(0), notifications.get(0).startsWith("Exam registration open (25) | Register for the exams"));

        assertEquals(3, count(dashboard, R.id.recycler_view_dashboard_news));
        List<String> news = rows(dashboard, R.id.recycler_view_dashboard_news);
        assertTrue(news.get(0), news.get(0).startsWith("New study spaces in the library"));

        assertEquals(3, count(dashboard, R.id.recycler_view_dashboard_progress));
        assertTrue(rows(dashboard, R.id.recycler_view_dashboard_progress).get(0).startsWith("Enrolment"));

        assertEquals(5, count(dashboard, R.id.recycler_view_dashboard_faq));
        List<String> faqs = rows(dashboard, R.id.recycler_view_dashboard_faq);
        assertTrue(faqs.get(0), faqs.get(0).startsWith("How do I reset my password?"));

        assertEquals(4, count(dashboard, R.id.recycler_view_dashboard_interesting_links));
        assertEquals("Student portal | Grades, enrolment and personal details |", rows(dashboard, R.id.recycler_view_dashboard_interesting_links).get(0));

        // E-mail, phone, Twitter, Facebook, Instagram; the empty Google+ is left out.
        assertEquals(5, count(dashboard, R.id.recycler_view_dashboard_contact));
        // The title joins a fixed text with the client name from the config.
        assertEquals("Contact Example University", ((TextView) dashboard.findViewById(R.id.text_view_title_contact)).getText().toString());
    }

    @Test
    public void contactButtonsStartMailDialerAndBrowser() {
        API.setAccessToken("test-fixed-access-token");
        View dashboard = openDashboard();
        // Only the contact widget has to have loaded for this test.
        waitUntilLoaded(dashboard, R.id.progress_bar_contact);
        RecyclerView contact = dashboard.findViewById(R.id.recycler_view_dashboard_contact);

        contact.getChildAt(0).findViewById(R.id.button_contact).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        // Either action is accepted for the mail button; the mailto data with its subject is what
        // is checked exactly.
        assertTrue(mail.getAction(), Set.of(Intent.ACTION_VIEW, Intent.ACTION_SENDTO).contains(mail.getAction()));
        assertEquals("mailto:studentdesk@example.org?subject=Question from MyStart", mail.getData().toString());

        contact.getChildAt(1).findViewById(R.id.button_contact).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+31301234567", dial.getData().toString());

        contact.getChildAt(2).findViewById(R.id.button_contact).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://twitter.com/example_univ", browser.getData().toString());

        // A button tapped while its row is being removed or rebound has no adapter position.
        contact.getAdapter().onCreateViewHolder(contact, 0).itemView.findViewById(R.id.button_contact).performClick();
        // The fresh holder is not attached to the list, so its click finds no position and starts
        // nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** A config that comes in before the contact widget has its view is shown once the view is built. */
    @Test
    public void contactWidgetTakesAConfigBeforeItsView() {
        waitFor(() -> ConfigManager.config != null);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity host = controller.get();
        DashboardContactFragment contact = new DashboardContactFragment();
        // Capping the fragment at CREATED keeps it from making its view while the config arrives.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, contact)
                .setMaxLifecycle(contact, Lifecycle.State.CREATED).commitNow();
        List<String> results = new ArrayList<>();
        ConfigManager.getConfig(true, AnalyticsTest.callback(results));
        waitFor(() -> results.size() == 1);

        // Letting it resume builds the view, which must then show the config it took in earlier.
        host.getSupportFragmentManager().beginTransaction().setMaxLifecycle(contact, Lifecycle.State.RESUMED).commitNow();
        waitFor(() -> "Contact Example University".equals(((TextView) host.findViewById(R.id.text_view_title_contact)).getText().toString()));
        // Ended here so the fragment's teardown runs before the base class's teardown.
        controller.pause().stop().destroy();
    }

    /** Turned, the dashboard refreshes the widgets it got back; the turned-away ones are let go. */
    @Test
    public void turnedDashboardRefreshesItsRestoredWidgets() {
        API.setAccessToken("test-fixed-access-token");
        waitFor(() -> ConfigManager.config != null);
        ActivityController<OverviewActivity> controller = Robolectric.buildActivity(OverviewActivity.class).setup();
        waitUntilLoaded(controller.get().findViewById(R.id.scroll_view_dashboard), LOADING_VIEWS);
        // recreate destroys and rebuilds the activity as on a configuration change, so its
        // fragments are restored from saved state.
        controller.recreate();
        activity = controller.get();
        waitFor(() -> activity.findViewById(R.id.recycler_view_dashboard_contact) != null);
        waitUntilLoaded(activity.findViewById(R.id.scroll_view_dashboard), LOADING_VIEWS);
        // The static observer list must hold exactly one notifications widget: the restored one,
        // with the destroyed activity's one gone.
        List<?> observers = ReflectionHelpers.getStaticField(NotificationManager.class, "notificationsObservers");
        assertEquals(1, observers.stream().filter(observer -> observer instanceof DashboardNotificationsFragment).count());

        // Progress requests before the refresh; a later increase shows the restored progress
        // widget still refreshes.
        long progressRequests = server.getRequests().stream().filter(request -> request.startsWith("GET /explorer/progress")).count();
        // mListener is SwipeRefreshLayout's private listener field; calling its onRefresh directly
        // runs the dashboard's refresh without a swipe gesture.
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh_layout_dashboard);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        waitFor(() -> server.getRequests().stream().filter(request -> request.startsWith("GET /explorer/progress")).count() > progressRequests);
    }

    /** Widgets whose refresh fails after the dashboard is gone show nothing, while their lists are held. */
    @Test
    public void widgetsFailingAfterTheDashboardIsGoneShowNothing() throws Exception {
        API.setAccessToken("test-fixed-access-token");
        waitFor(() -> ConfigManager.config != null);
        ActivityController<OverviewActivity> controller = Robolectric.buildActivity(OverviewActivity.class).setup();
        waitUntilLoaded(controller.get().findViewById(R.id.scroll_view_dashboard), LOADING_VIEWS);
        SwipeRefreshLayout swipe = controller.get().findViewById(R.id.swipe_refresh_layout_dashboard);
        // With the server stopped, every refresh request fails.
        server.stop();
        try {
            ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
            // The activity is destroyed while the failing requests are still out, so their errors
            // arrive after the widgets are gone.
            controller.pause().stop().destroy();
            // Done once no list manager has a request in flight; the test passes when the late
            // error handlers ran without throwing.
            waitFor(() -> {
                for (Class<?> manager : new Class<?>[] {FaqManager.class, LinkManager.class, NewsManager.class, NotificationManager.class, ProgressManager.class}) {
                    if (ReflectionHelpers.<Boolean>getStaticField(manager, "isDoingWebcall")) {
                        return false;
                    }
                }
                return true;
            });
        } finally {
            // A new server is started on the same port in every case, so later tests and
            // stopBackend have a running one.
            server = BackendServer.start(BackendServer.DEFAULT_PORT);
        }
    }

    @Test
    public void studentWithoutDataSeesTheEmptyTexts() {
        waitFor(() -> ConfigManager.config != null);
        // An array so the anonymous callback can set it; a login error fails the test at once.
        boolean[] signedIn = new boolean[1];
        UserManager.login("new.student", "new-password", RuntimeEnvironment.getApplication().getResources(), new ManagerCallback() {
            @Override
            public void onSuccess() {
                signedIn[0] = true;
            }

            @Override
            public void onError(String error) {
                throw new AssertionError(error);
            }
        });
        waitFor(() -> signedIn[0]);
        View dashboard = openDashboard();
        waitUntilLoaded(dashboard, LOADING_VIEWS);

        // Empty-state texts are shown and the counter hidden, and no error texts appear, since
        // empty lists are not errors.
        assertTrue(shown(dashboard, R.id.text_view_no_notifications));
        assertEquals(View.GONE, dashboard.findViewById(R.id.text_view_notification_counter).getVisibility());
        assertTrue(shown(dashboard, R.id.text_view_no_progress));
        assertEquals(View.GONE, dashboard.findViewById(R.id.text_view_notifications_error).getVisibility());
        assertEquals(View.GONE, dashboard.findViewById(R.id.text_view_progress_error).getVisibility());
    }

    @Test
    public void errorTextsShowWhileTheBackEndIsDownAndPullToRefreshLoadsTheData() throws Exception {
        API.setAccessToken("test-fixed-access-token");
        waitFor(() -> ConfigManager.config != null);
        // Stopped before the dashboard opens, so every widget's first load fails.
        server.stop();
        try {
            View dashboard = openDashboard();
            // The contact bar is not waited on here; the five error texts checked below are those
            // of the widgets that load by request.
            waitUntilLoaded(dashboard, R.id.progress_bar_notifications, R.id.progress_bar_news,
                    R.id.progress_bar_progress, R.id.progress_bar_faq, R.id.progress_bar_links);
            for (int id : new int[] {R.id.text_view_notifications_error, R.id.text_view_news_error, R.id.text_view_progress_error,
                    R.id.text_view_faq_error, R.id.text_view_links_error}) {
                // The resource entry name in the message names the widget whose error text is
                // missing.
                assertTrue(activity.getResources().getResourceEntryName(id), shown(dashboard, id));
            }
        } finally {
            // Restarted in finally, so a failed assertion still leaves a running back end for the
            // refresh below and later tests.
            server = BackendServer.start(BackendServer.DEFAULT_PORT);
        }

        View dashboard = activity.findViewById(R.id.scroll_view_dashboard);
        // The same private listener call as in the recreated-dashboard test runs the refresh
        // against the restarted back end.
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh_layout_dashboard);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        // The refresh must now clear every progress bar, the contact one included.
        waitUntilLoaded(dashboard, LOADING_VIEWS);

        // The refreshed data replaces the error state: the error text is hidden and the counts
        // match those of the first test.
        assertEquals(View.GONE, dashboard.findViewById(R.id.text_view_notifications_error).getVisibility());
        assertEquals("7", ((TextView) dashboard.findViewById(R.id.text_view_notification_counter)).getText().toString());
        assertEquals(3, count(dashboard, R.id.recycler_view_dashboard_news));
        assertEquals(3, count(dashboard, R.id.recycler_view_dashboard_progress));
        assertEquals(5, count(dashboard, R.id.recycler_view_dashboard_faq));
        assertEquals(4, count(dashboard, R.id.recycler_view_dashboard_interesting_links));
        assertEquals(5, count(dashboard, R.id.recycler_view_dashboard_contact));
    }
}
