/*
 * Tests analytics and user calls against the local back end by reading what the Mixpanel library
 * really queued in its own SQLite database. queuedEvents opens that database read-only and filters
 * rows by event name, and waitForEvent polls it through waitFor until a match appears. The tests
 * cover the app-became-active event and its flush to /track/, the base properties and the token
 * chosen by environment, and UserManager's user and status calls. Outcomes are gathered through
 * the callback helper, which CacheTest and DashboardTest reuse.
 */
package com.velsazo.mystart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.velsazo.mystart.activity.LoginActivity;
import com.velsazo.mystart.analytics.Analytics;
import com.velsazo.mystart.analytics.MyStartAnalyticsConstants;
import com.velsazo.mystart.manager.ConfigManager;
import com.velsazo.mystart.manager.UserManager;
import com.velsazo.mystart.model.User;
import com.velsazo.mystart.network.API;
import com.velsazo.mystart.network.ManagerCallback;
import com.velsazo.mystart.storage.Storage;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

/**
 * Job 14: events and app-use timing through the real Mixpanel library, user fetch and device
 * status calls.
 */
public class AnalyticsTest extends AppTestBase {

    /**
     * The properties of the events named name that Mixpanel holds to send, oldest first, read
     * from its own queue (the "mixpanel" database of the app).
     */
    static List<JSONObject> queuedEvents(String name) {
        List<JSONObject> events = new ArrayList<>();
        File file = RuntimeEnvironment.getApplication().getDatabasePath("mixpanel");
        // Before Mixpanel has written anything there is no database file, which means no queued
        // events.
        if (!file.exists()) {
            return events;
        }
        // Opened read-only so the test never writes into Mixpanel's own queue.
        SQLiteDatabase database = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // Mixpanel creates the file before its tables.
        try (Cursor cursor = database.rawQuery("SELECT data FROM events ORDER BY created_at", null)) {
            while (cursor.moveToNext()) {
                JSONObject event = new JSONObject(cursor.getString(0));
                if (name.equals(event.getString("event"))) {
                    events.add(event.getJSONObject("properties"));
                }
            }
        } catch (SQLiteException e) {
            // A file created moments ago may not have its events table yet, so a failed query
            // counts as an empty queue; clear drops any rows already collected.
            events.clear();
        } catch (JSONException e) {
            // A queued row that is not valid JSON fails the test instead of being skipped.
            throw new AssertionError(e);
        } finally {
            // Closed in every case, so each poll opens a fresh handle and sees the rows Mixpanel
            // has written since.
            database.close();
        }
        return events;
    }

    /** Waits until Mixpanel holds an event named name, and returns the properties of the last one. */
    static JSONObject waitForEvent(String name) {
        waitFor(() -> !queuedEvents(name).isEmpty());
        // Read again after the wait because the condition's list is not kept; the last element is
        // the newest, as the query orders by created_at.
        List<JSONObject> events = queuedEvents(name);
        return events.get(events.size() - 1);
    }

    @Test
    public void appUseIsTrackedAndTheEventsReachTheTrackEndpoint() throws Exception {
        AppStartTest.waitForStartConfig();
        // Starting the login activity begins app use, which should queue APP_BECAME_ACTIVE.
        Robolectric.buildActivity(LoginActivity.class).setup();
        JSONObject active = waitForEvent(MyStartAnalyticsConstants.APP_BECAME_ACTIVE);
        assertEquals("Example University", active.getString("Institution"));
        assertEquals("mystart-mixpanel-test", active.getString("token"));

        // Sent to the endpoint the manifest points Mixpanel at; sent events leave the queue.
        MixpanelAPI.getInstance(RuntimeEnvironment.getApplication(), "mystart-mixpanel-test").flush();
        // Both must hold: the POST reached the back end and the event has left the local queue. An
        // event still queued after the POST keeps the loop waiting, up to waitFor's ten-second
        // limit.
        waitFor(() -> server.getRequests().contains("POST /track/") && queuedEvents(MyStartAnalyticsConstants.APP_BECAME_ACTIVE).isEmpty());
    }

    /**
     * A stop without a stored start sends no timed event; a caller's properties join the base
     * ones; the production environment tracks under the production token.
     */
    @Test
    public void eventRulesAndTheProductionToken() throws Exception {
        // Nothing was started under this name, so the stop should queue nothing; this is checked
        // further down, after the button event shows the queue is being written.
        Analytics.getInstance().timeStop("neverStarted");
        Analytics.getInstance().trackButtonPressed(MyStartAnalyticsConstants.DASHBOARD, MyStartAnalyticsConstants.DASHBOARD_NEWS);
        JSONObject pressed = waitForEvent(MyStartAnalyticsConstants.BUTTON_PRESSED);
        assertEquals("Dashboard", pressed.getString("screen"));
        assertEquals("Dashboard news", pressed.getString("target"));
        assertEquals("1.0", pressed.getString("AppVersion"));
        assertTrue(pressed.has("Institution"));
        assertTrue(queuedEvents("neverStarted").isEmpty());

        // The stored environment is read at the next start; the event after the restart is then
        // expected under the production token.
        Storage.getInstance().storeTestEnvironment(2);
        AppStartTest.startAgain(this);
        waitFor(() -> ConfigManager.config != null);
        // The id is passed as a number and expected back as the string message_id.
        Analytics.getInstance().trackNotificationOpened(1003, MyStartAnalyticsConstants.NOTIFICATION);
        JSONObject opened = waitForEvent(MyStartAnalyticsConstants.NOTIFICATION_OPENED);
        assertEquals("mystart-mixpanel-prod", opened.getString("token"));
        assertEquals("1003", opened.getString("message_id"));
        assertEquals("Messages", opened.getString("target"));
    }

    @Test
    public void userFetchAndDeviceStatusCalls() {
        // A token the back end knows, so the user fetch succeeds.
        API.setAccessToken("test-fixed-access-token");
        List<String> results = new ArrayList<>();
        UserManager.getUser(true, callback(results));
        waitFor(() -> results.size() == 1);
        assertEquals("ok", results.get(0));
        // The fetched user is kept in Realm, from where the given name is read back.
        assertEquals("Tess", Realm.getDefaultInstance().where(User.class).findFirst().getGivenName());
        // The request count taken here shows that the next call, without refresh, sends nothing.
        int requests = server.getRequests().size();
        UserManager.getUser(false, callback(results));
        // Without refresh the callback has already run when the call returns, with no wait, and no
        // request was added.
        assertEquals(2, results.size());
        assertEquals(requests, server.getRequests().size());

        results.clear();
        // One status call reports twice, so two results are awaited; with the unknown token below,
        // both report Unauthorized.
        UserManager.getUserStatus(callback(results));
        waitFor(() -> results.size() == 2);
        assertEquals(List.of("ok", "ok"), results);

        results.clear();
        API.setAccessToken("unknown-access-token");
        UserManager.getUserStatus(callback(results));
        waitFor(() -> results.size() == 2);
        assertEquals(List.of("Unauthorized", "Unauthorized"), results);
    }

    /** Records "ok" for each success and the message of each error. */
    static ManagerCallback callback(List<String> results) {
        // Appends in arrival order, so a test can compare the list against the outcomes it
        // expects.
        return new ManagerCallback() {
            @Override
            public void onSuccess() {
                results.add("ok");
            }

            @Override
            public void onError(String error) {
                results.add(error);
            }
        };
    }
}
