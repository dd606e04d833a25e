/*
 * Triggers paged loading as a RecyclerView nears its end. On each scroll it compares item counts
 * from the linear or grid layout manager and calls onLoadMore with the next page number once few
 * unseen items remain. A load stays pending until the item count grows, which prevents repeated
 * requests for the same page.
 */
package com.velsazo.mystart.view.widget;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    private int previousTotal = 0;
    private boolean loading = true;
    private final int visibleThreshold = 5;
    private int currentPage = 0;

    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;

    protected EndlessRecyclerOnScrollListener(GridLayoutManager layoutManager) {
        this.gridLayoutManager = layoutManager;
    }

    public EndlessRecyclerOnScrollListener(LinearLayoutManager layoutManager) {
        this.linearLayoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount;
        int firstVisibleItem;
        if (linearLayoutManager != null) {
            totalItemCount = linearLayoutManager.getItemCount();
            firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
        } else {
            totalItemCount = gridLayoutManager.getItemCount();
            firstVisibleItem = gridLayoutManager.findFirstVisibleItemPosition();
        }

        if (loading) {
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }

        // With 20 items, 6 children laid out and the first visible item at 10, 20 - 6 = 14 is at
        // most 10 + 5, so page 1 is requested.
        if (!loading && (totalItemCount - visibleItemCount)
                <= (firstVisibleItem + visibleThreshold)) {
            // End has been reached
            currentPage++;
            onLoadMore(currentPage);
            loading = true;
        }
    }

    /**
     * Leaves loading untouched. Because previousTotal drops to 0, the next non-empty count clears
     * a pending load, and page numbering restarts at 1.
     */
    public void resetCounters() {
        previousTotal = 0;
        currentPage = 0;
    }
    protected abstract void onLoadMore(int currentPage);
}
