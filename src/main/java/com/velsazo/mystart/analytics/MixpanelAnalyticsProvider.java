/*
 * Sends app analytics to Mixpanel. The constructor picks a project token by environment name. Each
 * helper builds a small string map and passes it to track, which adds institution and app version
 * and sends one JSON event. Timed events keep a start time in Storage and, on stop, send the
 * elapsed seconds.
 */
package com.velsazo.mystart.analytics;

import android.content.Context;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.velsazo.mystart.R;
import com.velsazo.mystart.config.ConfigHandler;
import com.velsazo.mystart.storage.Storage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class MixpanelAnalyticsProvider implements AnalyticsInterface {

    private MixpanelAPI mixpanel;

    public MixpanelAnalyticsProvider(Context context, String environmentName) {

        String trackingId;
        // Only "productie" selects the production token; "test", "acceptatie" and any other name
        // use the test token. The name must not be null, because a switch on a null String throws
        // NullPointerException.
        switch (environmentName) {
            case "productie":
                trackingId = context.getResources().getString(R.string.stats_mixpanel_token_prod);
                break;
            case "test":
            case "acceptatie":
                trackingId = context.getResources().getString(R.string.stats_mixpanel_token_test);
                break;
            default:
                trackingId = context.getResources().getString(R.string.stats_mixpanel_token_test);
                break;
        }

        // All later tracking goes to the Mixpanel project of the chosen token.
        mixpanel = MixpanelAPI.getInstance(context, trackingId);
    }

    @Override
    public void trackEvent(String event) {
        // A null map makes track send only the base properties.
        this.track(event, null);
    }

    @Override
    public void trackButtonPressed(String screen, String target) {
        HashMap<String, String> map = new HashMap<>();
        map.put("screen", screen);
        map.put("target", target);

        this.track(MyStartAnalyticsConstants.BUTTON_PRESSED, map);
    }

    @Override
    public void trackNotificationOpened(int messageId, String target) {
        HashMap<String, String> map = new HashMap<>();
        map.put("message_id", "" + messageId);
        map.put("target", target);

        this.track(MyStartAnalyticsConstants.NOTIFICATION_OPENED, map);
    }

    @Override
    public void trackUrlOpened(String screen, String target, String url) {
        HashMap<String, String> map = new HashMap<>();
        map.put("screen", screen);
        map.put("target", target);
        map.put("url", url);

        this.track(MyStartAnalyticsConstants.URL_OPENED, map);
    }

    @Override
    public void track(String event, HashMap<String, String> properties) {
        JSONObject map = new JSONObject();

        // Needs ConfigHandler and its config to be ready, since the client name is read for every
        // event.
        String clientName = ConfigHandler.getInstance().getConfig().getClientName();

        try {
            map.put("Institution", clientName);
            map.put("AppVersion", "1.0");

            // Caller properties go in after the base pair, so a caller key named Institution or
            // AppVersion replaces it; with org.json a null value removes that key.
            if (properties != null) {
                for (Map.Entry<String, String> entry : properties.entrySet()) {
                    if (entry != null) map.put(entry.getKey(), entry.getValue());
                }
            }

            this.mixpanel.track(event, map);
        } catch (JSONException e) {
            // On a JSON error the event is not sent and only the stack trace is printed.
            e.printStackTrace();
        }
    }

    @Override
    public void timeStart(String event) {
        // The start time is kept in Storage under the event name, which timeStop reads back.
        Storage.getInstance().storeStatsTime(event);
    }

    @Override
    public void timeStop(String event) {
        // Get the date where the event time was stored.
        Long startDate = Storage.getInstance().getStatsTime(event);

        // Make sure that the above date actually exists.
        if (startDate == 0) {
            // A stored value of 0 means no start was recorded, so nothing is sent.
            return;
        }

        // Calculate the duration in seconds.
        Float duration = (new Date().getTime() - startDate) / 1000f;

        // Get the current date and calendar.
        Date date = new GregorianCalendar().getTime();

        // Format the date time as expected.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss'Z'");
        // The pattern adds a literal Z, and the UTC zone makes the time match it.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        String dateString = simpleDateFormat.format(date);

        HashMap<String, String> map = new HashMap<>();

        map.put("name", event);
        map.put("date", dateString);
        // Locale.US keeps a dot as decimal mark: a start 3,456 ms ago gives 3.456f, sent as
        // "3.46".
        map.put("duration", String.format(Locale.US, "%.2f", duration));

        // The event goes out under its own name, with name, date and duration as properties.
        this.track(event, map);
    }

    @Override
    public void pushStats() {
        //No implementation for mixpanel provider
    }

    @Override
    public void trackDetailViewOpened(String screen, String targetTitle, String imageUrl, String nodeId, String from) {
        //No implementation for mixpanel provider
    }

    @Override
    public void limitReached() {
        //No implementation for mixpanel provider
    }
}
