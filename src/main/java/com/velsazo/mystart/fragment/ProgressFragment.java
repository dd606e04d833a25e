/*
 * Shows study progress in a list with a swipe-to-refresh gesture and a spinner of study titles,
 * all fed from ProgressManager's shared studies list and selected index. Once the view exists, the
 * fragment builds the list, the refresh control and the spinner, registers itself as a progress
 * observer and forces a load. The load callback only stops the refresh indicator. Changes reach
 * the screen through progressUpdated, which rebuilds the spinner titles and redraws the list.
 * Picking a title writes its index back to ProgressManager and notifies its observers, and the
 * observer registration is dropped in onDestroy.
 */
package com.velsazo.mystart.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velsazo.mystart.R;
import com.velsazo.mystart.activity.OverviewActivity;
import com.velsazo.mystart.adapter.ProgressAdapter;
import com.velsazo.mystart.manager.ProgressManager;
import com.velsazo.mystart.model.Study;
import com.velsazo.mystart.network.ManagerCallback;
import com.velsazo.mystart.view.CustomSpinner;
import com.velsazo.mystart.view.widget.StateRecyclerView;

import java.util.ArrayList;

public class ProgressFragment extends BaseOverviewFragment implements ProgressManager.ProgressObserver, OverviewActivity.OnBackPressedListener, CustomSpinner.TitleClickListener {

    private StateRecyclerView recyclerView;
    private ProgressAdapter progressAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ScrollView scrollView;
    private CustomSpinner spinner;
    /**
     * Study names in the same order as ProgressManager.studies, so a spinner index maps straight
     * to a study; the same list is reused across updates.
     */
    private ArrayList<String> studyTitles;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created with the fragment rather than with its view, so it outlives view recreation.
        studyTitles = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return layoutInflater.inflate(R.layout.fragment_progress, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scrollView = view.findViewById(R.id.scroll_view_progress);

        // The list and the refresh control must exist before getData runs, since its callback
        // touches swipeRefreshLayout.
        initializeLayout(view);
        setUpRefreshView(view);
        setupSpinner(view);

        ProgressManager.addProgressObserver(this);

        getData(true);
    }

    private void setupSpinner(View view) {
        this.spinner = view.findViewById(R.id.custom_spinner);
        this.spinner.setTitleClickListener(this);
    }

    @Override
    protected void setScrollable(View view) {
        // Ignores the given view and hands the base class this fragment's own scroll view instead.
        super.setScrollable(scrollView);
    }

    /**
     * Asks ProgressManager for progress; both outcomes only hide the refresh indicator, and the
     * result is not read here.
     */
    private void getData(boolean forceRefresh) {
        ProgressManager.getProgress(forceRefresh, new ManagerCallback() {
            @Override
            public void onSuccess() {
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(String error) {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void initializeLayout(View view) {
        LinearLayout emptyView = view.findViewById(R.id.linear_layout_no_progress);
        TextView errorView = view.findViewById(R.id.text_view_progress_error);
        this.recyclerView = view.findViewById(R.id.recycler_view_progress);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is given the manager's shared studies list, and notifyDataSetChanged in
        // progressUpdated is what makes it redraw.
        this.progressAdapter = new ProgressAdapter(getActivity(), ProgressManager.studies);
        // The list sits inside the ScrollView, so it does not scroll on its own, and with item
        // animations off, full redraws happen without change animations.
        this.recyclerView.setNestedScrollingEnabled(false);
        this.recyclerView.setItemAnimator(null);
        this.recyclerView.setAdapter(this.progressAdapter);
        this.recyclerView.setEmptyView(emptyView);
        this.recyclerView.setErrorView(errorView);
    }

    private void setUpRefreshView(View view) {
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout_progress);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Keeps the indicator showing until getData's callback clears it, on success or on
            // error.
            swipeRefreshLayout.setRefreshing(true);
            getData(true);
        });

        swipeRefreshLayout.setColorSchemeResources(R.color.color_secondary, R.color.color_primary);
    }

    @Override
    public void onNetworkConnected() {
        // not needed
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ProgressManager.removeProgressObserver(this);
    }

    @Override
    public void progressUpdated() {
        // Either field stays null until onViewCreated assigns it, so the guards skip the parts not
        // built yet.
        if(this.spinner != null)
            updateTitles();
        if(this.progressAdapter != null)
            this.progressAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the title list from scratch so removed studies disappear, then restores the shared
     * selected index; with three studies the spinner gets three names, and index 1 selects the
     * second.
     */
    private void updateTitles() {
        studyTitles.clear();
        for(Study study : ProgressManager.studies) {
            studyTitles.add(study.getName());
        }

        spinner.updateTitles(studyTitles);
        spinner.setSelectedItem(ProgressManager.selectedStudyIndex);
    }

    @Override
    public boolean onBackPressed() {
        // Close spinner if back is pressed and spinner is open
        if(this.progressAdapter != null && this.spinner != null && this.spinner.isShowing()) {
            // Returns true only when an open spinner menu was closed, so the first back press
            // closes the menu and a later one is left to the caller.
            this.spinner.closeMenu();
            return true;
        }
        return false;
    }

    @Override
    public void onTitleClicked(int index) {
        // The index lives in ProgressManager rather than here, so it is shared state that
        // observers can read once notifyObservers runs.
        ProgressManager.selectedStudyIndex = index;
        ProgressManager.notifyObservers();
    }
}
