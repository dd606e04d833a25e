/*
 * Shows a feed of news items in a RecyclerView: the first row uses a large layout, later rows a
 * compact list layout, and when the inherited progressBarEnabled flag is set one extra loading row
 * follows the last item. getItemCount, getItemViewType and getItem share one position scheme:
 * positions 0 to size − 1 index newsItems directly, and position size is the loading row.
 * onBindViewHolder asks getItemViewType again to pick the holder cast, so it must agree with the
 * type given to onCreateViewHolder. Tapping a row opens NewsItemActivity for that item's id and
 * records an analytics event.
 */
package com.velsazo.mystart.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velsazo.mystart.R;
import com.velsazo.mystart.activity.NewsItemActivity;
import com.velsazo.mystart.analytics.Analytics;
import com.velsazo.mystart.model.NewsItem;
import com.velsazo.mystart.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends BaseAdapter
{
    private Context context;

    /**
     * Replaced by the constructor with the caller's own list, so counts and binds read whatever
     * that list holds at the time of each call.
     */
    List<NewsItem> newsItems = new ArrayList<>();
    private final int VIEW_TYPE_SMALL = 0;
    private final int VIEW_TYPE_BIG = 1;
    private final int VIEW_TYPE_PROGRESS_BAR = 2;

    public NewsAdapter(Context context, List<NewsItem> newsItems)
    {
        this.context = context;
        this.newsItems.clear();
        this.newsItems = newsItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        if (viewType == VIEW_TYPE_SMALL)
        {
            return new NewsItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_item_list, parent, false));
        }
        else if (viewType == VIEW_TYPE_BIG)
        {
            return new NewsItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_item_big, parent, false));
        }
        else if (viewType == VIEW_TYPE_PROGRESS_BAR)
        {
            return new ProgressBarViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress_bar, parent, false));
        }
        // Reached only for a view type outside the three constants, which getItemViewType never
        // returns.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        int viewType = getItemViewType(position);
        if (viewType == VIEW_TYPE_SMALL || viewType == VIEW_TYPE_BIG)
        {
            bindViewHolder((NewsItemViewHolder) holder, position);
        }
        else if (viewType == VIEW_TYPE_PROGRESS_BAR)
        {
            bindViewHolder((ProgressBarViewHolder) holder, position);
        }
    }

    /**
     * Every view is hidden first so a recycled holder never keeps the previous item's image,
     * title, blurb or date; each one is then shown only when the new item has a value for it.
     */
    private void bindViewHolder(NewsItemViewHolder holder, int position)
    {
        NewsItem newsItem = getItem(position);
        holder.imageViewImage.setVisibility(View.GONE);
        holder.textViewTitle.setVisibility(View.GONE);
        holder.textViewBlurb.setVisibility(View.GONE);
        holder.textViewDateTime.setVisibility(View.GONE);

        if (newsItem != null)
        {
            // The image appears only when the resource flag allows images and the URL is non-null
            // and non-empty; both must hold.
            boolean showImages = context.getResources().getBoolean(R.bool.news_items_show_image);
            if (newsItem.getImageUrl() != null && !newsItem.getImageUrl().isEmpty() && showImages)
            {
                holder.imageViewImage.setVisibility(View.VISIBLE);
                Glide.with(context).load(newsItem.getImageUrl()).centerCrop().into(holder.imageViewImage);
            }
            else
            {
                holder.imageViewImage.setVisibility(View.GONE);
            }

            if (newsItem.getTitle() != null && !newsItem.getTitle().isEmpty())
            {
                holder.textViewTitle.setVisibility(View.VISIBLE);
                holder.textViewTitle.setText(newsItem.getTitle());
            }

            if (newsItem.getSubtitle() != null && !newsItem.getSubtitle().isEmpty())
            {
                holder.textViewBlurb.setVisibility(View.VISIBLE);
                holder.textViewBlurb.setText(newsItem.getSubtitle());
            }
            else
            {
                holder.textViewBlurb.setVisibility(View.GONE);
            }

            // With no publish date, the date text stays hidden from the reset at the top, while
            // the icon below is still tinted.
            if (newsItem.getDatePublished() != null)
            {
                holder.textViewDateTime.setVisibility(View.VISIBLE);
                holder.textViewDateTime.setText(Utils.getFormattedDateTimeString(newsItem.getDatePublished(), "dd MMM '|' HH:mm"));
            }

            // SRC_ATOP paints newsColor only over the icon's opaque pixels, keeping its shape
            // while recolouring it.
            holder.imageViewIconDateTime.setColorFilter(ContextCompat.getColor(context, R.color.newsColor), android.graphics.PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Position size is the loading row and maps to null; any other position indexes newsItems
     * directly.
     */
    private NewsItem getItem(int position)
    {
        if (position == newsItems.size())
        {
           return null;
        }
        
        return newsItems.get(position);
    }

    @Override
    public int getItemViewType(int position)
    {
        // The loading-row check comes first, so with an empty list and the flag set, position 0 is
        // the loading row rather than a big item.
        if (position == newsItems.size() && progressBarEnabled)
        {
            return VIEW_TYPE_PROGRESS_BAR;
        }
        return position == 0 ? VIEW_TYPE_BIG : VIEW_TYPE_SMALL;
    }

    @Override
    public int getItemCount()
    {
        // Adds one slot for the loading row when enabled, and a null list counts as zero rows even
        // with the flag set. For example, 5 items with the flag set give 6 rows: 0 big, 1 to 4
        // small, 5 loading.
        return progressBarEnabled ? (newsItems != null ? newsItems.size() + 1 : 0) : (newsItems != null ? newsItems.size() : 0);
    }

    /**
     * Serves both the big and small layouts, so both must contain the five view ids looked up
     * below.
     */
    class NewsItemViewHolder extends RecyclerView.ViewHolder
    {
        ImageView imageViewImage;
        TextView textViewTitle;
        TextView textViewBlurb;
        ImageView imageViewIconDateTime;
        TextView textViewDateTime;

        NewsItemViewHolder(View itemView)
        {
            super(itemView);
            imageViewImage = itemView.findViewById(R.id.image_view_image);
            textViewTitle = itemView.findViewById(R.id.text_view_title);
            textViewBlurb = itemView.findViewById(R.id.text_view_subtitle);
            textViewDateTime = itemView.findViewById(R.id.text_view_date_time);
            imageViewIconDateTime = itemView.findViewById(R.id.image_view_icon_date_time);

            itemView.setOnClickListener(view ->
            {
                // A row that is being removed or rebound has no position and opens nothing.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                // This holder only occupies positions below size, so getItem returns a real item
                // here, and its id is sent under the key newsItem.id.
                Intent intent = new Intent(context, NewsItemActivity.class);
                intent.putExtra("newsItem.id", getItem(getAdapterPosition()).getId());
                context.startActivity(intent);

                Analytics.getInstance().trackButtonPressed("News", "News item");
            });
        }
    }
}
