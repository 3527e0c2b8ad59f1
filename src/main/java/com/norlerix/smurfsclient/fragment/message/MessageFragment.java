/*
 * Shows a paged list of messages fetched by POST, 20 per page, with pull-to-refresh and load-more
 * on scroll. onStart clears the shared list and requests page 1. Scrolling to the end raises
 * pageNum and requests the next page while isUpdate allows it. The network callback parses the
 * reply, updates list and isUpdate, then posts a code to mHandler, and the handler alone changes
 * view visibility, the spinner and the footer. The adapter reads this same list object, so the
 * list is only changed in place and each change is announced with notifyDataSetChanged.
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
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 消息通知
 */

public class MessageFragment extends Fragment {
    private View view;
    /**
     * Set on each onCreateView; unbinding in onDestroyView sets the three bound views below to
     * null.
     */
    Unbinder unbinder;
    private LinearLayoutManager linearlayout;
    /**
     * Package-private because the generated MessageFragment_ViewBinding assigns these fields
     * directly.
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
     * Backing list shared with the adapter; it is only cleared and appended to, never reassigned,
     * so the adapter keeps seeing current data.
     */
    private List<MessageBean.MessageEntity> list = new ArrayList<>();
    private String promptStr;
    /**
     * Next page to request; starts at 1 and is reset to 1 by onStart and by refresh.
     */
    private int pageNum = 1;
    /**
     * True while the last reply held exactly 20 entries, which lets onLoadMore ask for another
     * page; a short or empty page sets it false.
     */
    private boolean isUpdate = true;
    /**
     * Raw entries of the latest reply, held before they are appended to list.
     */
    private List<MessageBean.MessageEntity> listData = new ArrayList<>();

    /**
     * Created without a Looper, so it runs on the looper of the thread that builds the fragment.
     * Code 1 shows the list; 2 marks that no more data follows and shows the empty image if
     * nothing is loaded; 3 toasts promptStr; 5 sends the user to login. Codes 1 to 3 also stop the
     * spinner and hide the footer.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // A reply can arrive after the activity has left, and touching views then would act on
            // a closing screen.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            // After onDestroyView the bound views are null, so codes 1 to 3 are dropped; code 5
            // needs only the activity and still runs.
            if (messageRecyclerview == null && msg.what != 5) {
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
                // Only an empty list swaps in the no-data image; an empty later page keeps the
                // items already shown.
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
                messageSwiperefresh.setRefreshing(false);
                messageAdapter.setFooterVisible(View.GONE);
            } else if (msg.what == 5) {
                // Starts the login flow and closes the current activity.
                ToastUtlis.show(getActivity(), "token失效，请重新登录!");
                new ExitAppToLogin(getActivity()).ToLogin();
                getActivity().finish();
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The view is inflated once and kept in the field across view recreation; ButterKnife
        // rebinds to it and initUI rebuilds the dialog and adapter each time.
        if (view == null) {
            view = inflater.inflate(R.layout.message_fragment, container, false);
        }
        unbinder = ButterKnife.bind(this, view);
        initUI();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clearing first keeps stale items off screen while page 1 loads; because this runs on
        // every start, the list is refetched each time.
        list.clear();
        messageAdapter.notifyDataSetChanged();
        myDialog.show();
        // Only page 1 is requested here, and pageNum is reset so the next scroll load
        // continues from page 2.
        pageNum = 1;
        getMessageData(1);
    }

    private void initUI() {
        // Stays open until a request's onFinished hides it.
        myDialog = DialogUtils.CreateDialog(getActivity());
        myDialog.show();

        //设置Recycler View进度条滚动到下一页时的颜色
        messageSwiperefresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);
        linearlayout = new WrapContentLinearLayoutManager(getActivity());
        messageRecyclerview.setItemAnimator(new DefaultItemAnimator());
        messageRecyclerview.setLayoutManager(linearlayout);
        messageAdapter = new MessageAdapter(list, getActivity(), 0);
        // The footer is the load-more row that the scroll listener and the handler show and hide.
        messageAdapter.addFooterView(R.layout.load_more_layout);//添加底部试图
        messageRecyclerview.setAdapter(messageAdapter);
        //将Recycler view设置为手动上拉加载形式
        messageRecyclerview.addOnScrollListener(new EndLessOnScrollListener(linearlayout) {
            @Override
            public void onLoadMore() {
                // When isUpdate is false the last page was short, so no request is sent and the
                // footer is hidden.
                if (isUpdate) {
                    messageAdapter.setFooterVisible(View.VISIBLE);//设置底部布局为显示
                    //当你到达最底部的时候调用数据拉取
                    Handler handler = new Handler();
                    // A zero delay defers the request to a later turn of the main loop, after the
                    // current scroll callback returns.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The page number is advanced before the request; onError steps it
                            // back if the request fails.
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
                        // the fresh page replaces the old items.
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
                // MessageEntity implements Serializable; the "from" extra is "message" here and
                // "notice" in NoticeFragment.
                if (list != null && list.size() > 0) {
                    Intent intent = new Intent(getActivity(), MessageDetailActivity.class);
                    intent.putExtra("from", "message");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("message", (Serializable) list.get(position));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 消息列表
     */
    private void getMessageData(final int pageNum) {
        // The pageNum parameter shadows the field: it is the page this request asked for, captured
        // by the callback, while MessageFragment.this.pageNum is the page the fragment currently
        // points at.
        RequestParams params = new RequestParams(FinalContent.finalUrl + "/Smurfs/app/customer/getMsgList");
        // The stored token travels in a header; the reply codes handled by message 5 lead back to
        // login.
        params.addHeader("token", SPUtil.getInstance().getData("token"));
        params.addBodyParameter("pageNum", "" + pageNum);
        params.addBodyParameter("pageSize", "20");

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("------------------------消息列表：" + result);

                try {
                    JSONObject jo = new JSONObject(result);
                    // getString throws JSONException when code is absent; that and any unparsable
                    // body are only printed, and no handler message is sent.
                    String code = jo.getString("code");

                    if (!StringUtils.isEmpty(code)) {
                        // Only this code leads to parsing the body as MessageBean; the three codes
                        // below lead to login and any other code to a toast.
                        if (code.equals("900000")) {
                            MessageBean bean = new Gson().fromJson(result, MessageBean.class);
                            if (bean != null) {
                                listData = bean.obj;
                                if (listData != null && listData.size() > 0) {
                                    // Example: a reply of 20 entries keeps isUpdate true, so the
                                    // next scroll asks for pageNum+1; a reply of 7 sets it false,
                                    // and later scrolls only hide the footer.
                                    if (listData.size() == 20) {
                                        isUpdate = true;
                                    } else {
                                        isUpdate = false;
                                    }
                                    // Page 1 replaces the contents and later pages append, so a
                                    // refresh returning 5 entries leaves exactly 5.
                                    if (pageNum == 1 && list != null) {
                                        list.clear();
                                    }
                                    list.addAll(listData);
                                    mHandler.sendEmptyMessage(1);
                                } else {
                                    mHandler.sendEmptyMessage(2);
                                }
                            } else {
                                mHandler.sendEmptyMessage(2);
                            }
                        } else if ("902000".equals(code) || "902001".equals(code) || "902002".equals(code)) {
                            mHandler.sendEmptyMessage(5);
                        } else {
                            // promptStr is read later by message 3 on the handler's looper.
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
                // On network error the spinner stops but isUpdate and the list stay as they were,
                // and an advanced pageNum is stepped back.
                if (pageNum > 1 && MessageFragment.this.pageNum == pageNum) {
                    MessageFragment.this.pageNum--;
                }
                // These fields are null once onDestroyView has unbound the views.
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
                // Called after whichever outcome callback ran, so the dialog hides on success,
                // error or cancel alike.
                myDialog.hide();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which the handler and onError check before use; dismiss then
        // removes the dialog that onFinished only hid.
        unbinder.unbind();
        myDialog.dismiss();
    }
}
