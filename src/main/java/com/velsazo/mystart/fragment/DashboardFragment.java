/*
 * Hosts the dashboard: once ConfigHelper reports the config loaded, it adds one child widget per
 * configured dashboard module, then fans out swipe-to-refresh and network-reconnect events to
 * every widget it tracks. The ScrollView is the view whose scroll offset BaseOverviewFragment
 * saves and restores. A config error leaves the dashboard without widgets.
 */
package com.velsazo.mystart.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velsazo.mystart.R;
import com.velsazo.mystart.helper.ConfigHelper;
import com.velsazo.mystart.interfaces.ConfigDelegate;
import com.velsazo.mystart.model.ConfigModule;

import java.util.ArrayList;

public class DashboardFragment extends BaseOverviewFragment implements ConfigDelegate, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Widgets added or found by initializeFragments; this list is what onRefresh and
     * onNetworkConnected iterate.
     */
    private ArrayList<BaseDashboardFragment> baseDashboardFragments = new ArrayList<>();

    private ConfigHelper configHelper;
    private ScrollView scrollView;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dashboard, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scrollView = view.findViewById(R.id.scroll_view_dashboard);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout_dashboard);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.color_secondary, R.color.color_primary);

        configHelper = new ConfigHelper(this, getContext());
        // Loads config with this fragment as delegate; onConfigLoaded or onConfigError follows.
        configHelper.getConfig();
    }

    @Override
    protected void setScrollable(View view) {
        // The argument is ignored; the base class tracks the ScrollView, which onViewCreated sets
        // before view state is restored.
        super.setScrollable(scrollView);
    }

    @Override
    public void onNetworkConnected() {
        for (BaseDashboardFragment fragment : baseDashboardFragments) {
            // Calls each widget directly, without a resumed check of its own.
            fragment.onNetworkConnected();
        }
    }

    private void initializeFragments() {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Newly added widgets appear in the container in the order the dashboard lists them.
        for (ConfigModule module : configHelper.getDashboard().getWidgets()) {
            // Tags are module names, so a widget that is already attached is not added twice. Such
            // a widget, restored with a recreated dashboard, joins baseDashboardFragments once, so
            // it gets refresh and reconnect calls too.
            if (fragmentManager.findFragmentByTag(module.getName()) == null) {
                // The widget class is chosen from the module's configured class name.
                BaseDashboardFragment fragment = com.velsazo.mystart.util.ClassLoader.findDashboardFragmentByClassName(module.getClassName());
                baseDashboardFragments.add(fragment);
                transaction.add(R.id.dashboard_container, fragment, module.getName());
            } else if (!baseDashboardFragments.contains(fragmentManager.findFragmentByTag(module.getName()))) {
                baseDashboardFragments.add((BaseDashboardFragment) fragmentManager.findFragmentByTag(module.getName()));
            }
        }
        // Committed even when no widget was added; an empty transaction is allowed.
        transaction.commit();
    }

    @Override
    public void onConfigLoaded() {
        initializeFragments();
    }

    @Override
    public void onConfigError() {
        // Do nothing
    }

    @Override
    public void onRefresh() {
        for (BaseDashboardFragment fragment : baseDashboardFragments) {
            fragment.getData();
        }
        // The swipe spinner stops at once; each widget shows its own progress while its load runs.
        swipeRefreshLayout.setRefreshing(false);
    }

}
