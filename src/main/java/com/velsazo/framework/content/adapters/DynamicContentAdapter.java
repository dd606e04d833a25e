/*
 * Shows a list of content items as RecyclerView rows, with one layout per kind of item.
 * getItemViewType turns each item's Type into a view type, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder fills that holder by its class, hiding rows or
 * labels whose text is empty. Two optional typefaces and one click listener are shared by all
 * rows; they can be set at any time and affect rows bound or tapped afterwards. Each bound row
 * forwards taps to the listener with that row's item.
 */
package com.velsazo.framework.content.adapters;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velsazo.framework.R;
import com.velsazo.framework.content.model.DynamicContentItem;
import com.velsazo.framework.content.viewholder.DefaultViewHolder;
import com.velsazo.framework.content.viewholder.HeadingViewHolder;
import com.velsazo.framework.content.viewholder.ImageViewHolder;
import com.velsazo.framework.content.viewholder.SubHeadingViewHolder;
import com.velsazo.framework.content.viewholder.UrlViewHolder;

import java.util.ArrayList;

public class DynamicContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference from the constructor; every position RecyclerView passes in indexes this
     * list directly.
     */
    private final ArrayList<DynamicContentItem> dynamicContentItems;
    private DynamicContentClickListener dynamicContentClickListener;
    /**
     * Set by setPrimaryFont and applied plain to URL text, default-row descriptions and image
     * captions.
     */
    private Typeface fontRegular;
    /**
     * Set by setSecondaryFont and applied in bold to headings, subheadings and default-row titles.
     */
    private Typeface fontHeading;

    private static final int VIEW_TYPE_HEADING = 0;
    private static final int VIEW_TYPE_SUB_HEADING = 1;
    private static final int VIEW_TYPE_IMAGE = 2;
    private static final int VIEW_TYPE_DEFAULT = 3;
    private static final int VIEW_TYPE_URL = 4;
    /**
     * MAILTO and PHONE get their own view types but reuse the text layout and DefaultViewHolder,
     * so RecyclerView recycles them in pools separate from ordinary text rows.
     */
    private static final int VIEW_TYPE_MAILTO = 5;
    private static final int VIEW_TYPE_PHONE = 6;

    public DynamicContentAdapter(ArrayList<DynamicContentItem> dynamicContentItems) {
        this.dynamicContentItems = dynamicContentItems;
    }

    public void setPrimaryFont(Typeface font) {
        this.fontRegular = font;
    }

    public void setSecondaryFont(Typeface font) {
        this.fontHeading = font;
    }

    @Override
    public int getItemViewType(int position) {
        // getType calls Type.valueOf on the stored name, so an item whose type string names no
        // constant throws here instead of reaching the default branch; ADDRESS, PAGE, TEXT and
        // UNKNOWN all map to VIEW_TYPE_DEFAULT.
        DynamicContentItem item = dynamicContentItems.get(position);
        switch (item.getType()) {
            case IMAGE:
                return VIEW_TYPE_IMAGE;
            case HEADING:
                return VIEW_TYPE_HEADING;
            case SUBHEADING:
                return VIEW_TYPE_SUB_HEADING;
            case URL:
                return VIEW_TYPE_URL;
            case MAILTO:
                return VIEW_TYPE_MAILTO;
            case PHONE:
                return VIEW_TYPE_PHONE;
            default:
                return VIEW_TYPE_DEFAULT;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Inflating with attachToRoot false applies the parent's layout params while leaving
        // RecyclerView to attach the row; any unmatched view type falls back to the text layout.
        switch (viewType) {
            case VIEW_TYPE_HEADING:
                view = inflater.inflate(R.layout.dynamic_content_row_heading, parent, false);
                return new HeadingViewHolder(view);
            case VIEW_TYPE_IMAGE:
                view = inflater.inflate(R.layout.dynamic_content_row_image, parent, false);
                return new ImageViewHolder(view);
            case VIEW_TYPE_SUB_HEADING:
                view = inflater.inflate(R.layout.dynamic_content_row_sub_heading, parent, false);
                return new SubHeadingViewHolder(view);
            case VIEW_TYPE_URL:
                view = inflater.inflate(R.layout.dynamic_content_row_url, parent, false);
                return new UrlViewHolder(view);
            case VIEW_TYPE_MAILTO:
            case VIEW_TYPE_PHONE:
            case VIEW_TYPE_DEFAULT:
            default:
                view = inflater.inflate(R.layout.dynamic_content_row_text, parent, false);
                return new DefaultViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DynamicContentItem item = dynamicContentItems.get(position);
        // Rows are recycled, so a row collapsed by an earlier bind with empty text is made visible
        // again before the binders decide whether to hide it.
        showItem(holder.itemView);
        // The binder is picked by the holder's class, which onCreateViewHolder fixed from the view
        // type; MAILTO and PHONE items therefore go through bindDefaultViewHolder.
        if (holder instanceof ImageViewHolder) {
            bindImageViewHolder((ImageViewHolder) holder, item);
        } else if (holder instanceof HeadingViewHolder) {
            bindHeadingViewHolder((HeadingViewHolder) holder, item);
        } else if (holder instanceof DefaultViewHolder) {
            bindDefaultViewHolder((DefaultViewHolder) holder, item);
        } else if (holder instanceof SubHeadingViewHolder) {
            bindSubHeadingViewHolder((SubHeadingViewHolder) holder, item);
        } else if (holder instanceof UrlViewHolder) {
            bindUrlViewHolder((UrlViewHolder) holder, item);
        }

        // A new listener is attached on every bind so a recycled row reports the item now at its
        // position, not the one it showed before.
        holder.itemView.setOnClickListener(new OnItemClickListener(item));
    }

    /**
     * The text shown depends on the type: URL and PAGE show the title, MAILTO prefers a non-empty
     * link and otherwise falls back to content, and any other type shows content.
     */
    private void bindUrlViewHolder(UrlViewHolder holder, DynamicContentItem item) {
        String link = null;
        switch(item.getType()) {
            case URL:
                link = item.getTitle();
                break;
            case MAILTO:
                if (item.getLink() != null && !item.getLink().isEmpty()) {
                    link = item.getLink();
                } else {
                    link = item.getContent();
                }
                break;
            case PAGE:
                link = item.getTitle();
                break;
            default:
                link = item.getContent();
                break;
        }
        // With nothing to show the whole row is collapsed rather than left as a blank line.
        if (!isEmpty(link)) {
            holder.tvUrl.setText(link);
        } else {
            hideItem(holder.itemView);
        }

        // Applied only when set; otherwise the view keeps the typeface it already has.
        if (fontRegular != null) {
            holder.tvUrl.setTypeface(fontRegular);
        }
    }

    private void bindSubHeadingViewHolder(SubHeadingViewHolder holder, DynamicContentItem item) {
        if (!isEmpty(item.getTitle())) {
            holder.tvSubHeading.setText(item.getTitle());
        } else {
            hideItem(holder.itemView);
        }

        // setTypeface with BOLD asks for the bold style of the heading family, which Android
        // synthesizes if the family has none.
        if (fontHeading != null) {
            holder.tvSubHeading.setTypeface(fontHeading, Typeface.BOLD);
        }
    }

    private void bindDefaultViewHolder(DefaultViewHolder holder, DynamicContentItem item) {

        // Unlike the other binders, an empty field hides only its own label, so a row with title
        // "Hours" and empty content still shows the title with the description GONE; both
        // visibilities are set on every bind because views are recycled.
        if (!isEmpty(item.getTitle())) {
            holder.tvTitle.setText(item.getTitle());
            holder.tvTitle.setVisibility(View.VISIBLE);
        } else {
            holder.tvTitle.setVisibility(View.GONE);
        }

        if (!isEmpty(item.getContent())) {
            holder.tvDescription.setText(item.getContent());
            holder.tvDescription.setVisibility(View.VISIBLE);
        } else {
            holder.tvDescription.setVisibility(View.GONE);
        }

        if (fontHeading != null) {
            holder.tvTitle.setTypeface(fontHeading, Typeface.BOLD);
        }
        if (fontRegular != null) {
            holder.tvDescription.setTypeface(fontRegular);
        }
    }

    private void bindHeadingViewHolder(HeadingViewHolder holder, DynamicContentItem item) {
        if (!isEmpty(item.getTitle())) {
            holder.contentHeading.setText(item.getTitle());
        } else {
            hideItem(holder.itemView);
        }

        if (fontHeading != null) {
            holder.contentHeading.setTypeface(fontHeading, Typeface.BOLD);
        }
    }

    private void showItem(View view) {
        view.setVisibility(View.VISIBLE);
    }

    private void hideItem(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * Only null and "" count as empty; a whitespace-only string such as " " is shown.
     */
    private boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * A missing image URL collapses the whole row, while the caption below is handled by its own
     * title check.
     */
    private void bindImageViewHolder(ImageViewHolder holder, DynamicContentItem item) {
        // For image items the content holds the image URL
        String url = item.getContent();
        if (!isEmpty(url)) {
            // Glide loads the URL asynchronously, scales the image to fit inside the view keeping
            // its aspect ratio, and ties the request to the row's context.
            Glide.with(holder.itemView.getContext())
                    .load(url)
                    .fitCenter()
                    .into(holder.image);
        } else {
            hideItem(holder.itemView);
        }

        // The caption's visibility is set both ways each bind because a recycled row may have
        // hidden it earlier.
        if (!isEmpty(item.getTitle())) {
            showItem(holder.imageTitle);
            holder.imageTitle.setText(item.getTitle());
        } else {
            hideItem(holder.imageTitle);
        }

        if (fontRegular != null) {
            holder.imageTitle.setTypeface(fontRegular);
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the list size at the moment RecyclerView asks.
        return dynamicContentItems.size();
    }

    public void setDynamicContentClickListener(DynamicContentClickListener listener) {
        this.dynamicContentClickListener = listener;
    }

    /**
     * Receives the item of the tapped row; taps are ignored while no listener is set.
     */
    public interface DynamicContentClickListener {
        void onItemClick(DynamicContentItem item);
    }

    private class OnItemClickListener implements View.OnClickListener {
        private DynamicContentItem item;

        OnItemClickListener(DynamicContentItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            // Read at tap time rather than bind time, so a listener set or replaced after rows are
            // bound still receives their taps.
            if (dynamicContentClickListener != null) {
                dynamicContentClickListener.onItemClick(item);
            }
        }
    }
}
