/*
 * Holds a test user's username, password and optional access token, with plain getters and
 * setters.
 */
package com.velsazo.mystart.model;

/**
 * Sign-in details of an environment's test user. An access token, when given, replaces the
 * network login.
 */
public class TestingCredentials {

    private String username;
    private String password;
    private String accessToken;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * True only when a token is set and has at least one character; null and the empty string both
     * give false.
     */
    public boolean overrideAccessToken() {
        return accessToken != null && !accessToken.isEmpty();
    }
}
