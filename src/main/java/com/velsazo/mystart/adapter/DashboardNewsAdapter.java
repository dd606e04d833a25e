/*
 * Shows at most three news items, each inflated from the news list-item layout into the parent's
 * holder type.
 */
package com.velsazo.mystart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velsazo.mystart.R;
import com.velsazo.mystart.model.NewsItem;

import java.util.List;

public class DashboardNewsAdapter extends NewsAdapter {
    private static final int MAX_ALLOWED_ITEMS_ON_DASHBOARD = 3;

    public DashboardNewsAdapter(Context context, List<NewsItem> newsItems) {
        super(context, newsItems);
    }

    @Override
    public NewsItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewsItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_item_list, parent, false));
    }

    @Override
    public int getItemCount() {
        // Only the first three positions are ever requested. Ten items give three rows, two give
        // two, and a null list gives none.
        return newsItems != null ? Math.min(newsItems.size(), MAX_ALLOWED_ITEMS_ON_DASHBOARD) : 0;
    }
    
}
