/*
 * Dashboard widget listing interesting links from LinkManager. getData shows progress and requests
 * the links; on failure it shows the error view only when no links are held, and otherwise keeps
 * the list and shows the error message in a toast. The list redraws when LinkManager calls
 * linkUpdated, an observer kept from onCreate to onDestroy. Tapping the card retries and records
 * an analytics event.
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
import com.velsazo.mystart.adapter.LinkAdapter;
import com.velsazo.mystart.analytics.Analytics;
import com.velsazo.mystart.manager.LinkManager;
import com.velsazo.mystart.network.ManagerCallback;
import com.velsazo.mystart.view.widget.StateRecyclerView;

public class DashboardInterestingLinksFragment extends BaseDashboardFragment implements LinkManager.LinkObserver {

    private StateRecyclerView recyclerView;
    private LinkAdapter linkAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the view exists, which is why linkUpdated checks the adapter for null.
        LinkManager.addLinkObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dashboard_interesting_links, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeLayout(view);
        getData();
    }

    private void initializeLayout(View view) {
        CardView cardViewContentWrapper = view.findViewById(R.id.card_view_dashboard_links_content_wrapper);
        ProgressBar progressBar = view.findViewById(R.id.progress_bar_links);
        TextView textViewNoLinks = view.findViewById(R.id.text_view_no_links);
        TextView textViewLinksError = view.findViewById(R.id.text_view_links_error);
        ImageView iconView = view.findViewById(R.id.icon_interesting_links);

        iconView.setColorFilter(ContextCompat.getColor(getActivity(), R.color.primaryTextColor), PorterDuff.Mode.SRC_ATOP);

        recyclerView = view.findViewById(R.id.recycler_view_dashboard_interesting_links);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is built over LinkManager.links, the same list onError checks for emptiness.
        linkAdapter = new LinkAdapter(getActivity(), LinkManager.links);
        recyclerView.setAdapter(linkAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setEmptyView(textViewNoLinks);
        recyclerView.setErrorView(textViewLinksError);
        recyclerView.setProgressView(progressBar);

        // The card also serves as the recycler view's clickable refresh view.
        recyclerView.setClickableRefreshView(cardViewContentWrapper);

        cardViewContentWrapper.setOnClickListener(v -> {
            getData();
            // Every tap is recorded, whether or not the reload succeeds.
            Analytics.getInstance().trackButtonPressed("Dashboard", "Dashboard links");
        });
    }

    @Override
    public void getData() {
        recyclerView.setLoading(true);
        LinkManager.getLinks(true, new ManagerCallback() {
            @Override
            public void onSuccess() {
                recyclerView.setLoading(false);
                // Clearing the error here removes an error view left from an earlier failed
                // attempt.
                recyclerView.setError(false);
            }

            @Override
            public void onError(String error) {
                recyclerView.setLoading(false);
                // Example: a first load that fails with no links shows the error view; a later
                // refresh that fails while links are shown keeps them and shows a toast.
                if (LinkManager.links.isEmpty()) {
                    recyclerView.setError(true);
                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void linkUpdated() {
        if (linkAdapter != null) {
            // Redraws the whole list.
            linkAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LinkManager.removeLinkObserver(this);
    }

    @Override
    public void onNetworkConnected() {
        // A reconnect triggers the same reload as a tap, minus the analytics event.
        getData();
    }

}
