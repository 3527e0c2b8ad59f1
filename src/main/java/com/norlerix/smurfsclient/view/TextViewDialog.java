/*
 * Shows a dialog with one text field and two buttons, and passes the trimmed input to a callback
 * set by the caller. The views are looked up and wired in onCreate, so clicks only work once the
 * dialog has been shown, while the callback can be attached at any time through the chaining
 * setter.
 */
package com.norlerix.smurfsclient.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.utils.ToastUtlis;

/**
 * 编辑框
 */

public class TextViewDialog extends Dialog implements View.OnClickListener {

    EditText etFenlie;
    TextView btnCancel, btnNext;
    private Context mContext;
    /**
     * May be null; in that case the next button just closes the dialog without reading the text.
     */
    private OnClickListen listen;

    public TextViewDialog(Context context) {
        super(context);
        mContext = context;

    }

    protected TextViewDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        new TextViewDialog(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_textview);
        etFenlie = (EditText) findViewById(R.id.et_fenlie);
        btnCancel = (TextView) findViewById(R.id.btn_cancel);
        btnNext = (TextView) findViewById(R.id.btn_next);
        btnCancel.setOnClickListener(this);
        btnNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                //取消
                dismiss();
                break;
            case R.id.btn_next:
                //下一步
                if (listen != null) {
                    // Trimming makes whitespace-only input count as empty: "  " becomes "", the
                    // toast appears and the dialog stays open.
                    String trim = etFenlie.getText().toString().trim();
                    if (TextUtils.isEmpty(trim)) {
                        ToastUtlis.show(mContext, "输入内容为空");
                    } else {
                        listen.onClick(trim);
                        dismiss();
                    }
                } else {
                    dismiss();
                }
                break;
        }

    }

    /**
     * Returns this so creation can be chained, e.g. new TextViewDialog(ctx).setOnClick(l).show().
     */
    public TextViewDialog setOnClick(OnClickListen listen) {
        this.listen = listen;
        return this;
    }

    public interface OnClickListen {
        public void onClick(String et);
    }

}
