/*
 * Shows the customer's store work orders as a paged list with pull-to-refresh and load-more at the
 * end of the scroll. Every load goes through getProcessedData, which posts the page number, a page
 * size of 20 and the saved token, then turns the reply into a message code for mHandler; the
 * handler alone updates the views (1 rows added, 2 nothing new, 3 server error text, 5 token
 * rejected). The list shared with the adapter, the pageNum counter and the isUpdate flag are the
 * state these steps share. onResume always restarts from page 1, and onDestroyView unbinds the
 * views while replies may still arrive.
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
import com.norlerix.smurfsclient.adapter.AllOrderAdapter;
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

public class ProcessedFragment extends Fragment {
    @BindView(R.id.order_nodata)
    ImageView order_nodata;
    @BindView(R.id.unfinished_recyclerview)
    RecyclerView unfinishedRecyclerview;
    @BindView(R.id.unfinished_swiperefresh)
    SwipeRefreshLayout unfinishedSwiperefresh;
    private View view;

    /**
     * Rows the adapter was given in initUI; code here only clears and appends to it in place and
     * then notifies the adapter, and click positions index into it.
     */
    private List<OrderBean.OrderEntity> list = new ArrayList<OrderBean.OrderEntity>();
    Unbinder unbinder;
    /**
     * Last page requested, starting at 1; raised before each load-more request and stepped back
     * when that page fails.
     */
    private int pageNum = 1;
    /**
     * True when the last non-empty page held exactly 20 rows, meaning more may exist; message 2
     * sets it false, and load-more fetches nothing while it is false.
     */
    private boolean isUpdate = true;

    /**
     * Rows of the latest successful reply only, replaced on every parse and then appended to list.
     */
    private List<OrderBean.OrderEntity> listData = new ArrayList<>();
    private LinearLayoutManager linearlayout;
    private AllOrderAdapter noPayAdapter;
    private Dialog myDialog;
    /**
     * Error text written in onSuccess just before message 3 is sent, and read by the handler for
     * its toast.
     */
    private String promptStr;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view re-creation, but it is bound again and initUI runs
        // again each time, replacing the scroll listener and adding another dialog.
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
        //刷新界面
        pageNum = 1;
        // Each resume reloads the first page, and that request's onFinished also closes the dialog
        // opened in initUI.
        getProcessedData(1);
    }

    private void initUI() {
        // The loading dialog is shown as soon as the view is set up and is closed by onFinished of
        // the next request.
        myDialog = DialogUtils.CreateDialog(getActivity());
        myDialog.show();
        //设置刷新时圆圈的颜色
        unfinishedSwiperefresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);
        linearlayout = new WrapContentLinearLayoutManager(getActivity());
        unfinishedRecyclerview.setItemAnimator(new DefaultItemAnimator());
        unfinishedRecyclerview.setLayoutManager(linearlayout);
        noPayAdapter = new AllOrderAdapter(list, getActivity());
        // The footer is the load-more indicator; each handler path for messages 1, 2 and 3 hides
        // it again.
        noPayAdapter.addFooterView(R.layout.load_more_layout);
        unfinishedRecyclerview.setAdapter(noPayAdapter);
        //上划加载更多
        unfinishedRecyclerview.clearOnScrollListeners();
        unfinishedRecyclerview.addOnScrollListener(new EndLessOnScrollListener(linearlayout) {
            public void onLoadMore() {
                noPayAdapter.setFooterVisible(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Only a full previous page allows another request: after 20 rows page 2
                        // is asked for, after 7 rows the footer is just hidden.
                        if (isUpdate) {
                            noPayAdapter.setFooterVisible(View.VISIBLE);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    // The field is increased before the request, so the callbacks
                                    // compare against it to decide whether to step it back on
                                    // failure.
                                    pageNum++;
                                    getProcessedData(pageNum);
                                }
                            }, 0);
                        } else {
                            noPayAdapter.setFooterVisible(View.GONE);
                        }
                    }
                }, 0);
            }
        });

        //刷新界面
        unfinishedSwiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // A refresh starts over at page 1; the old rows stay until the reply
                        // arrives and are replaced only when it parses.
                        pageNum = 1;
                        noPayAdapter.setFooterVisible(View.GONE);
                        getProcessedData(pageNum);

                    }
                }, 0);
            }
        });

        //具体某个订单的点击事件
        noPayAdapter.setOnItemClickLinstener(new AllOrderAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // With no rows loaded a click cannot map to an order, so it reloads the first page
                // instead.
                if (list != null && list.size() > 0) {
                    Intent intent = new Intent();
                    String storeType = list.get(position).storeType;
                    // Store types "2" and "3" open OrderFitDetailActivity; any other value, null
                    // included, opens OrderDetailActivity.
                    if ("2".equals(storeType)) {
                        intent.setClass(getActivity(), OrderFitDetailActivity.class);
                    } else if ("3".equals(storeType)) {
                        intent.setClass(getActivity(), OrderFitDetailActivity.class);
                    } else {
                        intent.setClass(getActivity(), OrderDetailActivity.class);
                    }
                    intent.putExtra("id", list.get(position).id);
                    startActivity(intent);
                } else {
                    //刷新界面
                    pageNum = 1;
                    getProcessedData(1);
                }
            }
        });
    }

    /**
     * The parameter pageNum hides the field: in the callbacks below, pageNum is the page this
     * request asked for and ProcessedFragment.this.pageNum is the counter as it stands when the
     * reply comes.
     */
    private void getProcessedData(final int pageNum) {
        RequestParams entity = new RequestParams(FinalContent.finalUrl + "/Smurfs/app/customer/getStoreWorkOrderList");
        entity.addHeader("token", SPUtil.getInstance().getData("token"));
        entity.addBodyParameter("pageNum", pageNum + "");
        entity.addBodyParameter("pageSize", "20");
        x.http().post(entity, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jb = new JSONObject(result);
                    // A reply without a code key throws here and lands in the catch, and an empty
                    // code matches no branch; in both cases no message is sent, so the views keep
                    // their state.
                    String code = jb.getString("code");
                    if (!StringUtils.isEmpty(code)) {
                        if (code.equals("900000")) {

                            Gson gson = new Gson();
                            OrderBean usersBean = gson.fromJson(result, OrderBean.class);
                            if (usersBean != null) {
                                listData = usersBean.obj;
                                if (listData != null && listData.size() > 0) {
                                    // 20 matches the pageSize sent above; a full page of 20 keeps
                                    // load-more open, 13 rows closes it.
                                    if (listData.size() == 20) {
                                        isUpdate = true;
                                    } else {
                                        isUpdate = false;
                                    }

                                    // Page 1 replaces the rows, any later page appends to them.
                                    if (pageNum == 1) {
                                        if (list != null) {
                                            list.clear();
                                        }
                                    }
                                    list.addAll(listData);
                                    mHandler.sendEmptyMessage(1);

                                } else {
                                    // An empty first page clears the rows so message 2 shows the
                                    // empty image; an empty later page keeps them and message 2
                                    // only ends load-more.
                                    if (pageNum == 1 && list != null) {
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
                            //token 失效，需重新登录
                            mHandler.sendEmptyMessage(5);
                        } else {
                            // Only a failed load-more page is stepped back, and only while the
                            // counter still equals it: if page 3 fails with the counter at 3 it
                            // returns to 2 and the next scroll asks for 3 again, but page 1 is
                            // never lowered.
                            if (pageNum > 1 && ProcessedFragment.this.pageNum == pageNum) {
                                ProcessedFragment.this.pageNum--;
                            }
                            // The text comes from FinalContent.getErrorStr for this code; message
                            // 3 shows it only when it is not empty.
                            promptStr = FinalContent.getErrorStr(code);
                            //错误提示
                            mHandler.sendEmptyMessage(3);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors stop the spinner and step back a failed load-more page; the list keeps
                // what it showed and no message is displayed.
                if (pageNum > 1 && ProcessedFragment.this.pageNum == pageNum) {
                    ProcessedFragment.this.pageNum--;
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
                // Runs after success or error, closing the dialog field, which holds the dialog
                // made by the latest initUI.
                myDialog.dismiss();
            }
        });
    }

    //消息处理机制
    private Handler mHandler = new Handler() {
        // Applies a reply to the views by message code; messages 1, 2 and 3 all end the refresh
        // spinner and hide the footer.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Responses that arrive after the activity is gone or finishing are dropped, so no
            // view or toast is touched. View updates are also dropped once the views are unbound.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            // Message 5 touches no bound view, so it still runs after unbind to send the user to
            // login.
            if (msg.what != 5 && unfinishedSwiperefresh == null) {
                return;
            }
            if (msg.what == 1) {
                //显示数据
                unfinishedRecyclerview.setVisibility(View.VISIBLE);
                order_nodata.setVisibility(View.GONE);
                noPayAdapter.notifyDataSetChanged();
                unfinishedSwiperefresh.setRefreshing(false);
                noPayAdapter.setFooterVisible(View.GONE);
            } else if (msg.what == 2) {
                isUpdate = false;
                // The empty image replaces the list only when no rows are held at all; a load-more
                // that found nothing leaves the shown rows in place.
                if (list.size() == 0) {
                    //没数据
                    unfinishedRecyclerview.setVisibility(View.GONE);
                    order_nodata.setVisibility(View.VISIBLE);
                }
                noPayAdapter.notifyDataSetChanged();
                unfinishedSwiperefresh.setRefreshing(false);
                noPayAdapter.setFooterVisible(View.GONE);
            } else if (msg.what == 3) {
                unfinishedSwiperefresh.setRefreshing(false);
                noPayAdapter.setFooterVisible(View.GONE);
                if (!StringUtils.isEmpty(promptStr)) {
                    ToastUtlis.show(getActivity(), promptStr);
                }
            } else if (msg.what == 5) {
                //token 失效，需重新登录
                ToastUtlis.show(getActivity(), "token失效，请重新登录!");
                // The login screen is opened from this activity before it is finished, since
                // getActivity is needed for both calls.
                new ExitAppToLogin(getActivity()).ToLogin();
                getActivity().finish();
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view fields are nulled here while the request may still be running; a late callback
        // relies on the checks in mHandler.
        unbinder.unbind();
        // The dialog is closed here as well so it does not stay on screen if the view goes away
        // before the request finishes.
        myDialog.dismiss();
    }
}
