/*
 * Implements a collapsible title picker whose header row toggles a list of titles open and closed.
 * Tapping a title reports its index to an optional listener, marks it selected in the adapter,
 * shows it in the header and collapses the list shortly after. The view stays GONE until
 * updateTitles supplies at least one title. updateTitles refills the same list instance that was
 * given to TitleAdapter and then notifies the adapter.
 */
package com.velsazo.mystart.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velsazo.mystart.R;
import com.velsazo.mystart.adapter.TitleAdapter;

import java.util.ArrayList;

public class CustomSpinner extends LinearLayout implements View.OnClickListener, TitleAdapter.OnItemClickListener {

    private ArrayList<String> titles = new ArrayList<>();
    private TitleAdapter titleAdapter;

    private ViewHolder viewHolder;

    /**
     * Tracks whether the list is expanded. It starts false and is flipped only by openMenu and
     * closeMenu.
     */
    private boolean isOpened;
    private TitleClickListener titleClickListener;

    public CustomSpinner(Context context) {
        super(context);
        init();
    }

    public CustomSpinner(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomSpinner(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = inflate(getContext(), R.layout.item_progress_selector, this);
        // The view stays hidden until updateTitles provides at least one title.
        setVisibility(GONE);
        titleAdapter = new TitleAdapter(titles);
        titleAdapter.setOnItemClickListener(this);
        viewHolder = new ViewHolder(view);
        viewHolder.rvTitles.setAdapter(titleAdapter);
        viewHolder.rvTitles.setLayoutManager(new LinearLayoutManager(getContext()));
        viewHolder.llButton.setOnClickListener(this);
    }

    public void updateTitles(ArrayList<String> titles) {
        this.titles.clear();
        this.titles.addAll(titles);
        titleAdapter.notifyDataSetChanged();
        // An empty list hides the whole control and any non-empty list shows it. The open state
        // and the header text are left as they were.
        setVisibility(this.titles.size() > 0 ? VISIBLE : GONE);
    }

    public boolean isShowing() {
        return isOpened;
    }

    public void setSelectedItem(int index) {
        // Indices at or past the end are ignored, leaving both the adapter selection and the
        // header text unchanged; with three titles, index 3 does nothing.
        if (titles.size() > index) {
            titleAdapter.setSelectedPosition(index);
        }
        if (titles.size() > index) {
            viewHolder.tvTitle.setText(titles.get(index));
        }
    }

    @Override
    public void onClick(View v) {
        if (isOpened) {
            closeMenu();
        } else {
            openMenu();
        }
    }

    private void openMenu() {
        isOpened = true;
        viewHolder.ivChevron.setRotation(180);
        viewHolder.rvTitles.setVisibility(VISIBLE);
    }

    public void closeMenu() {
        isOpened = false;
        viewHolder.ivChevron.setRotation(0);
        viewHolder.rvTitles.setVisibility(GONE);
    }

    public void setTitleClickListener(TitleClickListener titleClickListener) {
        this.titleClickListener = titleClickListener;
    }

    @Override
    public void onItemClicked(int position) {
        // The listener hears the tap before the header and selection are updated. The list then
        // stays open for 200 ms so the new selection is visible before it collapses.
        if (titleClickListener != null) {
            titleClickListener.onTitleClicked(position);
        }
        setSelectedItem(position);
        new Handler().postDelayed(this::closeMenu, 200);
    }

    private class ViewHolder {
        RecyclerView rvTitles;
        ImageView ivChevron;
        TextView tvTitle;
        CardView cvContent;
        LinearLayout llButton;

        private ViewHolder(@NonNull View itemView) {
            rvTitles = itemView.findViewById(R.id.rv_titles);
            ivChevron = itemView.findViewById(R.id.image_view_icon_expand_collapse_study_selector);
            tvTitle = itemView.findViewById(R.id.text_view_study_selector);
            cvContent = itemView.findViewById(R.id.card_view_study_selector);
            llButton = itemView.findViewById(R.id.ll_button);
        }
    }

    public interface TitleClickListener {
        void onTitleClicked(int index);
    }
}
