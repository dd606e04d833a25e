package com.velsazo.mystart.network;

import com.velsazo.framework.content.model.DynamicContent;
import com.velsazo.mystart.model.Config;
import com.velsazo.mystart.model.Faq;
import com.velsazo.mystart.model.Link;
import com.velsazo.mystart.model.NewsItem;
import com.velsazo.mystart.model.Notification;
import com.velsazo.mystart.model.PreferenceItem;
import com.velsazo.mystart.model.Study;
import com.velsazo.mystart.model.User;
import com.velsazo.mystart.model.UserData;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Interface defines all calls to the backend
 */

public interface ApiService {

    // Logging the user in
    @POST("login")
    Call<UserData> login(@Header("clientToken") String clientToken, @Header("Authorization") String authToken, @Body HashMap<String, String> deviceDetails);

    /**
     * Paths are relative to the base URL of whichever service created this interface; the same
     * interface backs all three services.
     */
    @GET("user/logout")
    Call<Void> logout();

    // Requesting user info
    @GET("user")
    Call<User> getUser();

    // Updating the current device
    @PUT("devices/current")
    Call<Void> updateCurrentDevice(@Body HashMap<String, String> data, @Header("clientToken") String clientToken, @Header("accessToken") String accessToken);

    // Getting information about student's progress
    @GET("progress")
    Call<List<Study>> getProgress();

    // Getting all the notifications
    @GET("user/notifications")
    Call<ResponseWrapper> getNotifications(@Query("count") Integer count, @Query("index") Integer index);

    // Marking notification as read
    @PUT("user/notifications/{id}")
    Call<Notification> markNotificationAsRead(@Path("id") int id, @Body HashMap<String, Boolean> markAsRead);

    // Posting the user status
    @POST("user/status")
    Call<Void> getUserStatus(@Body HashMap<String, String> data, @Header("clientToken") String clientToken, @Header("accessToken") String accessToken);

    // Getting dynamic content for FAQ
    @GET("content/dynamic")
    Call<List<Faq>> getFaqs(@Query("type") String type);

    // Getting dynamic content for links
    @GET("content/dynamic")
    Call<List<Link>> getLinks(@Query("type") String type);

    // Getting the news
    @GET("news")
    Call<List<NewsItem>> getNews(@Query("faculty") String code, @Query("course") String course, @Query("index") Integer index, @Query("count") Integer count);

    // Get the notification settings for the device
    @GET("user/device/notifications")
    Call<List<PreferenceItem>> getNotificationSettings();

    // Set the notification settings for the device
    @PUT("user/device/notifications/{type_id}")
    Call<PreferenceItem> setNotificationSettings(@Path("type_id") int id, @Body HashMap<String, Boolean> data);

    // Get the dynamic content for modules
    @GET("content/dynamic")
    Call<List<DynamicContent>> getDynamicContent();

    @GET("content/dynamic")
    Call<List<DynamicContent>> getDynamicContent(@Query("pageId") String pageId);

    /**
     * The response is a JSON object whose keys become map keys, each value parsed as Config.
     */
    @GET("config/app")
    Call<HashMap<String, Config>> getConfig();
}
