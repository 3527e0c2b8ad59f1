/*
 * Single-button notice dialog whose text comes from static prompt fields of the login and
 * order-detail activities, read in onStart on every show. Only prompt_sure is clickable, and its
 * clicks go to the listener from the three-argument constructor.
 */
package com.norlerix.smurfsclient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.activity.login.LoginActivity;
import com.norlerix.smurfsclient.activity.order.OrderDetailActivity;
import com.norlerix.smurfsclient.utils.StringUtils;

public class PromptDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private TextView prompt_hint;

    private TextView prompt_text;

    private TextView prompt_sure;


    public PromptDialog(Context context) {
        super(context);
    }

    /**
     * 点击事件
     */
    public interface DialogListener {
        void onclick(View v);
    }

    private DialogListener listener;

    public PromptDialog(Context context, int themeResId, DialogListener listener) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prompt_dialog_layout);
    }

    @Override
    protected void onStart() {
        super.onStart();

        prompt_hint = (TextView) findViewById(R.id.prompt_hint);

        prompt_text = (TextView) findViewById(R.id.prompt_text);

        prompt_sure = (TextView) findViewById(R.id.prompt_sure);
        prompt_sure.setOnClickListener(this);

        // The login prompt makes the hint visible. A later non-empty payContent replaces the text
        // and hides the hint again, so when both are set the payment text wins and no hint shows.
        if (!StringUtils.isEmpty(LoginActivity.promptStr)) {
            prompt_hint.setVisibility(View.VISIBLE);
            prompt_text.setText(LoginActivity.promptStr);
        }

        if(!StringUtils.isEmpty(OrderDetailActivity.payContent)){
            // INVISIBLE hides the hint but keeps its space in the layout. If both fields are
            // empty, the hint keeps whatever visibility it already had.
            prompt_hint.setVisibility(View.INVISIBLE);
            prompt_text.setText(OrderDetailActivity.payContent);
        }

    }

    @Override
    public void onClick(View v) {
        listener.onclick(v);
    }

}
