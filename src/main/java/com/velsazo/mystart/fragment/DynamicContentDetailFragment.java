/*
 * Shows one page of dynamic content, chosen by a page id stored in the fragment arguments, with
 * pull-to-refresh and navigation into linked child pages. The fragment is the view side of
 * DynamicContentDetailPresenter. getData reads the page id and passes it to the presenter's
 * loadContent. The contract methods updateItems and showError then refill the list or switch to
 * the error view. Items live in a list the fragment owns and the adapter was built on. Tapping a
 * page item pushes a new instance of this fragment onto the back stack.
 */
package com.velsazo.mystart.fragment;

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
import com.velsazo.mystart.contracts.DynamicContentDetailContract;
import com.velsazo.mystart.presenters.DynamicContentDetailPresenter;
import com.velsazo.mystart.view.widget.StateRecyclerView;

import io.realm.RealmList;

import java.util.ArrayList;

public class DynamicContentDetailFragment extends BaseOverviewFragment implements DynamicContentDetailContract.View, DynamicContentAdapter.DynamicContentClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * The same key is written by newInstance and read by getData.
     */
    private static final String KEY_PAGE_ID = "page_id";
    private DynamicContentDetailPresenter presenter;

    private ArrayList<DynamicContentItem> items;
    private DynamicContentAdapter adapter;

    private ViewHolder viewHolder;

    public static DynamicContentDetailFragment newInstance(String pageId) {
        Bundle args = new Bundle();
        args.putString(KEY_PAGE_ID, pageId);
        DynamicContentDetailFragment fragment = new DynamicContentDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list, presenter and adapter are created before any view exists and last as long as
        // the fragment, so a recreated view reuses the same adapter and items.
        items = new ArrayList<>();
        presenter = new DynamicContentDetailPresenter(this);
        adapter = new DynamicContentAdapter(items);

        // Fonts are applied only when a context is available. Otherwise the adapter gets no fonts
        // set here.
        if (getContext() != null) {
            Typeface primaryFont = SCFFontCache.getFromResourceId(R.string.font_body_regular, getContext());
            Typeface secondaryFont = SCFFontCache.getFromResourceId(R.string.font_header_bold, getContext());
            adapter.setPrimaryFont(primaryFont);
            adapter.setSecondaryFont(secondaryFont);
        }
        adapter.setDynamicContentClickListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dynamic_content_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are looked up once and cached in the holder that the contract methods use
        // later.
        viewHolder = new ViewHolder(view);

        viewHolder.rvDynamicContent.setLayoutManager(new LinearLayoutManager(getContext()));
        viewHolder.rvDynamicContent.setAdapter(adapter);
        viewHolder.rvDynamicContent.setEmptyView(viewHolder.tvEmptyPlaceHolder);
        viewHolder.rvDynamicContent.setErrorView(viewHolder.tvErrorPlaceHolder);
        // A pull gesture calls onRefresh, which re-runs getData for the same page id.
        viewHolder.swipeRefreshLayout.setOnRefreshListener(this);

        getData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The activity title is cleared once the activity exists. setTitle skips the call when the
        // fragment is detached.
        setTitle("");
    }

    @Override
    public void onNetworkConnected() {
        getData();
    }

    private void getData() {
        // Without arguments, an empty string is passed to the presenter instead of a page id.
        String pageId = getArguments() != null ? getArguments().getString(KEY_PAGE_ID) : "";
        presenter.loadContent(pageId);
    }

    @Override
    public void onRefresh() {
        getData();
    }

    @Override
    public void onItemClick(DynamicContentItem item) {
        // A PAGE item replaces the content in R.id.container with a detail fragment for the item's
        // link. It is added to the back stack so Back returns to this page. This needs a fragment
        // manager.
        switch (item.getType()) {
            case PAGE:
                if (getFragmentManager() != null) {
                    getFragmentManager().beginTransaction().replace(R.id.container, DynamicContentDetailFragment.newInstance(item.getLink())).addToBackStack(null).commit();
                }
                break;
        }
        // The resolver runs for every item type, including PAGE after its transaction is
        // committed.
        DynamicContentResolver.resolveContent(getContext(), item);
    }

    @Override
    public void updateItems(RealmList<DynamicContentItem> newItems) {
        // The refresh indicator and error state are reset, and the contents are copied into the
        // fragment's own list so the adapter sees the new items on redraw.
        viewHolder.swipeRefreshLayout.setRefreshing(false);
        viewHolder.rvDynamicContent.setError(false);
        items.clear();
        items.addAll(newItems);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String errorMessage) {
        // The list is emptied before the error flag is set, so no stale items remain beside the
        // error view.
        items.clear();
        adapter.notifyDataSetChanged();
        viewHolder.rvDynamicContent.setError(true);
        viewHolder.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void setTitle(String title) {
        // Guarded because the title can be set after the fragment has lost its activity.
        if (getActivity() != null) {
            getActivity().setTitle(title);
        }
    }

    private class ViewHolder {

        TextView tvEmptyPlaceHolder, tvErrorPlaceHolder;
        StateRecyclerView rvDynamicContent;
        SwipeRefreshLayout swipeRefreshLayout;

        private ViewHolder(View v) {
            rvDynamicContent = v.findViewById(R.id.rv_dynamic_content);
            swipeRefreshLayout = v.findViewById(R.id.swipe_refresh_layout_dynamic_content);
            tvEmptyPlaceHolder = v.findViewById(R.id.tv_empty_placeholder);
            tvErrorPlaceHolder = v.findViewById(R.id.tv_error_placeholder);
        }
    }

}
