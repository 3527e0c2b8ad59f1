/*
 * Shows a list of bank entries fetched from the server, with pull-to-refresh and an empty-state
 * image. onCreate binds the views, and initUI builds the adapter and a loading dialog before
 * GetPayinfoData runs. The request callback parses the reply, stores the rows in list or an error
 * text in promptStr, and sends a numbered message to mHandler, which updates the views. The
 * callback and the handler share list and promptStr, and initUI must run before the first request
 * because the handler and onFinished use the adapter and dialog it creates.
 */
package com.norlerix.smurfsclient.activity.mine;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.adapter.PayMoneyAdapter;
import com.norlerix.smurfsclient.base.BaseActivity;
import com.norlerix.smurfsclient.bean.PayInfoBean;
import com.norlerix.smurfsclient.utils.DialogUtils;
import com.norlerix.smurfsclient.utils.ExitAppToLogin;
import com.norlerix.smurfsclient.utils.FinalContent;
import com.norlerix.smurfsclient.utils.SPUtil;
import com.norlerix.smurfsclient.utils.StringUtils;
import com.norlerix.smurfsclient.utils.ToastUtlis;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 打款信息页面
 */
public class PayMoneyInfoActivity extends BaseActivity {


    @BindView(R.id.button_back)
    ImageView buttonBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.pay_money_nodata)
    ImageView pay_money_nodata;
    @BindView(R.id.pay_money_recycler)
    RecyclerView payMoneyRecycler;
    @BindView(R.id.pay_money_swiperefresh)
    SwipeRefreshLayout payMoneySwiperefresh;
    @BindView(R.id.status_bar_layout)
    LinearLayout statusBarLayout;
    private LinearLayoutManager linearlayout;
    private PayMoneyAdapter payMoneyAdapter;
    private Dialog myDialog;
    /**
     * Starts empty and is handed to the adapter in initUI. A successful reply replaces this
     * reference, so the adapter gets new rows only through changeData.
     */
    private List<PayInfoBean.PayInfoEntity> list = new ArrayList<>();
    /**
     * Set by the request callback just before message 3 is sent, and read by the handler.
     */
    private String promptStr;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Messages that arrive after finish are ignored, so the views of a closing screen are
            // not touched.
            if (!isFinishing()) {
                // Message codes: 1 shows the rows, 2 shows the empty image, 3 shows promptStr as a
                // toast, and 5 goes back to login. Every branch except 5 stops the refresh
                // spinner.
                if (msg.what == 1) {
                    payMoneyRecycler.setVisibility(View.VISIBLE);
                    pay_money_nodata.setVisibility(View.GONE);
                    payMoneyAdapter.changeData(list);
                    payMoneySwiperefresh.setRefreshing(false);
                } else if (msg.what == 2) {
                    payMoneyRecycler.setVisibility(View.GONE);
                    pay_money_nodata.setVisibility(View.VISIBLE);
                    // On the empty path the adapter only redraws the data it last received.
                    payMoneyAdapter.notifyDataSetChanged();
                    payMoneySwiperefresh.setRefreshing(false);
                } else if (msg.what == 3) {
                    if (!StringUtils.isEmpty(promptStr)) {
                        ToastUtlis.show(PayMoneyInfoActivity.this, promptStr);
                    }
                    payMoneySwiperefresh.setRefreshing(false);
                }else if(msg.what == 5){
                    ToastUtlis.show(PayMoneyInfoActivity.this, "token失效，请重新登录!");
                    //先登出记录状态
                    new ExitAppToLogin(PayMoneyInfoActivity.this).ToLogin();
                    //结束自己
                    finish();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_money_info);
        ButterKnife.bind(this);
        setStateBar(statusBarLayout);
        initUI();
        GetPayinfoData();   //请求网络数据
    }

    /**
     * 请求打款信息
     */
    private void GetPayinfoData() {
        RequestParams params = new RequestParams(FinalContent.finalUrl + "/Smurfs/app/customer/getServiceBankList");
        // The saved token goes in a header. The three codes tested below send the user back to
        // login through message 5.
        params.addHeader("token", SPUtil.getInstance().getData("token"));
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // A reply without "code" throws here and is only logged, so no message reaches
                    // the handler.
                    String retcode = object.getString("code");
                    if (!StringUtils.isEmpty(retcode)) {
                        // Only "900000" is parsed as data. Gson maps the whole reply onto
                        // PayInfoBean, and its obj array becomes the list.
                        if (retcode.equals("900000")) {
                            Gson gson = new Gson();
                            PayInfoBean payInfoBean = gson.fromJson(result, PayInfoBean.class);
                            if (payInfoBean != null) {
                                // A null obj becomes an empty list, so the size check picks
                                // message 2: for example, obj null gives size 0 and the empty
                                // image.
                                list = payInfoBean.obj != null ? payInfoBean.obj : new ArrayList<PayInfoBean.PayInfoEntity>();
                                if (list != null && list.size() > 0) {
                                    mHandler.sendEmptyMessage(1);
                                } else {
                                    mHandler.sendEmptyMessage(2);
                                }
                            } else {
                                mHandler.sendEmptyMessage(2);
                            }
                        }else if ("902000".equals(retcode) || "902001".equals(retcode) || "902002".equals(retcode)) {
                            mHandler.sendEmptyMessage(5);
                        } else {
                            // Any other code is turned into text by FinalContent.getErrorStr and
                            // shown as a toast through message 3. The rows already on screen stay.
                            promptStr = FinalContent.getErrorStr(retcode);
                            mHandler.sendEmptyMessage(3);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure shows the empty image rather than any error text.
                mHandler.sendEmptyMessage(2);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after both success and error and closes the dialog shown in initUI. On
                // later refreshes it is called again on the same dialog.
                myDialog.dismiss();
            }
        });
    }

    private void initUI() {
        // Created and shown before the first request in onCreate; it is dismissed in onFinished
        // and again in onDestroy.
        myDialog = DialogUtils.CreateDialog(this);
        myDialog.show();
        buttonBack.setVisibility(View.VISIBLE);
        titleText.setText("打款信息");
        payMoneySwiperefresh.setColorSchemeResources(R.color.colorPrimary,
                R.color.colorPrimary, R.color.colorPrimary,
                R.color.colorPrimary);

        linearlayout = new LinearLayoutManager(this);
        payMoneyRecycler.setItemAnimator(new DefaultItemAnimator());
        payMoneyRecycler.setLayoutManager(linearlayout);
        payMoneyAdapter = new PayMoneyAdapter(list, this);
        payMoneyRecycler.setAdapter(payMoneyAdapter);

        payMoneySwiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A zero delay still posts the reload to a later turn of the message loop instead
                // of running it inside the refresh callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing empties the list the adapter currently holds; the reply then
                        // replaces the field with a new list.
                        list.clear();
                        GetPayinfoData();
                    }
                }, 0);
            }
        });
    }

    @OnClick(R.id.button_back)
    public void onViewClicked(View view) {
        // The binding class attaches this handler only to the back button, so the check passes for
        // every tap it receives.
        if (view.getId() == R.id.button_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here also covers leaving the screen while the first request is still pending.
        myDialog.dismiss();
    }
}
