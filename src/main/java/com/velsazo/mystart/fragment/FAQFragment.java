/*
 * Shows the FAQ list held by FaqManager in a list with pull-to-refresh. The adapter wraps
 * FaqManager.faqs itself, so the fragment only has to redraw when faqUpdated is called; it
 * registers for that call in onCreate and unregisters in onDestroy. Every load goes through
 * getData, which shows the swipe spinner and hides it on either outcome, and a pull always forces
 * a fresh fetch.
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
import com.velsazo.mystart.adapter.FaqAdapter;
import com.velsazo.mystart.manager.FaqManager;
import com.velsazo.mystart.network.ManagerCallback;
import com.velsazo.mystart.view.widget.StateRecyclerView;

/**
 * The fragment showing FAQ items.
 */
public class FAQFragment extends BaseOverviewFragment implements FaqManager.FaqsObserver {

    /**
     * Created in onViewCreated, so it is null while only onCreate has run.
     */
    private FaqAdapter faqAdapter;
    private StateRecyclerView recyclerView;

    /**
     * Handed to the base class as the scrolling view in place of the layout the base class passes
     * in.
     */
    private ScrollView scrollView;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here, before any view exists, so updates can arrive while faqAdapter is still
        // null.
        FaqManager.addFaqsObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_faq, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set up the page views.
        scrollView = view.findViewById(R.id.scroll_view_faq);
        // Both setup steps must run before getData, which calls setRefreshing on
        // swipeRefreshLayout and would fail on a null field.
        initializeLayout(view);
        setUpRefreshView(view);
        // The first load is fetched from the network.
        getData(true);
    }

    @Override
    protected void setScrollable(View overallLayout) {
        super.setScrollable(scrollView);
    }

    @Override
    public void onNetworkConnected() {
        // After reconnecting, the list is fetched only when none is loaded and no fresh cached
        // copy exists.
        getData(false);
    }

    /**
     * forceRefresh is passed through unchanged; the callback only stops the spinner and leaves
     * list redraws to faqUpdated.
     */
    private void getData(boolean forceRefresh) {

        swipeRefreshLayout.setRefreshing(true);
        // Retrieve faqs.
        FaqManager.getFaqs(forceRefresh, new ManagerCallback() {
            @Override
            public void onSuccess() {
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(String message) {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void initializeLayout(View view) {

        // Retrieve views.
        LinearLayout layoutNoFaq = view.findViewById(R.id.linear_layout_no_faq);
        TextView textViewError = view.findViewById(R.id.text_view_no_faq);
        this.recyclerView = view.findViewById(R.id.recycler_view_faq);

        // Set layout manager depicting its behavior.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Set adapter containing the data.
        this.faqAdapter = new FaqAdapter(getActivity(), FaqManager.faqs);
        this.recyclerView.setNestedScrollingEnabled(false);
        this.recyclerView.setAdapter(this.faqAdapter);
        this.recyclerView.setEmptyView(layoutNoFaq);
        this.recyclerView.setErrorView(textViewError);
    }

    private void setUpRefreshView(View view) {

        this.swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout_faq);
        this.swipeRefreshLayout.setOnRefreshListener(() -> getData(true));
        this.swipeRefreshLayout.setColorSchemeResources(R.color.color_secondary, R.color.color_primary);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration from onCreate, so updates stop reaching this fragment once it is
        // destroyed.
        FaqManager.removeFaqsObserver(this);
    }

    @Override
    public void faqUpdated() {
        // Guards the window between onCreate and onViewCreated, when the observer is registered
        // but no adapter exists yet.
        if (faqAdapter != null) {
            faqAdapter.notifyDataSetChanged();
        }
    }
}
