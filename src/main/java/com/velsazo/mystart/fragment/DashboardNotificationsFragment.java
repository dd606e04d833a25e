/*
 * Shows the dashboard card with the latest notifications and an unread counter, reading both from
 * static state in NotificationManager. The fragment registers as a notifications observer in
 * onCreate, builds the list and counter in initializeLayout once the view exists, and then calls
 * getData to request a fetch. The fetch callback only switches the StateRecyclerView between
 * loading, error and content states. notificationsUpdated refreshes the counter and redraws the
 * list when the manager reports a change. Tapping the card's more icon or any item opens the
 * notifications page of OverviewActivity.
 */
package com.velsazo.mystart.fragment;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velsazo.mystart.R;
import com.velsazo.mystart.activity.OverviewActivity;
import com.velsazo.mystart.adapter.DashboardNotificationAdapter;
import com.velsazo.mystart.manager.NotificationManager;
import com.velsazo.mystart.network.ManagerCallback;
import com.velsazo.mystart.view.widget.StateRecyclerView;

public class DashboardNotificationsFragment extends BaseDashboardFragment
        implements NotificationManager.NotificationsObserver, DashboardNotificationAdapter.NotificationClickListener {

    private StateRecyclerView recyclerView;
    private TextView textViewNotificationCounter;
    private DashboardNotificationAdapter notificationAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before any view exists, so notificationsUpdated can be called while
        // the layout is missing; the null check there covers that case. Removed in onDestroy.
        NotificationManager.addNotificationsObserver(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dashboard_notifications, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeLayout(view);
        getData();
    }

    /*
     * Write all additional and dynamic layout changes in this method
     */
    private void initializeLayout(View view) {
        ImageView imageViewEnvelope = view.findViewById(R.id.image_view_envelope);
        LinearLayout linearLayoutContentWrapper = view.findViewById(R.id.linear_layout_dashboard_notifications_content_wrapper);
        ProgressBar progressBar = view.findViewById(R.id.progress_bar_notifications);
        TextView noNotificationsPlaceholder = view.findViewById(R.id.text_view_no_notifications);
        TextView errorPlaceholder = view.findViewById(R.id.text_view_notifications_error);
        // Kept as a field because notificationsUpdated rewrites it later; the other views found
        // here are only needed during setup.
        textViewNotificationCounter = view.findViewById(R.id.text_view_notification_counter);

        // The counter is hidden when nothing is unread, and its text is capped at two digits: 5
        // shows "5", 99 shows "99", 150 shows "99+". The text is written even while hidden, so a
        // count of 0 is set but not seen.
        textViewNotificationCounter.setVisibility(NotificationManager.notificationUnreadCount > 0 ? View.VISIBLE : View.GONE);
        textViewNotificationCounter.setText(NotificationManager.notificationUnreadCount < 100 ?
                String.valueOf(NotificationManager.notificationUnreadCount) : "99+");

        // Tinted below with SRC_ATOP, which paints color_secondary only over the icon's opaque
        // pixels.
        ImageView iconMore = view.findViewById(R.id.button_more_notifications);

        // Change the icon color
        iconMore.setColorFilter(ContextCompat.getColor(getActivity(), R.color.color_secondary), PorterDuff.Mode.SRC_ATOP);

        recyclerView = view.findViewById(R.id.recycler_view_dashboard_notifications);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is built on NotificationManager.notifications, the same list the error path
        // in getData checks for emptiness. On an update it is not handed a new list; it is only
        // told to redraw.
        notificationAdapter = new DashboardNotificationAdapter(getActivity(), NotificationManager.notifications);
        notificationAdapter.setNotificationClickListener(this);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(notificationAdapter);

        recyclerView.setEmptyView(noNotificationsPlaceholder);
        recyclerView.setErrorView(errorPlaceholder);
        recyclerView.setProgressView(progressBar);
        // The wrapper is registered as the refresh target and also gets a click listener that
        // re-runs getData, so tapping the card retries a failed or empty load.
        recyclerView.setClickableRefreshView(linearLayoutContentWrapper);
        linearLayoutContentWrapper.setOnClickListener(v -> getData());

        // Go to notifications module on "see all" click
        iconMore.setOnClickListener(v -> ((OverviewActivity) getActivity()).goToPage("menu_module_notifications"));
    }

    @Override
    public void getData() {
        // The progress view is shown before the request, and both callback paths hide it again.
        recyclerView.setLoading(true);
        NotificationManager.getNotifications(true, false, 0, new ManagerCallback() {
            @Override
            public void onSuccess() {
                recyclerView.setLoading(false);
                recyclerView.setError(false);
            }

            @Override
            public void onError(String message) {
                recyclerView.setLoading(false);
                // A failed fetch shows the error view only when no notifications are held. If
                // earlier ones exist they stay on screen and the message appears as a toast
                // instead. The toast is skipped once the fragment has no activity.
                if(NotificationManager.notifications.isEmpty()) {
                    recyclerView.setError(true);
                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void notificationsUpdated() {
        // The adapter is created in initializeLayout, so updates that arrive after onCreate but
        // before the view exists are ignored. The counter follows the same visibility and "99+"
        // rules as during setup.
        if (notificationAdapter != null) {
            textViewNotificationCounter.setVisibility(NotificationManager.notificationUnreadCount > 0 ? View. VISIBLE : View. GONE);
            textViewNotificationCounter.setText(NotificationManager.notificationUnreadCount < 100 ?
                    String.valueOf(NotificationManager.notificationUnreadCount) : "99+");
            notificationAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in onCreate, so the manager stops calling
        // into this fragment once it is destroyed.
        NotificationManager.removeNotificationsObserver(this);
    }

    @Override
    public void onNetworkConnected() {
        // Reloads when connectivity returns. On success this also clears an earlier error state.
        getData();
    }

    @Override
    public void onNotificationClick() {
        ((OverviewActivity)getActivity()).goToPage("menu_module_notifications");
    }
}
