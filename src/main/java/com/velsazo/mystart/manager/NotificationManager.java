/*
 * Keeps the notification list and unread count in static memory, loading them from the local cache
 * or from a paged web call and telling registered observers after each change. getNotifications
 * picks the source: a forced call goes to the network, an empty list is filled from cache when
 * possible, and a non-empty list is reported as ready. doWebcall sends one request at a time, then
 * replaces or appends the page, stores it and saves the server's unread count to shared
 * preferences. markAsRead updates the server first, then the stored object and the count.
 */
package com.velsazo.mystart.manager;

import com.velsazo.mystart.R;
import com.velsazo.mystart.application.MyStartApplication;
import com.velsazo.mystart.model.Notification;
import com.velsazo.mystart.network.API;
import com.velsazo.mystart.network.ManagerCallback;
import com.velsazo.mystart.network.ResponseWrapper;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationManager extends BaseManager {

	/**
	 * Page size sent with every request; each successful call with addToDataSet appends up to this
	 * many items.
	 */
	public static final int LIMIT = 10;

	/**
	 * Read from shared preferences when the class loads, so the last saved count is there before
	 * any web call; updateUnreadNotificationCount writes it back after each change.
	 */
	public static int notificationUnreadCount = MyStartApplication.getPreferences().getInt("notificationUnreadCount", 0);

	public static ArrayList<Notification> notifications = new ArrayList<>();

	private static ArrayList<NotificationsObserver> notificationsObservers = new ArrayList<>();
	/**
	 * Set before enqueueing and cleared on both success and failure; while true, doWebcall sends
	 * nothing.
	 */
	private static boolean isDoingWebcall = false;

	// Public methods

	public static void getNotifications(boolean forceWebcall, boolean addToDataSet, Integer lastNotificationId, final ManagerCallback callback) {
		if (forceWebcall) {
			doWebcall(callback, addToDataSet, lastNotificationId);
		} else if (notifications.isEmpty()) {
			// Cached items are shown at once, and if the timestamp has expired a refresh follows,
			// so the same callback can get onSuccess twice, or onSuccess then onError.
			if (isInCache(Notification.class)) {
				notifications.clear();
				notifications.addAll(getListFromCache(Notification.class));
				if (callback != null) {
					callback.onSuccess();
				}
				notifyObservers();
				if (isTimestampExpired("getNotifications")) {
					doWebcall(callback, addToDataSet, lastNotificationId);
				}
			} else {
				doWebcall(callback, addToDataSet, lastNotificationId);
			}
		} else {
			if (callback != null) {
				callback.onSuccess();
			}
		}
	}

	private static void doWebcall(final ManagerCallback callback, final boolean addToDataSet, Integer lastNotificationId) {
		if (!isDoingWebcall) {
			isDoingWebcall = true;
			API.secureWebService.getNotifications(LIMIT, lastNotificationId).enqueue(new Callback<ResponseWrapper>() {
				@Override
				public void onResponse(Call<ResponseWrapper> call, Response<ResponseWrapper> response) {
					if (response.isSuccessful()) {
						updateTimestamp("getNotifications");
						// A first page replaces the cache and the list, and a later page appends.
						// With 10 items held and a 10-item response, false leaves 10 and true
						// leaves 20.
						if (!addToDataSet) {
							deleteFromCache(Notification.class);
							notifications.clear();
						}

						// The server total replaces the local count, including any decrements made
						// by markAsRead.
						notificationUnreadCount = response.body().getTotalUnreadCount();
						updateUnreadNotificationCount();

						notifications.addAll(response.body().getNotifications());
						updateCache(notifications);

						if (callback != null) {
							callback.onSuccess();
						}
						notifyObservers();
					} else {
						if (callback != null) {
							callback.onError(MyStartApplication.getInstance().getString(R.string.fragment_dashboard_notifications_webcall_error));
						}
					}
					// Reset only after the callback and observers have run, so a fetch started
					// from inside them is treated as already in progress.
					isDoingWebcall = false;
				}

				@Override
				public void onFailure(Call<ResponseWrapper> call, Throwable t) {
					if (callback != null) {
						callback.onError(MyStartApplication.getInstance().getString(R.string.fragment_dashboard_notifications_webcall_error));
					}
					isDoingWebcall = false;
				}
			});
		} else if (!notifications.isEmpty() && callback != null) {
			callback.onSuccess();
		}
	}

	public static void markAsRead(final Notification notification) {
		HashMap<String, Boolean> readBody = new HashMap<>();
		readBody.put("read", true);
		// Local state changes only after the server accepts the read flag; a failure changes
		// nothing and is not reported.
		API.secureWebService.markNotificationAsRead(notification.getId(), readBody).enqueue(new Callback<Notification>() {
			@Override
			public void onResponse(Call<Notification> call, Response<Notification> response) {
				if (response.isSuccessful()) {
					Realm realm = Realm.getDefaultInstance();
					realm.beginTransaction();
					notification.setRead(true);
					realm.commitTransaction();
					realm.close();

					// Lowered by one per successful call and saved; the next fetch overwrites it
					// with the server total.
					notificationUnreadCount--;
					updateUnreadNotificationCount();
					notifyObservers();
				}
			}

			@Override
			public void onFailure(Call<Notification> call, Throwable t) {

			}
		});
	}

	// Private methods

	private static void updateUnreadNotificationCount() {
		MyStartApplication.getPreferences().edit().putInt("notificationUnreadCount", notificationUnreadCount).apply();
	}

	// Observers

	public static void onDestroy() {
		// Called from UserManager.logout, which removes the saved preference count separately.
		notifications.clear();
		notificationUnreadCount = 0;
		notificationsObservers.clear();
	}

	private static void notifyObservers() {
		for (NotificationsObserver observer : notificationsObservers) {
			if (observer != null) {
				observer.notificationsUpdated();
			}
		}
	}

	public static void addNotificationsObserver(NotificationsObserver observer) {
		notificationsObservers.add(observer);
	}

	public static void removeNotificationsObserver(NotificationsObserver observer) {
		notificationsObservers.remove(observer);
	}

	// Observer interface

	public interface NotificationsObserver {
		void notificationsUpdated();
	}
}
