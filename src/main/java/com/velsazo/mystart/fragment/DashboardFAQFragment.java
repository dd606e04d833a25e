/*
 * Dashboard widget listing FAQs from FaqManager, with a button leading to the full FAQ page.
 * onViewCreated builds the list and at once calls getData, which shows progress and asks
 * FaqManager for fresh FAQs; the callback sets only the loading and error states. faqUpdated,
 * received as an observer from onCreate to onDestroy, tells the adapter to redraw. Tapping the
 * card retries the load.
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
import com.velsazo.mystart.activity.OverviewActivity;
import com.velsazo.mystart.adapter.DashboardFaqAdapter;
import com.velsazo.mystart.adapter.FaqAdapter;
import com.velsazo.mystart.analytics.Analytics;
import com.velsazo.mystart.manager.FaqManager;
import com.velsazo.mystart.network.ManagerCallback;
import com.velsazo.mystart.view.widget.StateRecyclerView;
import com.velsazo.mystart.view.widget.TransparentButton;

public class DashboardFAQFragment extends BaseDashboardFragment implements FaqManager.FaqsObserver {

    private StateRecyclerView recyclerView;
    private FaqAdapter faqAdapter;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any view exists, so faqUpdated can run before initializeLayout has
        // created the adapter.
        FaqManager.addFaqsObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dashboard_faq, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeLayout(view);
        getData();
    }

    private void initializeLayout(View view) {
        CardView contentWrapper = view.findViewById(R.id.card_view_dashboard_faq_content_wrapper);
        ProgressBar progressBar = view.findViewById(R.id.progress_bar_faq);
        TextView textViewNoFaq = view.findViewById(R.id.text_view_no_faq);
        TextView textViewFaqError = view.findViewById(R.id.text_view_faq_error);
        ImageView iconView = view.findViewById(R.id.icon_faq);
        TransparentButton buttonMore = view.findViewById(R.id.button_more_faq);

        iconView.setColorFilter(ContextCompat.getColor(getActivity(), R.color.primaryTextColor), PorterDuff.Mode.SRC_ATOP);
        // Index 2 of getCompoundDrawables is the right-hand drawable; the button must define one,
        // or this line fails with a null pointer.
        buttonMore.getCompoundDrawables()[2].setColorFilter(ContextCompat.getColor(getActivity(), R.color.color_secondary), PorterDuff.Mode.SRC_ATOP);

        recyclerView = view.findViewById(R.id.recycler_view_dashboard_faq);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A DashboardFaqAdapter is held under the FaqAdapter type and is built over
        // FaqManager.faqs.
        faqAdapter = new DashboardFaqAdapter(getActivity(), FaqManager.faqs);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(faqAdapter);
        recyclerView.setEmptyView(textViewNoFaq);
        recyclerView.setErrorView(textViewFaqError);
        recyclerView.setProgressView(progressBar);

        recyclerView.setClickableRefreshView(contentWrapper);
        buttonMore.setOnClickListener(v -> {
            ((OverviewActivity) getActivity()).goToPage("menu_module_faq");
            Analytics.getInstance().trackButtonPressed("Dashboard", "Dashboard FAQ all");
        });

        // A tap on the card reloads; the card is also registered with the recycler view as its
        // clickable refresh view.
        contentWrapper.setOnClickListener(v -> getData());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate, so the manager no longer calls back into a
        // destroyed fragment.
        FaqManager.removeFaqsObserver(this);
    }

    @Override
    public void getData() {
        recyclerView.setLoading(true);
        FaqManager.getFaqs(true, new ManagerCallback() {
            @Override
            public void onSuccess() {
                recyclerView.setLoading(false);
                recyclerView.setError(false);
            }

            @Override
            public void onError(String error) {
                // Loading ends on both paths, so the progress view never stays up after a reply.
                recyclerView.setLoading(false);
                // If FAQs are already shown, a failure keeps them visible and only shows a toast
                // while the widget is attached, instead of replacing them with the error view.
                if (FaqManager.faqs.isEmpty()) {
                    recyclerView.setError(true);
                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void faqUpdated() {
        if (faqAdapter != null) {
            // Redraws the whole list, since the update carries no item positions.
            faqAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onNetworkConnected() {
        // A reconnect reloads FAQs the same way as a manual retry.
        getData();
    }

}
