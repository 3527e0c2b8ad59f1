/*
 * Shows the agreement layout as a dialog with cancel and confirm texts plus two more tappable
 * texts, and passes every click on them to one caller-supplied listener. The layout is set in
 * onCreate, and the views are found and wired in onStart, which runs after onCreate on each show.
 */
package com.norlerix.smurfsclient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norlerix.smurfsclient.R;

/**
 * 用户协议
 */
public class AgreementDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private TextView default_content;

    private TextView default_cannel;

    private TextView default_sure;

    private TextView tvXieyi;

    private TextView tvYinsi;

    public AgreementDialog(Context context) {
        super(context);
    }

    /**
     * 点击事件
     */
    public interface DialogListener {
        /**
         * Receives the clicked view itself, so the caller compares its id with default_cannel,
         * default_sure, tv_xieyi or tv_yinsi to pick the action.
         */
        void onclick(View v);
    }

    private DialogListener listener;

    public AgreementDialog(Context context, int themeResId, DialogListener listener) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agreement_dialog_view);
    }

    @Override
    protected void onStart() {
        // Runs on every show, so lookups and listeners are redone each time; findViewById works
        // here only because onCreate has already set the content view.
        super.onStart();

        default_content = (TextView) findViewById(R.id.default_content);

        default_cannel = (TextView) findViewById(R.id.default_cannel);
        default_cannel.setOnClickListener(this);

        default_sure = (TextView) findViewById(R.id.default_sure);
        default_sure.setOnClickListener(this);

        tvXieyi = (TextView) findViewById(R.id.tv_xieyi);
        tvYinsi = (TextView) findViewById(R.id.tv_yinsi);
        tvXieyi.setOnClickListener(this);
        tvYinsi.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Clicks reach only the listener given to the three-argument constructor; the one-argument
        // constructor stores none.
        listener.onclick(v);
    }

}
