/*
 * Shows a list of strings with at most one selected row. The selected row uses the primary text
 * color and a visible check mark tinted with the progress_ok color; other rows use the secondary
 * color and hide the mark. Selection changes only through setSelectedPosition, which rebinds every
 * row. Row taps only report their position to an optional listener, which can then set the
 * selection.
 */
package com.velsazo.mystart.adapter;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velsazo.mystart.R;
import com.velsazo.mystart.application.MyStartApplication;

import java.util.ArrayList;

/**
 * adapter for a selectable list of titles
 */
public class TitleAdapter extends RecyclerView.Adapter<TitleAdapter.TitleViewHolder> {

    private ArrayList<String> titles;
    private OnItemClickListener onItemClickListener;
    /**
     * -1 marks no selection, since no row position equals it.
     */
    private int selectedPosition = -1;

    public TitleAdapter(ArrayList<String> titles) {
        this.titles = titles;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds all rows, so the previously selected row loses its mark and the new one gains
        // it.
        notifyDataSetChanged();
    }

    @Override
    public TitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_study, parent, false);
        return new TitleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TitleViewHolder holder, int position) {
        String title = titles.get(position);

        holder.tvTitle.setText(title);
        // Color and check visibility are both set on every bind, so a recycled holder never keeps
        // another row's selection look.
        holder.tvTitle.setTextColor(ContextCompat.getColor(MyStartApplication.getContext(), selectedPosition == position ? R.color.primaryTextColor : R.color.secondaryTextColor));
        holder.ivCheckMark.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
        holder.ivCheckMark.setColorFilter(ContextCompat.getColor(MyStartApplication.getContext(), R.color.progress_ok), PorterDuff.Mode.SRC_ATOP);

        // The listener is set again on each bind with this position, so a reused holder reports
        // its current row. It reads onItemClickListener at tap time, so taps are ignored while
        // none is set.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClicked(position);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    /**
     * ViewHolder class that is going to be recycled for each title item
     */
    public class TitleViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivCheckMark;
        public TextView tvTitle;

        public TitleViewHolder(View itemView) {
            super(itemView);

            ivCheckMark = itemView.findViewById(R.id.image_view_check);
            tvTitle = itemView.findViewById(R.id.text_view_study_name);
        }
    }

    /**
     * click listener interface that reports the clicked position of the {@link TitleAdapter}
     */
    public interface OnItemClickListener {
        void onItemClicked(int position);
    }
}
