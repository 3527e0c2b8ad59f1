/*
 * Lists the customer's unfinished work orders in pages of 20. It supports pull-to-refresh, loading
 * more on scroll, and a tap that opens an order's detail screen. Every load goes through
 * getUnfinishedData, which posts the page number, merges the reply into list and then sends a
 * what-code to mHandler. Only mHandler touches the views: 1 shows the rows, 2 marks the end or
 * shows the empty image, 3 shows an error toast and 5 sends the user back to login. pageNum and
 * isUpdate are shared by the scroll, refresh, resume, tap and result paths; every path except
 * load-more resets pageNum to 1 before loading.
 */
package com.norlerix.smurfsclient.activity.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.norlerix.smurfsclient.activity.order.OrderDetailActivity;
import com.norlerix.smurfsclient.activity.order.OrderFitDetailActivity;
import com.norlerix.smurfsclient.adapter.UnfinishedAdapter;
import com.norlerix.smurfsclient.base.BaseActivity;
import com.norlerix.smurfsclient.bean.OrderBean;
import com.norlerix.smurfsclient.utils.DialogUtils;
import com.norlerix.smurfsclient.utils.ExitAppToLogin;
import com.norlerix.smurfsclient.utils.FinalContent;
import com.norlerix.smurfsclient.utils.SPUtil;
import com.norlerix.smurfsclient.utils.StringUtils;
import com.norlerix.smurfsclient.utils.ToastUtlis;
import com.norlerix.smurfsclient.view.EndLessOnScrollListener;
import com.norlerix.smurfsclient.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class UnFinishedActivity extends BaseActivity {

    @BindView(R.id.button_back)
    ImageView buttonBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.order_nodata)
    ImageView order_nodata;
    @BindView(R.id.unfinished_recyclerview)
    RecyclerView unfinishedRecyclerview;
    @BindView(R.id.unfinished_swiperefresh)
    SwipeRefreshLayout unfinishedSwiperefresh;
    @BindView(R.id.status_bar_layout)
    LinearLayout statusBarLayout;
    private Dialog myDialog;
    private UnfinishedAdapter unfinishedAdapter;
    /**
     * Backing list handed to the adapter in initUI. It is only cleared and appended in place,
     * never reassigned, so notifyDataSetChanged always shows its current contents.
     */
    private List<OrderBean.OrderEntity> list = new ArrayList<>();
    private LinearLayoutManager linearlayout;
    private int pageNum = 1;//页码
    /**
     * Set from the size of the last page that had rows: true only when that page came back full at
     * 20 rows. Message 2 sets it to false.
     */
    private boolean isUpdate = true;//是否还能加载更多
    /**
     * Holds only the most recent page as parsed from the reply; its rows are copied into list.
     */
    private List<OrderBean.OrderEntity> listData = new ArrayList<>();
    /**
     * Error text for message 3. It is set to null after a parse failure so that no toast is shown.
     */
    private String promptStr;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // All view work is skipped once the activity is finishing, because a reply can arrive
            // after the user has left.
            if (!UnFinishedActivity.this.isFinishing()) {
                // 1: a page with rows was merged, so the list is shown and both loading indicators
                // are stopped.
                if (msg.what == 1) {
                    unfinishedRecyclerview.setVisibility(View.VISIBLE);
                    order_nodata.setVisibility(View.GONE);
                    unfinishedAdapter.notifyDataSetChanged();
                    unfinishedSwiperefresh.setRefreshing(false);
                    unfinishedAdapter.setFooterVisible(View.GONE);
                } else if (msg.what == 2) {
                    isUpdate = false;
                    if (list.size() == 0) {
                        unfinishedRecyclerview.setVisibility(View.GONE);
                        order_nodata.setVisibility(View.VISIBLE);
                    }
                    unfinishedAdapter.notifyDataSetChanged();
                    unfinishedSwiperefresh.setRefreshing(false);
                    unfinishedAdapter.setFooterVisible(View.GONE);
                } else if (msg.what == 3) {
                    if (!StringUtils.isEmpty(promptStr)) {
                        ToastUtlis.show(UnFinishedActivity.this, promptStr);
                    }
                    unfinishedSwiperefresh.setRefreshing(false);
                    unfinishedAdapter.setFooterVisible(View.GONE);
                } else if (msg.what == 5) {
                    ToastUtlis.show(UnFinishedActivity.this, "token失效，请重新登录!");
                    new ExitAppToLogin(UnFinishedActivity.this).ToLogin();
                    finish();

                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_un_finished);
        ButterKnife.bind(this);
        setStateBar(statusBarLayout);
        initUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume always reloads from page 1, and this is also what makes the first load after
        // onCreate, so coming back from any screen refreshes the list.
        pageNum = 1;
        getUnfinishedData(pageNum);//加载数据
    }

    private void initUI() {
        // The loading dialog shown here is dismissed in onFinished, so it covers the first load
        // started by onResume.
        myDialog = DialogUtils.CreateDialog(UnFinishedActivity.this);
        myDialog.show();
        buttonBack.setVisibility(View.VISIBLE);
        titleText.setText("未完成");
        unfinishedSwiperefresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);
        linearlayout = new WrapContentLinearLayoutManager(UnFinishedActivity.this);
        unfinishedRecyclerview.setItemAnimator(new DefaultItemAnimator());
        unfinishedRecyclerview.setLayoutManager(linearlayout);
        unfinishedAdapter = new UnfinishedAdapter(list, UnFinishedActivity.this);
        // The footer is the load-more row that setFooterVisible shows while a later page is being
        // fetched.
        unfinishedAdapter.addFooterView(R.layout.load_more_layout);
        unfinishedRecyclerview.setAdapter(unfinishedAdapter);
        unfinishedRecyclerview.addOnScrollListener(new EndLessOnScrollListener(linearlayout) {
            @Override
            public void onLoadMore() {
                // Another page is requested only when the last page came back full; otherwise the
                // footer is hidden straight away.
                if (isUpdate) {
                    unfinishedAdapter.setFooterVisible(View.VISIBLE);
                    // A zero delay queues the work on this thread's looper, so it runs after the
                    // scroll callback returns.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Page is bumped before the request; a failed load steps it back in
                            // onError.
                            pageNum++;
                            getUnfinishedData(pageNum);//加载数据
                        }
                    }, 0);
                } else {
                    unfinishedAdapter.setFooterVisible(View.GONE);
                }
            }
        });
        unfinishedSwiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting to page 1 makes getUnfinishedData clear the old rows before
                        // adding the fresh ones.
                        pageNum = 1;
                        unfinishedAdapter.setFooterVisible(View.GONE);
                        getUnfinishedData(pageNum);
                    }
                }, 0);

            }
        });
        unfinishedAdapter.setOnItemClickLinstener(new UnfinishedAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // With no rows loaded there is nothing to open, so a tap reloads page 1 instead.
                if (list != null && list.size() > 0) {
                    Intent intent = new Intent();
                    String storeType = list.get(postion).storeType;
                    // storeType "2" and "3" both open the fit-detail screen; any other value, null
                    // included, opens the plain detail screen.
                    if ("2".equals(storeType)) {
                        intent.setClass(mContext, OrderFitDetailActivity.class);
                    } else if ("3".equals(storeType)) {
                        intent.setClass(mContext, OrderFitDetailActivity.class);
                    } else {
                        intent.setClass(mContext, OrderDetailActivity.class);
                    }
                    intent.putExtra("id", list.get(postion).id);
                    // Request code 111 is the one onActivityResult checks for.
                    startActivityForResult(intent, 111);
                } else {
                    pageNum = 1;
                    getUnfinishedData(pageNum);//加载数据
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 112 from a screen started with 111 forces a reload from page 1 here; other
        // results leave the list alone until onResume.
        if (requestCode == 111 && resultCode == 112) {
            pageNum = 1;
            unfinishedAdapter.setFooterVisible(View.GONE);
            getUnfinishedData(pageNum);//加载数据
        }

    }

    /**
     * 获取数据
     */
    private void getUnfinishedData(final int pnum) {
        // Posts pnum with page size 20 and type 0, with the stored token as a header. pnum is
        // captured per request, so each reply is handled as the page it asked for even if pageNum
        // has moved on since.
        RequestParams params = new RequestParams(FinalContent.finalUrl + "/Smurfs/app/customer/getWorkOrderList");
        params.addHeader("token", SPUtil.getInstance().getData("token"));
        params.addBodyParameter("pageNum", pnum + "");
        params.addBodyParameter("pageSize", "20");
        params.addBodyParameter("type", "0");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String code = jsonObject.getString("code");
                    if (!StringUtils.isEmpty(code)) {
                        // 900000 is the only code treated as success.
                        if (code.equals("900000")) {
                            OrderBean orderBean = new Gson().fromJson(s, OrderBean.class);
                            if (orderBean != null) {
                                listData = orderBean.obj;
                                if (listData != null && listData.size() > 0) {
                                    // Example: a page of 20 rows sets isUpdate to true; a page of
                                    // 13 sets it to false, so the next scroll only hides the
                                    // footer.
                                    if (listData.size() == 20) {
                                        isUpdate = true;
                                    } else {
                                        isUpdate = false;
                                    }
                                    // Page 1 replaces the rows, so a refresh or resume does not
                                    // duplicate them; later pages append.
                                    if (pnum == 1 && list != null) {
                                        list.clear();
                                    }
                                    list.addAll(listData);
                                    mHandler.sendEmptyMessage(1);
                                } else {
                                    // An empty first page clears the old rows so that message 2
                                    // can show the empty image; an empty later page only ends
                                    // further loading.
                                    if (pnum == 1 && list != null) {
                                        list.clear();
                                        mHandler.sendEmptyMessage(2);
                                    } else {
                                        mHandler.sendEmptyMessage(2);
                                    }
                                }
                            } else {
                                // A null parse result is handled the same as an empty page.
                                mHandler.sendEmptyMessage(2);
                            }
                        } else if ("902000".equals(code) || "902001".equals(code) || "902002".equals(code)) {
                            mHandler.sendEmptyMessage(5);
                        } else {
                            // Any other code is turned into display text by getErrorStr and shown
                            // through message 3.
                            promptStr = FinalContent.getErrorStr(code);
                            mHandler.sendEmptyMessage(3);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // With promptStr cleared, message 3 only resets the indicators and shows no
                    // toast.
                    promptStr = null;
                    mHandler.sendEmptyMessage(3);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // A network failure stops the spinner and hides the footer; rows stay as they
                // were and a failed later page is requested again on the next scroll.
                unfinishedSwiperefresh.setRefreshing(false);
                unfinishedAdapter.setFooterVisible(View.GONE);
                // The page is stepped back only while pageNum still matches this request. If a
                // refresh has reset pageNum to 1 in the meantime, it is left at 1.
                if (pnum > 1 && pageNum == pnum) {
                    pageNum--;
                }
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                // Runs after every request, whether it succeeded or failed, so the dialog does not
                // outlive the first load.
                myDialog.dismiss();
            }
        });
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
        // The dialog is dismissed again on destroy in case a request is still pending when the
        // screen closes.
        myDialog.dismiss();
    }
}
