/*
 * Loads DynamicContent items from the secure web service into one shared in-memory list, mirrored
 * in Realm. One entry point takes a page id and one serves the default page. Both
 * getDynamicContent overloads serve memory, then cache, then network, and the five-minute throttle
 * is tracked per page through a timestamp key ending in the page id. On success doWebcall replaces
 * the list and the cache, then calls the callback and notifies DynamicContentObservers.
 */
package com.velsazo.mystart.manager;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.velsazo.framework.content.model.DynamicContent;
import com.velsazo.mystart.R;
import com.velsazo.mystart.application.MyStartApplication;
import com.velsazo.mystart.network.API;
import com.velsazo.mystart.network.ManagerCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DynamicContentManager extends BaseManager {

    /**
     * Page ids are appended directly: page "home" uses the preference key
     * webcallTimestamp.getDynamicContenthome, and the default page uses
     * webcallTimestamp.getDynamicContent.
     */
    private static final String TIMESTAMP = "getDynamicContent";
    private static boolean isDoingWebcall = false;
    /**
     * Page id of the most recent request sent; together with isDoingWebcall it decides whether a
     * new request is skipped.
     */
    private static String webcallPageId;
    public static ArrayList<DynamicContent> contentItems = new ArrayList<>();

    private static ArrayList<DynamicContentObserver> contentItemObservers = new ArrayList<>();

    public static void getDynamicContent(String dynamicContentPageId, boolean refresh, @Nullable ManagerCallback callback) {
        if (refresh) {
            doWebcall(dynamicContentPageId, callback);
        } else {
            // The emptiness check is on the shared list, so any loaded content, whatever page it
            // came from, satisfies a request for this page id.
            if (contentItems.isEmpty()) {

                if (isInCache(DynamicContent.class)) {
                    contentItems.clear();
                    contentItems.addAll(getListFromCache(DynamicContent.class));
                    if (callback != null)
                        callback.onSuccess();

                    notifyObservers();

                    if(isTimestampExpired(TIMESTAMP+dynamicContentPageId))
                        doWebcall(dynamicContentPageId, callback);
                } else {
                    doWebcall(dynamicContentPageId, callback);
                }
            } else if (callback != null)
                callback.onSuccess();
        }
    }

    /**
     * Same flow as the page overload with an empty page id, which selects the endpoint without a
     * page argument.
     */
    public static void getDynamicContent(boolean refresh, @Nullable ManagerCallback callback) {
        if (refresh) {
            doWebcall("", callback);
        } else {
            if (contentItems.isEmpty()) {

                if (isInCache(DynamicContent.class)) {
                    contentItems.clear();
                    contentItems.addAll(getListFromCache(DynamicContent.class));
                    if (callback != null)
                        callback.onSuccess();

                    notifyObservers();

                    if(isTimestampExpired(TIMESTAMP+""))
                        doWebcall("", callback);
                } else {
                    doWebcall("", callback);
                }
            } else if (callback != null)
                callback.onSuccess();
        }
    }

    /**
     * A request for the page whose request runs is not sent; one for another page is.
     */
    private static void doWebcall(final String pageId, @Nullable final ManagerCallback callback) {
        // TextUtils.equals treats two nulls as equal. When two different pages run at once,
        // whichever finishes first clears the flag, and the last response to arrive defines
        // contentItems.
        if (!isDoingWebcall || !TextUtils.equals(pageId, webcallPageId)) {
            isDoingWebcall = true;
            webcallPageId = pageId;

            Call<List<DynamicContent>> contentCall;
            // A null or empty id selects the endpoint without a page argument.
            if(pageId!=null && !pageId.equals(""))
                contentCall = API.secureWebService.getDynamicContent(pageId);
            else
                contentCall = API.secureWebService.getDynamicContent();

            contentCall.enqueue(new Callback<List<DynamicContent>>() {
                @Override
                public void onResponse(Call<List<DynamicContent>> call, Response<List<DynamicContent>> response) {
                    if (response.isSuccessful()) {
                        updateTimestamp(TIMESTAMP + pageId);

                        // All DynamicContent rows are deleted, not only this page's, so the cache
                        // holds just the latest response.
                        deleteFromCache(DynamicContent.class);
                        contentItems.clear();
                        contentItems.addAll(response.body());
                        updateCache(contentItems);
                        if (callback != null)
                            callback.onSuccess();

                        notifyObservers();

                    } else if (callback != null) {
                        // An unsuccessful response is reported with the dynamic content message,
                        // while a network failure below uses the links error string.
                        callback.onError(MyStartApplication.getInstance().getString(R.string.fragment_dynamic_content_error));
                    }

                    isDoingWebcall = false;
                }

                @Override
                public void onFailure(Call<List<DynamicContent>> call, Throwable t) {
                    if (callback != null)
                        callback.onError(MyStartApplication.getInstance().getString(R.string.fragment_dashboard_links_webcall_error));
                    isDoingWebcall = false;
                }
            });
        } else if (!contentItems.isEmpty() && callback != null) {
            // The same page is already in flight, so callers get success only when content is
            // already loaded and no callback otherwise.
            callback.onSuccess();
        }
    }

    public static void onDestroy() {
        contentItems.clear();
        contentItemObservers.clear();
    }

    private static void notifyObservers(){
        for(DynamicContentObserver observer: contentItemObservers){
            if(observer!=null)
                observer.onUpdate();
        }
    }

    public static void addDynamicContentObserver(DynamicContentObserver observer){
        contentItemObservers.add(observer);
    }

    public static void removeDynamicContentObserver(DynamicContentObserver observer){
        contentItemObservers.remove(observer);
    }

    public interface DynamicContentObserver{
        void onUpdate();
    }

}
