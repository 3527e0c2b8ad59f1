/*
 * Shows a help page in a WebView. The "from" extra chooses between an introduction page and a
 * repair-guide page. It sets the title and loads the matching page under the shared base URL, and
 * the back button closes the screen.
 */
package com.norlerix.smurfsclient.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.base.BaseActivity;
import com.norlerix.smurfsclient.utils.FinalContent;
import com.norlerix.smurfsclient.utils.WebViewOpenUrl;

public class NewStartActivity extends BaseActivity {

    @BindView(R.id.button_back)
    ImageView buttonBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.newstart_webview)
    WebView newstartWebview;
    @BindView(R.id.status_bar_layout)
    LinearLayout statusBarLayout;
    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_start);
        // Binding must follow setContentView, because the views are looked up in the window's
        // content.
        ButterKnife.bind(this);
        setStateBar(statusBarLayout);
        Intent intent = getIntent();
        from = intent.getStringExtra("from");
        initUI();
    }

    private void initUI() {
        buttonBack.setVisibility(View.VISIBLE);
        // Only "newstart" and "repair" are handled. Any other value leaves the title and page as
        // the layout set them.
        if (from.equals("newstart")) {
            titleText.setText("新手入门");
            newstartWebview.loadUrl(FinalContent.finalUrl + "/Smurfs/static/html/introduction.html");
        } else if (from.equals("repair")) {
            titleText.setText("如何报修");
            newstartWebview.loadUrl(FinalContent.finalUrl + "/Smurfs/static/html/repair.html");
        }
        // The shared helper is applied to the same WebView after loadUrl has been issued here.
        WebViewOpenUrl.getInstence(this).openurl(newstartWebview);
    }

    @OnClick(R.id.button_back)
    public void onViewClicked(View view) {
        // The switch lists only the back button, which is the one view bound to this handler.
        switch (view.getId()) {
            case R.id.button_back:
                finish();
                break;
        }
    }
}
