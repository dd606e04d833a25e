/*
 * Concrete adapter that shows each menu item as a row with an icon and a title, inflated from a
 * fixed row layout. Every row view shares the one click listener given at construction, so that
 * listener must work out which row was tapped from the view it receives.
 */
package com.velsazo.bottomnavigationlibrary.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velsazo.bottomnavigationlibrary.R;
import com.velsazo.bottomnavigationlibrary.model.MenuItem;

import java.util.List;

public class DefaultMoreItemAdapter extends AbstractMoreItemAdapter<DefaultMoreItemAdapter.ViewHolder> {

    private View.OnClickListener itemClickedListener;

    public DefaultMoreItemAdapter(List<MenuItem> modules, View.OnClickListener itemClickedListener) {
        super(modules);
        this.itemClickedListener = itemClickedListener;
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, MenuItem item) {
        if (item != null) {
            if (item.getIcon() != null) {
                // The icon string is treated as a drawable resource name and looked up in the
                // app's own package each time a row is bound.
                holder.ivIcon.setImageDrawable(ContextCompat.getDrawable(holder.ivIcon.getContext(), holder.ivIcon.getResources().getIdentifier(item.getIcon(), "drawable", holder.ivIcon.getContext().getPackageName())));
            }
            if (item.getTitle() != null) {
                holder.tvTitle.setText(item.getTitle());
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.default_more_list_item, parent, false);
        // The listener is attached once, when the view is created rather than on each bind, so
        // recycled rows keep it.
        view.setOnClickListener(this.itemClickedListener);
        return new ViewHolder(view);
    }


    /**
     * Holds the title and icon views found in the row layout, so binding does not search the view
     * tree each time.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageView ivIcon;

        ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            ivIcon = view.findViewById(R.id.iv_icon);
        }
    }

}
