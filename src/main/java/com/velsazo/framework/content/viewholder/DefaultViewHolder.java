/*
 * Holds the title and description TextViews of one dynamic content row, both looked up once in the
 * constructor, so an adapter can bind text without searching the view again.
 */
package com.velsazo.framework.content.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velsazo.framework.R;

public class DefaultViewHolder extends RecyclerView.ViewHolder {

    public TextView tvTitle;
    public TextView tvDescription;

    public DefaultViewHolder(View itemView) {
        super(itemView);

        tvTitle = itemView.findViewById(R.id.dynamic_content_title);
        tvDescription = itemView.findViewById(R.id.dynamic_content_content);
    }

}
