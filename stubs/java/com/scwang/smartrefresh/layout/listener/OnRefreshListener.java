/*
 * Stand-in for SmartRefreshLayout's refresh listener (com.scwang.smartrefresh.layout.listener.OnRefreshListener):
 * called when the user pulls down (or autoRefresh is called).
 */
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
