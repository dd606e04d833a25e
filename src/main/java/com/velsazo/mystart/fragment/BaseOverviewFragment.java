/*
 * Keeps one view's scroll offset across state saving and restoring, and forwards network-reconnect
 * events to subclasses only while the fragment is resumed.
 */
package com.velsazo.mystart.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseOverviewFragment extends Fragment {

    private View scrollable;

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (scrollable != null) {
            outState.putIntArray("scrollPosition", new int[] {scrollable.getScrollX(), scrollable.getScrollY()});
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        // The view is chosen before super restores state; subclasses may override setScrollable to
        // pick a child view instead of the root.
        setScrollable(getView());
        super.onViewStateRestored(savedInstanceState);
        if (scrollable != null && savedInstanceState != null) {
            int[] scrollPosition = savedInstanceState.getIntArray("scrollPosition");
            if (scrollPosition != null) {
                // Posted so the scroll runs after the restored layout has been measured.
                scrollable.post(() -> scrollable.scrollTo(scrollPosition[0], scrollPosition[1]));
            }
        }
    }

    protected void setScrollable(View view) {
        this.scrollable = view;
    }

    public void notifyOnNetworkConnected() {
        // Reconnects that arrive while the fragment is paused or stopped are dropped.
        if (isResumed()) {
            onNetworkConnected();
        }
    }

    protected abstract void onNetworkConnected();

}
