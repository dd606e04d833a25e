/*
 * Shows the top-level dynamic content screen: a list of items under a title spinner, with
 * pull-to-refresh. The fragment is the view side of DynamicContentPresenter. getData shows the
 * refresh indicator and asks the presenter to load content. updateItems, addTitles and showError
 * then fill the list, fill the spinner, or show the error view. Choosing a spinner title clears
 * the list and passes the index to the presenter's selectItem. Page items open
 * DynamicContentActivity, and other items go to DynamicContentResolver. Back presses close an open
 * spinner menu first.
 */
package com.velsazo.mystart.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velsazo.framework.content.adapters.DynamicContentAdapter;
import com.velsazo.framework.content.model.DynamicContentItem;
import com.velsazo.framework.content.resolvers.DynamicContentResolver;
import com.velsazo.framework.utils.SCFFontCache;
import com.velsazo.mystart.R;
import com.velsazo.mystart.activity.DynamicContentActivity;
import com.velsazo.mystart.activity.OverviewActivity;
import com.velsazo.mystart.contracts.DynamicContentContract;
import com.velsazo.mystart.presenters.DynamicContentPresenter;
import com.velsazo.mystart.view.CustomSpinner;
import com.velsazo.mystart.view.widget.StateRecyclerView;

import io.realm.RealmList;

import java.util.ArrayList;

/**
 * Show dynamic content
 */

public class DynamicContentFragment extends BaseOverviewFragment implements
        DynamicContentContract.View, DynamicContentAdapter.DynamicContentClickListener,
        SwipeRefreshLayout.OnRefreshListener, CustomSpinner.TitleClickListener, OverviewActivity.OnBackPressedListener {

    /**
     * Built in onCreate with the context of that moment, before any view exists.
     */
    private DynamicContentPresenter presenter;

    /**
     * The fragment owns this list, and the adapter is built on it, so every change is made here
     * and then followed by notifyDataSetChanged.
     */
    private ArrayList<DynamicContentItem> dynamicContentItems;
    private DynamicContentAdapter adapter;

    private ViewHolder viewHolder;

    public static DynamicContentFragment newInstance() {
        Bundle args = new Bundle();
        DynamicContentFragment fragment = new DynamicContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new DynamicContentPresenter(this, getContext());

        // Fonts are resolved from string resources through SCFFontCache, and the adapter uses them
        // for its text.
        Typeface primaryFont = SCFFontCache.getFromResourceId(R.string.font_body_regular, getContext());
        Typeface secondaryFont = SCFFontCache.getFromResourceId(R.string.font_header_bold, getContext());

        dynamicContentItems = new ArrayList<>();
        adapter = new DynamicContentAdapter(dynamicContentItems);
        adapter.setPrimaryFont(primaryFont);
        adapter.setSecondaryFont(secondaryFont);
        adapter.setDynamicContentClickListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dynamic_content, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are looked up once. The holder stays null until this point, and getData and
        // the contract methods use it.
        viewHolder = new ViewHolder(view);

        viewHolder.rvDynamicContent.setLayoutManager(new LinearLayoutManager(getContext()));
        viewHolder.rvDynamicContent.setAdapter(adapter);
        viewHolder.swipeRefreshLayout.setOnRefreshListener(this);
        viewHolder.rvDynamicContent.setEmptyView(viewHolder.tvEmptyPlaceHolder);
        viewHolder.rvDynamicContent.setErrorView(viewHolder.tvErrorPlaceHolder);
        // The spinner reports title taps to onTitleClicked.
        viewHolder.spinner.setTitleClickListener(this);
        getData();
    }

    @Override
    public void onNetworkConnected() {
        getData();
    }

    private void getData() {
        // The indicator is turned on here and turned off by updateItems and showError.
        viewHolder.swipeRefreshLayout.setRefreshing(true);
        presenter.loadContent();
    }

    @Override
    public void updateItems(RealmList<DynamicContentItem> newItems) {
        // The refresh indicator and error state are reset, and the new items are copied into the
        // fragment's list before the redraw.
        viewHolder.swipeRefreshLayout.setRefreshing(false);
        viewHolder.rvDynamicContent.setError(false);
        dynamicContentItems.clear();
        dynamicContentItems.addAll(newItems);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void addTitles(ArrayList<String> titles, int index) {
        // The titles are replaced first and the selection set after, so the index refers to the
        // new list.
        viewHolder.spinner.updateTitles(titles);
        viewHolder.spinner.setSelectedItem(index);
    }

    @Override
    public void showError() {
        // The list is emptied and the spinner hidden, leaving only the error view visible.
        dynamicContentItems.clear();
        adapter.notifyDataSetChanged();
        viewHolder.spinner.setVisibility(View.GONE);
        viewHolder.rvDynamicContent.setError(true);
        viewHolder.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onItemClick(DynamicContentItem item) {
        switch (item.getType()) {
            case PAGE:
                // Rozcestnik stranek - otevreni activity
                Intent i = new Intent(getContext(), DynamicContentActivity.class);
                // The link is passed as the "page_id" extra for the new activity.
                i.putExtra("page_id", item.getLink());
                startActivity(i);
                break;
            default:
                DynamicContentResolver.resolveContent(getContext(), item);
                break;
        }
    }

    @Override
    public void onRefresh() {
        getData();
    }

    @Override
    public void onTitleClicked(int index) {
        // The list is emptied before the presenter loads the chosen section, and new items arrive
        // through updateItems.
        dynamicContentItems.clear();
        presenter.selectItem(index);
    }

    @Override
    public boolean onBackPressed() {
        // Returns true only after closing an open spinner menu. Returns false when there is no
        // spinner or its menu is closed.
        if (viewHolder.spinner == null) return false;
        if (!viewHolder.spinner.isShowing()) return false;
        viewHolder.spinner.closeMenu();
        return true;
    }

    /**
     * Caches the views found in onViewCreated so the contract callbacks can update them without
     * further lookups.
     */
    private class ViewHolder {

        TextView tvEmptyPlaceHolder, tvErrorPlaceHolder;
        StateRecyclerView rvDynamicContent;
        SwipeRefreshLayout swipeRefreshLayout;
        CustomSpinner spinner;

        private ViewHolder(View v) {
            tvEmptyPlaceHolder = v.findViewById(R.id.tv_empty_placeholder);
            tvErrorPlaceHolder = v.findViewById(R.id.tv_error_placeholder);
            rvDynamicContent = v.findViewById(R.id.rv_dynamic_content);
            swipeRefreshLayout = v.findViewById(R.id.swipe_refresh_layout_dynamic_content);
            spinner = v.findViewById(R.id.spinner);
        }
    }

}
