/*
 * Feeds a RecyclerView with a header row at position 0, followed by the progress items of the
 * study at ProgressManager.selectedStudyIndex, so the count is the number of items plus one.
 * getItemViewType splits positions into header and item. onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder casts the holder and calls the matching bindViewHolder overload,
 * which looks the item up through getItem. getItem turns an adapter position into a list index, in
 * reverse when a resource flag says so. Whether an item row is expanded is kept in ProgressManager
 * by item id; tapping a card flips that state and asks for a rebind, which then shows or hides the
 * details.
 */
package com.velsazo.mystart.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velsazo.mystart.R;
import com.velsazo.mystart.analytics.Analytics;
import com.velsazo.mystart.application.MyStartApplication;
import com.velsazo.mystart.manager.ProgressManager;
import com.velsazo.mystart.model.ProgressItem;
import com.velsazo.mystart.model.Study;
import com.velsazo.mystart.util.Utils;

import java.util.ArrayList;

public class ProgressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Holds the caller's list itself after construction, not a copy, so binding reads whatever
     * that list contains at the time.
     */
    ArrayList<Study> studies = new ArrayList<>();

    private final int VIEW_TYPE_HEADER = 0;
    private final int VIEW_TYPE_ITEM = 1;

    /**
     * Used only to pad the dashboard titles, where each side gets itemHorizontalMargin / -4 dp
     * with integer division: 20 gives -5 dp and 10 gives -2 dp. Only the three-argument
     * constructor sets it; otherwise it stays 0.
     */
    private int itemHorizontalMargin;

    public ProgressAdapter(Context context, ArrayList<Study> studies) {
        this.context = context;
        this.studies.clear();
        this.studies = studies;
    }

    ProgressAdapter(Context context, ArrayList<Study> studies, int itemHorizontalMargin) {
        this.context = context;
        this.studies.clear();
        this.studies = studies;
        this.itemHorizontalMargin = itemHorizontalMargin;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only returns types 0 and 1, so the null default is not reached for this
        // adapter's own positions.
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress_header, parent, false);
                return new ProgressHeaderViewHolder(headerView);
            case VIEW_TYPE_ITEM:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress_item, parent, false);
                return new ProgressItemViewHolder(itemView);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case VIEW_TYPE_HEADER:
                bindViewHolder((ProgressHeaderViewHolder) holder, position);
                break;
            case VIEW_TYPE_ITEM:
                bindViewHolder((ProgressItemViewHolder) holder, position);
                break;
        }
        // Keeps this holder out of RecyclerView's pool, so a holder bound for one row is not
        // rebound for another. Several settings below are applied only in some branches, such as
        // the inactive title color and the last row's bottom margin, and this keeps them from
        // carrying over to a different row.
        holder.setIsRecyclable(false);
    }

    private void bindViewHolder(ProgressHeaderViewHolder holder, int position) {
        holder.imageViewCard.setImageResource(R.drawable.card_white);
    }

    /**
     * Binds {@link com.velsazo.mystart.adapter.ProgressAdapter.ProgressItemViewHolder} and updates the layout and interactions based on the {@link ProgressItem}
     *
     * @param holder   ViewHolder that is used for progress view
     * @param position item position in the {@link ProgressAdapter}
     */
    private void bindViewHolder(ProgressItemViewHolder holder, int position) {
        // Position 0 is the header and yields null, in which case nothing here is changed.
        ProgressItem progressItem = getItem(position);

        if (progressItem != null) {

            if (progressItem.getTitle() != null) {
                // The title branch sets the visibility of textViewActionTitle, and the
                // description branch below sets textViewDescriptionTitle.
                int showAction = (context.getResources().getBoolean(R.bool.show_action)) ? View.VISIBLE : View.GONE;
                holder.textViewActionTitle.setVisibility(showAction);
                holder.textViewTitle.setText(progressItem.getTitle());
            }

            // Follows the same pattern as the title: the label's visibility follows a resource
            // flag, and the text is set only when a description exists.
            if (progressItem.getDescription() != null) {
                int showExplanation = (context.getResources().getBoolean(R.bool.show_explanation)) ? View.VISIBLE : View.GONE;
                holder.textViewDescriptionTitle.setVisibility(showExplanation);
                holder.textViewDescription.setText(progressItem.getDescription());
            }

            // The action block is shown only for non-blank action text; because of trim(), text
            // made only of whitespace counts as blank.
            if (progressItem.getActionText() != null && progressItem.getActionText().trim().length() > 0) {
                holder.linearLayoutActionContentWrapper.setVisibility(View.VISIBLE);
                holder.textViewActionText.setText(progressItem.getActionText());

                // The action text is made clickable and link-colored only when a non-blank
                // external URL exists, which the holder's listener then opens.
                if (progressItem.getExternalUrl() != null && progressItem.getExternalUrl().trim().length() > 0) {
                    holder.textViewActionText.setClickable(true);
                    holder.textViewActionText.setTextColor(context.getResources().getColor(R.color.content_url_color));
                } else {
                    holder.textViewActionText.setClickable(false);
                }

            } else {
                holder.linearLayoutActionContentWrapper.setVisibility(View.GONE);
            }

            // Tints the toggle icon with the secondary color first, so the inactive case below can
            // override it.
            holder.imageViewToggle.setColorFilter(ContextCompat.getColor(context, R.color.secondaryTextColor), PorterDuff.Mode.SRC_ATOP);

            // The colored strip follows the status. Only inactive items also grey out the title
            // and toggle and make the card unclickable, so they cannot be expanded or collapsed by
            // tapping.
            switch (progressItem.getStatus()) {
                case TYPE_OK:
                    holder.viewProgressType.setBackgroundColor(ContextCompat.getColor(context, R.color.progress_ok));
                    holder.cardViewProgressContentWrapper.setClickable(true);
                    break;
                case TYPE_ACTION:
                    holder.viewProgressType.setBackgroundColor(ContextCompat.getColor(context, R.color.progress_action));
                    holder.cardViewProgressContentWrapper.setClickable(true);
                    break;
                case TYPE_WARNING:
                    holder.viewProgressType.setBackgroundColor(ContextCompat.getColor(context, R.color.progress_warning));
                    holder.cardViewProgressContentWrapper.setClickable(true);
                    break;
                case TYPE_INACTIVE:
                    holder.viewProgressType.setBackgroundColor(ContextCompat.getColor(context, R.color.progress_undefined));
                    holder.textViewTitle.setTextColor(ContextCompat.getColor(context, R.color.progress_undefined));
                    holder.imageViewToggle.setColorFilter(ContextCompat.getColor(context, R.color.progress_undefined), PorterDuff.Mode.SRC_ATOP);
                    holder.cardViewProgressContentWrapper.setClickable(false);
                    break;
            }

            // Position 1 is the first item after the header, so its upward connector is hidden;
            // INVISIBLE keeps the space, so the row keeps its height.
            if (position == 1) {
                holder.viewLineProgressTop.setVisibility(View.INVISIBLE);
            } else {
                holder.viewLineProgressTop.setVisibility(View.VISIBLE);
            }

            // The last position is getItemCount() - 1. With 3 items the count is 4, so position 3
            // hides its downward connector and gets an 8 dp bottom margin.
            if (position == (getItemCount() - 1)) {
                holder.viewLineProgressBottom.setVisibility(View.GONE);
                // add bottom margin to last item
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
                // The cast works because RecyclerView's item layout params extend
                // MarginLayoutParams.
                params.setMargins(0, 0, 0, Utils.getPixelsForDp(8));
            } else {
                holder.viewLineProgressBottom.setVisibility(View.VISIBLE);
            }


            // Expansion is looked up by item id in ProgressManager, so it survives the rebinds
            // triggered by the click handler. Expanded rows show the content and turn the toggle
            // icon 180 degrees.
            boolean shouldExpand = ProgressManager.isItemExpanded(progressItem.getId());
            holder.linearLayoutContentWrapper.setVisibility(shouldExpand ? View.VISIBLE : View.GONE);
            holder.imageViewToggle.setRotation(shouldExpand ? 180 : 0);
        }
    }

    /**
     * Binds {@link ProgressDashboardItemViewHolder} and updates the layout and interactions based on the {@link ProgressItem}
     *
     * @param holder   ViewHolder that is used for progress view
     * @param position item position in the {@link ProgressAdapter}
     */
    void bindViewHolder(ProgressDashboardItemViewHolder holder, int position) {
        // Nothing is bound for the header position or for an item without a title.
        ProgressItem progressItem = getItem(position);
        if (progressItem == null || progressItem.getTitle() == null) {
            return;
        }

        // Titles alternate sides: even positions show below and odd positions above, so position 2
        // goes below and position 3 above. The unused side is INVISIBLE rather than GONE, so it
        // still takes space.
        if (position % 2 == 0) {
            holder.textViewTitleBottom.setVisibility(View.VISIBLE);
            holder.textViewTitleBottom.setText(progressItem.getTitle());
            holder.textViewTitleTop.setVisibility(View.INVISIBLE);
        } else {
            holder.textViewTitleTop.setVisibility(View.VISIBLE);
            holder.textViewTitleTop.setText(progressItem.getTitle());
            holder.textViewTitleBottom.setVisibility(View.INVISIBLE);
        }

        // Both title views get the status color, so whichever side is shown has it.
        switch (progressItem.getStatus()) {
            case TYPE_OK:
                holder.textViewTitleTop.setTextColor(ContextCompat.getColor(context, R.color.progress_ok));
                holder.textViewTitleBottom.setTextColor(ContextCompat.getColor(context, R.color.progress_ok));

                break;
            case TYPE_ACTION:
                holder.textViewTitleTop.setTextColor(ContextCompat.getColor(context, R.color.progress_action));
                holder.textViewTitleBottom.setTextColor(ContextCompat.getColor(context, R.color.progress_action));

                break;
            case TYPE_WARNING:
                holder.textViewTitleTop.setTextColor(ContextCompat.getColor(context, R.color.progress_warning));
                holder.textViewTitleBottom.setTextColor(ContextCompat.getColor(context, R.color.progress_warning));

                break;
            case TYPE_INACTIVE:
                holder.textViewTitleTop.setTextColor(ContextCompat.getColor(context, R.color.progress_undefined));
                holder.textViewTitleBottom.setTextColor(ContextCompat.getColor(context, R.color.progress_undefined));
                break;
        }
    }

    /**
     * Returns null for the header at position 0. Otherwise the index is position - 1, or
     * totalItems - position when the reverse flag is set. With 4 items, position 1 maps to index 0
     * normally and index 3 reversed, and position 4 maps to index 3 or 0. Positions above the item
     * count fall outside the list.
     */
    protected ProgressItem getItem(int position) {
        if (position < 1) {
            return null;
        }

        // The flag is read from resources on every call, through the application context.
        boolean shouldReverseOrder = MyStartApplication.getContext().getResources().getBoolean(R.bool.progress_should_reverse_order);
        int totalItems = studies.get(ProgressManager.selectedStudyIndex).getProgressItems().size();
        int normalizedPosition = shouldReverseOrder ? totalItems - position : position - 1;
        return studies.get(ProgressManager.selectedStudyIndex).getProgressItems().get(normalizedPosition);
    }

    @Override
    public int getItemCount() {
        // Returns 0 when there are no studies, or when the selected study or its item list is
        // null; otherwise it returns the item count plus one for the header. It expects
        // selectedStudyIndex to be a valid index into studies.
        return (studies.size() > 0 && studies.get(ProgressManager.selectedStudyIndex) != null && studies.get(ProgressManager.selectedStudyIndex).getProgressItems() != null) ? studies.get(ProgressManager.selectedStudyIndex).getProgressItems().size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return (position == 0) ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
    }

    private class ProgressHeaderViewHolder extends RecyclerView.ViewHolder {

        ImageView imageViewCard;

        ProgressHeaderViewHolder(View itemView) {
            super(itemView);

            imageViewCard = itemView.findViewById(R.id.image_view_card);
        }
    }

    private class ProgressItemViewHolder extends RecyclerView.ViewHolder {

        CardView cardViewProgressContentWrapper;
        LinearLayout linearLayoutContentWrapper;
        LinearLayout linearLayoutActionContentWrapper;
        TextView textViewTitle, textViewDescription, textViewActionText, textViewActionTitle, textViewDescriptionTitle;
        ImageView imageViewToggle, imageViewLineDotted;
        View viewProgressType, viewLineProgressTop, viewLineProgressBottom;

        ProgressItemViewHolder(View itemView) {
            super(itemView);

            cardViewProgressContentWrapper = itemView.findViewById(R.id.card_view_progress_content_wrapper);
            linearLayoutContentWrapper = itemView.findViewById(R.id.linear_layout_content_wrapper);
            linearLayoutActionContentWrapper = itemView.findViewById(R.id.linear_layout_action_content_wrapper);
            textViewTitle = itemView.findViewById(R.id.text_view_progress_title);
            textViewDescription = itemView.findViewById(R.id.text_view_progress_description);
            textViewActionText = itemView.findViewById(R.id.text_view_progress_action_text);
            textViewActionTitle = itemView.findViewById(R.id.text_view_progress_action_title);
            textViewDescriptionTitle = itemView.findViewById(R.id.text_view_progress_description_title);
            imageViewToggle = itemView.findViewById(R.id.image_view_icon_expand_collapse_progress);
            imageViewLineDotted = itemView.findViewById(R.id.image_view_line_dotted);
            viewProgressType = itemView.findViewById(R.id.view_progress_type);
            viewLineProgressTop = itemView.findViewById(R.id.view_line_progress_top);
            viewLineProgressBottom = itemView.findViewById(R.id.view_line_progress_bottom);

            // A new holder starts collapsed with the toggle unrotated; binding then applies the
            // stored expansion state.
            linearLayoutContentWrapper.setVisibility(View.GONE);
            imageViewToggle.setRotation(0);

            cardViewProgressContentWrapper.setOnClickListener(v -> {
                // Reads the holder's current adapter position at click time, so the lookup follows
                // the row if it has moved since binding. A row being removed has none.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                ProgressItem item = getItem(getAdapterPosition());
                // Flips the stored expansion state for this item's id. notifyItemChanged then has
                // the adapter rebind this row, so the content and toggle rotation follow the new
                // state. Each tap also records a button-press analytics event.
                if (ProgressManager.isItemExpanded(item.getId())) {
                    ProgressManager.collapseItem(item.getId());
                } else {
                    ProgressManager.expandItem(item.getId());
                }
                notifyItemChanged(getAdapterPosition());
                Analytics.getInstance().trackButtonPressed("Progress", "Progress item");
            });

            textViewActionText.setOnClickListener(v -> {
                // Opens the item's external URL, looked up at click time; the text is only
                // clickable when that URL is non-blank.
                if (getAdapterPosition() != RecyclerView.NO_POSITION) Utils.openCustomTabs(context, getItem(getAdapterPosition()).getExternalUrl());
            });
        }
    }

    /**
     * Holds the two alternating title views and the left and right connector lines of a dashboard
     * row.
     */
    class ProgressDashboardItemViewHolder extends RecyclerView.ViewHolder {

        TextView textViewTitleTop, textViewTitleBottom;
        View viewLineProgressLeft, viewLineProgressRight;

        ProgressDashboardItemViewHolder(View itemView) {
            super(itemView);

            textViewTitleTop = itemView.findViewById(R.id.text_view_progress_title_top);
            textViewTitleBottom = itemView.findViewById(R.id.text_view_progress_title_bottom);
            viewLineProgressLeft = itemView.findViewById(R.id.view_line_progress_left);
            viewLineProgressRight = itemView.findViewById(R.id.view_line_progress_right);

            //Adapt left/right padding of title according to progress item size
            textViewTitleTop.setPadding(Utils.getPixelsForDp(itemHorizontalMargin / -4), 0, Utils.getPixelsForDp(itemHorizontalMargin / -4), 0);
            // Gives the bottom title the same padding, so both sides line up.
            textViewTitleBottom.setPadding(Utils.getPixelsForDp(itemHorizontalMargin / -4), 0, Utils.getPixelsForDp(itemHorizontalMargin / -4), 0);
        }
    }
}
