/*
 * Shows the progress items of one study, the one picked by the shared static
 * ProgressManager.selectedStudyIndex, and caps the row count at a number given by the caller.
 * getItem and getItemCount both read that index on each call, so changing it switches which
 * study's items these rows show.
 */
package com.velsazo.mystart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velsazo.mystart.R;
import com.velsazo.mystart.manager.ProgressManager;
import com.velsazo.mystart.model.ProgressItem;
import com.velsazo.mystart.model.Study;

import java.util.ArrayList;

public class DashboardProgressAdapter extends ProgressAdapter {
    private int maxAllowedItemsOnDashboard;

    public DashboardProgressAdapter(Context context, ArrayList<Study> studies, int itemHorizontalMargin, int itemsCount) {
        super(context, studies, itemHorizontalMargin);
        this.maxAllowedItemsOnDashboard = itemsCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProgressDashboardItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress_dashboard_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ProgressDashboardItemViewHolder) holder, position);
    }

    @Override
    protected ProgressItem getItem(int position) {
        return studies.get(ProgressManager.selectedStudyIndex).getProgressItems().get(position);
    }

    @Override
    public int getItemCount() {
        // Returns zero when there are no studies, or when the selected study or its item list is
        // null. Otherwise, for example, seven items with a limit of three give three rows.
        return studies.size() > 0 && studies.get(ProgressManager.selectedStudyIndex) != null && studies.get(ProgressManager.selectedStudyIndex).getProgressItems() != null ? Math.min(studies.get(ProgressManager.selectedStudyIndex).getProgressItems().size(), maxAllowedItemsOnDashboard) : 0;
    }

}
