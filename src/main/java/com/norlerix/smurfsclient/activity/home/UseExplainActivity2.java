/*
 * Fetches the list of usage instructions and shows it in a list view. Pull-to-refresh fetches it
 * again, and a tap opens UseExplainDetailActivity with the chosen item's id. getList posts the
 * stored token, and on code 900000 parses the reply with Gson and replaces list. It then builds a
 * new InstructionAdapter over that list and messages mHandler, which attaches the adapter to the
 * list view. Because list and the adapter are replaced together, a click reads the item from the
 * same list the current adapter was built on.
 */
package com.norlerix.smurfsclient.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.adapter.InstructionAdapter;
import com.norlerix.smurfsclient.base.BaseActivity;
import com.norlerix.smurfsclient.bean.InstructionBean;
import com.norlerix.smurfsclient.utils.FinalContent;
import com.norlerix.smurfsclient.utils.SPUtil;
import com.norlerix.smurfsclient.utils.StringUtils;
import com.norlerix.smurfsclient.utils.ToastUtlis;
import com.norlerix.smurfsclient.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class UseExplainActivity2 extends BaseActivity {

    @BindView(R.id.button_back)
    ImageView buttonBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.status_bar_layout)
    LinearLayout statusBarLayout;
    @BindView(R.id.customer_listview)
    MyListView customerListview;
    @BindView(R.id.customer_swipe)
    SwipeRefreshLayout customerSwipe;
    /**
     * Reassigned to the parsed list on every successful load instead of being filled in place.
     */
    private List<InstructionBean.Obj> list = new ArrayList<>();

    /**
     * Stays null until the first successful load; mHandler attaches it to the view.
     */
    private InstructionAdapter instructionAdapter = null;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 1 is the only message handled. It attaches the adapter from the last load and passes
            // it the list again through changdata.
            if (msg.what == 1) {
                customerListview.setAdapter(instructionAdapter);
                instructionAdapter.changdata(list);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_explain2);
        ButterKnife.bind(this);
        setStateBar(statusBarLayout);
        buttonBack.setVisibility(View.VISIBLE);
        titleText.setText("使用说明");

        customerSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A zero delay queues the reload on this thread's looper, so it runs after the
                // refresh callback returns.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getList();
                    }
                }, 0);

            }
        });
        customerListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(UseExplainActivity2.this, UseExplainDetailActivity.class);
                // position indexes the same list the adapter was built on, and the item's id goes
                // along as the "id" extra.
                intent.putExtra("id", list.get(position).getId());
                startActivity(intent);
            }
        });

        // The list is fetched once at creation; after that, only pull-to-refresh fetches it again.
        getList();
    }


    @OnClick(R.id.button_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_back:
                finish();
                break;
        }
    }


    /**
     * 获取说明列表
     */

    private void getList() {
        // Only the token is sent; this request carries no paging parameters.
        RequestParams params = new RequestParams(FinalContent.finalUrl + "/Smurfs/app/customer/getIntroductionList");
        params.addHeader("token", SPUtil.getInstance().getData("token"));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The spinner is stopped before parsing, so it stops even when the reply cannot be
                // used.
                customerSwipe.setRefreshing(false);
                LogUtil.e("------------------------说明列表：" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String code = jsonObject.getString("code");
                    if (!StringUtils.isEmpty(code)) {
                        // Only 900000 replaces the list. Other codes and parse failures keep the
                        // current rows and show no message.
                        if (code.equals("900000")) {
                            InstructionBean instructionBean = new Gson().fromJson(s, InstructionBean.class);
                            if (null != instructionBean) {
                                list = instructionBean.getObj();
                                // A fresh adapter is built for each load and attached in mHandler,
                                // replacing the previous one.
                                instructionAdapter = new InstructionAdapter(list, UseExplainActivity2.this);
                                mHandler.sendEmptyMessage(1);
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // On failure the spinner stops and a short message is shown.
            @Override
            public void onError(Throwable throwable, boolean b) {
                customerSwipe.setRefreshing(false);
                ToastUtlis.show(UseExplainActivity2.this, "获取说明列表失败");
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

}
