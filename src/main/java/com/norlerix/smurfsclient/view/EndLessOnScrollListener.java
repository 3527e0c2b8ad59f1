/*
 * Scroll listener for the paged lists: when the list has been scrolled down and its last item is
 * visible, onLoadMore is called so the screen can ask for the next page.
 */
package com.norlerix.smurfsclient.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class EndLessOnScrollListener extends RecyclerView.OnScrollListener {
    private LinearLayoutManager mLinearLayoutManager;

    public EndLessOnScrollListener(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only a downward scroll counts, so laying out the first page does not load the next.
        if (dy <= 0) {
            return;
        }
        int totalItemCount = mLinearLayoutManager.getItemCount();
        int lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();
        if (totalItemCount > 0 && lastVisibleItem == totalItemCount - 1) {
            onLoadMore();
        }
    }

    public abstract void onLoadMore();
}
