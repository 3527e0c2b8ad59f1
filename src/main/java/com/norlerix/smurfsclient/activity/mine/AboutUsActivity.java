/*
 * onCreate fills in the version and the hotline once. A tap on rl_phone goes to offerCall, which
 * opens a confirm dialog whose sure button opens the dialer. promptStr is a static handoff to
 * DefaultDialog. It is set just before the dialog is built and cleared both on dismissal and when
 * the screen is destroyed.
 */
package com.norlerix.smurfsclient.activity.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.base.BaseActivity;
import com.norlerix.smurfsclient.dialog.DefaultDialog;
import com.norlerix.smurfsclient.dialog.StaticDialog;
import com.norlerix.smurfsclient.utils.SPUtil;
import com.norlerix.smurfsclient.utils.StringUtils;
import com.norlerix.smurfsclient.utils.ToastUtlis;

/**
 * 关于我们: the app's version and the service hotline stored at login ("servicephone"). Tapping the
 * hotline offers a call in DefaultDialog, which shows promptStr while it is set; promptStr is set
 * only while that dialog is up, so later DefaultDialogs keep their own text.
 */
public class AboutUsActivity extends BaseActivity {
    /**
     * Static and public, so it outlives this instance unless one of the two clearing paths runs.
     */
    public static String promptStr;

    private String phone;
    private DefaultDialog defaultDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        setStateBar((LinearLayout) findViewById(R.id.status_bar_layout));
        ImageView buttonBack = (ImageView) findViewById(R.id.button_back);
        buttonBack.setVisibility(View.VISIBLE);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.title_text)).setText("关于我们");
        try {
            // NameNotFoundException leaves tv_version with its layout text.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.tv_version)).setText("版本 " + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Read once, so a number stored after the screen opens shows only on the next visit.
        phone = SPUtil.getInstance().getData("servicephone");
        ((TextView) findViewById(R.id.tv_phone)).setText(StringUtils.isEmpty(phone) ? "暂无" : phone);
        findViewById(R.id.rl_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                offerCall();
            }
        });
    }

    private void offerCall() {
        if (StringUtils.isEmpty(phone)) {
            ToastUtlis.show(mContext, "暂无客服电话");
            return;
        }
        // Set before the dialog is built and shown.
        promptStr = phone;
        defaultDialog = new DefaultDialog(mContext, R.style.MyDialogStyle, new DefaultDialog.DialogListener() {
            @Override
            public void onclick(View view) {
                // Either button dismisses the dialog, which also runs the dismiss listener that
                // clears promptStr.
                defaultDialog.dismiss();
                if (view.getId() == R.id.default_sure) {
                    // ACTION_DIAL only fills the number into the dialer, so no call permission is
                    // needed and the user still places the call.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                }
            }
        });
        defaultDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                promptStr = null;
            }
        });
        new StaticDialog().init_dialog(defaultDialog);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared here too, in case the screen is destroyed without the dismiss listener running.
        promptStr = null;
        // Dismisses a dialog still showing so its window does not outlive the activity.
        if (defaultDialog != null) {
            defaultDialog.dismiss();
        }
    }
}
