/*
 * Share picker dialog with five image targets and a cancel text, each routed to one listener that
 * receives the tapped view. Nothing here shares or dismisses; the caller decides what each view id
 * means.
 */
package com.norlerix.smurfsclient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlerix.smurfsclient.R;

/**
 * 分享窗口
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private ImageView share_qq;

    private ImageView share_zone;

    private ImageView share_weixin;

    private ImageView share_friend;

    private ImageView share_sina;

    private TextView share_cannel;

    public ShareDialog(Context context) {
        super(context);
    }

    /**
     * 点击事件
     */
    public interface DialogListener {
        void onclick(View v);
    }

    private DialogListener listener;

    public ShareDialog(Context context, int themeResId, DialogListener listener) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_dialog_view);
    }

    /**
     * Views are looked up here rather than in onCreate, so this runs after setContentView and
     * again on every show, attaching the same handler each time.
     */
    @Override
    protected void onStart() {
        super.onStart();

        share_qq = (ImageView) findViewById(R.id.share_qq);

        share_zone = (ImageView) findViewById(R.id.share_zone);

        share_weixin = (ImageView) findViewById(R.id.share_weixin);

        share_friend = (ImageView) findViewById(R.id.share_friend);

        share_sina = (ImageView) findViewById(R.id.share_sina);

        share_cannel = (TextView) findViewById(R.id.share_cannel);

        // All six views, share_cannel included, use this one handler, so the listener must check
        // the view id and also close the dialog on cancel.
        share_qq.setOnClickListener(this);
        share_zone.setOnClickListener(this);
        share_weixin.setOnClickListener(this);
        share_friend.setOnClickListener(this);
        share_sina.setOnClickListener(this);
        share_cannel.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        listener.onclick(v);
    }

}
