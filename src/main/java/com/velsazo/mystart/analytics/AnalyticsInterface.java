/*
 * Contract for an analytics backend: plain, button, notification, URL and detail-view events,
 * timed events through timeStart and timeStop, a stats flush and a limit signal. Analytics
 * forwards each of its calls to one implementation.
 */
package com.velsazo.mystart.analytics;

import java.util.HashMap;

public interface AnalyticsInterface {
    void trackEvent(String event);
    void trackButtonPressed(String screen, String target);
    void trackNotificationOpened(int messageId, String target);
    void trackUrlOpened(String screen, String target, String url);
    void track(String event, HashMap<String, String> map);
    void trackDetailViewOpened(String screen, String targetTitle, String imageUrl, String nodeId, String from);
    void timeStart(String event);
    void timeStop(String event);
    void pushStats();
    void limitReached();
}
