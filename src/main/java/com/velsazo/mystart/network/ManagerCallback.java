package com.velsazo.mystart.network;

/**
 * Interface definition of callbacks, which will be called when the manager
 * will attempt to sync data using API service.
 */

public interface ManagerCallback {
    /**
     * Called once syncing finishes without error.
     */
    void onSuccess();

    /**
     * Receives a readable message rather than an exception, so callers have no error type to
     * branch on.
     */
    void onError(String error);
}
