/*
 * Shows the dashboard card that summarizes study progress as a grid backed by the static
 * ProgressManager.studies list. The fragment registers as a progress observer in onCreate and
 * unregisters in onDestroy, and in between progressUpdated redraws the grid whenever the manager
 * reports new data. After the view is inflated, initializeLayout styles the card, configures the
 * grid, and hands the placeholder, progress and decoration views to StateRecyclerView. getData
 * then requests a fetch whose callback only toggles the loading and error states. The "see all"
 * button opens the progress page and records an analytics event.
 */
package com.velsazo.mystart.fragment;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.velsazo.mystart.R;
import com.velsazo.mystart.activity.OverviewActivity;
import com.velsazo.mystart.adapter.DashboardProgressAdapter;
import com.velsazo.mystart.adapter.ProgressAdapter;
import com.velsazo.mystart.analytics.Analytics;
import com.velsazo.mystart.manager.ProgressManager;
import com.velsazo.mystart.network.ManagerCallback;
import com.velsazo.mystart.util.Utils;
import com.velsazo.mystart.view.widget.ItemDecorator;
import com.velsazo.mystart.view.widget.StateRecyclerView;

public class DashboardProgressFragment extends BaseDashboardFragment implements ProgressManager.ProgressObserver {

    private StateRecyclerView recyclerView;
    private ProgressAdapter progressAdapter;

    /**
     * This negative dp offset feeds both the adapter, which receives it in dp, and ItemDecorator,
     * which receives it converted to pixels, so both read one value.
     */
    private static final int ITEM_HORIZONTAL_MARGIN_DP = -14;
    // Index of the right drawable in TextView.getCompoundDrawables()
    private static final int DRAWABLE_RIGHT = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the view exists. progressUpdated checks for the adapter, so callbacks
        // that arrive before initializeLayout has run are ignored.
        ProgressManager.addProgressObserver(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dashboard_progress, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeLayout(view);
        getData();
    }

    private void initializeLayout(View view) {
        CardView cardViewWrapper = view.findViewById(R.id.card_view_dashboard_progress_content_wrapper);
        ProgressBar progressBar = view.findViewById(R.id.progress_bar_progress);
        TextView emptyPlaceholder = view.findViewById(R.id.text_view_no_progress);
        TextView errorPlaceholder = view.findViewById(R.id.text_view_progress_error);
        View viewLineLeft = view.findViewById(R.id.view_line_progress_left);
        View viewLineRight = view.findViewById(R.id.view_line_progress_right);
        ImageView imageViewCard = view.findViewById(R.id.image_view_card);

        imageViewCard.setImageResource(R.drawable.card_yellow);

        // A single LayoutParams object sizes both divider lines to 28 by 3 dp and centers them
        // vertically. Using LinearLayout.LayoutParams expects both lines to sit in a LinearLayout.
        LinearLayout.LayoutParams parameters = new LinearLayout.LayoutParams(Utils.getPixelsForDp(28), Utils.getPixelsForDp(3));
        parameters.gravity = Gravity.CENTER_VERTICAL;
        viewLineLeft.setLayoutParams(parameters);
        viewLineRight.setLayoutParams(parameters);

        ImageView iconProgress = view.findViewById(R.id.icon_progress);
        Button buttonSeeAll = view.findViewById(R.id.button_more_progress);

        // Change the icon colors
        iconProgress.setColorFilter(ContextCompat.getColor(getActivity(), R.color.primaryTextColor), PorterDuff.Mode.SRC_ATOP);
        // getCompoundDrawables returns left, top, right and bottom in that order, so
        // DRAWABLE_RIGHT picks the right-hand one. The button must have a right drawable set in
        // its layout for this tint to apply.
        buttonSeeAll.getCompoundDrawables()[DRAWABLE_RIGHT].setColorFilter(ContextCompat.getColor(getActivity(),
                R.color.color_secondary), PorterDuff.Mode.SRC_ATOP);

        // The column count comes from an integer resource, so it can vary by device configuration.
        // The same value goes to both the GridLayoutManager and the adapter so they agree on items
        // per row.
        int recyclerViewItemsPerRow = getContext().getResources().getInteger(R.integer.dashboard_progress_recycler_items);

        recyclerView = view.findViewById(R.id.recycler_view_dashboard_progress);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), recyclerViewItemsPerRow));
        progressAdapter = new DashboardProgressAdapter(getActivity(), ProgressManager.studies, ITEM_HORIZONTAL_MARGIN_DP, recyclerViewItemsPerRow);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(progressAdapter);
        // The decorator receives the negative offset in pixels, for example -14 dp becomes -28 px
        // at a density of 2.
        recyclerView.addItemDecoration(new ItemDecorator(Utils.getPixelsForDp(ITEM_HORIZONTAL_MARGIN_DP)));
        recyclerView.setEmptyView(emptyPlaceholder);
        recyclerView.setErrorView(errorPlaceholder);
        recyclerView.setProgressView(progressBar);
        // The divider lines and the card image are handed to the list as toggleable views, next to
        // the empty, error and progress views registered above.
        recyclerView.addToggleableView(viewLineLeft);
        recyclerView.addToggleableView(viewLineRight);
        recyclerView.addToggleableView(imageViewCard);
        // The card wrapper is both the refresh target and, further down, a click target that
        // re-runs getData.
        recyclerView.setClickableRefreshView(cardViewWrapper);

        // Go to progress module on "see all" click
        buttonSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((OverviewActivity) getActivity()).goToPage("menu_module_progress");
                // The event is tracked after navigation starts, with a fixed screen name and
                // label.
                Analytics.getInstance().trackButtonPressed("Dashboard", "Dashboard progress see all");
            }
        });

        cardViewWrapper.setOnClickListener(v -> getData());
    }

    @Override
    public void getData() {
        // The progress view is shown before the request, and both callback paths hide it again.
        recyclerView.setLoading(true);
        ProgressManager.getProgress(true, new ManagerCallback() {
            @Override
            public void onSuccess() {
                recyclerView.setLoading(false);
                recyclerView.setError(false);
            }

            @Override
            public void onError(String message) {
                recyclerView.setLoading(false);
                // The error view replaces the grid only when no studies are held. If there is
                // earlier data, it stays and a toast reports the failure, but only while an
                // activity is attached.
                if(ProgressManager.studies.isEmpty()) {
                    recyclerView.setError(true);
                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ProgressManager.removeProgressObserver(this);
    }

    @Override
    public void progressUpdated() {
        // The adapter is built on ProgressManager.studies, so a redraw is enough to show the
        // manager's new state.
        if (progressAdapter != null) {
            progressAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onNetworkConnected() {
        // Refetches when connectivity returns, which clears an earlier error on success.
        getData();
    }

}
