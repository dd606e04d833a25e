package com.velsazo.mystart.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.velsazo.mystart.R;
import com.velsazo.mystart.activity.OverviewActivity;
import com.velsazo.mystart.application.MyStartApplication;
import com.velsazo.mystart.notifications.NotificationBuilder;

import java.util.Map;

/**
 * The FirebaseMessagingService class allows developers to handle Google Notification messages sent from the Firebase.
 * Notification messages are received in this service where the Notification data is set to a Notification and send using this service.
 */
public class MessagingService extends FirebaseMessagingService {
    /**
     * Taken from the runtime class name and used as the prefix of logged exceptions.
     */
    public final String TAG = this.getClass().getSimpleName();


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Map<String, String> data = remoteMessage.getData();

        // Check if message contains a data payload.
        if (data.size() > 0) {

            // Missing keys fall back to "0" or "", so the parsing and Bundle steps below always
            // get a value; a type or id that is no number becomes 0.
            String notificationType = data.containsKey("notification_type") ? data.get("notification_type") : "0";
            String notificationID = data.containsKey("notification_id") ? data.get("notification_id") : "0";
            String message = data.containsKey("message") ? data.get("message") : "";
            String title = data.containsKey("title") ? data.get("title") : "";

            // Optional key; null means no content id goes into the Bundle.
            String contentId;
            if (data.containsKey("content_item_id")) {
                contentId = data.get("content_item_id");
            } else {
                contentId = null;
            }

            int type;
            if (notificationType != null) {
                // An empty or non-numeric type counts as missing.
                try {
                    type = Integer.parseInt(notificationType);
                } catch (NumberFormatException e) {
                    type = 0;
                }
            } else {
                type = 0;
            }

            int id;
            if (notificationID != null) {
                try {
                    id = Integer.parseInt(notificationID);
                } catch (NumberFormatException e) {
                    id = 0;
                }
            } else {
                id = 0;
            }


            // Values are stored as ints in the Bundle that both NotificationBuilder and
            // OverviewActivity read.
            Bundle messageData = new Bundle();
            messageData.putInt("notification_type", type);
            messageData.putInt("notification_id", id);
            messageData.putString("title", title);
            messageData.putString("message", message);
            if (contentId != null) {
                // A non-numeric content id is logged to Crashlytics and left out, and the
                // notification is still posted.
                try {
                    messageData.putInt("content_item_id", Integer.parseInt(contentId));
                } catch (Exception e) {

                    String logPrefix = TAG + "_onMessageReceived: Exception: ";
                    Crashlytics.logException(new Throwable(logPrefix + e.getMessage(), new IllegalStateException(logPrefix + e.getMessage())));
                }
            }


            Intent intent = new Intent(this, OverviewActivity.class);
            intent.putExtras(messageData);

            // The notification id is the request code, so each notification keeps its own
            // PendingIntent; FLAG_UPDATE_CURRENT gives a repeated id the newest message.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationBuilder notificationBuilder = new NotificationBuilder(this, messageData);
            notificationBuilder.setContentIntent(pendingIntent);


            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            if (notificationManager != null) {

                // Since android Oreo notification channel is needed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Must equal the channel id used in NotificationBuilder. Creating an existing
                    // channel again keeps a single channel, so this can run on every message.
                    String channelId = getString(R.string.default_notification_channel_id);
                    String channelName = getString(R.string.notification_channel_default);
                    int importance = NotificationManager.IMPORTANCE_DEFAULT;
                    NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
                    notificationManager.createNotificationChannel(notificationChannel);
                }

                // The current time cast to int is the notification id, so each message gets its
                // own entry instead of replacing the last one.
                notificationManager.notify((int) System.currentTimeMillis(), notificationBuilder.build());
            } else {

                String logPrefix = TAG + "_onMessageReceived: ";
                Crashlytics.logException(new Throwable(logPrefix + "Notification Manager is null. Should never happen! Device is unable to receive notification.", new NullPointerException(logPrefix + "Notification Manager is null. Should never happen! Device is unable to receive notification.")));
            }
        }
    }


    @Override
    public void onNewToken(String token) {
        // Sent with the next sign-in and device status call.
        MyStartApplication.getPreferences().edit().putString("registration_id", token).apply();
    }
}
