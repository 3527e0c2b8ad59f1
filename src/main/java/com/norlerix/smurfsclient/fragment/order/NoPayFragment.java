/*
 * Shows the work-order list requested with type 2 in a RecyclerView, with pull-to-refresh and a
 * load-more footer. getNoPayData posts one page request, merges the rows into list, which the
 * adapter displays, and signals mHandler with a code that updates the views. pageNum and isUpdate
 * hold the paging state: onResume and refresh restart at page 1, and scrolling to the end asks for
 * the next page while the last one was full. Server and parse errors appear as a toast of
 * promptStr. Views are bound in onCreateView and set to null in onDestroyView.
 */
package com.norlerix.smurfsclient.fragment.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.activity.order.OrderDetailActivity;
import com.norlerix.smurfsclient.activity.order.OrderFitDetailActivity;
import com.norlerix.smurfsclient.adapter.NoPayAdapter;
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
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 未支付
 */
public class NoPayFragment extends Fragment {
    /**
     * The bound views are set in onCreateView and set to null by unbind; mHandler drops every
     * message while unfinishedSwiperefresh is null.
     */
    @BindView(R.id.order_nodata)
    ImageView order_nodata;
    @BindView(R.id.unfinished_recyclerview)
    RecyclerView unfinishedRecyclerview;
    @BindView(R.id.unfinished_swiperefresh)
    SwipeRefreshLayout unfinishedSwiperefresh;
    Unbinder unbinder;
    private View view;
    /**
     * Handed to the adapter in initUI and only changed in place with clear and addAll, so the
     * notifyDataSetChanged calls in mHandler follow these edits.
     */
    private List<OrderBean.OrderEntity> list = new ArrayList<OrderBean.OrderEntity>();
    /**
     * Last page requested, starting at 1. onResume, refresh and a click on an empty list reset it,
     * load-more increments it, and onError steps a failed later page back.
     */
    private int pageNum=1;
    private Dialog myDialog;
    private LinearLayoutManager linearlayout;
    /**
     * True while the last received page held exactly 20 rows, so another page may exist; a short
     * page or message 2 clears it, and onLoadMore reads it before fetching.
     */
    private boolean isUpdate=true;
    private NoPayAdapter noPayAdapter;
    /**
     * Holds only the rows of the latest response before they are appended to list.
     */
    private List<OrderBean.OrderEntity> listData = new ArrayList<OrderBean.OrderEntity>();

    /**
     * Maps message codes to UI work. Code 1 shows the list after new rows. Code 2 ends paging and
     * shows the empty image when nothing is loaded. Code 3 toasts promptStr and stops the spinner
     * and footer. Code 5 sends the user to login. Every code, the toast and the redirect included,
     * is dropped once the views are unbound or the activity is finishing.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getActivity() != null && unfinishedSwiperefresh != null) {
                if (!getActivity().isFinishing()) {
                    if (msg.what == 1) {
                        unfinishedRecyclerview.setVisibility(View.VISIBLE);
                        order_nodata.setVisibility(View.GONE);
                        noPayAdapter.notifyDataSetChanged();
                        unfinishedSwiperefresh.setRefreshing(false);
                        noPayAdapter.setFooterVisible(View.GONE);
                    } else if (msg.what == 2) {
                        // Blocks further load-more requests until a later full page of 20 sets it
                        // true again.
                        isUpdate = false;
                        // The empty image replaces the list only when no rows are loaded at all;
                        // an empty later page keeps the rows already shown.
                        if (list.size() == 0) {
                            unfinishedRecyclerview.setVisibility(View.GONE);
                            order_nodata.setVisibility(View.VISIBLE);
                        }
                        noPayAdapter.notifyDataSetChanged();
                        unfinishedSwiperefresh.setRefreshing(false);
                        noPayAdapter.setFooterVisible(View.GONE);
                    } else if (msg.what == 3) {
                        // promptStr holds either a mapped server error or the fixed parse-failure
                        // text, set just before code 3 is sent.
                        if (!StringUtils.isEmpty(promptStr)) {
                            ToastUtlis.show(getActivity(), promptStr);
                        }
                        // There is no notifyDataSetChanged here because list is unchanged on every
                        // path that sends code 3.
                        unfinishedSwiperefresh.setRefreshing(false);
                        noPayAdapter.setFooterVisible(View.GONE);
                    } else if (msg.what == 5) {
                        ToastUtlis.show(getActivity(), "token失效，请重新登录!");
                        new ExitAppToLogin(getActivity()).ToLogin();
                        // Sent for server codes 902000, 902001 and 902002; after the redirect to
                        // login, the host activity is finished.
                        getActivity().finish();
                    }
                }
            }
        }
    };
    /**
     * Written in onSuccess right before message 3 is sent, and read in handleMessage.
     */
    private String promptStr;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in the field and reused if the view is created again, but
        // binding and initUI still run each time, making a new dialog and adapter.
        if (view == null) {
            view = inflater.inflate(R.layout.order_layout, container, false);
        }
        unbinder = ButterKnife.bind(this, view);
        initUI();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from page 1. The page-1 branch in onSuccess clears list before
        // adding, so coming back replaces rows instead of duplicating them.
        pageNum=1;
        getNoPayData(1);
    }

    private void initUI(){
        // This loading dialog is closed by the request's onFinished or by onDestroyView.
        myDialog = DialogUtils.CreateDialog(getActivity());
        myDialog.show();
        unfinishedSwiperefresh.setColorSchemeResources(R.color.colorPrimary,
                R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);
        linearlayout = new WrapContentLinearLayoutManager(getActivity());
        unfinishedRecyclerview.setItemAnimator(new DefaultItemAnimator());
        unfinishedRecyclerview.setLayoutManager(linearlayout);
        noPayAdapter = new NoPayAdapter(list,getActivity());
        // The footer row from load_more_layout is toggled through setFooterVisible while paging.
        noPayAdapter.addFooterView(R.layout.load_more_layout);
        unfinishedRecyclerview.setAdapter(noPayAdapter);
        unfinishedRecyclerview.addOnScrollListener(new EndLessOnScrollListener(linearlayout) {
            @Override
            public void onLoadMore() {
                noPayAdapter.setFooterVisible(View.VISIBLE);
                // Two 2-second delays come before the next request. The first checks isUpdate and
                // the second fetches. So a full last page requests pageNum + 1 about 4 seconds
                // after reaching the end, while a short page just hides the footer after 2
                // seconds.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isUpdate){
                            noPayAdapter.setFooterVisible(View.VISIBLE);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // pageNum is incremented before the request and stepped back
                                    // if the request errors.
                                    pageNum++;
                                    getNoPayData(pageNum);
                                }
                            },2000);
                        }else{
                            noPayAdapter.setFooterVisible(View.GONE);
                        }
                    }
                },2000);
            }
        });

        unfinishedSwiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh waits 2 seconds, then restarts paging at 1; the spinner keeps turning
                // until mHandler or onError stops it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNum=1;
                        noPayAdapter.setFooterVisible(View.GONE);
                        getNoPayData(pageNum);
                    }
                },2000);
            }
        });
        noPayAdapter.setOnItemClickLinstener(new NoPayAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // With no rows loaded, a click refetches page 1 instead of opening a detail
                // screen.
                if(list!=null && list.size()>0){
                    String storeType = list.get(position).storeType;
                    Intent intent = new Intent();
                    // storeType "2" and "3" open OrderFitDetailActivity. Any other value, null
                    // included, opens OrderDetailActivity. The order id goes along as the "id"
                    // extra.
                    if("2".equals(storeType)){
                        intent.setClass(getActivity(), OrderFitDetailActivity.class);
                    }else if("3".equals(storeType)){
                        intent.setClass(getActivity(), OrderFitDetailActivity.class);
                    }else{
                        intent.setClass(getActivity(), OrderDetailActivity.class);
                    }
                    intent.putExtra("id",list.get(position).id);
                    startActivity(intent);
                } else {
                    pageNum=1;
                    getNoPayData(pageNum);
                }
            }
        });
    }

    //获取未支付数据
    private void getNoPayData(final int page) {
        // page is final so the callbacks can compare it with pageNum, which may change while the
        // request is in flight.
        RequestParams params = new RequestParams(FinalContent.finalUrl + "/Smurfs/app/customer/getWorkOrderList");
        params.addHeader("token", SPUtil.getInstance().getData("token"));
        params.addBodyParameter("pageNum",page+"");
        params.addBodyParameter("pageSize", "20");
        params.addBodyParameter("type", "2");
        LogUtil.e("----------------getNoPayData:pageNum:"+page);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("----------------getNoPayData:result:"+result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A missing "code" throws JSONException, which is reported through code 3.
                    String code = jsonObject.getString("code");
                    // An empty code sends no message, so only the dialog dismissal in onFinished
                    // follows.
                    if (!StringUtils.isEmpty(code)) {
                        // Only 900000 is parsed as order data. The three token codes go to message
                        // 5, and any other code goes to message 3 with a mapped prompt.
                        if (code.equals("900000")) {
                            Gson gson = new Gson();
                            OrderBean orderBean = gson.fromJson(result, OrderBean.class);
                            if (orderBean != null) {
                                listData = orderBean.obj;
                                if (listData != null && listData.size() > 0) {
                                    // A page of exactly 20 rows, the requested size, keeps
                                    // load-more on. For example, 20 rows keeps isUpdate true,
                                    // while 13 rows sets it false, so the next onLoadMore only
                                    // hides the footer.
                                    if (listData.size() == 20) {
                                        isUpdate = true;
                                    } else {
                                        isUpdate = false;
                                    }
                                    // A non-empty page 1 replaces the list; later pages append to
                                    // it.
                                    if (page == 1 && list != null) {
                                        list.clear();
                                    }
                                    list.addAll(listData);
                                    mHandler.sendEmptyMessage(1);
                                } else {
                                    // An empty page 1 empties the list so that message 2 shows the
                                    // empty image; an empty later page leaves the existing rows.
                                    if (page == 1 && list != null) {
                                        list.clear();
                                        mHandler.sendEmptyMessage(2);
                                    } else {
                                        mHandler.sendEmptyMessage(2);
                                    }
                                }
                            } else {
                                mHandler.sendEmptyMessage(2);
                            }
                        } else if ("902000".equals(code) || "902001".equals(code) || "902002".equals(code)) {
                            mHandler.sendEmptyMessage(5);
                        } else {
                            // The mapped error text is stored for message 3 to show.
                            promptStr = FinalContent.getErrorStr(code);
                            mHandler.sendEmptyMessage(3);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure reuses message 3 with a fixed prompt, so the spinner and
                    // footer are reset just as for a server error.
                    promptStr = "数据异常，请稍后重试";
                    mHandler.sendEmptyMessage(3);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only the refresh spinner is stopped on error; isUpdate is left as it was and a
                // failed later page is stepped back.
                if (page > 1 && pageNum == page) {
                    // For example, if page 3 fails while pageNum is 3, pageNum drops to 2 and the
                    // next load-more asks for 3 again. If a refresh has already reset pageNum to
                    // 1, page 3 no longer matches and nothing changes.
                    pageNum--;
                }
                if (unfinishedSwiperefresh != null) {
                    unfinishedSwiperefresh.setRefreshing(false);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel, closing the dialog shown in initUI.
                myDialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound view fields are null; handler work is skipped while they are
        // null.
        unbinder.unbind();
        // The dialog is dismissed here too, in case the request is still pending when the view
        // goes away.
        myDialog.dismiss();
    }
}
