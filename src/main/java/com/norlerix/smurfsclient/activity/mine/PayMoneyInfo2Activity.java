/*
 * Displays the account details a payment should be sent to. onCreate shows a loading dialog and
 * posts a lookup with fixed paramKey and itemKey values; the response is parsed and handed to a
 * main-thread Handler. The handler closes the dialog if it is still showing. It then fills in the
 * account name, bank and account number, or shows a no-data image when no result object came back,
 * and onDestroy dismisses the dialog as well.
 */
package com.norlerix.smurfsclient.activity.mine;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.base.BaseActivity;
import com.norlerix.smurfsclient.bean.PayInfoBackBean;
import com.norlerix.smurfsclient.utils.DialogUtils;
import com.norlerix.smurfsclient.utils.FinalContent;
import com.norlerix.smurfsclient.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PayMoneyInfo2Activity extends BaseActivity {

    @BindView(R.id.button_back)
    ImageView buttonBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.pay_money_nodata)
    ImageView pay_money_nodata;

    @BindView(R.id.company_account)
    TextView tvCompanyName;//账户名
    @BindView(R.id.company_account_name)
    TextView tvBank;//开户行
    @BindView(R.id.company_account_pay)
    TextView tvBankNo;//公司账号

    @BindView(R.id.lay_account)
    LinearLayout layAccount;
    @BindView(R.id.status_bar_layout)
    LinearLayout statusBarLayout;
    /**
     * Created and shown in initUI, then closed by the handler or by onDestroy, whichever comes
     * first.
     */
    private Dialog myDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_money_info2);
        ButterKnife.bind(this);
        setStateBar(statusBarLayout);
        initUI();
        // initUI must run first, because the handler dereferences myDialog when a result arrives.
        getPayInfo();

    }

    private void initUI() {
        myDialog = DialogUtils.CreateDialog(this);
        myDialog.show();

        buttonBack.setVisibility(View.VISIBLE);
        titleText.setText("打款信息");
    }

    @OnClick(R.id.button_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here stops the dialog from outliving its window if the screen closes while
        // the request is still pending.
        myDialog.dismiss();
    }

    /**
     * 查询打款信息
     */
    private void getPayInfo() {
        String url = FinalContent.finalUrl + "/Smurfs/app/account/selectParamInfo";
        RequestParams re = new RequestParams(url);
        // Both keys are sent as fixed strings. The response is JSON whose code field is checked
        // below.
        re.addBodyParameter("paramKey", "3");
        re.addBodyParameter("itemKey", "31");
        x.http().post(re, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("------------------打款信息result:" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    // Any other code, or a parse error, sends an empty message, so the loading
                    // dialog closes and the no-data image is shown.
                    if (!StringUtils.isEmpty(code) && code.equals("900000")) {
                        Gson gson = new Gson();
                        // Only a success response is mapped into the bean, and msg.obj carries it
                        // to the handler.
                        PayInfoBackBean payInfoBackBean = gson.fromJson(result, PayInfoBackBean.class);
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = payInfoBackBean;
                        // Every path in onSuccess and onError sends what = 1, so the dialog is
                        // closed whether or not the lookup worked.
                        mHandler.sendMessage(msg);
                    } else {
                        mHandler.sendEmptyMessage(1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are logged and an empty message closes the dialog and shows the no-data
                // image.
                LogUtil.e("------------------selectParamInfo:" + ex);
                mHandler.sendEmptyMessage(1);
            }

            // A cancelled request sends no message, so the dialog stays up until onDestroy.
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }


            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Although declared after getPayInfo, this field is initialized when the activity is
     * constructed, so it exists before onCreate sends anything. The no-argument Handler uses the
     * looper of that constructing thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog is closed first, so it goes away even when no data is shown.
            if (myDialog.isShowing()) {
                myDialog.dismiss();
            }
            if (msg.what == 1) {
                // An empty message leaves obj null, so the cast yields null and the else branch
                // shows the no-data image.
                PayInfoBackBean payInfoBackBean = (PayInfoBackBean) msg.obj;
                if (payInfoBackBean != null && payInfoBackBean.obj != null) {
                    // An empty field keeps the layout's default text.
                    if (payInfoBackBean.obj.name != null && payInfoBackBean.obj.name.length() > 0) {
                        tvCompanyName.setText("账  户  名：" + payInfoBackBean.obj.name);//账户名
                    }
                    if (payInfoBackBean.obj.description != null && payInfoBackBean.obj.description.length() > 0) {
                        tvBank.setText("开  户  行：" +
                                payInfoBackBean.obj.description);//开户行
                    }
                    if (payInfoBackBean.obj.value != null && payInfoBackBean.obj.value.length() > 0) {
                        tvBankNo.setText("公司" + "账" + "号：" + payInfoBackBean.obj.value);//公司账号
                    }
                } else {
                    // The account rows are hidden so that only the no-data image remains.
                    pay_money_nodata.setVisibility(View.VISIBLE);
                    layAccount.setVisibility(View.GONE);
                }
            }
        }
    };
}
