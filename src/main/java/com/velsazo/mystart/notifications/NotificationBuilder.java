package com.velsazo.mystart.notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.velsazo.mystart.R;

/**
 * Class to create a custom Notification.
 */
public class NotificationBuilder {


    // Constants
    private static final int MAX_CHARACTERS_PREVIEW = 37;


    // Member variables
    private Context context;
    /**
     * Null when the one-argument constructor is used; build() then skips the Bundle and only
     * derives the preview from fullText.
     */
    private Bundle message;
    private String previewText, fullText, title;
    private int drawableSmallIcon;
    private boolean autoCancel;
    private Bitmap bitmapLargeIcon;
    private PendingIntent contentIntent;


    /**
     * Constructor for the NotificationBuilder.
     *
     * @param context Context... Used to send the Notification.
     * @param message Bundle... Contains the Notification data.
     */
    public NotificationBuilder(Context context, Bundle message) {
        this.context = context;
        this.message = message;

        // Notifications are auto-cancelled by default; setAutoCancel(false) before build() keeps
        // them after a click.
        this.autoCancel = true;
    }
    /**
     * Constructor for the NotificationBuilder.
     *
     * @param context Context... Used to send the Notification.
     */
    public NotificationBuilder(Context context) {
        this.context = context;

        this.autoCancel = true;
    }

    /**
     * Set the text in the preview notification.
     *
     * @param previewText String... The small text that is visible before the Notification is
     *                    expanded.
     */
    private void setPreviewText(String previewText) {
        // The first non-empty value wins, so a preview set earlier is not replaced by the Bundle
        // text or by fullText.
        if (this.previewText != null && !this.previewText.equals("")) { return; }

        // Text of 37 or more characters is cut to its first 37 plus "...", so a 50-character
        // message shows as 40 characters. Shorter text and null pass through unchanged.
        if (previewText != null && previewText.length() >= MAX_CHARACTERS_PREVIEW) {
            this.previewText = previewText.substring(0, MAX_CHARACTERS_PREVIEW) + "...";
        } else {
            this.previewText = previewText;
        }
    }

    /**
     * Sets the small icon of the notification
     *
     * @param drawable int... Drawable resource id of the icon
     */
    private void setSmallIcon(int drawable) {
        // Resource id 0 counts as unset, so only the first non-zero id is kept.
        if (drawableSmallIcon != 0) { return; }

        drawableSmallIcon = drawable;
    }

    /**
     * Sets the large icon of the notification
     *
     * @param drawable int... Drawable resource id of the icon
     */
    private void setLargeIcon(int drawable) {
        // The resource is decoded only when no large icon exists yet. A bitmap given through
        // setLargeIcon(Bitmap) therefore beats the default.
        if (this.bitmapLargeIcon != null) { return; }

        this.bitmapLargeIcon = BitmapFactory.decodeResource(context.getResources(), drawable);
    }

    /**
     * Sets the large icon of the notification
     *
     * @param bitmap Bitmap... bitmap to be set as large icon. Recommended to scale the image to the expected size
     */
    public void setLargeIcon(Bitmap bitmap) {
        // Ignored once a large icon is set, so call this before build(), which fills in the
        // default icon.
        if (this.bitmapLargeIcon != null) { return; }

        this.bitmapLargeIcon = bitmap;
    }

    /**
     * Sets the full text of the Notification.
     *
     * @param fullText String.. Text that is only visible if the Notification is expanded.
     */
    private void setDescription(String fullText) {
        if (this.fullText != null && !this.fullText.equals("")) { return; }

        this.fullText = fullText;
    }

    /**
     * Sets the title of the Notification.
     *
     * @param title String... The title of the Notification.
     */
    private void setTitle(String title) {
        // Same first-non-empty-wins rule as setPreviewText.
        if (this.title == null || this.title.equals("")) {
            this.title = title;
        }
    }

    /**
     * Should the Notification be removed automatically when clicked on it?
     *
     * @param autoCancel boolean... True if you wish the Notification to be removed automatically
     *                   or false if the Notification should not dissapear when clicked on.
     */
    public void setAutoCancel(boolean autoCancel) {
        this.autoCancel = autoCancel;
    }


    /**
     * Set the PendingIntent which contains the Intent that is fired when the Notification is
     * clicked on.
     *
     * @param contentIntent PendingIntent... The destination of what happens when you click on a
     *                      Notification.
     */
    public void setContentIntent(PendingIntent contentIntent) {
        this.contentIntent = contentIntent;
    }


    /**
     * Set standard settings for all Notifications.
     * These settings are only applied when no other value was set before.
     */
    private void prepareTheBuild() {
        // Runs after the Bundle or fullText step in build(), so these defaults only fill icons
        // that are still unset.
        setSmallIcon(R.drawable.ic_notification);
        setLargeIcon(R.drawable.ic_launcher);
    }

    /**
     * Sets the necessary fields to build the Notification with the Bundle that was passed in the
     * constructor.
     */
    private void prepareBuildWithBundle() {
        // The "message" value feeds both the collapsed preview and the expanded text.
        setPreviewText(message.getString("message"));
        setDescription(message.getString("message"));
        setTitle(message.getString("title"));
    }
    /**
     * Sets the necessary fields when not building a Notification using the Bundle.
     */
    private void prepareBuildWithoutBundle() {
        setPreviewText(fullText);
    }

    /**
     * Builds the Notification with all the member variables that are set (either to standards or custom
     * settings defined with builderMethods).
     *
     * @return Notification to be sent.
     */
    public Notification build() {
        // Values from the Bundle only fill fields that were not set beforehand.
        if (message != null) {
            prepareBuildWithBundle();
        } else {
            prepareBuildWithoutBundle();
        }

        prepareTheBuild();

        // On Android O and later the notification only shows if a channel with this id exists.
        // MessagingService creates it before calling build().
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, context.getString(R.string.default_notification_channel_id))
                .setSmallIcon(drawableSmallIcon)
                .setLargeIcon(bitmapLargeIcon)
                .setContentTitle(title)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(fullText))
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(autoCancel)
                .setContentText(previewText)
                .setContentIntent(contentIntent);


        // Repeated calls rerun the preparation, but the first-value-wins setters keep the earlier
        // values.
        return builder.build();
    }
}
