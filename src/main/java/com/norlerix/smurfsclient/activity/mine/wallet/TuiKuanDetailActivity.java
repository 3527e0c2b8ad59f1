/*
 * Shows a refund request screen in which the balance passed in the launching intent is displayed,
 * the user picks one of three payout channels, and a submit button checks the amount against that
 * balance before posting a refund request. Each channel row's click handler calls rest() to clear
 * all three rows, then marks its own row and stores its channel code in pay. onViewClicked
 * switches on pay to decide which inputs are required and which body parameters are sent. The
 * server's reply comes back to httpListener, which closes the screen when the reply carries an OK
 * code.
 */
package com.norlerix.smurfsclient.activity.mine.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.base.BaseActivity;
import com.norlerix.smurfsclient.base.BaseBean;
import com.norlerix.smurfsclient.http.HttpListener;
import com.norlerix.smurfsclient.utils.EaseUtils;
import com.norlerix.smurfsclient.utils.FinalContent;
import com.norlerix.smurfsclient.utils.ToastUtlis;

import org.xutils.http.RequestParams;

public class TuiKuanDetailActivity extends BaseActivity {

    @BindView(R.id.button_right)
    ImageView buttonRight;
    @BindView(R.id.status_bar_layout)
    LinearLayout statusBarLayout;
    @BindView(R.id.button_back)
    ImageView buttonBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.unread_message)
    TextView unreadMessage;
    @BindView(R.id.iv_weixin)
    ImageView ivWeixin;
    @BindView(R.id.rl_weixin)
    RelativeLayout rlWeixin;
    @BindView(R.id.iv_zhifubao)
    ImageView ivZhifubao;
    @BindView(R.id.rl_zhifubao)
    RelativeLayout rlZhifubao;
    @BindView(R.id.iv_yinghangka)
    ImageView ivYinghangka;
    @BindView(R.id.rl_yinhangka)
    RelativeLayout rlYinhangka;
    @BindView(R.id.ll_weixin)
    LinearLayout llWeixin;
    @BindView(R.id.ll_zhifubao)
    LinearLayout llZhifubao;
    @BindView(R.id.ll_yinhang)
    LinearLayout llYinhang;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.et_weixin)
    EditText etWeixin;
    @BindView(R.id.et_zhifubao)
    EditText etZhifubao;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_cade)
    EditText etCade;
    @BindView(R.id.et_bank)
    EditText etBank;
    @BindView(R.id.tv_jine)
    TextView tvJine;
    /**
     * Raw balance string from the intent; it can be null, and onViewClicked then rejects the
     * request.
     */
    private String yuE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tui_kuan_detail);
        // Every view field is null until this bind call, so it must come before setStateBar, the
        // header setup and init.
        ButterKnife.bind(this);
        setStateBar(statusBarLayout);
        buttonBack.setVisibility(View.VISIBLE);
        titleText.setText("退款申请");
        init();
    }

    private void init() {
        // The balance arrives as a string under the "arg" extra. When it is absent, "0元" is shown,
        // but yuE stays null.
        yuE = getIntent().getStringExtra("arg");
        if (yuE != null) {
            // The text is only concatenated, not parsed, so an extra of "50" shows "50元" even if
            // it would not parse as a number at submit time.
            tvJine.setText(yuE+"元");
        } else {
            tvJine.setText("0元");
        }
    }

    @OnClick(R.id.button_back)
    public void onButtonBackClicked() {
        this.finish();
    }

    @OnClick(R.id.rl_weixin)
    public void onRlWeixinClicked() {
        // Clearing first keeps exactly one row showing the selected icon and exactly one input
        // panel visible.
        rest();
        ivWeixin.setImageResource(R.mipmap.xuanzhongzhifu);
        llWeixin.setVisibility(View.VISIBLE);
        // The code stored here is the value onViewClicked switches on, and it becomes the "type"
        // body parameter.
        pay = 1;
    }


    @OnClick(R.id.rl_zhifubao)
    public void onRlZhifubaoClicked() {
        rest();
        ivZhifubao.setImageResource(R.mipmap.xuanzhongzhifu);
        llZhifubao.setVisibility(View.VISIBLE);
        pay = 2;
    }

    @OnClick(R.id.rl_yinhangka)
    public void onRlYinhangkaClicked() {
        rest();
        ivYinghangka.setImageResource(R.mipmap.xuanzhongzhifu);
        llYinhang.setVisibility(View.VISIBLE);
        pay = 0;
    }

    /**
     * Resets all three icons to the unselected image and hides all three input panels. Each row
     * handler calls this first and then re-marks its own row.
     */
    public void rest() {
        ivWeixin.setImageResource(R.mipmap.weixuanzhongzhif);
        ivZhifubao.setImageResource(R.mipmap.weixuanzhongzhif);
        ivYinghangka.setImageResource(R.mipmap.weixuanzhongzhif);
        llWeixin.setVisibility(View.GONE);
        llZhifubao.setVisibility(View.GONE);
        llYinhang.setVisibility(View.GONE);
    }

    // 0 = bank card, 1 = WeChat, 2 = Alipay
    int pay = 1;

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        // All six inputs are read up front, but only the chosen channel's fields are checked and
        // sent.
        String money = EaseUtils.getViewValue(etMoney);
        String weixin = EaseUtils.getViewValue(etWeixin);
        String zhifubao = EaseUtils.getViewValue(etZhifubao);
        String carde = EaseUtils.getViewValue(etCade);
        String carname = EaseUtils.getViewValue(etName);
        String bank = EaseUtils.getViewValue(etBank);
        // Submission stops here unless EaseUtils.isString accepts the amount. The prompt text is
        // handed to it together with mContext.
        if (!EaseUtils.isString(mContext, money, "请输入退款金额")) {
            return;
        }
        // Both strings must parse as doubles, or NumberFormatException is thrown; a null yuE
        // is rejected as no balance. Equal values pass, for example balance "50" and amount
        // "50".
        if (yuE == null || Double.parseDouble(yuE) < Double.parseDouble(money)) {
            ToastUtlis.show(mContext, "可提现金额不足!");
            return;
        }
        RequestParams parame;
        // The bank card channel needs three inputs (card number, payee name, bank), while WeChat
        // and Alipay need only their account field.
        switch (pay) {
            case 0:
                if (!EaseUtils.isString(mContext, carde, "请输入银行卡号")) {
                    return;
                }
                if (!EaseUtils.isString(mContext, carname, "请输入收款人姓名")) {
                    return;
                }
                if (!EaseUtils.isString(mContext, bank, "请输入所属银行")) {
                    return;
                }
                // "type" repeats the pay code and "remark" is always "2". The card number goes in
                // "payNo", which the other channels fill with their account instead.
                parame = getParame(FinalContent.toApplyForRefund);
                parame.addBodyParameter("money", money);
                parame.addBodyParameter("type", "0");
                parame.addBodyParameter("remark", "2");
                parame.addBodyParameter("unionpayName", carname);
                parame.addBodyParameter("payNo", carde);
                parame.addBodyParameter("unionpayBank", bank);
                addRequest(parame, httpListener, BaseBean.class, true);
                break;
            case 1:
                if (!EaseUtils.isString(mContext, weixin, "请输入微信号")) {
                    return;
                }
                parame = getParame(FinalContent.toApplyForRefund);
                parame.addBodyParameter("money", money);
                parame.addBodyParameter("type", "1");
                parame.addBodyParameter("remark", "2");
                // Channels without a payee name or bank send these keys as empty strings, so every
                // request carries the same six keys.
                parame.addBodyParameter("unionpayName", "");
                parame.addBodyParameter("payNo", weixin);
                parame.addBodyParameter("unionpayBank", "");
                addRequest(parame, httpListener, BaseBean.class, true);
                break;
            case 2:
                if (!EaseUtils.isString(mContext, zhifubao, "请输入支付宝号")) {
                    return;
                }
                parame = getParame(FinalContent.toApplyForRefund);
                parame.addBodyParameter("money", money);
                parame.addBodyParameter("type", "2");
                parame.addBodyParameter("remark", "2");
                parame.addBodyParameter("unionpayName", "");
                parame.addBodyParameter("payNo", zhifubao);
                parame.addBodyParameter("unionpayBank", "");
                // This is the last case, so leaving it without a break falls through to nothing.
                addRequest(parame, httpListener, BaseBean.class, true);

        }
    }

    /**
     * Receives the parsed BaseBean for requests sent with this listener by addRequest.
     */
    HttpListener<BaseBean> httpListener = new HttpListener<BaseBean>() {
        @Override
        public void onSucceed(BaseBean object, int what) {
            String code = object.getCode();
            if (object.isOkCode()) {
                // The toast below runs after finish() as well, so the user sees the message for
                // the code on success and on failure.
                finish();
            }
            ToastUtlis.show(mContext, FinalContent.getErrorStr(code));
        }
    };
}
