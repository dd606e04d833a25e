/*
 * Maintains the list of Link objects in memory and in Realm and refreshes it through the secondary
 * web service's "links" request. getLinks serves memory, then cache, then network, and starts a
 * refresh once the getLinks timestamp is five minutes old. On success doWebcall swaps in the new
 * list, rewrites the cache, calls the callback and then notifies each non-null LinkObserver. Only
 * one links request runs at a time.
 */
package com.velsazo.mystart.manager;

import android.support.annotation.Nullable;

import com.velsazo.mystart.R;
import com.velsazo.mystart.application.MyStartApplication;
import com.velsazo.mystart.model.Link;
import com.velsazo.mystart.network.API;
import com.velsazo.mystart.network.ManagerCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LinkManager extends BaseManager {

    private static boolean isDoingWebcall = false;
    public static ArrayList<Link> links = new ArrayList<>();
    private static ArrayList<LinkObserver> linkObservers = new ArrayList<>();

    public static void getLinks(boolean refresh, @Nullable ManagerCallback callback) {
        if (refresh) {
            doWebcall(callback);
        } else {
            // A non-empty list is returned as is, with no timestamp check, until onDestroy clears
            // it.
            if (links.isEmpty()) {

                if (isInCache(Link.class)) {
                    links.clear();
                    links.addAll(getListFromCache(Link.class));
                    if (callback != null)
                        callback.onSuccess();

                    notifyObservers();

                    // The stale-cache refresh reuses the callback, which has already been called
                    // once with cached links.
                    if(isTimestampExpired("getLinks"))
                        doWebcall(callback);
                } else {
                    doWebcall(callback);
                }
            } else if (callback != null)
                callback.onSuccess();
        }
    }

    private static void doWebcall(@Nullable final ManagerCallback callback) {
        if (!isDoingWebcall) {
            isDoingWebcall = true;

            API.secondaryWebservice.getLinks("links").enqueue(new Callback<List<Link>>() {
                @Override
                public void onResponse(Call<List<Link>> call, Response<List<Link>> response) {
                    if (response.isSuccessful()) {

                        // The timestamp is set before the cache is rewritten, so the five-minute
                        // window starts from this response.
                        updateTimestamp("getLinks");

                        // Existing Link rows are dropped rather than merged, then the whole new
                        // list is upserted.
                        deleteFromCache(Link.class);
                        links.clear();
                        links.addAll(response.body());
                        updateCache(links);
                        if (callback != null)
                            callback.onSuccess();

                        notifyObservers();

                    } else if (callback != null) {
                        // Unsuccessful responses and failures report the same message, even if
                        // older links are still loaded.
                        callback.onError(MyStartApplication.getInstance().getString(R.string.fragment_dashboard_links_webcall_error));
                    }

                    isDoingWebcall = false;
                }

                @Override
                public void onFailure(Call<List<Link>> call, Throwable t) {
                    if (callback != null)
                        callback.onError(MyStartApplication.getInstance().getString(R.string.fragment_dashboard_links_webcall_error));
                    isDoingWebcall = false;
                }
            });
        } else if (!links.isEmpty() && callback != null) {
            // While a request runs, only callers that already have links receive success; the
            // others get no callback.
            callback.onSuccess();
        }
    }

    public static void onDestroy() {
        links.clear();
        linkObservers.clear();
    }

    private static void notifyObservers(){
        for(LinkObserver observer: linkObservers){
            if(observer!=null)
                observer.linkUpdated();
        }
    }

    public static void addLinkObserver(LinkObserver observer){
        linkObservers.add(observer);
    }

    public static void removeLinkObserver(LinkObserver observer){
        linkObservers.remove(observer);
    }

    public interface LinkObserver{
        void linkUpdated();
    }

}
