/*
 * Shows a wallet screen whose title means "wallet management". onCreate binds the views through
 * ButterKnife. Each onResume posts a cashable-balance request, and its listener writes the
 * returned amount into tvQian and keeps it in money. Four click handlers open other activities.
 * The TuiKuan handler passes along the last fetched money string, so it carries null until a
 * successful response has arrived.
 */
package com.norlerix.smurfsclient.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.activity.mine.wallet.ChongzhiActivity;
import com.norlerix.smurfsclient.activity.mine.wallet.FaPaoActivity;
import com.norlerix.smurfsclient.activity.mine.wallet.QuanActivity;
import com.norlerix.smurfsclient.activity.mine.wallet.TuiKuanActivity;
import com.norlerix.smurfsclient.base.BaseActivity;
import com.norlerix.smurfsclient.bean.CashablebalanceBean;
import com.norlerix.smurfsclient.http.HttpListener;
import com.norlerix.smurfsclient.utils.EaseUtils;
import com.norlerix.smurfsclient.utils.FinalContent;

import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;

/**
 * 钱包管理
 */
public class WalletActivity extends BaseActivity {

    @BindView(R.id.status_bar_layout)
    LinearLayout statusBarLayout;
    @BindView(R.id.button_back)
    ImageView buttonBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.button_right)
    ImageView buttonRight;
    @BindView(R.id.unread_message)
    TextView unreadMessage;
    @BindView(R.id.tv_qian)
    TextView tvQian;
    @BindView(R.id.tv_chongzhi)
    TextView tvChongzhi;
    @BindView(R.id.tv_fapiao)
    TextView tvFapiao;
    @BindView(R.id.rl_quan)
    RelativeLayout rlQuan;
    @BindView(R.id.rl_tuikuan)
    RelativeLayout rlTuikuan;

    /**
     * Holds the last balance string from a successful response. It is null before the first
     * response, and a successful response that carries no balance also sets it back to null.
     */
    private String money;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        // Must run after setContentView so the bound views exist, and before any bound field such
        // as statusBarLayout is used below.
        ButterKnife.bind(this);
        setStateBar(statusBarLayout);
        buttonBack.setVisibility(View.VISIBLE);
        titleText.setText("钱包管理");

    }

    @OnClick(R.id.button_back)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R.id.tv_chongzhi)
    public void onTvChongzhiClicked() {
        EaseUtils.openActivity(mContext,ChongzhiActivity.class);

    }

    @OnClick(R.id.tv_fapiao)
    public void onTvFapiaoClicked() {
        EaseUtils.openActivity(mContext,FaPaoActivity.class);
    }

    @OnClick(R.id.rl_quan)
    public void onRlQuanClicked() {
        EaseUtils.openActivity(mContext,QuanActivity.class);
    }

    @OnClick(R.id.rl_tuikuan)
    public void onRlTuikuanClicked() {
        // Passes whatever balance was fetched most recently, so a tap before any successful
        // response hands null to TuiKuanActivity.
        EaseUtils.openActivity(mContext,money,TuiKuanActivity.class);
    }


    /**
     * Runs when the request queued by addRequest in onResume completes. A response whose isSuccess
     * is false leaves both the label and money unchanged.
     */
    HttpListener<CashablebalanceBean> httpListener = new HttpListener<CashablebalanceBean>() {
        @Override
        public void onSucceed(CashablebalanceBean bean, int requestCode) {
            bean.getCode();
            if (bean.isSuccess()) {
                CashablebalanceBean.CashablebalanceModle model = bean.getObj();
                money = model.getCashablebalance();
               if (money!=null){
                   // For example, a balance of "12.50" shows as "12.50元", while a null balance
                   // falls to the else branch and shows "0元".
                   tvQian.setText(money+"元");
               }else {
                   tvQian.setText("0元");
               }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The request is built in onResume rather than in onCreate, so the balance is fetched
        // again each time the screen returns to the foreground.
        RequestParams parame = getParame(FinalContent.getCashablebalance);
        parame.addBodyParameter("type","5");
        addRequest(parame, httpListener, CashablebalanceBean.class, true);
        fun("a");
        LogUtil.i("a");
        fun(22);
        LogUtil.i(22 + "");
    }

    private void fun(int i) {}

    private void fun(String s) {}

}
