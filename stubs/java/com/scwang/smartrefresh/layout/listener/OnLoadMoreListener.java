/*
 * Stand-in for SmartRefreshLayout's load-more listener (com.scwang.smartrefresh.layout.listener.OnLoadMoreListener):
 * called when the user pushes up at the end of the content (or autoLoadMore is called).
 */
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {

    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
