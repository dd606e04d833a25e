/*
 * Drives the news page of the overview end to end against the local back end held by the base
 * class. It checks paging, opening an item's detail, pull to refresh, the error view and the
 * cached list shown on reconnect. Most tests start with openNewsPage, which signs in with a fixed
 * token, waits for config and for the dashboard's news widget, switches to the news page and
 * checks the first page of ten rows. The activity it builds is kept in the activity field, which
 * refreshLayout and pageError read. Request counts match the server's recorded request strings
 * exactly, so they depend on the method, path and query order the app sends. Tests that stop the
 * server start it again in finally, so later tests find it on the default port.
 */
package com.velsazo.mystart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velsazo.mystart.activity.NewsItemActivity;
import com.velsazo.mystart.activity.OverviewActivity;
import com.velsazo.mystart.fragment.NewsFragment;
import com.velsazo.mystart.manager.ConfigManager;
import com.velsazo.mystart.manager.NewsManager;
import com.velsazo.mystart.network.API;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import backend.BackendServer;

public class NewsTest extends AppTestBase {

    /**
     * Set by openNewsPage or by the reconnect test; refreshLayout and pageError look up views in
     * it, so they can only be called after it is assigned.
     */
    private OverviewActivity activity;

    /** Signed in, the overview opens on the dashboard; once its news shows, the user opens News. */
    private RecyclerView openNewsPage() {
        API.setAccessToken("test-fixed-access-token");
        // Config is awaited before the overview is built, as in every test here that builds it.
        waitFor(() -> ConfigManager.config != null);
        activity = Robolectric.buildActivity(OverviewActivity.class).setup().get();
        // Waiting for the dashboard's news progress bar to be gone lets the widget's own load
        // finish before the page switch.
        waitFor(() -> activity.findViewById(R.id.progress_bar_news) != null
                && activity.findViewById(R.id.progress_bar_news).getVisibility() == View.GONE);
        activity.goToPage("menu_module_news");
        // The news recycler view can exist before the page's load has ended; waiting on the
        // refresh spinner as well makes the item count below reflect the loaded page.
        waitFor(() -> activity.findViewById(R.id.recycler_view_news) != null && !refreshLayout().isRefreshing());
        RecyclerView list = activity.findViewById(R.id.recycler_view_news);
        // The first page holds ten items, matching count=10 in the request strings the tests
        // check.
        assertEquals(10, list.getAdapter().getItemCount());
        return list;
    }

    private SwipeRefreshLayout refreshLayout() {
        return activity.findViewById(R.id.swipe_refresh_layout_news);
    }

    /** The page's error text; the dashboard's news widget has one under the same id. */
    private View pageError() {
        // Searching from the swipe layout's parent keeps the lookup inside the page's own layout,
        // so the widget's view with the same id is never returned.
        return ((View) refreshLayout().getParent()).findViewById(R.id.text_view_news_error);
    }

    /** Scrolls to the last row and waits until the page asked for has come in. */
    private static void scrollToEndAndWait(RecyclerView list, int expectedCount) {
        // Showing the last row is what makes the list ask for the next page; the wait needs both
        // the adapter and NewsManager.newsItems at expectedCount, e.g. 20 after the second page of
        // ten.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> list.getAdapter().getItemCount() == expectedCount && NewsManager.newsItems.size() == expectedCount);
    }

    private long requestsFor(String request) {
        // Only exact matches count, so a request with extra or reordered query parameters is not
        // counted here.
        return server.getRequests().stream().filter(request::equals).count();
    }

    @Test
    public void newsPageLoadsNextPageOnScrollAndOpensItemWithItsDetails() {
        RecyclerView list = openNewsPage();
        // From ten rows the scroll asks for index=10; exactly one such request shows the page was
        // not fetched twice.
        scrollToEndAndWait(list, 20);
        assertEquals(1, requestsFor("GET /explorer/news?index=10&count=10"));

        // Back at the top, the first row is laid out again, so its holder exists to be clicked.
        list.scrollToPosition(0);
        idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Under Robolectric the click only records the started intent; the detail activity is then
        // built from that intent by hand.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        NewsItemActivity item = Robolectric.buildActivity(NewsItemActivity.class, intent).setup().get();
        assertEquals("New study spaces in the library", ((TextView) item.findViewById(R.id.text_view_title)).getText().toString());
        String dateAuthor = ((TextView) item.findViewById(R.id.text_view_date_time)).getText().toString();
        assertTrue(dateAuthor, dateAuthor.contains("May 2024") && dateAuthor.endsWith("Communications Office"));
        String content = ((TextView) item.findViewById(R.id.text_view_description)).getText().toString();
        assertTrue(content, content.contains("More information is available at the news page."));
        ImageView image = item.findViewById(R.id.image_view_image);
        // The image arrives asynchronously, so its drawable is awaited before its visibility is
        // checked.
        waitFor(() -> image.getDrawable() != null);
        assertEquals(View.VISIBLE, image.getVisibility());
    }

    /** A row's blurb is the item's subtitle, shown whenever there is one; a row with no position opens nothing. */
    @Test
    public void rowShowsTheSubtitleAsItsBlurb() {
        // Item 0 gets an empty description and item 1 an empty subtitle before the page loads, so
        // the blurb is seen to come from the subtitle and to hide when that is empty.
        server.getData().news().get(0).getAsJsonObject().addProperty("description", "");
        server.getData().news().get(1).getAsJsonObject().addProperty("subtitle", "");
        RecyclerView list = openNewsPage();
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_view_subtitle);
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals(server.getData().news().get(0).getAsJsonObject().get("subtitle").getAsString(), first.getText().toString());
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.text_view_subtitle).getVisibility());

        // A row tapped while it is being removed or rebound has no adapter position.
        list.getAdapter().onCreateViewHolder(list, 0).itemView.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void pagingStopsAtTheLastPageAndRefreshReloadsPageOne() throws Exception {
        RecyclerView list = openNewsPage();
        // Two page loads: ten to 20 rows, then 20 to 23, because the third page returns only three
        // items.
        scrollToEndAndWait(list, 20);
        scrollToEndAndWait(list, 23);
        assertEquals(1, requestsFor("GET /explorer/news?index=20&count=10"));
        // The page after the last one comes back empty; no further page is asked for after it.
        list.scrollToPosition(22);
        // Row 22 is the end again, so index=30 is asked for; it returns nothing and the count
        // stays at 23.
        waitFor(() -> requestsFor("GET /explorer/news?index=30&count=10") == 1 && list.getAdapter().getItemCount() == 23);
        // Leaving the end and coming back would ask for a page again if paging were still open;
        // the single index=30 request checked at the end shows it does not.
        list.scrollToPosition(0);
        idle();
        list.scrollToPosition(22);
        idle();

        // Pull to refresh: the user's pull ends in the layout's refresh listener.
        long pageOneRequests = requestsFor("GET /explorer/news?count=10");
        // SwipeRefreshLayout keeps its listener in the private field mListener; reading it by
        // reflection lets the test call onRefresh as a real pull would, without simulating the
        // drag.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        list.scrollToPosition(0);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refreshLayout())).onRefresh();
        // The refresh drops the later pages: the adapter goes back to ten rows.
        waitFor(() -> !refreshLayout().isRefreshing() && list.getAdapter().getItemCount() == 10);
        // Page one is requested with no index, so it has its own request string and is compared
        // with the count taken before the refresh.
        assertEquals(pageOneRequests + 1, requestsFor("GET /explorer/news?count=10"));
        assertEquals(10, NewsManager.newsItems.size());

        // Paging starts over after the first page.
        scrollToEndAndWait(list, 20);
        // After the refresh only the second page is fetched again; the empty index=30 page was
        // asked for once and nothing past it at all.
        assertEquals(2, requestsFor("GET /explorer/news?index=10&count=10"));
        assertEquals(1, requestsFor("GET /explorer/news?index=30&count=10"));
        assertEquals(0, requestsFor("GET /explorer/news?index=40&count=10"));
    }

    /** A new process with the back end away: the page fails, and a reconnect shows what the last run cached. */
    @Test
    public void reconnectShowsTheCachedListWhileTheBackEndIsAway() throws Exception {
        openNewsPage();
        // NewsManager.onDestroy is called between the two activities so the second starts as a new
        // process would; with the server stopped, its ten rows can only come from what the first
        // run cached.
        NewsManager.onDestroy();
        server.stop();
        try {
            activity = Robolectric.buildActivity(OverviewActivity.class).setup().get();
            activity.goToPage("menu_module_news");
            // pageError is used rather than a plain lookup because the widget shares the id;
            // isShown also needs every parent to be visible.
            waitFor(() -> refreshLayout() != null && pageError().isShown());
            // The connectivity broadcast is the reconnect; the server is still stopped when it
            // arrives.
            activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            RecyclerView list = activity.findViewById(R.id.recycler_view_news);
            waitFor(() -> list.getAdapter().getItemCount() == 10);
            assertEquals(View.GONE, pageError().getVisibility());
        } finally {
            // Starting the server in finally keeps the shared server field usable for later tests
            // even when an assertion fails.
            server = BackendServer.start(BackendServer.DEFAULT_PORT);
        }
    }

    @Test
    public void failedLoadShowsTheErrorViewInsteadOfTheList() {
        // A token the server does not know makes the news load fail.
        API.setAccessToken("unknown-token");
        waitFor(() -> ConfigManager.config != null);
        // A bare AppCompatActivity hosts the fragment alone, so the error view, the empty view and
        // the list found by id are the fragment's own, with no dashboard widget sharing them.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewsFragment()).commitNow();
        SwipeRefreshLayout refresh = host.findViewById(R.id.swipe_refresh_layout_news);
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(View.VISIBLE, host.findViewById(R.id.text_view_news_error).getVisibility());
        // A failed load shows the error but not the no-news view, and leaves the adapter empty.
        assertEquals(View.GONE, host.findViewById(R.id.linear_layout_no_news).getVisibility());
        assertEquals(0, ((RecyclerView) host.findViewById(R.id.recycler_view_news)).getAdapter().getItemCount());
    }

    @Test
    public void detailOfAnItemNotLoadedClosesWithAMessage() {
        waitFor(() -> ConfigManager.config != null);
        // No list was loaded in this test, so no news item with id 999 is held.
        Intent intent = new Intent().putExtra("newsItem.id", 999);
        // Only create is run: the activity is already finishing by then, and no later lifecycle
        // step is needed to see it.
        NewsItemActivity item = Robolectric.buildActivity(NewsItemActivity.class, intent).create().get();
        assertTrue(item.isFinishing());
        assertEquals("News item not found", ShadowToast.getTextOfLatestToast());
    }
}
