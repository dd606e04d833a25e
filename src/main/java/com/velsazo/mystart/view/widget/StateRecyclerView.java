/*
 * Extends RecyclerView with four states that toggle externally supplied views: progress in
 * LOADING, the empty view in EMPTY, the error view in ERROR, and the toggleable views only in
 * READY. The refresh view is clickable only in EMPTY or ERROR. State is set by setLoading or
 * setError, or derived from the adapter's item count when those are cleared or the adapter reports
 * a full data change.
 */
package com.velsazo.mystart.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * RecyclerView that can show empty, error and loading state through external views.
 */
public class StateRecyclerView extends RecyclerView {

    /**
     * Only notifyDataSetChanged reaches onChanged; item range notifications do not re-evaluate the
     * state.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            checkIfEmpty();
        }
    };

    @Nullable
    private View viewError;

    @Nullable
    private View viewProgress;

    @Nullable
    private ArrayList<View> toggleableViews;

    @Nullable
    private View emptyView;

    @Nullable
    private View clickableRefreshView;

    /**
     * Number of items that do not count as content. With an offset of 1, an adapter holding one
     * item is EMPTY and one holding two is READY.
     */
    private int emptyStateOffset;

    /**
     * Starts in LOADING. The constructors' updateViews calls find no views registered yet.
     */
    private State state = State.LOADING;

    private enum State {
        READY, EMPTY, ERROR, LOADING
    }

    //<editor-fold desc="Constructors">
    public StateRecyclerView(Context context) {
        super(context);
        updateViews();
    }

    public StateRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateViews();
    }

    public StateRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        updateViews();
    }
    //</editor-fold>


    private void checkIfEmpty() {
        // This dereferences the adapter, so setLoading(false), setError(false) and data changes
        // expect an adapter to have been set.
        if (getAdapter().getItemCount() > emptyStateOffset) {
            state = State.READY;
        } else {
            state = State.EMPTY;
        }
        updateViews();
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        final Adapter oldAdapter = getAdapter();
        // Unregistering keeps a replaced adapter from driving this view's state.
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
    }

    /**
     * The view setters only store references; visibility is applied at the next state change.
     */
    public void setEmptyView(@Nullable final View emptyView) {
        this.emptyView = emptyView;
    }

    public void setErrorView(@Nullable final View viewError) {
        this.viewError = viewError;
    }

    public void setProgressView(@Nullable final View viewProgress) {
        this.viewProgress = viewProgress;
    }

    public void addToggleableView(View view) {
        if (toggleableViews == null) {
            toggleableViews = new ArrayList<>();
        }
        toggleableViews.add(view);
    }

    public void setClickableRefreshView(View view) {
        clickableRefreshView = view;
    }

    public void setLoading(final boolean isLoading) {
        if (isLoading) {
            state = State.LOADING;
            updateViews();
        } else {
            checkIfEmpty();
        }
    }

    public void setError(boolean isError) {
        if (isError) {
            state = State.ERROR;
            updateViews();
        } else {
            checkIfEmpty();
        }
    }

    public void setEmptyStateOffset(int emptyStateOffset) {
        this.emptyStateOffset = emptyStateOffset;
    }

    private void updateViews() {
        if (emptyView != null) {
            emptyView.setVisibility(state == State.EMPTY ? VISIBLE : GONE);
        }
        if (viewError != null) {
            viewError.setVisibility(state == State.ERROR ? VISIBLE : GONE);
        }
        if (viewProgress != null) {
            viewProgress.setVisibility(state == State.LOADING ? VISIBLE : GONE);
        }
        if (clickableRefreshView != null) {
            clickableRefreshView.setClickable(state == State.EMPTY || state == State.ERROR);
        }
        if (toggleableViews != null) {
            for (View view : toggleableViews) {
                view.setVisibility(state == State.READY ? VISIBLE : GONE);
            }
        }
    }
}
