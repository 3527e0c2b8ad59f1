/*
 * Confirmation dialog whose message and button labels are not passed in but read from static
 * fields of three activities each time it starts. Each non-empty field overwrites what an earlier
 * one set, so the last non-empty one of order-detail cancel text, home prompt and about-us prompt
 * wins. If all are empty, the layout's own texts stay. Clicks on both buttons go unchanged to the
 * listener.
 */
package com.norlerix.smurfsclient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.activity.home.HomeDialogActivity;
import com.norlerix.smurfsclient.activity.mine.AboutUsActivity;
import com.norlerix.smurfsclient.activity.order.OrderDetailActivity;
import com.norlerix.smurfsclient.utils.StringUtils;

/**
 * 取消、拨打电话
 */
public class DefaultDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private TextView default_content;

    private TextView default_cannel;

    private TextView default_sure;

    public DefaultDialog(Context context) {
        super(context);
    }

    /**
     * 点击事件
     */
    public interface DialogListener {
        void onclick(View v);
    }

    private DialogListener listener;

    public DefaultDialog(Context context, int themeResId, DialogListener listener) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.default_dialog_view);
    }

    @Override
    protected void onStart() {
        super.onStart();

        default_content = (TextView) findViewById(R.id.default_content);

        default_cannel = (TextView) findViewById(R.id.default_cannel);
        default_cannel.setOnClickListener(this);

        default_sure = (TextView) findViewById(R.id.default_sure);
        default_sure.setOnClickListener(this);

        // When iscall is 1, the buttons read cancel and call in the primary colour; any other
        // value gives close and cancel order in the normal text colour.
        if (!StringUtils.isEmpty(OrderDetailActivity.cannelContent)) {
            default_content.setText(OrderDetailActivity.cannelContent);
            if(OrderDetailActivity.iscall == 1){
                default_cannel.setText("取消");
                default_sure.setText("呼叫");
                // Colours are resolved through the context kept by the three-argument constructor.
                default_sure.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            }else{
                default_cannel.setText("关闭");
                default_sure.setText("取消订单");
                default_sure.setTextColor(context.getResources().getColor(R.color.textColor));
            }
        }

        // Replaces the message and the confirm label but not the cancel label. So with
        // cannelContent set, iscall 0 and promptStr set, the buttons read close and call.
        if (!StringUtils.isEmpty(HomeDialogActivity.promptStr)) {
            default_content.setText(HomeDialogActivity.promptStr);
            default_sure.setText("呼叫");
            default_sure.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }

        if (!StringUtils.isEmpty(AboutUsActivity.promptStr)) {
            default_content.setText(AboutUsActivity.promptStr);
            default_sure.setText("呼叫");
            default_sure.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }

    }

    @Override
    public void onClick(View v) {
        listener.onclick(v);
    }

}
