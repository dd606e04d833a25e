/*
 * Holds a flag saying whether a progress bar is enabled, which can be read and set at any time,
 * and declares an inner holder type that wraps one view. The adapter callbacks return null instead
 * of a holder, bind nothing and report zero items.
 */
package com.velsazo.mystart.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class BaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    boolean progressBarEnabled;

    public boolean isProgressBarEnabled() {
        return progressBarEnabled;
    }

    public void setProgressBarEnabled(boolean progressBarEnabled) {
        this.progressBarEnabled = progressBarEnabled;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    void bindViewHolder(ProgressBarViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    class ProgressBarViewHolder extends RecyclerView.ViewHolder {
        ProgressBarViewHolder(View view) {
            super(view);
        }
    }
}
