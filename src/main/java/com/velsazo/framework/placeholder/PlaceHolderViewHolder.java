/*
 * Finds a placeholder's text view and button inside the given view once and keeps them, with the
 * view, in private fields; it is a plain class, not a RecyclerView.ViewHolder.
 */
package com.velsazo.framework.placeholder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velsazo.framework.R;

public class PlaceHolderViewHolder {
    private TextView tvPlaceHolderText;
    private Button btnPlaceHolder;
    private View itemView;

    public PlaceHolderViewHolder(View view) {
        itemView = view;
        tvPlaceHolderText = itemView.findViewById(R.id.placeholder_text);
        btnPlaceHolder = itemView.findViewById(R.id.placeholder_button);
    }
}
