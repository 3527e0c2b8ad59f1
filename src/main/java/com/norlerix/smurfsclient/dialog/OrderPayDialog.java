/*
 * Payment confirmation dialog that shows a message from OrderDetailActivity.payContent and sends
 * clicks on its cancel and confirm texts to the caller's listener. The layout is set once in
 * onCreate, while views are found and wired in onStart on every show.
 */
package com.norlerix.smurfsclient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.activity.order.OrderDetailActivity;
import com.norlerix.smurfsclient.utils.StringUtils;

/**
 * 订单支付窗口
 */
public class OrderPayDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private TextView pay_content;

    private TextView pay_cannel;

    private TextView pay_sure;

    public OrderPayDialog(Context context) {
        super(context);
    }

    /**
     * 点击事件
     */
    public interface DialogListener {
        void onclick(View v);
    }

    private DialogListener listener;

    public OrderPayDialog(Context context, int themeResId, DialogListener listener) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_dialog_view);
    }

    @Override
    protected void onStart() {
        super.onStart();

        pay_content = (TextView) findViewById(R.id.pay_content);

        pay_cannel = (TextView) findViewById(R.id.pay_cannel);
        pay_cannel.setOnClickListener(this);

        pay_sure = (TextView) findViewById(R.id.pay_sure);
        pay_sure.setOnClickListener(this);

        // If payContent is empty, the layout's message is kept; the field is read again on each
        // show, so a new value set before the next show appears then.
        if (!StringUtils.isEmpty(OrderDetailActivity.payContent)) {
            pay_content.setText(OrderDetailActivity.payContent);
        }

    }

    @Override
    public void onClick(View v) {
        // Either text reaches the same listener with the clicked view.
        listener.onclick(v);
    }

}
