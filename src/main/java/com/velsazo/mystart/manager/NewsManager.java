/*
 * Loads news items in pages of LIMIT from the secure web service, keeping them in memory and in
 * Realm. getNews chooses memory, cache or network. Depending on addToDataSet, doWebcall either
 * replaces the list or appends the requested page to it, then rewrites the cache, calls the
 * callback and notifies NewsObservers. getNewsItemById looks items up in the loaded list only, and
 * isDoingWebcall limits the manager to one request at a time.
 */
package com.velsazo.mystart.manager;

import android.support.annotation.Nullable;

import com.velsazo.mystart.R;
import com.velsazo.mystart.application.MyStartApplication;
import com.velsazo.mystart.model.NewsItem;
import com.velsazo.mystart.network.API;
import com.velsazo.mystart.network.ManagerCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsManager extends BaseManager {

    /**
     * Page size passed to every news request.
     */
    public static final int LIMIT = 10;

    public static List<NewsItem> newsItems = new ArrayList<>();
    private static ArrayList<NewsObserver> newsObservers = new ArrayList<>();

    private static boolean isDoingWebcall = false;

    /**
     * addToDataSet and currentPage are used only on the network paths; a memory or cache hit
     * ignores them and returns whatever is stored.
     */
    public static void getNews(boolean refresh, boolean addToDataSet, Integer currentPage, @Nullable ManagerCallback callback) {
        if (refresh) {
            doWebcall(callback, addToDataSet, currentPage);
        } else {
            if (newsItems.isEmpty()) {

                if (isInCache(NewsItem.class)) {
                    newsItems.clear();
                    newsItems.addAll(getListFromCache(NewsItem.class));
                    if (callback != null)
                        callback.onSuccess();

                    notifyObservers();

                    if(isTimestampExpired("getNews"))
                        doWebcall(callback, addToDataSet, currentPage);
                } else {
                    doWebcall(callback, addToDataSet, currentPage);
                }
            } else if (callback != null)
                callback.onSuccess();
        }
    }

    /**
     * Linear search of the in-memory list; an id that is not loaded yet throws a plain Exception
     * rather than returning null.
     */
    public static NewsItem getNewsItemById(int id) throws Exception{
        for(NewsItem newsItem: newsItems) {
            if(newsItem.getId() == id)
                return newsItem;
        }
        throw new Exception("News item not found");
    }

    private static void doWebcall(@Nullable final ManagerCallback callback, final boolean addToDataSet, Integer currentPage) {
        if (!isDoingWebcall) {
            isDoingWebcall = true;

            API.secureWebService.getNews(null, null, currentPage, LIMIT).enqueue(new Callback<List<NewsItem>>() {
                @Override
                public void onResponse(Call<List<NewsItem>> call, Response<List<NewsItem>> response) {
                    if (response.isSuccessful()) {

                        updateTimestamp("getNews");

                        // Replace mode clears both Realm and memory, while append mode keeps them,
                        // so loading page 2 after page 1 leaves up to 20 items.
                        if (!addToDataSet) {
                            deleteFromCache(NewsItem.class);
                            newsItems.clear();
                        }

                        newsItems.addAll(response.body());
                        // The whole list is written back each time; items whose primary key
                        // already exists are updated rather than duplicated.
                        updateCache(newsItems);
                        if (callback != null)
                            callback.onSuccess();

                        notifyObservers();

                    } else if (newsItems.isEmpty() && callback != null) {
                        // An unsuccessful response is reported only while no news is loaded,
                        // whereas a network failure is always reported.
                        callback.onError(MyStartApplication.getInstance().getString(R.string.fragment_dashboard_news_webcall_error));
                    }

                    isDoingWebcall = false;
                }

                @Override
                public void onFailure(Call<List<NewsItem>> call, Throwable t) {
                    if (callback != null)
                        callback.onError(MyStartApplication.getInstance().getString(R.string.fragment_dashboard_news_webcall_error));
                    isDoingWebcall = false;
                }
            });
        } else if (!newsItems.isEmpty() && callback != null) {
            // A request is already running, so this page is not requested; callers with loaded
            // news still get success.
            callback.onSuccess();
        }
    }

    public static void onDestroy() {
        newsItems.clear();
        newsObservers.clear();
    }

    private static void notifyObservers(){
        for(NewsObserver observer: newsObservers){
            if(observer!=null)
                observer.newsUpdated();
        }
    }

    public static void addNewsObserver(NewsObserver observer){
        newsObservers.add(observer);
    }

    public static void removeNewsObserver(NewsObserver observer){
        newsObservers.remove(observer);
    }

    public interface NewsObserver{
        void newsUpdated();
    }
}
