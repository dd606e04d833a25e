/*
 * Caches the image and title views of an image row, looked up once when the holder is built; the
 * title shares the dynamic_content_title id that DefaultViewHolder reads.
 */
package com.velsazo.framework.content.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velsazo.framework.R;

public class ImageViewHolder extends RecyclerView.ViewHolder {

    public ImageView image;
    public TextView imageTitle;

    public ImageViewHolder(View itemView) {
        super(itemView);

        image = itemView.findViewById(R.id.dynamic_content_image);
        imageTitle = itemView.findViewById(R.id.dynamic_content_title);
    }

}
