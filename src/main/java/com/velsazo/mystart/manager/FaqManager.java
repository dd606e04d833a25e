/*
 * Keeps the FAQ list in memory and in Realm. It is refreshed from the secondary web service's
 * "faq" request when forced, when nothing is loaded, or when the cached copy is over five minutes
 * old. getFaqs picks the source, and doWebcall replaces list and cache on success, then calls the
 * callback and notifies FaqsObservers. isDoingWebcall allows one request at a time.
 */
package com.velsazo.mystart.manager;

import android.support.annotation.Nullable;

import com.velsazo.mystart.R;
import com.velsazo.mystart.application.MyStartApplication;
import com.velsazo.mystart.model.Faq;
import com.velsazo.mystart.network.API;
import com.velsazo.mystart.network.ManagerCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FaqManager extends BaseManager {

    private static boolean isDoingWebcall = false;
    public static ArrayList<Faq> faqs = new ArrayList<>();
    private static ArrayList<FaqsObserver> faqsObservers = new ArrayList<>();

    public static void getFaqs(boolean refresh, @Nullable ManagerCallback callback) {
        if (refresh) {
            doWebcall(callback);
        } else {
            // Cached FAQs are delivered first; if the getFaqs timestamp has expired, the same
            // callback is passed on to the refresh and may be called again.
            if (faqs.isEmpty()) {

                if (isInCache(Faq.class)) {
                    faqs.clear();
                    faqs.addAll(getListFromCache(Faq.class));
                    if (callback != null)
                        callback.onSuccess();

                    notifyObservers();

                    if(isTimestampExpired("getFaqs"))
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

            API.secondaryWebservice.getFaqs("faq").enqueue(new Callback<List<Faq>>() {
                @Override
                public void onResponse(Call<List<Faq>> call, Response<List<Faq>> response) {
                    if (response.isSuccessful()) {
                        updateTimestamp("getFaqs");
                        // Old rows are deleted before the new list is written, so FAQs missing
                        // from the response also leave the cache.
                        deleteFromCache(Faq.class);
                        faqs.clear();
                        faqs.addAll(response.body());
                        updateCache(faqs);
                        if (callback != null)
                            callback.onSuccess();

                        notifyObservers();

                    } else if (callback != null) {
                        // Unlike the config manager, errors are reported even when older FAQs are
                        // still loaded.
                        callback.onError(MyStartApplication.getInstance().getString(R.string.fragment_dashboard_faq_webcall_error));
                    }

                    isDoingWebcall = false;
                }

                @Override
                public void onFailure(Call<List<Faq>> call, Throwable t) {
                    if (callback != null)
                        callback.onError(MyStartApplication.getInstance().getString(R.string.fragment_dashboard_faq_webcall_error));
                    isDoingWebcall = false;
                }
            });
        } else if (!faqs.isEmpty() && callback != null) {
            // A request is running, so callers get success only if FAQs are already loaded;
            // otherwise this call produces no callback.
            callback.onSuccess();
        }
    }

    /**
     * After this, the next getFaqs reads the Realm cache again.
     */
    public static void onDestroy() {
        faqs.clear();
        faqsObservers.clear();
    }

    /**
     * Null observers are skipped. The list is iterated directly, so faqUpdated must not register
     * or remove observers.
     */
    private static void notifyObservers(){
        for(FaqsObserver observer: faqsObservers){
            if(observer!=null)
                observer.faqUpdated();
        }
    }

    public static void addFaqsObserver(FaqsObserver observer){
        faqsObservers.add(observer);
    }

    public static void removeFaqsObserver(FaqsObserver observer){
        faqsObservers.remove(observer);
    }

    public interface FaqsObserver{
        void faqUpdated();
    }
}
