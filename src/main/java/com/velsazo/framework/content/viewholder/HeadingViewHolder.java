/*
 * Caches the single TextView of a heading row, found by the dynamic_content_content id, the same
 * id DefaultViewHolder reads for its description.
 */
package com.velsazo.framework.content.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velsazo.framework.R;

public class HeadingViewHolder extends RecyclerView.ViewHolder {

    public TextView contentHeading;

    public HeadingViewHolder(View itemView) {
        super(itemView);
        contentHeading = itemView.findViewById(R.id.dynamic_content_content);
    }

}
