/*
 * Caches the one TextView of a link row, found by the tv_url id at construction, so an adapter can
 * set the link text.
 */
package com.velsazo.framework.content.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velsazo.framework.R;

public class UrlViewHolder extends RecyclerView.ViewHolder {

    public TextView tvUrl;

    public UrlViewHolder(View itemView) {
        super(itemView);

        tvUrl = itemView.findViewById(R.id.tv_url);
    }

}
