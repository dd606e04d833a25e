/*
 * Gives every item the same left and right offset in pixels, leaving top and bottom at zero, so
 * neighbouring items end up two margins apart.
 */
package com.velsazo.mystart.view.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ItemDecorator extends RecyclerView.ItemDecoration {


    private final int horizontalMargin;

    public ItemDecorator(int horizontalMargin) {
        this.horizontalMargin = horizontalMargin;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.right = outRect.left = horizontalMargin;
    }
}
