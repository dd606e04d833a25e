package com.velsazo.mystart.network;

import com.velsazo.mystart.application.MyStartApplication;

/**
 * Handles all access to current instance of all web services
 */

public class API {

    public static ApiService webService;
    public static ApiService secureWebService;
    public static ApiService secondaryWebservice;
    private static String accessToken;

    public static String explorerToken;
    private static String terraToken;
    private static String terraUrl;
    private static String explorerUrl;


    /**
     * Reads preferences lazily and caches the result. While no token is stored, every call reads
     * preferences again.
     */
    public static String getAccessToken() {
        if (accessToken == null) {
            accessToken = MyStartApplication.getPreferences().getString("accessToken", null);
        }
        return accessToken;
    }

    public static void unsetAccessToken() {
        accessToken = null;
        // Delete preferences
        MyStartApplication.getPreferences().edit().remove("accessToken").apply();
        // Recreate the non-secure webservice
        createExplorerWebService();
    }

    /**
     * The field is assigned before the services are rebuilt because
     * createSecureExplorerWebservice() reads it. The services copy the token when they are built,
     * so a new token needs this rebuild.
     */
    public static void setAccessToken(String token) {
        API.accessToken = token;
        // Save it into preferences
        MyStartApplication.getPreferences().edit().putString("accessToken", token).apply();
        // Create secure webservice
        createSecureExplorerWebservice();
        createSecureTerraWebService();
    }

    /**
     * Must run before initialize() and the token setters, since every service builder reads these
     * URLs and tokens.
     */
    public static void setEnvironment(String explorerToken, String terraToken, String explorerUrl, String terraUrl) {
        API.explorerToken = explorerToken;
        API.terraToken = terraToken;
        API.terraUrl = terraUrl;
        API.explorerUrl = explorerUrl;
    }

    /**
     * The explorer service that sign-in uses and the terra service need no user token, so they are
     * built in both branches. Only the secure explorer service depends on whether a login token is
     * stored.
     */
    public static void initialize() {
        if (getAccessToken() == null) {
            // Initialize services
            createExplorerWebService();
            createSecureTerraWebService();
        } else {
            // Initialize services
            createExplorerWebService();
            createSecureExplorerWebservice();
            createSecureTerraWebService();
        }
    }

    private static void createExplorerWebService() {
        webService = WebService.createService(ApiService.class, explorerUrl);
    }

    private static void createSecureExplorerWebservice() {
        secureWebService = WebService.createSecureService(ApiService.class, explorerUrl, explorerToken, accessToken);
    }

    private static void createSecureTerraWebService() {
        secondaryWebservice = WebService.createSecondaryService(ApiService.class, terraUrl, terraToken);
    }
}
