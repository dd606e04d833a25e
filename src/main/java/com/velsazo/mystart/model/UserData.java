/*
 * Login result pairing a user id with an access token, both exposed read-only through getters.
 */
package com.velsazo.mystart.model;

/**
 * Logged in user data model.
 */

@SuppressWarnings("unused")
public class UserData {
    private int userId;
    private String accessToken;

    public int getUserId() {
        return userId;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
