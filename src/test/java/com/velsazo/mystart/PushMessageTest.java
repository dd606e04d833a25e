/*
 * Drives MessagingService directly under Robolectric. Each test builds a fresh service, feeds it a
 * RemoteMessage made from key/value pairs, and reads the posted notifications back through the
 * shadow NotificationManager and the Intent saved in each content PendingIntent. Those saved
 * intents then start OverviewActivity, so a push is followed from receipt to the page it opens and
 * the analytics event it logs. The token test passes tokens to onNewToken and checks what the test
 * server records after sign-in and after the status calls. Static API state (access token,
 * secureWebService) is set at the start of each test that depends on it.
 */
package com.velsazo.mystart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import com.google.firebase.messaging.RemoteMessage;
import com.velsazo.mystart.activity.LoginActivity;
import com.velsazo.mystart.activity.OverviewActivity;
import com.velsazo.mystart.analytics.MyStartAnalyticsConstants;
import com.velsazo.mystart.constants.NotificationConstants;
import com.velsazo.mystart.manager.ConfigManager;
import com.velsazo.mystart.manager.UserManager;
import com.velsazo.mystart.network.API;
import com.velsazo.mystart.services.MessagingService;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 12: a push message posts a notification that opens the app; a new push token is kept and
 * sent with sign-in and the device status calls.
 */
public class PushMessageTest extends AppTestBase {

    /**
     * Longer than 37 characters, so the collapsed text is cut while the expanded big text keeps
     * the whole sentence.
     */
    private static final String MESSAGE = "Your grade for Algorithms and Data Structures has been published";

    /**
     * Each call builds and creates a new service instance, but every instance posts into the same
     * NotificationManager, so counts add up across calls.
     */
    private static MessagingService service() {
        return Robolectric.buildService(MessagingService.class).create().get();
    }

    /** A data message with the given key/value pairs. */
    private static RemoteMessage message(String... data) {
        RemoteMessage.Builder builder = new RemoteMessage.Builder("mystart@fcm.googleapis.com");
        // Reads the arguments as key, value pairs. An odd count throws
        // ArrayIndexOutOfBoundsException at the last key, and no arguments gives a message with
        // empty data.
        for (int i = 0; i < data.length; i += 2) {
            builder.addData(data[i], data[i + 1]);
        }
        return builder.build();
    }

    private static NotificationManager manager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * The shadow records every posted notification, and size and getAllNotifications read them
     * back.
     */
    private static ShadowNotificationManager notifications() {
        return shadowOf(manager());
    }

    @Test
    public void tappedPushMessageOpensTheNotificationsPage() throws Exception {
        // Set so that OverviewActivity, started below from the tapped intent, finds a signed-in
        // student.
        API.setAccessToken("test-fixed-access-token");
        service().onMessageReceived(message("notification_id", "1003", "notification_type", "2", "title", "New grade", "message", MESSAGE));

        assertEquals(1, notifications().size());
        // The post must also leave the default channel registered under the id taken from
        // resources.
        assertNotNull(manager().getNotificationChannel(RuntimeEnvironment.getApplication().getString(R.string.default_notification_channel_id)));
        Notification notification = notifications().getAllNotifications().get(0);
        assertEquals("New grade", notification.extras.getString(Notification.EXTRA_TITLE));
        // Worked example: the first 37 characters are "Your grade for Algorithms and Data St", so
        // the collapsed text is that plus "...".
        assertEquals(MESSAGE.substring(0, 37) + "...", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MESSAGE, notification.extras.getString(Notification.EXTRA_BIG_TEXT));

        // The shadow PendingIntent keeps the Intent it was built from, which stands for what a tap
        // would deliver.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(OverviewActivity.class.getName(), intent.getComponent().getClassName());
        // The string "1003" from the data arrives as an int extra, and 0 here would mean it was
        // missing.
        assertEquals(1003, intent.getIntExtra(NotificationConstants.KEY_ID, 0));
        assertEquals(2, intent.getIntExtra(NotificationConstants.KEY_NOTIFICATION_TYPE, 0));

        // Waits until ConfigManager.config is loaded before starting the activity from the
        // notification's intent.
        waitFor(() -> ConfigManager.config != null);
        OverviewActivity activity = Robolectric.buildActivity(OverviewActivity.class, intent).setup().get();
        // Polls for the fragment tag instead of checking right after setup, because the page
        // appears only after queued work runs.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("menu_module_notifications") != null);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("menu_module_notifications").isVisible());
        // No dashboard fragment is ever added: the intent leads straight to the notifications
        // page.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("menu_module_dashboard"));
        // The opened event reports the id as the string "1003", taken from the same extra.
        JSONObject opened = AnalyticsTest.waitForEvent(MyStartAnalyticsConstants.NOTIFICATION_OPENED);
        assertEquals("1003", opened.getString("message_id"));
        assertEquals(MyStartAnalyticsConstants.NOTIFICATION, opened.getString("target"));
    }

    /** A new process with no stored access token has no secure service: the tap leads to sign-in. */
    @Test
    public void tappedPushMessageWhileSignedOutOpensTheSignInScreen() {
        // No access token is set in this test, so with the service also cleared the activity has
        // no signed-in state.
        API.secureWebService = null;
        service().onMessageReceived(message("notification_id", "2011", "notification_type", "2", "title", "New grade", "message", MESSAGE));
        Intent intent = shadowOf(notifications().getAllNotifications().get(0).contentIntent).getSavedIntent();

        OverviewActivity activity = Robolectric.buildActivity(OverviewActivity.class, intent).setup().get();
        // Runs the queued work so that the finish and the start of LoginActivity have happened
        // before the asserts.
        idle();
        assertTrue(activity.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A message without data posts nothing; a content id that is no number is left out, a type or id that is none counts as 0. */
    @Test
    public void messagesWithoutDataOrWithABadContentId() throws Exception {
        // Empty data posts no notification at all.
        service().onMessageReceived(message());
        assertEquals(0, notifications().size());

        // "abc" does not parse as a number, so only that extra is dropped; the id and title still
        // produce a notification.
        service().onMessageReceived(message("notification_id", "1006", "content_item_id", "abc", "title", "Short"));
        assertEquals(1, notifications().size());
        Notification notification = notifications().getAllNotifications().get(0);
        assertEquals("Short", notification.extras.getString(Notification.EXTRA_TITLE));
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(1006, intent.getIntExtra(NotificationConstants.KEY_ID, 0));
        assertFalse(intent.hasExtra(NotificationConstants.KEY_CONTENT_ITEM_ID));

        // The pause places the second post at a later time than the first. The count of 2 then
        // shows it was added rather than replacing the first.
        Thread.sleep(5);
        // Only the count is checked for this message; its intent extras are not read.
        service().onMessageReceived(message("notification_id", "", "notification_type", "news", "title", "No numbers"));
        assertEquals(2, notifications().size());
    }

    /** Two notifications: the older one, tapped, opens its own message. */
    @Test
    public void eachNotificationOpensItsOwnMessage() throws Exception {
        service().onMessageReceived(message("notification_id", "1003", "notification_type", "2", "title", "Older"));
        Thread.sleep(5);
        service().onMessageReceived(message("notification_id", "1004", "notification_type", "2", "title", "Newer"));
        for (Notification notification : notifications().getAllNotifications()) {
            int id = shadowOf(notification.contentIntent).getSavedIntent().getIntExtra(NotificationConstants.KEY_ID, 0);
            // Matches each notification by its title, so the check holds in any order and fails if
            // both intents carry the newest id.
            assertEquals(notification.extras.getString(Notification.EXTRA_TITLE).equals("Older") ? 1003 : 1004, id);
        }
        assertEquals(2, notifications().size());
    }

    @Test
    public void newTokenIsSentWithSignInAndTheDeviceStatusCalls() {
        // The token arrives before sign-in, so the login request is the first call that can carry
        // it.
        service().onNewToken("push-token-1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((Button) login.findViewById(R.id.button_login)).performClick();
        // Waits for the sign-in call to store an access token.
        waitFor(() -> API.getAccessToken() != null);
        assertEquals("push-token-1", server.getData().getDeviceToken("test.student"));

        // A second token after sign-in has to reach the server through the status calls, since no
        // new sign-in happens.
        service().onNewToken("push-token-2");
        List<String> results = new ArrayList<>();
        UserManager.getUserStatus(AnalyticsTest.callback(results));
        // Two results means both status calls answered, and both must report "ok" before the
        // stored token is checked.
        waitFor(() -> results.size() == 2);
        assertEquals(List.of("ok", "ok"), results);
        assertEquals("push-token-2", server.getData().getDeviceToken("test.student"));
    }
}
