/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout.SmartRefreshLayout): a layout around one
 * scrolling child. Pulling down at its top refreshes (the support library's SwipeRefreshLayout gesture
 * and spinner); pushing up when the child cannot scroll further down loads more. autoRefresh and
 * autoLoadMore do the same from code. Each stays busy until finishRefresh / finishLoadMore.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    // Named in full: inside this class the simple name would be SwipeRefreshLayout's own listener.
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshListener;
    private com.scwang.smartrefresh.layout.listener.OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore;
    private boolean loadingMore;
    private float downY;
    private final int touchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (refreshListener != null) {
                    refreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
    }

    public void setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        refreshListener = listener;
    }

    /** Setting a load-more listener turns load-more on. */
    public void setOnLoadMoreListener(com.scwang.smartrefresh.layout.listener.OnLoadMoreListener listener) {
        loadMoreListener = listener;
        enableLoadMore = listener != null;
    }

    public boolean isEnableRefresh() {
        return isEnabled();
    }

    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    /** Starts a refresh as a pull would: shows the spinner and calls the refresh listener. */
    public void autoRefresh() {
        if (!isEnableRefresh() || isRefreshing()) {
            return;
        }
        setRefreshing(true);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    /** Starts loading more as a push at the end would: calls the load-more listener once until finished. */
    public void autoLoadMore() {
        if (!enableLoadMore || loadingMore || isRefreshing() || loadMoreListener == null) {
            return;
        }
        loadingMore = true;
        loadMoreListener.onLoadMore(this);
    }

    @Override
    public void finishRefresh() {
        setRefreshing(false);
    }

    @Override
    public void finishLoadMore() {
        loadingMore = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            View content = getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
            if (content != null && downY - ev.getY() > touchSlop && !content.canScrollVertically(1)) {
                autoLoadMore();
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
