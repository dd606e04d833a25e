package com.velsazo.mystart.network;

import com.google.gson.Gson;
import com.velsazo.mystart.util.Utils;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Class used to create and setup Retrofit API.
 */

class WebService {

    // Response count
    @SuppressWarnings("unused")
    private static int responseCount(Response response) {
        int result = 1;
        while ((response = response.priorResponse()) != null) {
            result++;
        }
        return result;
    }

    // Shared Gson instance
    private static Gson gson = Utils.getGson();

    // Creates the service for non-secured calls
    static <S> S createService(Class<S> serviceClass, String baseUrl) {
        // A plain client with no interceptor, so requests carry only the headers declared in
        // ApiService.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Return service with GsonConverterFactory and provided baseUrl
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(builder.build())
                .build()
                .create(serviceClass);
    }

    // Creates the service for explorer secured calls
    static <S> S createSecureService(
            Class<S> serviceClass,
            String baseUrl,
            String clientToken,
            String accessToken
    ) {

        // The interceptor below is added only when both tokens are non-null. Otherwise the client
        // sends no token headers at all.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Retrofit builder instance, requires baseUrl
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson));

        // If tokens are provided, use them in the interceptor
        if (clientToken != null && accessToken != null) {
            // Manages all the headers, which should be added to the calls
            Interceptor interceptor = chain -> {
                // header() replaces any header of the same name, so these values override ones
                // passed through ApiService annotations such as clientToken.
                Request original = chain.request();
                // The tokens are captured when the service is built, but the language is read on
                // each request, so a language change applies without rebuilding.
                Request.Builder request = original.newBuilder()
                        .header("clientToken", clientToken)
                        .header("accessToken", accessToken)
                        .header("Accept-Language", Utils.getLanguage())
                        .method(original.method(), original.body());
                return chain.proceed(request.build());
            };

            // Adding the interceptor to the builder
            builder.addInterceptor(interceptor);
        }

        // Return service with GsonConverterFactory, interceptor with token and provided baseUrl
        return retrofitBuilder
                .client(builder.build())
                .build()
                .create(serviceClass);
    }

    // Creates the service for terra secured calls
    static <S> S createSecondaryService(
            Class<S> serviceClass,
            String baseUrl,
            String token
    ) {

        // Needs only the client token. A null token gives a client that adds no headers, including
        // Accept-Language.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Retrofit builder instance, requires baseUrl
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson));

        // If a token is provided, use it in the interceptor
        if (token != null) {
            // Manages all the headers, which should be added to the calls
            Interceptor interceptor = chain -> {
                // Sends the token under the clientToken header name and never adds accessToken,
                // unlike the explorer secure service.
                Request original = chain.request();
                Request.Builder request = original.newBuilder()
                        .header("clientToken", token)
                        .header("Accept-Language", Utils.getLanguage())
                        .method(original.method(), original.body());
                return chain.proceed(request.build());
            };

            // Adding the interceptor to the builder
            builder.addInterceptor(interceptor);
        }

        // Return service with GsonConverterFactory, interceptor with token and provided baseUrl
        return retrofitBuilder
                .client(builder.build())
                .build()
                .create(serviceClass);
    }
}
