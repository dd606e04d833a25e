/*
 * Shows the news list from NewsManager.newsItems with pull-to-refresh and endless scrolling. The
 * fragment observes NewsManager from onCreate to onDestroy and redraws the adapter on each
 * newsUpdated call. The first load, reconnects, pulls and load-more requests all go through
 * getData: a load-more shows a footer progress row and passes a page offset, while the others show
 * the swipe spinner with no offset. On error the error view appears only when no items are loaded;
 * otherwise a toast shows the message over the existing list.
 */
package com.velsazo.mystart.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velsazo.mystart.R;
import com.velsazo.mystart.adapter.NewsAdapter;
import com.velsazo.mystart.manager.NewsManager;
import com.velsazo.mystart.network.ManagerCallback;
import com.velsazo.mystart.view.widget.EndlessRecyclerOnScrollListener;
import com.velsazo.mystart.view.widget.StateRecyclerView;

/**
 * The fragment showing news items.
 */
public class NewsFragment extends BaseOverviewFragment implements NewsManager.NewsObserver {

    private NewsAdapter newsAdapter;
    private StateRecyclerView recyclerView;

    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Kept as a field so a pull can reset its page counters.
     */
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewsManager.addNewsObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set up the page views.
        initializeLayout(view);
        setUpRefreshView(view);
        getData(true, false, null);
    }

    @Override
    protected void setScrollable(View overallLayout) {
        super.setScrollable(recyclerView);
    }

    @Override
    public void onNetworkConnected() {
        // After reconnecting, the first page is fetched only when none is loaded and no fresh
        // cached copy exists.
        getData(false, false, null);
    }

    /**
     * offset is null for the first page; for later pages it is the page number times
     * NewsManager.LIMIT.
     */
    private void getData(boolean forceRefresh, boolean isLoadMore, Integer offset) {

        if (isLoadMore) {
            // Show footer loading indicator.
            recyclerView.post(() -> {
                newsAdapter.setProgressBarEnabled(true);
                newsAdapter.notifyItemInserted(newsAdapter.getItemCount());
            });
        } else {
            // Show refresh indicator.
            swipeRefreshLayout.setRefreshing(true);
        }

        // Retrieve news articles.
        NewsManager.getNews(forceRefresh, isLoadMore, offset, new ManagerCallback() {
            @Override
            public void onSuccess() {
                // Success clears the spinner, the footer flag and any error state; the new items
                // themselves are drawn through newsUpdated.
                swipeRefreshLayout.setRefreshing(false);
                recyclerView.setError(false);
                newsAdapter.setProgressBarEnabled(false);
            }

            @Override
            public void onError(String message) {
                swipeRefreshLayout.setRefreshing(false);
                // A failed load with nothing loaded shows the error view; with items already
                // shown, the list stays and only a toast appears, which is skipped when the
                // fragment no longer has an activity.
                if (NewsManager.newsItems.isEmpty()) {
                    recyclerView.setError(true);
                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }
                newsAdapter.setProgressBarEnabled(false);
            }
        });
    }

    private void initializeLayout(View view) {

        // Retrieve views.
        LinearLayout layoutNoNews = view.findViewById(R.id.linear_layout_no_news);
        TextView textViewError = view.findViewById(R.id.text_view_news_error);
        this.recyclerView = view.findViewById(R.id.recycler_view_news);

        // Set layout manager depicting its behavior.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        this.recyclerView.setLayoutManager(linearLayoutManager);

        // Add on scroll listener to recognize when more items are needed.
        this.endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // For example, with LIMIT 20 and currentPage 3 the request starts at offset 60.
                getData(true, true, currentPage * NewsManager.LIMIT);
            }
        };

        // Set adapter containing the data.
        this.newsAdapter = new NewsAdapter(getActivity(), NewsManager.newsItems);
        this.recyclerView.setAdapter(this.newsAdapter);
        this.recyclerView.addOnScrollListener(this.endlessRecyclerOnScrollListener);
        this.recyclerView.setNestedScrollingEnabled(false);
        this.recyclerView.setEmptyView(layoutNoNews);
        this.recyclerView.setErrorView(textViewError);
    }

    private void setUpRefreshView(View view) {

        this.swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout_news);
        this.swipeRefreshLayout.setOnRefreshListener(() -> {
            // The counters are reset before the refetch so the next load-more starts its page
            // count again from the refreshed first page.
            this.endlessRecyclerOnScrollListener.resetCounters();
            getData(true, false, null);
        });
        this.swipeRefreshLayout.setColorSchemeResources(R.color.color_secondary, R.color.color_primary);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NewsManager.removeNewsObserver(this);
    }

    @Override
    public void newsUpdated() {
        // Null until onViewCreated, although the observer is registered in onCreate.
        if (newsAdapter != null) {
            newsAdapter.notifyDataSetChanged();
        }
    }
}
