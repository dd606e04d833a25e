/*
 * Fixed strings sent to analytics: event names, and the screen and detail names passed as property
 * values.
 */
package com.velsazo.mystart.analytics;

public class MyStartAnalyticsConstants {

	/// General
	
	public static final String DASHBOARD_CONTACT_ITEMS = "Dashboard contact social media";
	public static final String DASHBOARD_NEWS = "Dashboard news";
	public static final String DASBOARD_LOGO = "Dashboard customer logo";
	public static final String DASHBOARD_HANDY_LINKS = "Dashboard links";
	public static final String DASHBOARD_FAQ = "Dashboard FAQ item";
	public static final String DASHBOARD_FAQ_ALL = "Dashboard FAQ all";
	public static final String DASHBOARD_PERSONAL_PROGRESS = "Dashboard progress see all";
	
	/**
	 * Sent as an event each time the app comes to the foreground.
	 */
	public static final String APP_BECAME_ACTIVE = "applicationDidBecomeActive";
	/**
	 * Timed event: started on foreground and sent with its duration when the app stops.
	 */
	public static final String APP_ACTIVE = "applicationActive";
	public static final String DETAIL_VIEW_OPENED = "detailViewOpened";
	/**
	 * BUTTON_PRESSED, URL_OPENED and NOTIFICATION_OPENED are the event names the Mixpanel provider
	 * uses in its helper methods.
	 */
	public static final String BUTTON_PRESSED = "buttonPressed";
	public static final String URL_OPENED = "openUrl";
	public static final String NOTIFICATION_OPENED = "notificationOpened";
	
	/// Screen ID (tags)
	public static final String DASHBOARD = "Dashboard";
    /**
     * The value sent is "Messages", which is what recorded data shows for this screen.
     */
    public static final String NOTIFICATION = "Messages";
	public static final String NEWS = "News";
	public static final String PROGRESS = "Progress";
	public static final String FAQ = "FAQ";
	public static final String SETTINGS = "Settings";

	/**
	 * Same text as NEWS_ITEM, so both values look identical in recorded data.
	 */
	public static final String NOTIFICATION_ITEM = "News item";

    /// Screen details (screenDetails)
    public static final String NEWS_ITEM = "News item";
    public static final String PROGRESS_ITEM = "Progress item";
	
}
