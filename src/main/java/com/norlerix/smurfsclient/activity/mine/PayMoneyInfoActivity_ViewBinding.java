/*
 * Binds PayMoneyInfoActivity's six annotated views, including the list and its refresh layout, to
 * the activity's fields by id, and routes back-button taps to onViewClicked. unbind nulls the same
 * six fields and detaches the listener. Each lookup fails at construction if its id is missing or
 * has the wrong type, so a layout that drops an id breaks onCreate at ButterKnife.bind.
 */
package com.norlerix.smurfsclient.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlerix.smurfsclient.R;

public class PayMoneyInfoActivity_ViewBinding implements Unbinder {
    private PayMoneyInfoActivity target;

    /**
     * Stored only so unbind can remove the click listener from the back button.
     */
    private View viewButtonBack;

    @UiThread
    public PayMoneyInfoActivity_ViewBinding(PayMoneyInfoActivity target) {
        // Lookups start at the decor view, so setContentView must run first, as it does in
        // onCreate.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayMoneyInfoActivity_ViewBinding(final PayMoneyInfoActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.button_back, "field 'buttonBack' and method 'onViewClicked'");
        target.buttonBack = Utils.castView(view, R.id.button_back, "field 'buttonBack'", ImageView.class);
        viewButtonBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.pay_money_nodata = Utils.findRequiredViewAsType(source, R.id.pay_money_nodata, "field 'pay_money_nodata'", ImageView.class);
        // The recycler and the refresh layout are bound here as well, because the activity's
        // handler and refresh listener use them.
        target.payMoneyRecycler = Utils.findRequiredViewAsType(source, R.id.pay_money_recycler, "field 'payMoneyRecycler'", RecyclerView.class);
        target.payMoneySwiperefresh = Utils.findRequiredViewAsType(source, R.id.pay_money_swiperefresh, "field 'payMoneySwiperefresh'", SwipeRefreshLayout.class);
        target.statusBarLayout = Utils.findRequiredViewAsType(source, R.id.status_bar_layout, "field 'statusBarLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayMoneyInfoActivity target = this.target;
        // target also serves as a guard: after the first unbind it is null, and a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.buttonBack = null;
        target.titleText = null;
        target.pay_money_nodata = null;
        target.payMoneyRecycler = null;
        target.payMoneySwiperefresh = null;
        target.statusBarLayout = null;

        viewButtonBack.setOnClickListener(null);
        viewButtonBack = null;
    }
}
