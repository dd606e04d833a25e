/*
 * Fetches the user's notification settings from the web service into a static list and sends
 * single setting changes back. getNotificationSettings replaces the list only on success, tags
 * each item as a notification setting, then calls the callback before the observers.
 * setNotificationSettings posts one enabled flag and, on success, copies the server's value into
 * the item and into shared preferences under the item's name. Nothing is cached locally, so each
 * get goes to the network.
 */
package com.velsazo.mystart.manager;

import android.content.Context;
import android.widget.Toast;

import com.velsazo.mystart.R;
import com.velsazo.mystart.application.MyStartApplication;
import com.velsazo.mystart.model.PreferenceItem;
import com.velsazo.mystart.network.API;
import com.velsazo.mystart.network.ManagerCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationSettingsManager {

	/**
	 * Holds the latest successful response; a failed call leaves the previous contents in place.
	 */
	public static ArrayList<PreferenceItem> notificationSettings = new ArrayList<>();

	private static ArrayList<NotificationSettingsObserver> notificationSettingsObservers = new ArrayList<>();

	// Public methods

	public static void getNotificationSettings(final ManagerCallback callback) {
		API.secureWebService.getNotificationSettings().enqueue(new Callback<List<PreferenceItem>>() {
			@Override
			public void onResponse(Call<List<PreferenceItem>> call, Response<List<PreferenceItem>> response) {
				if (response.isSuccessful()) {
					notificationSettings.clear();
					for (PreferenceItem item : response.body()) {
						// The type is set on each item here rather than taken from the response.
						item.setType(PreferenceItem.Type.NOTIFICATION_SETTING);
						notificationSettings.add(item);
					}

					if (callback != null) {
						callback.onSuccess();
					}
					notifyObservers();
				} else {
					if (callback != null) {
						// A 401 gives the literal "Unauthorized" message, which callers can
						// compare against; other status codes get the localized generic error.
						if (response.code() == 401) {
							callback.onError("Unauthorized");
						} else {
							callback.onError(MyStartApplication.getInstance().getString(R.string.fragment_dashboard_notifications_webcall_error));
						}
					}
				}
			}

			@Override
			public void onFailure(Call<List<PreferenceItem>> call, Throwable t) {
				if (callback != null) {
					callback.onError(MyStartApplication.getInstance().getString(R.string.fragment_dashboard_notifications_webcall_error));
				}
			}
		});
	}

	/**
	 * typeId selects the setting on the server, and the body is {"enabled":
	 * preferenceItem.isEnabled()}, so the caller must set the item's new value before calling.
	 */
	public static void setNotificationSettings(final Context context, int typeId, final PreferenceItem preferenceItem) {
		HashMap<String, Boolean> setBody = new HashMap<>();
		setBody.put("enabled", preferenceItem.isEnabled());
		API.secureWebService.setNotificationSettings(typeId, setBody).enqueue(new Callback<PreferenceItem>() {
			@Override
			public void onResponse(Call<PreferenceItem> call, Response<PreferenceItem> response) {
				if (response.isSuccessful()) {
					// The item takes the server's answer, which may differ from what was sent, and
					// the same value is saved under the item's name.
					preferenceItem.setEnabled(response.body().isEnabled());
					MyStartApplication.getPreferences().edit().putBoolean(preferenceItem.getName(), preferenceItem.isEnabled()).apply();
				}
			}

			@Override
			public void onFailure(Call<PreferenceItem> call, Throwable t) {
				// Only a network failure shows the toast; a non-success status leaves the item
				// with the value the caller set.
				Toast.makeText(context, MyStartApplication.getInstance().getString(R.string.fragment_dashboard_notifications_set_webcall_error), Toast.LENGTH_SHORT).show();
			}
		});
	}

	// Observers

	public static void onDestroy() {
		// Called from UserManager.logout to drop the settings and the observers.
		notificationSettings.clear();
		notificationSettingsObservers.clear();
	}

	private static void notifyObservers() {
		for (NotificationSettingsObserver observer : notificationSettingsObservers) {
			if (observer != null) {
				observer.notificationSettingsUpdated();
			}
		}
	}

	public static void addNotificationSettingsObserver(NotificationSettingsObserver observer) {
		notificationSettingsObservers.add(observer);
	}

	public static void removeNotificationSettingsObserver(NotificationSettingsObserver observer) {
		notificationSettingsObservers.remove(observer);
	}

	// Observer interface

	public interface NotificationSettingsObserver {
		void notificationSettingsUpdated();
	}
}
