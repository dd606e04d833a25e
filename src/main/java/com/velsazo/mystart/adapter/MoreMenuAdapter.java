/*
 * Binds bottom-navigation menu items into rows with an icon and a title, on top of a library base
 * class that receives the item list. One click listener, passed in by the caller, is attached to
 * every row view as it is created. That listener gets only the tapped view, not the item.
 */
package com.velsazo.mystart.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velsazo.bottomnavigationlibrary.adapter.AbstractMoreItemAdapter;
import com.velsazo.bottomnavigationlibrary.model.MenuItem;
import com.velsazo.mystart.R;

import java.util.ArrayList;

public class MoreMenuAdapter extends AbstractMoreItemAdapter<MoreMenuAdapter.ViewHolder> {
    private View.OnClickListener itemClickedListener;

    public MoreMenuAdapter(ArrayList<MenuItem> menuItems, View.OnClickListener onClickListener) {
        super(menuItems);
        this.itemClickedListener = onClickListener;
    }

    @Override
    protected void onBindViewHolder(MoreMenuAdapter.ViewHolder holder, MenuItem menuItem) {

        if (menuItem != null) {
            if (menuItem.getIcon() != null) {
                // The icon is a drawable name looked up by getIdentifier in this app's package, so
                // it must name an existing drawable. getIdentifier returns 0 when it finds none.
                holder.ivIcon.setImageDrawable(ContextCompat.getDrawable(holder.ivIcon.getContext(), holder.ivIcon.getResources().getIdentifier(menuItem.getIcon(), "drawable", holder.ivIcon.getContext().getPackageName())));
            }

            if (menuItem.getTitle() != null) {
                holder.tvTitle.setText(menuItem.getTitle());
            }
        }
    }

    @Override
    public MoreMenuAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_more_menu_list_item, parent, false);
        // The listener is attached once per created view, so recycled rows keep the same listener.
        v.setOnClickListener(itemClickedListener);

        return new MoreMenuAdapter.ViewHolder(v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageView ivIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            ivIcon = itemView.findViewById(R.id.iv_icon);
        }
    }
}
