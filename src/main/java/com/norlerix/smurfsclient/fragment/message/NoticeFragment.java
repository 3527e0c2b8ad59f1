/*
 * Shows a paged list of notices from the getNoticeList endpoint, 20 per page, with pull-to-refresh
 * and load-more on scroll. Page 1 is requested when the view is created. Later pages come from the
 * scroll listener while isUpdate is true, and a refresh restarts at page 1. The network callback
 * fills the shared list and isUpdate, then posts a code to mHandler, which updates the views, the
 * spinner and the footer. The adapter holds the same list object, so changes happen in place and
 * are followed by notifyDataSetChanged.
 */
package com.norlerix.smurfsclient.fragment.message;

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
import com.norlerix.smurfsclient.activity.message.MessageDetailActivity;
import com.norlerix.smurfsclient.adapter.MessageAdapter;
import com.norlerix.smurfsclient.bean.MessageBean;
import com.norlerix.smurfsclient.utils.DialogUtils;
import com.norlerix.smurfsclient.utils.ExitAppToLogin;
import com.norlerix.smurfsclient.utils.FinalContent;
import com.norlerix.smurfsclient.utils.SPUtil;
import com.norlerix.smurfsclient.utils.StringUtils;
import com.norlerix.smurfsclient.utils.ToastUtlis;
import com.norlerix.smurfsclient.view.EndLessOnScrollListener;
import com.norlerix.smurfsclient.view.WrapContentLinearLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 站内通知
 */

public class NoticeFragment extends Fragment {

    private View view;
    /**
     * Assigned on each onCreateView; unbinding in onDestroyView sets the three view fields below
     * to null.
     */
    Unbinder unbinder;
    private LinearLayoutManager linearlayout;
    /**
     * Package-private so the generated NoticeFragment_ViewBinding can assign it.
     */
    @BindView(R.id.message_nodata)
    ImageView messageNodata;
    @BindView(R.id.message_swiperefresh)
    SwipeRefreshLayout messageSwiperefresh;
    @BindView(R.id.message_recyclerview)
    RecyclerView messageRecyclerview;
    private MessageAdapter messageAdapter;
    private Dialog myDialog;
    /**
     * Shared with the adapter and only cleared or appended to, so the adapter never loses its
     * reference.
     */
    private List<MessageBean.MessageEntity> list = new ArrayList<>();
    private String promptStr;
    /**
     * Page to request next; reset to 1 on refresh.
     */
    private int pageNum = 1;
    /**
     * Stays true while pages come back with exactly 20 entries; a short or empty page sets it
     * false.
     */
    private boolean isUpdate = true;
    private List<MessageBean.MessageEntity> listData = new ArrayList<>();

    /**
     * Bound to the looper of the thread that creates the fragment. Code 1 shows the list; 2 marks
     * that no more data follows and shows the empty image when the list is empty; 3 toasts
     * promptStr; 5 toasts and returns to login. Codes 1 and 2 also stop the spinner and hide the
     * footer.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Drops replies that arrive once the activity is gone or finishing.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            if (msg.what == 1) {
                messageRecyclerview.setVisibility(View.VISIBLE);
                messageNodata.setVisibility(View.GONE);
                messageAdapter.notifyDataSetChanged();
                messageSwiperefresh.setRefreshing(false);
                messageAdapter.setFooterVisible(View.GONE);
            } else if (msg.what == 2) {
                isUpdate = false;
                // The no-data image replaces the list only when nothing at all is loaded.
                if (list.size() == 0) {
                    //显示 没有数据的图片
                    messageRecyclerview.setVisibility(View.GONE);
                    messageNodata.setVisibility(View.VISIBLE);
                }
                messageAdapter.notifyDataSetChanged();
                messageSwiperefresh.setRefreshing(false);
                messageAdapter.setFooterVisible(View.GONE);
            } else if (msg.what == 3) {
                if (!StringUtils.isEmpty(promptStr)) {
                    ToastUtlis.show(getActivity(), promptStr);
                }
            } else if (msg.what == 5) {
                ToastUtlis.show(getActivity(), "token失效，请重新登录!");
                // Opens login and closes this activity.
                new ExitAppToLogin(getActivity()).ToLogin();
                getActivity().finish();
            }

        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The inflated view is cached in the field, so a recreated view reuses it, while bind and
        // initUI still run each time.
        if (view == null) {
            view = inflater.inflate(R.layout.message_fragment, container, false);
        }
        unbinder = ButterKnife.bind(this, view);
        initUI();
        // Page 1 is fetched here, once per view creation; onStart does not reload, so coming back
        // to a started fragment keeps the current list.
        getMessageData(1);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void initUI() {
        myDialog = DialogUtils.CreateDialog(getActivity());
        // Stays shown until the request's onFinished hides it.
        myDialog.show();

        //设置Recycler View进度条滚动到下一页时的颜色
        messageSwiperefresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);
        linearlayout = new WrapContentLinearLayoutManager(getActivity());
        messageRecyclerview.setItemAnimator(new DefaultItemAnimator());
        messageRecyclerview.setLayoutManager(linearlayout);
        // Same adapter type as in MessageFragment, built with 1 instead of 0 over the shared list;
        // the footer added next is the load-more row.
        messageAdapter = new MessageAdapter(list, getActivity(), 1);
        messageAdapter.addFooterView(R.layout.load_more_layout);//添加底部试图
        messageRecyclerview.setAdapter(messageAdapter);
        //将Recycler view设置为手动上拉加载形式
        messageRecyclerview.addOnScrollListener(new EndLessOnScrollListener(linearlayout) {
            @Override
            public void onLoadMore() {
                // A short last page has set isUpdate false, so no request is sent and the footer
                // is hidden.
                if (isUpdate) {
                    messageAdapter.setFooterVisible(View.VISIBLE);//设置底部布局为显示
                    //当你到达最底部的时候调用数据拉取
                    Handler handler = new Handler();
                    // A zero delay defers the request until the current scroll callback has
                    // returned.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // pageNum is raised before the request; onError steps it back if the
                            // request fails.
                            pageNum++;
                            getMessageData(pageNum);
                        }
                    }, 0);
                } else {
                    messageAdapter.setFooterVisible(View.GONE);//设置底部布局为影藏
                }

            }
        });
        //刷新监听
        messageSwiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 从新拉取数据
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Restarting at page 1 makes the success path clear list before adding, so
                        // the refreshed page replaces the earlier ones.
                        pageNum = 1;
                        messageAdapter.setFooterVisible(View.GONE);
                        getMessageData(pageNum);
                    }
                }, 0);
            }
        });

        //跳转详情
        messageAdapter.setOnItemClickLinstener(new MessageAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes list directly, and the cast throws ClassCastException unless
                // MessageEntity implements Serializable; the "from" extra is "notice" here.
                if (list != null && list.size() > 0) {
                    Intent intent = new Intent(getActivity(), MessageDetailActivity.class);
                    intent.putExtra("from", "notice");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("message", (Serializable) list.get(position));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 通知列表
     */
    private void getMessageData(final int pageNum) {
        // The pageNum parameter hides the field: the callback keeps this request's page, while
        // NoticeFragment.this.pageNum is the value that scroll and refresh change.
        RequestParams params = new RequestParams(FinalContent.finalUrl + "/Smurfs/app/customer/getNoticeList");
        params.addHeader("token", SPUtil.getInstance().getData("token"));
        params.addBodyParameter("pageNum", "" + pageNum);
        params.addBodyParameter("pageSize", "20");

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jo = new JSONObject(result);
                    // A missing code or unparsable body throws JSONException, which is only
                    // printed, and mHandler gets no message.
                    String code = jo.getString("code");

                    if (!StringUtils.isEmpty(code)) {
                        // Only this code leads to parsing the body as MessageBean; the three codes
                        // below lead to login and any other code to a toast.
                        if (code.equals("900000")) {
                            MessageBean bean = new Gson().fromJson(result, MessageBean.class);
                            if (bean != null) {
                                listData = bean.obj;
                                if (listData != null && listData.size() > 0) {
                                    // Example: 20 entries keep isUpdate true, so the next scroll
                                    // asks for pageNum+1; 13 entries set it false, and later
                                    // scrolls only hide the footer.
                                    if (listData.size() == 20) {
                                        isUpdate = true;
                                    } else {
                                        isUpdate = false;
                                    }
                                    // Page 1 replaces the contents; later pages append to them.
                                    if (pageNum == 1 && list != null) {
                                        list.clear();
                                    }
                                    list.addAll(listData);
                                    mHandler.sendEmptyMessage(1);
                                } else if (pageNum == 1 && list != null) {
                                    list.clear();
                                    mHandler.sendEmptyMessage(2);
                                } else {
                                    mHandler.sendEmptyMessage(2);
                                }
                            } else {
                                mHandler.sendEmptyMessage(2);
                            }
                        } else if ("902000".equals(code) || "902001".equals(code) || "902002".equals(code)) {
                            mHandler.sendEmptyMessage(5);
                        } else {
                            // promptStr is read by message 3 on the handler's looper.
                            promptStr = FinalContent.getErrorStr(code);
                            mHandler.sendEmptyMessage(3);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The error path stops the spinner and steps back an advanced pageNum; the list
                // is left unchanged. The views are gone once the view was destroyed.
                if (pageNum > 1 && NoticeFragment.this.pageNum == pageNum) {
                    NoticeFragment.this.pageNum--;
                }
                if (messageSwiperefresh != null) {
                    messageSwiperefresh.setRefreshing(false);
                    messageAdapter.setFooterVisible(View.GONE);
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Called after the outcome callbacks, so the dialog hides on success, error or
                // cancel.
                myDialog.hide();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null; onError skips them then.
        unbinder.unbind();
        // dismiss removes the dialog window that onFinished only hid.
        myDialog.dismiss();
    }
}
