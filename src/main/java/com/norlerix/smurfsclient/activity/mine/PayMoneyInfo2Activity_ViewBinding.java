/*
 * Binds the views of PayMoneyInfo2Activity to its fields by id and routes back-button taps to
 * onViewClicked, and unbind later nulls the same fields. Each lookup fails at construction if its
 * id is missing or has the wrong view type, so the field list in the constructor and in unbind
 * must change together.
 */
package com.norlerix.smurfsclient.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlerix.smurfsclient.R;

public class PayMoneyInfo2Activity_ViewBinding implements Unbinder {
    private PayMoneyInfo2Activity target;

    /**
     * Kept only so unbind can detach the click listener; the other views get no listener and are
     * not stored here.
     */
    private View viewButtonBack;

    @UiThread
    public PayMoneyInfo2Activity_ViewBinding(PayMoneyInfo2Activity target) {
        // With no root given, the lookup starts at the window's decor view, so the activity's
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayMoneyInfo2Activity_ViewBinding(final PayMoneyInfo2Activity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.button_back, "field 'buttonBack' and method 'onViewClicked'");
        target.buttonBack = Utils.castView(view, R.id.button_back, "field 'buttonBack'", ImageView.class);
        viewButtonBack = view;
        // The debouncing listener collapses rapid repeated taps and forwards a single click to the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.pay_money_nodata = Utils.findRequiredViewAsType(source, R.id.pay_money_nodata, "field 'pay_money_nodata'", ImageView.class);
        target.statusBarLayout = Utils.findRequiredViewAsType(source, R.id.status_bar_layout, "field 'statusBarLayout'", LinearLayout.class);
        // Ids and field names differ here: company_account fills tvCompanyName,
        // company_account_name fills tvBank and company_account_pay fills tvBankNo.
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.company_account, "field 'tvCompanyName'", TextView.class);
        target.tvBank = Utils.findRequiredViewAsType(source, R.id.company_account_name, "field 'tvBank'", TextView.class);
        target.tvBankNo = Utils.findRequiredViewAsType(source, R.id.company_account_pay, "field 'tvBankNo'", TextView.class);
        target.layAccount = Utils.findRequiredViewAsType(source, R.id.lay_account, "field 'layAccount'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayMoneyInfo2Activity target = this.target;
        // After the first unbind, target is null, so a second call throws instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.buttonBack = null;
        target.titleText = null;
        target.pay_money_nodata = null;
        target.statusBarLayout = null;
        target.tvCompanyName = null;
        target.tvBank = null;
        target.tvBankNo = null;
        target.layAccount = null;

        viewButtonBack.setOnClickListener(null);
        viewButtonBack = null;
    }
}
