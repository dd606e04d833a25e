/*
 * Manages the signed-in user: it loads the User from cache or the user web call, performs login
 * and logout, and reports device status. login either takes a test access token from
 * EnvironmentUtils, when Storage says the token is overridden, or sends basic-auth credentials
 * with the device registration id and stores the returned token in API. logout tears down all
 * state: the server session when the token is real, preference keys, endpoint timestamps, Storage,
 * Realm tables, the in-memory state of the other managers, and finally this class. getUser uses
 * the same order as the other managers: cache first, then a refresh.
 */
package com.velsazo.mystart.manager;

import android.content.res.Resources;

import com.velsazo.mystart.R;
import com.velsazo.mystart.application.MyStartApplication;
import com.velsazo.mystart.model.Faq;
import com.velsazo.mystart.model.Link;
import com.velsazo.mystart.model.NewsItem;
import com.velsazo.mystart.model.Notification;
import com.velsazo.mystart.model.Photo;
import com.velsazo.mystart.model.ProgressItem;
import com.velsazo.mystart.model.Study;
import com.velsazo.mystart.model.User;
import com.velsazo.mystart.model.UserData;
import com.velsazo.mystart.network.API;
import com.velsazo.mystart.network.ManagerCallback;
import com.velsazo.mystart.storage.Storage;
import com.velsazo.mystart.util.EnvironmentUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Credentials;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserManager extends BaseManager {

	/**
	 * Null until loaded and again after logout; getUser treats null as not loaded.
	 */
	private static User user;

	private static ArrayList<UserObserver> userObservers = new ArrayList<>();
	private static boolean isDoingWebcall = false;

	// Public methods

	public static void getUser(boolean forceWebcall, final ManagerCallback callback) {
		if (forceWebcall) {
			doWebcall(callback);
		} else if (user == null) {
			if (isInCache(User.class)) {
				// Cache hit: callback and observers run first, then a refresh if the timestamp has
				// expired, so a caller may see onSuccess twice.
				user = (User) getItemFromCache(User.class);
				if (callback != null) {
					callback.onSuccess();
				}
				notifyObservers();
				if (isTimestampExpired("getUser")) {
					doWebcall(callback);
				}
			} else {
				doWebcall(callback);
			}
		} else if (callback != null) { // already loaded, still invoke the callback
			callback.onSuccess();
		}
	}

	private static void doWebcall(final ManagerCallback callback) {
		if (!isDoingWebcall) {
			isDoingWebcall = true;
			API.secureWebService.getUser().enqueue(new Callback<User>() {
				@Override
				public void onResponse(Call<User> call, Response<User> response) {
					if (response.isSuccessful()) {
						updateTimestamp("getUser");
						deleteFromCache(User.class);
						// Photo rows are cleared with the User, so the refreshed user's photos
						// replace the old ones.
						deleteFromCache(Photo.class);

						user = response.body();
						updateCache(user);

						if (callback != null) {
							callback.onSuccess();
						}
						notifyObservers();
					} else {
						if (callback != null) {
							callback.onError(MyStartApplication.getInstance().getString(R.string.fragment_dashboard_user_webcall_error));
						}
					}
					isDoingWebcall = false;
				}

				@Override
				public void onFailure(Call<User> call, Throwable t) {
					if (callback != null) {
						callback.onError(MyStartApplication.getInstance().getString(R.string.fragment_dashboard_user_webcall_error));
					}
					isDoingWebcall = false;
				}
			});
		} else if (callback != null) {
			callback.onSuccess();
		}
	}

	public static void login(String username, String password, Resources resources, final ManagerCallback callback) {
		// Storage's override flag picks the path; when it is set, the username and password are
		// ignored.
		if (Storage.getInstance().isAccessTokenOverridden()) {
			overrideAccessToken(resources, callback);
		} else {
			performLogin(username, password, callback);
		}
	}

	private static void overrideAccessToken(Resources resources, final ManagerCallback callback) {
		// No network call: the token comes from the test credentials read through resources, and
		// success is reported at once.
		API.setAccessToken(EnvironmentUtils.getInstance(resources).getTestCredentials().getAccessToken());
		if (callback != null) {
			callback.onSuccess();
		}
	}

	private static void performLogin(String username, String password, final ManagerCallback callback) {
		HashMap<String, String> bodyMap = new HashMap<>();
		// Same device body as getUserStatus: platform "Android" and the saved registration_id, or
		// an empty string when none is saved.
		bodyMap.put("type", "Android");
		bodyMap.put("token", MyStartApplication.getPreferences().getString("registration_id", ""));

		String basicAuth = Credentials.basic(username, password);
		// Goes through the plain webService with API.explorerToken, because the access token is
		// only set from this response.
		API.webService.login(API.explorerToken, basicAuth, bodyMap).enqueue(new Callback<UserData>() {
			@Override
			public void onResponse(Call<UserData> call, Response<UserData> response) {
				if (response.isSuccessful()) {
					// The access token is stored before the callback runs, so secureWebService
					// calls made from onSuccess can use it.
					API.setAccessToken(response.body().getAccessToken());

					if (callback != null) {
						callback.onSuccess();
					}
				} else {
					if (callback != null) {
						callback.onError(MyStartApplication.getInstance().getString(R.string.fragment_dashboard_user_login_webcall_error));
					}
				}
			}

			@Override
			public void onFailure(Call<UserData> call, Throwable t) {
				if (callback != null) {
					callback.onError(MyStartApplication.getInstance().getString(R.string.fragment_dashboard_user_login_webcall_error));
				}
			}
		});
	}

	public static void logout() {
		if (!Storage.getInstance().isAccessTokenOverridden()) { // try to logout if using a real access token
			// The result is ignored, and the local teardown below runs at once without waiting for
			// the server.
			API.secureWebService.logout().enqueue(new Callback<Void>() {
				@Override
				public void onResponse(Call<Void> call, Response<Void> response) {
					// NO OP
				}

				@Override
				public void onFailure(Call<Void> call, Throwable t) {
					// NO OP
				}
			});
		}

		MyStartApplication.getPreferences().edit().putBoolean("loggedIn", false).apply();
		// The saved unread count goes here, while NotificationManager.onDestroy zeroes the
		// in-memory one; getConfig's timestamp is removed here because flushCache does not list
		// it.
		MyStartApplication.getPreferences().edit().remove("notificationUnreadCount").apply();
		MyStartApplication.getPreferences().edit().remove("webcallTimestamp.getConfig").apply();
		flushCache();

		// After this, secureWebService calls no longer carry the session's token.
		API.unsetAccessToken();

		clearRealmCache();

		// Each manager drops its in-memory data and observers; this class resets last through its
		// private onDestroy.
		ConfigManager.onDestroy();
		FaqManager.onDestroy();
		LinkManager.onDestroy();
		NewsManager.onDestroy();
		NotificationManager.onDestroy();
		NotificationSettingsManager.onDestroy();
		ProgressManager.onDestroy();

		onDestroy();
	}

	/**
	 * Public, so the cache can be flushed without logging out; it removes six endpoint timestamp
	 * keys and Storage's contents, but leaves in-memory lists and Realm rows as they are.
	 */
	public static void flushCache() {
		MyStartApplication.getPreferences().edit().remove("webcallTimestamp.getFaqs").apply();
		MyStartApplication.getPreferences().edit().remove("webcallTimestamp.getLinks").apply();
		MyStartApplication.getPreferences().edit().remove("webcallTimestamp.getNews").apply();
		MyStartApplication.getPreferences().edit().remove("webcallTimestamp.getNotifications").apply();
		MyStartApplication.getPreferences().edit().remove("webcallTimestamp.getProgress").apply();
		MyStartApplication.getPreferences().edit().remove("webcallTimestamp.getUser").apply();
		Storage.getInstance().flush();
	}

	/**
	 * Sends the current registration ID to the status and device endpoints, invoking the callback's onSuccess() or onError(String) for each response.
	 * @param callback Callback to be invoked when a call to the API is complete.
	 */
	public static void getUserStatus(final ManagerCallback callback) {
		// Status call
		HashMap<String, String> bodyMap = new HashMap<>();
		bodyMap.put("type", "Android");
		bodyMap.put("token", MyStartApplication.getPreferences().getString("registration_id", ""));

		// Both requests share bodyMap and the callback and complete independently, so the callback
		// receives two results in either order, for example onSuccess then
		// onError("Unauthorized"). It is called without a null check, so callers must pass one.
		API.secureWebService.getUserStatus(bodyMap, API.explorerToken, API.getAccessToken()).enqueue(new Callback<Void>() {
			@Override
			public void onResponse(Call<Void> call, Response<Void> response) {
				if (response.isSuccessful()) {
					callback.onSuccess();
				} else {
					// A 401 maps to "Unauthorized" as in NotificationSettingsManager; any other
					// failure passes an empty message.
					if (response.code() == 401) {
						callback.onError("Unauthorized");
					} else {
						callback.onError("");
					}
				}
			}

			@Override
			public void onFailure(Call<Void> call, Throwable t) {
				callback.onError("");
			}
		});

		// Register new device
		API.secureWebService.updateCurrentDevice(bodyMap, API.explorerToken, API.getAccessToken()).enqueue(new Callback<Void>() {
			@Override
			public void onResponse(Call<Void> call, Response<Void> response) {
				if (response.isSuccessful()) {
					callback.onSuccess();
				} else {
					if (response.code() == 401) {
						callback.onError("Unauthorized");
					} else {
						callback.onError("");
					}
				}
			}

			@Override
			public void onFailure(Call<Void> call, Throwable t) {
				callback.onError("");
			}
		});
	}

	// Private methods

	private static void clearRealmCache() {
		// All cached model tables are emptied in one transaction; if a delete throws, the stack
		// trace is printed and the Realm is still closed.
		Realm realm = Realm.getDefaultInstance();
		try {
			realm.beginTransaction();
			realm.delete(Faq.class);
			realm.delete(Link.class);
			realm.delete(NewsItem.class);
			realm.delete(Notification.class);
			realm.delete(Photo.class);
			realm.delete(ProgressItem.class);
			realm.delete(Study.class);
			realm.delete(User.class);
			realm.commitTransaction();
		} catch (Exception e) {
			e.printStackTrace();
		}
		realm.close();
	}

	// Observers

	private static void onDestroy() {
		// Private, so only logout resets this class.
		user = null;
		userObservers.clear();
	}

	private static void notifyObservers() {
		for (UserObserver observer : userObservers) {
			if (observer != null) {
				observer.userUpdated();
			}
		}
	}

	public static void addUserObserver(UserObserver observer) {
		userObservers.add(observer);
	}

	public static void removeUserObserver(UserObserver observer) {
		userObservers.remove(observer);
	}


	// Observer interface

	public interface UserObserver {
		void userUpdated();
	}
}
