/*
 * Holds the user's studies in a static list, filled from the local cache or the progress web call,
 * along with the expanded list rows and the selected study index. getProgress picks the source:
 * forced calls go to the network, an empty list is loaded from cache and refreshed when its
 * timestamp has expired, and a non-empty list is returned as is. A successful call deletes cached
 * Study and ProgressItem records before storing the new list, and observers are told after the
 * callback.
 */
package com.velsazo.mystart.manager;

import com.velsazo.mystart.R;
import com.velsazo.mystart.application.MyStartApplication;
import com.velsazo.mystart.model.ProgressItem;
import com.velsazo.mystart.model.Study;
import com.velsazo.mystart.network.API;
import com.velsazo.mystart.network.ManagerCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProgressManager extends BaseManager {

	public static ArrayList<Study> studies = new ArrayList<>();
	/**
	 * Set by callers and reset to 0 by onDestroy; nothing here checks it against the size of
	 * studies.
	 */
	public static int selectedStudyIndex;

	private static ArrayList<ProgressObserver> progressObservers = new ArrayList<>();
	private static boolean isDoingWebcall = false;
	/**
	 * Row positions, not study ids; neither onDestroy nor a refresh empties this set.
	 */
	private static HashSet<Integer> expandedItemPositions = new HashSet<>();

	// Public methods

	public static void getProgress(boolean forceWebcall, final ManagerCallback callback) {
		if (forceWebcall) {
			doWebcall(callback);
		} else if (studies.isEmpty()) {
			if (isInCache(Study.class)) {
				studies.clear();
				studies.addAll(getListFromCache(Study.class));
				if (callback != null) {
					callback.onSuccess();
				}
				notifyObservers();
				// When refreshing after a cache hit, the callback can get a second onSuccess or an
				// onError.
				if (isTimestampExpired("getProgress")) {
					doWebcall(callback);
				}
			} else {
				doWebcall(callback);
			}
		} else {
			if (callback != null) {
				callback.onSuccess();
			}
		}
	}

	private static void doWebcall(final ManagerCallback callback) {
		if (!isDoingWebcall) {
			isDoingWebcall = true;
			API.secureWebService.getProgress().enqueue(new Callback<List<Study>>() {
				@Override
				public void onResponse(Call<List<Study>> call, Response<List<Study>> response) {
					if (response.isSuccessful()) {
						updateTimestamp("getProgress");
						// ProgressItem rows are deleted along with Study rows, so items from the
						// previous response are removed before the new list is stored.
						deleteFromCache(Study.class);
						deleteFromCache(ProgressItem.class);

						studies.clear();
						studies.addAll(response.body());
						updateCache(studies);

						if (callback != null) {
							callback.onSuccess();
						}
						notifyObservers();
					} else {
						if (callback != null) {
							callback.onError(MyStartApplication.getInstance().getString(R.string.fragment_dashboard_progress_webcall_error));
						}
					}
					// Reset after the callback and observers run, so a fetch started from them is
					// treated as still in flight.
					isDoingWebcall = false;
				}

				@Override
				public void onFailure(Call<List<Study>> call, Throwable t) {
					if (callback != null) {
						callback.onError(MyStartApplication.getInstance().getString(R.string.fragment_dashboard_progress_webcall_error));
					}
					isDoingWebcall = false;
				}
			});
		} else if (!studies.isEmpty() && callback != null) {
			callback.onSuccess();
		}
	}

	public static void expandItem(int position) {
		// Expanding the same position twice keeps one entry, and one collapseItem call undoes it.
		expandedItemPositions.add(position);
	}

	public static void collapseItem(int position) {
		// The int is boxed to Integer, so this removes the value, not an index.
		expandedItemPositions.remove(position);
	}

	public static boolean isItemExpanded(int position) {
		return expandedItemPositions.contains(position);
	}

	// Observers

	public static void onDestroy() {
		studies.clear();
		selectedStudyIndex = 0;
		progressObservers.clear();
	}

	/**
	 * Public, so code outside this class can ask observers to redraw without fetching.
	 */
	public static void notifyObservers() {
		for (ProgressObserver observer : progressObservers) {
			if (observer != null) {
				observer.progressUpdated();
			}
		}
	}

	public static void addProgressObserver(ProgressObserver observer) {
		progressObservers.add(observer);
	}

	public static void removeProgressObserver(ProgressObserver observer) {
		progressObservers.remove(observer);
	}

	// Observer interface

	public interface ProgressObserver {
		void progressUpdated();
	}
}
