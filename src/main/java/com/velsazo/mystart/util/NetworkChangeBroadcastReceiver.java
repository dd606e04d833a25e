/*
 * Reacts to connectivity broadcasts. On each receive it checks for an active network, shows or
 * dismisses an indefinite no-connection snackbar in a given layout, greys out and disables the
 * listed buttons, and then tells the callback whether it is connected. The connected field is
 * written by isNetworkAvailable and read by both UI helpers, so those helpers must run after it.
 */
package com.velsazo.mystart.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;

import com.google.android.material.snackbar.Snackbar;
import com.velsazo.mystart.R;

import java.util.ArrayList;

/**
 * The NetworkChangeBroadcastReceiver class allows developers to receive and process network changes as a Broadcast.
 */
public class NetworkChangeBroadcastReceiver extends BroadcastReceiver {

    // Member variables
    private boolean connected = false;
    // -1 means no layout to show the snackbar in
    private int coordinatorLayoutResourceId = -1;
    /**
     * Only the Button instances in this list are toggled; other views are left alone.
     */
    private ArrayList<View> disableableViews;
    /**
     * Kept so that a later connected broadcast can dismiss the snackbar shown at disconnect.
     */
    private Snackbar snackbarNoConnection;
    private NetworkCallback networkCallback;


    // Constructors
    public NetworkChangeBroadcastReceiver(NetworkCallback networkCallback) {

        this.networkCallback = networkCallback;
    }
    /**
     * Pass -1 as the layout id to skip the snackbar, the same as the one-argument constructor.
     */
    public NetworkChangeBroadcastReceiver(int coordinatorLayoutResourceId, NetworkCallback networkCallback) {

        this.coordinatorLayoutResourceId = coordinatorLayoutResourceId;
        this.networkCallback = networkCallback;
    }
    public NetworkChangeBroadcastReceiver(int coordinatorLayoutResourceId, ArrayList<View> disableableViews, NetworkCallback networkCallback) {

        this.coordinatorLayoutResourceId = coordinatorLayoutResourceId;
        this.disableableViews = disableableViews;
        this.networkCallback = networkCallback;
    }


    @Override
    public void onReceive(Context context, Intent intent) {

        // Without a callback, the network check and all UI updates are skipped.
        if (networkCallback != null) {
            if (isNetworkAvailable(context)) {
                networkCallback.onConnect();
            } else {
                networkCallback.onDisconnect();
            }
        }
    }

    private boolean isNetworkAvailable(Context context) {

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager != null) {

            // Connected means only that an active network exists.
            connected = connectivityManager.getActiveNetworkInfo() != null;

            setSnackbarVisibility(context);
            updateDisableableViews();

            return connected;
        } else {
            // When the ConnectivityManager is missing, the receiver reports disconnected and
            // leaves the field, snackbar and buttons unchanged.
            return false;
        }
    }

    private void setSnackbarVisibility(Context context) {

        if (coordinatorLayoutResourceId != -1) {
            if (connected) {
                if (snackbarNoConnection != null && snackbarNoConnection.isShown()) {
                    snackbarNoConnection.dismiss();
                }
            } else {

                // Here context must be an Activity whose layout holds the given id. Each
                // disconnect broadcast builds a new snackbar and replaces the stored reference.
                snackbarNoConnection = Snackbar.make(((Activity) context).findViewById(coordinatorLayoutResourceId), R.string.error_no_connection, Snackbar.LENGTH_INDEFINITE);
                // The action lets the user close the indefinite snackbar by hand.
                snackbarNoConnection.setAction(R.string.snackbar_dismiss, v -> snackbarNoConnection.dismiss());
                snackbarNoConnection.show();
            }
        }
    }

    private void updateDisableableViews() {

        if (disableableViews != null) {
            for (View v : disableableViews) {
                if (v instanceof Button) {
                    v.setEnabled(connected);
                    v.setClickable(connected);
                    // Half alpha marks a disabled button; full alpha restores it.
                    v.setAlpha(connected ? 1.0f : 0.5f);
                }
            }
        }
    }



    // Contracts
    public interface NetworkCallback {

        /**
         * Called after the UI has been updated, once per broadcast, with the current state.
         */
        void onConnect();
        void onDisconnect();
    }
}
