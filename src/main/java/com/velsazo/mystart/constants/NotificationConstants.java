/*
 * Keys read from a notification payload, plus a -1 sentinel for when no deep-link id is given.
 */
package com.velsazo.mystart.constants;

public class NotificationConstants {

	public static final int NO_DEEP_LINK_ID_PROVIDED = -1;

	public static final String KEY_TITLE = "title";
	/**
	 * The description is read from the payload key "message", not "description".
	 */
	public static final String KEY_DESCRIPTION = "message";
	public static final String KEY_CONTENT_ITEM_ID = "content_item_id";
	public static final String KEY_NOTIFICATION_TYPE = "notification_type";

	public static final String KEY_ID = "notification_id";
}
