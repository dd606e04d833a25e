package com.velsazo.mystart.analytics;

import android.content.Context;

import java.util.HashMap;

public class Analytics {

	/// The tracker to use in all the app
	private static Analytics instance;
	private AnalyticsInterface analytics;
	
	/**
	 * Get analytics singleton. <code>setInstanceWithContext</code> must be called first or else
	 * null is returned.
	 * @return singleton object of type <code>Analytics</code>
	 */
	public static Analytics getInstance(){
		return instance;
	}
	
	/**
	 * Create the analytics singleton if it doesn't exist yet.
	 * @return singleton object of type <code>Analytics</code>.
	 */
	public static Analytics setInstanceWithContext(Context context, String analyticsBaseUrl, String analyticsServerCode, String environmentName){
        // Only the first call builds the tracker; later calls ignore their arguments and return
        // the existing instance. Use changeEnvironment to switch environments.
        if(instance == null){
        	instance = new Analytics(context, analyticsBaseUrl, analyticsServerCode, environmentName);
        }
		return instance;
	}
	
	/**
	 * Always replaces the provider, even when an instance already exists.
	 */
	public void changeEnvironment(Context context, String analyticsBaseUrl, String analyticsServerCode, String environmentName) {
		setupTracking(context, analyticsBaseUrl, analyticsServerCode, environmentName);
	}
	
    private Analytics(Context context, String analyticsBaseUrl, String analyticsServerCode, String environmentName) {
    	setupTracking(context, analyticsBaseUrl, analyticsServerCode, environmentName);
	}
	
    /**
     * Only context and environmentName reach the provider, and environmentName picks the tracking
     * token.
     */
    private void setupTracking(Context context, String analyticsBaseUrl, String analyticsServerCode, String environmentName) {
    
    	analytics = new MixpanelAnalyticsProvider(context, environmentName);
    }
	
    
    /**
     * analytics is set in the constructor, so it is non-null once an instance exists. Calling
     * getInstance before setInstanceWithContext returns null.
     */
    public void trackEvent(String event) {
        this.analytics.trackEvent(event);
    }
    
    public void trackButtonPressed(String screen, String target) {
    	this.analytics.trackButtonPressed(screen, target);
    }
    
	public void trackNotificationOpened(int messageId, String target) {
		this.analytics.trackNotificationOpened(messageId, target);
	}
	
	public void trackUrlOpened(String screen, String target, String url) {
	    this.analytics.trackUrlOpened(screen, target, url);
    }
    
    public void track(String event, HashMap<String, String> map) {
        this.analytics.track(event, map);
    }
    
    public void trackDetailViewOpened(String screen, String targetTitle, String imageUrl, String nodeId, String from) {
        this.analytics.trackDetailViewOpened(screen, targetTitle, imageUrl, nodeId, from);
    }
    
    public void timeStart(String event) {
        this.analytics.timeStart(event);
    }
    
    public void timeStop(String event) {
        this.analytics.timeStop(event);
    }
    
    public void pushStats() {
    	this.analytics.pushStats();
    }

}
