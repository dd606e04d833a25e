/*
 * Caches the one TextView of a sub-heading row, found by the tv_sub_heading id when the holder is
 * created, for an adapter to fill.
 */
package com.velsazo.framework.content.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velsazo.framework.R;

public class SubHeadingViewHolder extends RecyclerView.ViewHolder {

    public TextView tvSubHeading;

    public SubHeadingViewHolder(View itemView) {
        super(itemView);

        tvSubHeading = itemView.findViewById(R.id.tv_sub_heading);
    }

}
