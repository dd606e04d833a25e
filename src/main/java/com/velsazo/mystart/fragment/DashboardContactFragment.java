/*
 * Dashboard widget that shows contact channels from the shared configuration and opens the
 * matching dialer, mail app or web page on tap. getData asks ConfigManager for the config while a
 * progress view shows, and the callback switches the StateRecyclerView between loaded and error
 * states before updateFields sets the title and caches the config. The fragment also listens as a
 * config observer from onCreate to onDestroy, which outlives its view, so config updates may
 * arrive before any layout is built. Tapping the container retries the load.
 */
package com.velsazo.mystart.fragment;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velsazo.mystart.R;
import com.velsazo.mystart.adapter.DashboardContactAdapter;
import com.velsazo.mystart.analytics.Analytics;
import com.velsazo.mystart.manager.ConfigManager;
import com.velsazo.mystart.model.Config;
import com.velsazo.mystart.model.ContactItem;
import com.velsazo.mystart.network.ManagerCallback;
import com.velsazo.mystart.util.Utils;
import com.velsazo.mystart.view.widget.StateRecyclerView;

public class DashboardContactFragment extends BaseDashboardFragment implements ConfigManager.ConfigObserver, DashboardContactAdapter.ContactItemClickListener {

    private StateRecyclerView recyclerView;
    private DashboardContactAdapter contactAdapter;
    private TextView textViewContactTitle;
    private Config config;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so the observer spans view recreation; the
        // paired calls must stay in these two methods.
        ConfigManager.addConfigObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dashboard_contact, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeLayout(view);
        getData();
    }

    private void initializeLayout(View view) {
        LinearLayout containerLayout = view.findViewById(R.id.linear_layout_contact_container);
        ProgressBar progressBar = view.findViewById(R.id.progress_bar_contact);
        TextView textViewNoContact = view.findViewById(R.id.text_view_no_contact);
        TextView textViewContactError = view.findViewById(R.id.text_view_contact_error);
        ImageView iconView = view.findViewById(R.id.icon_contact);
        textViewContactTitle = view.findViewById(R.id.text_view_title_contact);

        iconView.setColorFilter(ContextCompat.getColor(getActivity(), R.color.primaryTextColor), PorterDuff.Mode.SRC_ATOP);

        recyclerView = view.findViewById(R.id.recycler_view_dashboard_contact);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter reads ConfigManager.contactItems; this fragment never fills that list
        // itself.
        contactAdapter = new DashboardContactAdapter(getActivity(), ConfigManager.contactItems);
        contactAdapter.setContactItemClickListener(this);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(contactAdapter);
        recyclerView.setEmptyView(textViewNoContact);
        recyclerView.setErrorView(textViewContactError);
        recyclerView.setProgressView(progressBar);

        recyclerView.addToggleableView(iconView);
        recyclerView.addToggleableView(textViewContactTitle);

        recyclerView.setClickableRefreshView(containerLayout);
        containerLayout.setOnClickListener(v -> getData());
    }

    @Override
    public void getData() {
        recyclerView.setLoading(true);
        ConfigManager.getConfig(true, new ManagerCallback() {
            @Override
            public void onSuccess() {
                recyclerView.setLoading(false);
                // Clearing both loading and error before updateFields means a retry after a
                // failure removes the error view.
                recyclerView.setError(false);
                updateFields();
            }

            @Override
            public void onError(String error) {
                recyclerView.setLoading(false);
                recyclerView.setError(true);
            }
        });
    }

    @Override
    public void configUpdated() {
        // An update that arrives before the view is built is shown by getData in onViewCreated.
        if (recyclerView != null) {
            updateFields();
        }
    }

    private void updateFields() {
        // config is refreshed from ConfigManager on every update, including to null, and
        // onContactItemClick reads it for the phone, mail and link targets.
        config = ConfigManager.config;
        if (config != null) {
            // A new horizontal layout manager replaces the one set in initializeLayout each time
            // non-null config arrives.
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            // getString needs an attached context, so the title is only set while the fragment has
            // an activity.
            if (getActivity() != null) {
                // The client name fills the placeholder in the title format string.
                textViewContactTitle.setText(String.format(getString(R.string.fragment_dashboard_contact_title), config.getClientName()));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ConfigManager.removeConfigObserver(this);
    }

    @Override
    public void onNetworkConnected() {
        getData();
    }

    @Override
    public void onContactItemClick(ContactItem item) {
        switch (item.getType()) {
            case PHONE:
                // The dialer opens with the number filled in; ACTION_DIAL does not place the call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + config.getContactPhone())));
                break;
            case EMAIL:
                Intent email = new Intent(Intent.ACTION_VIEW);
                // The subject is appended unencoded after ?subject= in the mailto URI.
                email.setData(Uri.parse("mailto:" + config.getContactEmail() + "?subject=" + getString(R.string.fragment_dashboard_contact_email_subject)));
                startActivity(email);
                break;
            case FACEBOOK:
                // Social entries open the configured page URL through Utils.openCustomTabs.
                Utils.openCustomTabs(getActivity(), config.getContactFacebook());
                break;
            case TWITTER:
                Utils.openCustomTabs(getActivity(), config.getContactTwitter());
                break;
            case GOOGLE_PLUS:
                Utils.openCustomTabs(getActivity(), config.getContactGoogleplus());
                break;
            case INSTAGRAM:
                Utils.openCustomTabs(getActivity(), config.getContactInstagram());
                break;
        }
        // Recorded for every tap, whatever the item type; a type not listed in the switch only
        // records this event.
        Analytics.getInstance().trackButtonPressed("Dashboard", "Dashboard contact social media");
    }
}
