/*
 * Dashboard widget showing recent news from NewsManager, with a button that opens the full news
 * page in the host activity. getData shows progress and asks NewsManager for news; a failure shows
 * the error view only when no news is held and a toast otherwise. newsUpdated, received from
 * onCreate to onDestroy, redraws the adapter. Tapping the card retries the load.
 */
package com.velsazo.mystart.fragment;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velsazo.mystart.R;
import com.velsazo.mystart.activity.OverviewActivity;
import com.velsazo.mystart.adapter.DashboardNewsAdapter;
import com.velsazo.mystart.adapter.NewsAdapter;
import com.velsazo.mystart.analytics.Analytics;
import com.velsazo.mystart.manager.NewsManager;
import com.velsazo.mystart.network.ManagerCallback;
import com.velsazo.mystart.view.widget.StateRecyclerView;

public class DashboardNewsFragment extends BaseDashboardFragment implements NewsManager.NewsObserver {

    private StateRecyclerView recyclerView;
    private NewsAdapter newsAdapter;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any view exists, so newsUpdated checks that the adapter has been
        // created.
        NewsManager.addNewsObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dashboard_news, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeLayout(view);
        getData();
    }

    private void initializeLayout(View view) {
        CardView contentWrapper = view.findViewById(R.id.card_view_dashboard_news_content_wrapper);
        ProgressBar progressBar = view.findViewById(R.id.progress_bar_news);
        TextView textViewNoNewsItems = view.findViewById(R.id.text_view_no_news_items);
        TextView textViewNewsError = view.findViewById(R.id.text_view_news_error);
        ImageView iconView = view.findViewById(R.id.icon_news);
        ImageView buttonMore = view.findViewById(R.id.button_more_news);

        iconView.setColorFilter(ContextCompat.getColor(getActivity(), R.color.primaryTextColor), PorterDuff.Mode.SRC_ATOP);
        // Here the more button is an ImageView, so its own image is tinted rather than a compound
        // drawable.
        buttonMore.setColorFilter(ContextCompat.getColor(getActivity(), R.color.color_secondary), PorterDuff.Mode.SRC_ATOP);

        recyclerView = view.findViewById(R.id.recycler_view_dashboard_news);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is built over NewsManager.newsItems, the list onError checks.
        newsAdapter = new DashboardNewsAdapter(getActivity(), NewsManager.newsItems);
        recyclerView.setAdapter(newsAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setEmptyView(textViewNoNewsItems);
        recyclerView.setErrorView(textViewNewsError);
        recyclerView.setProgressView(progressBar);

        recyclerView.setClickableRefreshView(contentWrapper);
        buttonMore.setOnClickListener(v -> {
            ((OverviewActivity) getActivity()).goToPage("menu_module_news");
            Analytics.getInstance().trackButtonPressed("Dashboard", "Dashboard news");
        });

        // Unlike the more button, tapping the card records no analytics event.
        contentWrapper.setOnClickListener(v -> getData());
    }

    @Override
    public void getData() {
        recyclerView.setLoading(true);
        // The callback reports only success or failure; the list itself is redrawn in newsUpdated.
        NewsManager.getNews(true, false, null, new ManagerCallback() {
            @Override
            public void onSuccess() {
                recyclerView.setLoading(false);
                recyclerView.setError(false);
            }

            @Override
            public void onError(String error) {
                recyclerView.setLoading(false);
                // With no news held, the error view replaces the empty list; with news shown, the
                // items stay visible.
                if (NewsManager.newsItems.isEmpty()) {
                    recyclerView.setError(true);
                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with onCreate, so a destroyed fragment receives no more news updates.
        NewsManager.removeNewsObserver(this);
    }

    @Override
    public void newsUpdated() {
        if (newsAdapter != null) {
            newsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onNetworkConnected() {
        // Reloads on reconnect the same way as a tap on the card.
        getData();
    }

}
