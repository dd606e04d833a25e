/*
 * Tests the managers' three-level lookup: lists held in memory, the Realm cache, then the back
 * end. The Manager record describes each list manager in one form, so a single loop can fetch,
 * clear and reload them all, comparing item ids before and after. fetchAll fills the cache first.
 * Timestamps in shared preferences decide staleness, so one test backdates them to force
 * refreshes. The others check that sign-out leaves no student data and that the config and its
 * modules are cached.
 */
package com.velsazo.mystart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.velsazo.mystart.application.MyStartApplication;
import com.velsazo.mystart.helper.ConfigHelper;
import com.velsazo.mystart.manager.ConfigManager;
import com.velsazo.mystart.manager.FaqManager;
import com.velsazo.mystart.manager.LinkManager;
import com.velsazo.mystart.manager.NewsManager;
import com.velsazo.mystart.manager.NotificationManager;
import com.velsazo.mystart.manager.ProgressManager;
import com.velsazo.mystart.manager.UserManager;
import com.velsazo.mystart.model.Faq;
import com.velsazo.mystart.model.Link;
import com.velsazo.mystart.model.NewsItem;
import com.velsazo.mystart.model.Notification;
import com.velsazo.mystart.model.Study;
import com.velsazo.mystart.network.API;
import com.velsazo.mystart.network.ManagerCallback;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.realm.Realm;

/**
 * Job 13: managers answer from memory, then the Realm cache, then the network.
 */
public class CacheTest extends AppTestBase {

    /** A manager: its timestamp key, its load call, its memory and how to clear it. */
    private record Manager(String timestamp, BiConsumer<Boolean, ManagerCallback> load, Supplier<List<?>> held,
                           Function<Object, Object> id, Runnable clear) {
    }

    /**
     * Order matters: index 0 is news, whose entry the first test replaces after a second page. The
     * news and notification lambdas fix the extra arguments to false and 0, while the second-page
     * call below passes true and LIMIT.
     */
    private static final List<Manager> MANAGERS = List.of(
            new Manager("getNews", (refresh, callback) -> NewsManager.getNews(refresh, false, 0, callback),
                    () -> NewsManager.newsItems, item -> ((NewsItem) item).getId(), NewsManager::onDestroy),
            new Manager("getFaqs", FaqManager::getFaqs, () -> FaqManager.faqs, item -> ((Faq) item).getId(), FaqManager::onDestroy),
            new Manager("getLinks", LinkManager::getLinks, () -> LinkManager.links, item -> ((Link) item).getId(), LinkManager::onDestroy),
            new Manager("getProgress", ProgressManager::getProgress, () -> ProgressManager.studies,
                    item -> ((Study) item).getName(), ProgressManager::onDestroy),
            new Manager("getNotifications", (refresh, callback) -> NotificationManager.getNotifications(refresh, false, 0, callback),
                    () -> NotificationManager.notifications, item -> ((Notification) item).getId(), NotificationManager::onDestroy));

    /**
     * Reduces a held list to its ids in order, so lists from the network and from the cache can be
     * compared with equals.
     */
    private static List<Object> ids(Manager manager) {
        List<Object> ids = new ArrayList<>();
        for (Object item : manager.held().get()) {
            ids.add(manager.id().apply(item));
        }
        return ids;
    }

    /** Fetches every manager's list from the back end and returns each one's ids. */
    private static List<List<Object>> fetchAll() {
        // A token the back end knows, so every list comes back filled.
        API.setAccessToken("test-fixed-access-token");
        List<String> results = new ArrayList<>();
        for (Manager manager : MANAGERS) {
            manager.load().accept(true, AnalyticsTest.callback(results));
        }
        // Each callback adds one result, success or error, so the wait ends when every manager has
        // answered once.
        waitFor(() -> results.size() == MANAGERS.size());
        List<List<Object>> fetched = new ArrayList<>();
        for (Manager manager : MANAGERS) {
            // The timestamp key serves as the failure message, naming the manager that came back
            // empty.
            assertFalse(manager.timestamp(), manager.held().get().isEmpty());
            fetched.add(ids(manager));
        }
        return fetched;
    }

    @Test
    public void clearedManagersAnswerFromTheCacheWithoutARequest() {
        List<List<Object>> fetched = fetchAll();
        // A second page of news joins the cached list.
        List<String> results = new ArrayList<>();
        NewsManager.getNews(true, true, NewsManager.LIMIT, AnalyticsTest.callback(results));
        waitFor(() -> results.size() == 1);
        // With the second page the held news list has 20 items; entry 0 of fetched is replaced so
        // the cache comparison expects both pages.
        assertEquals(20, NewsManager.newsItems.size());
        fetched.set(0, ids(MANAGERS.get(0)));
        // Requests counted from here on must be only the two sent on purpose below.
        int requests = server.getRequests().size();

        results.clear();
        for (Manager manager : MANAGERS) {
            manager.clear().run();
            // After clear, a load without refresh has to answer from the cache before it returns;
            // the results are counted right after the loop with no wait.
            manager.load().accept(false, AnalyticsTest.callback(results));
        }
        assertEquals(MANAGERS.size(), results.size());
        for (int i = 0; i < MANAGERS.size(); i++) {
            // Each manager must give back the same ids in the same order as the network did.
            assertEquals(MANAGERS.get(i).timestamp(), fetched.get(i), ids(MANAGERS.get(i)));
        }
        // Later requests to both back ends are answered, and no refresh has been sent before them.
        UserManager.getUser(true, AnalyticsTest.callback(results));
        ConfigManager.getConfig(true, AnalyticsTest.callback(results));
        waitFor(() -> results.size() == MANAGERS.size() + 2);
        // A set, because the two calls may reach the server in either order; any extra request,
        // such as a list refresh, makes the sets differ.
        assertEquals(Set.of("GET /explorer/user", "GET /terra/config/app"), Set.copyOf(server.getRequests().subList(requests, server.getRequests().size())));
    }

    @Test
    public void cachedListsOlderThanFiveMinutesAreShownThenRefreshed() {
        fetchAll();
        int requests = server.getRequests().size();

        List<String> results = new ArrayList<>();
        for (Manager manager : MANAGERS) {
            manager.clear().run();
            MyStartApplication.getPreferences().edit()
                    .putLong("webcallTimestamp." + manager.timestamp(), System.currentTimeMillis() - 300001).apply();
            manager.load().accept(false, AnalyticsTest.callback(results));
        }
        // The old cached lists still answer at once, one result each, before any request returns.
        assertEquals(MANAGERS.size(), results.size());
        // Each one's refresh then answers a second time, doubling the count, with exactly one
        // request per manager.
        waitFor(() -> results.size() == 2 * MANAGERS.size());
        assertEquals(requests + MANAGERS.size(), server.getRequests().size());
    }

    /** After a sign-out, the next student is not shown the previous one's data from the cache. */
    @Test
    public void signOutLeavesNoStudentDataInTheCache() {
        fetchAll();
        UserManager.logout();
        // Logout also resets the unread count to zero.
        assertEquals(0, NotificationManager.notificationUnreadCount);
        List<String> results = new ArrayList<>();
        // The new student has no notifications or progress on the back end, so empty lists are
        // expected from the cache and the network alike.
        UserManager.login("new.student", "new-password", RuntimeEnvironment.getApplication().getResources(), AnalyticsTest.callback(results));
        waitFor(() -> results.size() == 1);

        NotificationManager.getNotifications(false, false, 0, AnalyticsTest.callback(results));
        ProgressManager.getProgress(false, AnalyticsTest.callback(results));
        // Checked before the wait: the immediate cached answer is already empty, so nothing of the
        // previous student remains in Realm.
        assertEquals(List.of(), NotificationManager.notifications);
        assertEquals(List.of(), ProgressManager.studies);
        // The login's result plus one answer from each of the two loads.
        waitFor(() -> results.size() == 3);
        assertEquals(List.of(), NotificationManager.notifications);
        assertEquals(List.of(), ProgressManager.studies);
    }

    /** The remote config, with the bundled module tree merged in, is cached and its modules found by name. */
    @Test
    public void configIsCachedWithItsModules() {
        AppStartTest.waitForStartConfig();
        ConfigHelper helper = new ConfigHelper(null, RuntimeEnvironment.getApplication());
        Realm realm = Realm.getDefaultInstance();
        // getModule finds entries by name at any depth of the cached tree: a menu entry, the
        // dashboard with its six children and a settings section all resolve, and an unknown name
        // gives null.
        assertEquals("News", helper.getModule(realm, "menu_module_news").getClassName());
        assertEquals(6, helper.getModule(realm, "dashboard").getModules().size());
        assertEquals(2, helper.getModule(realm, "module_settings_section_legal").getOrdering());
        assertNull(helper.getModule(realm, "menu_module_unknown"));

        int requests = server.getRequests().size();
        // Dropping the held config makes the next call without refresh read it from Realm.
        ConfigManager.onDestroy();
        List<String> results = new ArrayList<>();
        ConfigManager.getConfig(false, AnalyticsTest.callback(results));
        // The result is there with no wait, so it came from the cache rather than from a request.
        assertEquals(List.of("ok"), results);
        assertEquals("Example University", ConfigManager.config.getClientName());
        // The three top-level modules that AppStartTest lists: menu, dashboard and
        // module_settings.
        assertEquals(3, ConfigManager.config.getModules().size());
        // Email, phone, Twitter, Facebook and Instagram; the blank Google+ is left out.
        assertEquals(5, ConfigManager.contactItems.size());
        FaqManager.getFaqs(true, AnalyticsTest.callback(results));
        waitFor(() -> results.size() == 2);
        // Only the FAQ request follows, so the config load sent none; the FAQ refresh shows that
        // requests are still being recorded.
        assertEquals(List.of("GET /terra/content/dynamic?type=faq"), server.getRequests().subList(requests, server.getRequests().size()));
    }
}
