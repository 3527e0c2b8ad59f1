/*
 * LinearLayoutManager for lists whose data is replaced while a layout is pending: the
 * IndexOutOfBoundsException RecyclerView throws for an inconsistent adapter is logged and the
 * layout skipped instead of crashing the screen.
 */
package com.norlerix.smurfsclient.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import org.xutils.common.util.LogUtil;

public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            LogUtil.e("onLayoutChildren", e);
        }
    }
}
