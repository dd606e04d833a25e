/*
 * Shows notifications from NotificationManager.notifications with pull-to-refresh, endless
 * scrolling and read marking. The fragment observes the manager between onCreate and onDestroy.
 * getData is the single path for the first load, reconnects, pulls and extra pages; it uses a
 * footer row for extra pages and the swipe spinner otherwise. Tapping an unread item marks it read
 * through NotificationManager and records an analytics event, while taps on read items do nothing.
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
import com.velsazo.mystart.adapter.NotificationAdapter;
import com.velsazo.mystart.analytics.Analytics;
import com.velsazo.mystart.manager.NotificationManager;
import com.velsazo.mystart.network.ManagerCallback;
import com.velsazo.mystart.view.widget.EndlessRecyclerOnScrollListener;
import com.velsazo.mystart.view.widget.StateRecyclerView;

/**
 * The fragment showing notification items.
 */
public class NotificationsFragment extends BaseOverviewFragment implements NotificationManager.NotificationsObserver, NotificationAdapter.NotificationClickListener {

    private NotificationAdapter notificationAdapter;
    private StateRecyclerView recyclerView;

    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Kept so a pull can reset its page counters before the first page is fetched again.
     */
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NotificationManager.addNotificationsObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notifications, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set up the page views.
        initializeLayout(view);
        setUpRefreshView(view);
        // Runs after both setup calls, because getData uses swipeRefreshLayout and, for extra
        // pages, notificationAdapter.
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
     * offset is null for the first page and is the page number times NotificationManager.LIMIT for
     * later ones.
     */
    private void getData(boolean forceRefresh, boolean isLoadMore, Integer offset) {

        if (isLoadMore) {
            // Show footer loading indicator.
            recyclerView.post(() -> {
                notificationAdapter.setProgressBarEnabled(true);
                notificationAdapter.notifyItemInserted(notificationAdapter.getItemCount());
            });
        } else {
            // Show refresh indicator.
            swipeRefreshLayout.setRefreshing(true);
        }

        // Retrieve notifications.
        NotificationManager.getNotifications(forceRefresh, isLoadMore, offset, new ManagerCallback() {
            @Override
            public void onSuccess() {
                // Clears both indicators and the error state; the list itself is redrawn through
                // notificationsUpdated.
                swipeRefreshLayout.setRefreshing(false);
                recyclerView.setError(false);
                notificationAdapter.setProgressBarEnabled(false);
            }

            @Override
            public void onError(String message) {
                swipeRefreshLayout.setRefreshing(false);
                // The list is told that the footer is gone before the error state is set, since a
                // full change recomputes that state.
                notificationAdapter.setProgressBarEnabled(false);
                notificationAdapter.notifyDataSetChanged();
                // The error view is used only when nothing is loaded; with items shown, a toast
                // carries the message, and the toast is skipped when the fragment is detached.
                if (NotificationManager.notifications.isEmpty()) {
                    recyclerView.setError(true);
                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initializeLayout(View view) {

        // Retrieve views.
        LinearLayout layoutNoNotifications = view.findViewById(R.id.linear_layout_no_notifications);
        TextView textViewError = view.findViewById(R.id.text_view_notifications_error);
        recyclerView = view.findViewById(R.id.recycler_view_notifications);

        // Set layout manager depicting its behavior.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

        // Add on scroll listener to recognize when more items are needed.
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // For example, with LIMIT 20 and currentPage 2 the request starts at offset 40.
                getData(true, true, currentPage * NotificationManager.LIMIT);
            }
        };

        // Set adapter containing the data.
        notificationAdapter = new NotificationAdapter(getActivity(), NotificationManager.notifications);
        // Item taps come back to onNotificationClick.
        notificationAdapter.setNotificationClickListener(this);
        recyclerView.setAdapter(notificationAdapter);
        recyclerView.setEmptyStateOffset(1);
        recyclerView.addOnScrollListener(endlessRecyclerOnScrollListener);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setEmptyView(layoutNoNotifications);
        recyclerView.setErrorView(textViewError);
    }

    private void setUpRefreshView(View view) {

        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout_notifications);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Page counting restarts before the first page is fetched again, so later load-more
            // offsets follow the refreshed list.
            endlessRecyclerOnScrollListener.resetCounters();
            getData(true, false, null);
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.color_secondary, R.color.color_primary);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration from onCreate, so updates stop reaching this fragment after it
        // is destroyed.
        NotificationManager.removeNotificationsObserver(this);
    }

    @Override
    public void notificationsUpdated() {
        // Null until onViewCreated, although the observer is registered in onCreate.
        if (notificationAdapter != null) {
            notificationAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onNotificationClick(int position) {

        // Only unread items are marked and tracked, so tapping a notification that is already read
        // sends no second request or event.
        if (!notificationAdapter.getItem(position).isRead()) {
            // Mark notification as read.
            NotificationManager.markAsRead(notificationAdapter.getItem(position));
            // Track the event.
            Analytics.getInstance().trackButtonPressed("Messages", "News item");
        }
    }
}
