/*
 * Shows one message or notice passed in as the serializable "message" extra, marks it read on the
 * server and lets the user open the related work order. onCreate reads the extras, fills the views
 * in initUI, then starts the readStatus POST. Its Cancelable is kept in post so onDestroy can
 * cancel it. The network callbacks never touch views; they post codes to mHandler, which either
 * sends the user back to login or opens an order screen. All of these read messageEntity.
 */
package com.norlerix.smurfsclient.activity.message;

import android.content.Intent;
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

import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.activity.order.OrderDetailActivity;
import com.norlerix.smurfsclient.activity.order.OrderFitDetailActivity;
import com.norlerix.smurfsclient.base.BaseActivity;
import com.norlerix.smurfsclient.bean.MessageBean;
import com.norlerix.smurfsclient.utils.CommonTools;
import com.norlerix.smurfsclient.utils.ExitAppToLogin;
import com.norlerix.smurfsclient.utils.FinalContent;
import com.norlerix.smurfsclient.utils.SPUtil;
import com.norlerix.smurfsclient.utils.StringUtils;
import com.norlerix.smurfsclient.utils.ToastUtlis;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 消息详情
 */
public class MessageDetailActivity extends BaseActivity {

    @BindView(R.id.button_back)
    ImageView buttonBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.message_detail_name)
    TextView messageDetailName;
    @BindView(R.id.message_detail_cursomer)
    TextView messageDetailCursomer;
    @BindView(R.id.message_detail_desc)
    TextView messageDetailDesc;

    @BindView(R.id.message_detail_button)
    TextView messageDetailButton;
    @BindView(R.id.status_bar_layout)
    LinearLayout statusBarLayout;
    /**
     * Set once in onCreate from the "message" extra and read by initUI, both requests and the
     * handler. A missing extra makes initUI fail on messageEntity.title.
     */
    MessageBean.MessageEntity messageEntity;
    /**
     * Only the read-status request is stored here; the request started by getOrderDetail is not
     * kept.
     */
    private Callback.Cancelable post;
    private String from;
    @BindView(R.id.message_detail_time)
    TextView messageDetailTime;
    /**
     * The handler is created while the activity is constructed on the main thread, so
     * handleMessage runs there. Code 5 ends the session through ExitAppToLogin and closes this
     * screen. Code 1 opens OrderDetailActivity, and codes 2 and 3 open OrderFitDetailActivity;
     * each passes messageEntity.orderid as "id".
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 5) {
                ToastUtlis.show(MessageDetailActivity.this, "token失效，请重新登录!");
                ExitAppToLogin exitAppToLogin = new ExitAppToLogin(MessageDetailActivity.this);
                exitAppToLogin.ToLogin();
                MessageDetailActivity.this.finish();
            } else if (msg.what == 1) {
                Intent intent_order = new Intent();
                intent_order.setClass(mContext, OrderDetailActivity.class);
                intent_order.putExtra("id", messageEntity.orderid);
                startActivity(intent_order);
            } else if (msg.what == 2) {
                Intent intent_order = new Intent();
                intent_order.setClass(mContext, OrderFitDetailActivity.class);
                intent_order.putExtra("id", messageEntity.orderid);
                startActivity(intent_order);
            } else if (msg.what == 3) {
                Intent intent_order = new Intent();
                intent_order.setClass(mContext, OrderFitDetailActivity.class);
                intent_order.putExtra("id", messageEntity.orderid);
                startActivity(intent_order);
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        setStateBar(statusBarLayout);

        from = getIntent().getStringExtra("from");
        messageEntity = (MessageBean.MessageEntity) getIntent().getSerializableExtra("message");
        initUI();

        // Runs after initUI, so the screen is filled before the request starts.
        initRead(); //消息阅读
    }

    /**
     * 消息阅读
     */
    private void initRead()
    {
        // The body carries the message's id and type, and the token header comes from SPUtil
        // storage.
        RequestParams requestParams = new RequestParams(FinalContent.finalUrl + "/Smurfs/app/customer/readStatus");
        requestParams.addHeader("token", SPUtil.getInstance().getData("token"));
        requestParams.addBodyParameter("id", messageEntity.id);
        requestParams.addBodyParameter("type", messageEntity.type);
        post = x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    // Only these three codes have any effect; every other reply, including
                    // success, is ignored. A reply without "code" throws JSONException, which is
                    // only printed.
                    if ("902000".equals(code) || "902001".equals(code) || "902002".equals(code)) {
                        //token过期了，需要重新登录，退出应用
                        mHandler.sendEmptyMessage(5);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.getMessage();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void initUI() {
        buttonBack.setVisibility(View.VISIBLE);
        // Any "from" other than "notice", including null, is treated as a message. Notices hide
        // the sender with INVISIBLE, so the layout keeps its space.
        if (!StringUtils.isEmpty(from) && from.equals("notice")) {
            titleText.setText("公告详情");
            messageDetailCursomer.setVisibility(View.INVISIBLE);
            messageDetailName.setText(messageEntity.title);
        } else {
            titleText.setText("消息详情");
            messageDetailName.setText(messageEntity.title);
            messageDetailCursomer.setText(messageEntity.user);
        }
        messageDetailDesc.setText(messageEntity.info);

        // The time is filled only when mtime is non-empty; otherwise the view keeps its layout
        // text.
        if (!StringUtils.isEmpty(messageEntity.mtime)) {
            messageDetailTime.setText(CommonTools.getDate(messageEntity.mtime));
        }

        // The type picks the button: "1" or an empty type hides it, "2" labels it for order
        // details and "3" for location. Any other type leaves the button as the layout defines it.
        // Whatever the label, a click always runs getOrderDetail.
        if (!StringUtils.isEmpty(messageEntity.type)) {
            if (messageEntity.type.equals("1")) {
                messageDetailButton.setVisibility(View.INVISIBLE);
            } else if (messageEntity.type.equals("2")) {
                //工单信息，工单详情
                messageDetailButton.setVisibility(View.VISIBLE);
                messageDetailButton.setText("查看订单详情");
            } else if (messageEntity.type.equals("3")) {
                //地址信息
                messageDetailButton.setVisibility(View.VISIBLE);
                messageDetailButton.setText("查看位置");
            }
        } else {
            messageDetailButton.setVisibility(View.INVISIBLE);

        }
    }

    @OnClick({R.id.button_back, R.id.message_detail_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_back:
                finish();
                break;
            case R.id.message_detail_button:
                getOrderDetail();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // post is assigned during onCreate, so it is set here. Cancelling drops the read-status
        // request if it is still pending.
        post.cancel();
    }

    /**
     * 获取订单详情
     */
    private void getOrderDetail() {
        RequestParams requestParams = new RequestParams(FinalContent.finalUrl + "/Smurfs/app/customer/getWorkOrder");
        requestParams.addHeader("token", SPUtil.getInstance().getData("token"));
        // Only the order id is sent; the request's Cancelable is discarded.
        requestParams.addBodyParameter("id", messageEntity.orderid);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    if (!StringUtils.isEmpty(code)) {
                        // Code "900000" sends 1 and opens OrderDetailActivity. Codes "902000",
                        // "902001" and "902002" send 5 and return to login. Any other non-empty
                        // code, an empty code or a network error sends 2 and opens
                        // OrderFitDetailActivity.
                        if (code.equals("900000")) {
                            //成功
                            mHandler.sendEmptyMessage(1);
                        } else if ("902000".equals(code) || "902001".equals(code) || "902002".equals(code)) {
                            //token过期了，需要重新登录，退出应用
                            mHandler.sendEmptyMessage(5);

                        } else {
                            //其他情况
                            mHandler.sendEmptyMessage(2);
                        }
                    }else
                    {
                        mHandler.sendEmptyMessage(2);
                    }

                } catch (JSONException e) {
                    // A reply that is not JSON or has no "code" posts nothing, so no screen opens.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mHandler.sendEmptyMessage(2);

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }
}
