package com.norlerix.smurfsclient.fragment.customer;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.activity.home.CurstomerChatActivity;
import com.norlerix.smurfsclient.adapter.HIstoryMessageAdapter;
import com.norlerix.smurfsclient.bean.HistoryCustomerBean;
import com.norlerix.smurfsclient.huanxin.HuanxinUtils;
import com.norlerix.smurfsclient.utils.DialogUtils;
import com.norlerix.smurfsclient.utils.FinalContent;
import com.norlerix.smurfsclient.utils.SPUtil;
import com.norlerix.smurfsclient.utils.StringUtils;
import com.norlerix.smurfsclient.utils.ToastUtlis;
import com.norlerix.smurfsclient.view.MyListView;
import com.hyphenate.chat.EMConversation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 历史信息
 */
public class HistoryMessageFragment extends Fragment {
    /**
     * Kept across onCreateView calls so a recreated view hierarchy reuses the same inflated layout
     * instead of inflating again.
     */
    private View view;
    private HIstoryMessageAdapter customerAdapter;
    Unbinder unbinder;
    private Dialog myDialog;
    /**
     * Filled from the local chat conversations on every refresh; handleMessage reads it to copy
     * unread counts onto list entries.
     */
    protected List<EMConversation> conversationList = new ArrayList<>();
    /**
     * Rebuilt only when there are conversations, so with none it keeps the previous refresh's ids
     * and those are requested again.
     */
    private StringBuffer stringBuffer;
    private String promptStr;
    /**
     * Replaced wholesale by the server's obj list on success; the adapter receives the new
     * reference through changdata.
     */
    private List<HistoryCustomerBean.HistoryCustomerEntity> list = new ArrayList<>();

    @BindView(R.id.customer_nodata)
    ImageView customerNodata;
    @BindView(R.id.customer_listview)
    MyListView customerListview;
    @BindView(R.id.customer_swipe)
    SwipeRefreshLayout customerSwipe;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated only once, but ButterKnife binding and initUI still run on every
        // call, so a new dialog and new listeners are created each time.
        if (view == null) {
            view = inflater.inflate(R.layout.history_message_layout, container, false);
        }
        unbinder = ButterKnife.bind(this, view);
        initUI();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Cleared before reloading so that, when there are no conversations, the empty branch of
        // initGetData shows the no-data state instead of stale rows.
        list.clear();
        initGetData();
    }

    /**
     * Builds a comma-separated list of conversation ids, for example "a,b,c", and asks the server
     * for their nicknames. With no ids it skips the request and decides between list and empty
     * view from the current list.
     */
    private void initGetData() {
        conversationList.clear();
        HuanxinUtils huanxinUtils = new HuanxinUtils();
        conversationList.addAll(huanxinUtils.loadConversationList());
        if (conversationList != null && conversationList.size() > 0) {
            stringBuffer = new StringBuffer();
            for (int i = 0; i < conversationList.size(); i++) {
                stringBuffer.append(conversationList.get(i).conversationId() + ",");
            }
        }
        String idStr = null;
        if (stringBuffer != null && !StringUtils.isEmpty(stringBuffer.toString())) {
            // Drops the trailing comma, so "a,b," becomes "a,b".
            idStr = stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1);
        }
        if (!StringUtils.isEmpty(idStr)) {
            initData(idStr);
        } else {
            // This branch never reaches onFinished, so the loading dialog has to be hidden here.
            myDialog.hide();
            if (list != null && list.size() > 0) {
                mHandler.sendEmptyMessage(1);
            } else {
                mHandler.sendEmptyMessage(2);
            }
        }
    }

    /**
     * Posts the ids and reads code 900000 as success. Any other code shows its mapped error text.
     * An empty code or unparsable JSON ends silently, with only the dialog hidden.
     */
    private void initData(String id) {
        RequestParams params = new RequestParams(FinalContent.finalUrl + "/Smurfs/app/account/getNickNameList");
        params.addHeader("token", SPUtil.getInstance().getData("token"));
        params.addBodyParameter("ids", id);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    String responseCode = json.getString("code");
                    if (!StringUtils.isEmpty(responseCode)) {
                        if (responseCode.equals("900000")) {
                            HistoryCustomerBean customerBean = new Gson().fromJson(data, HistoryCustomerBean.class);
                            if (customerBean != null) {
                                // May set list to null; the null check below sends the empty-view
                                // message.
                                list = customerBean.obj;
                                if (list != null && list.size() > 0) {
                                    mHandler.sendEmptyMessage(1);
                                } else {
                                    mHandler.sendEmptyMessage(2);
                                }
                            } else {
                                mHandler.sendEmptyMessage(2);
                            }
                        } else {
                            promptStr = FinalContent.getErrorStr(responseCode);
                            mHandler.sendEmptyMessage(3);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Runs on network failure; the message may be null, in which case handleMessage
                // shows no toast.
                promptStr = ex.getMessage();
                mHandler.sendEmptyMessage(3);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel, so the dialog always closes once a request
                // ends.
                myDialog.hide();
            }
        });
    }

    /**
     * Must run after ButterKnife.bind, because it uses the bound list view and swipe layout.
     */
    private void initUI() {
        myDialog = DialogUtils.CreateDialog(getActivity());
        myDialog.show();
        customerAdapter = new HIstoryMessageAdapter(list, getActivity());
        customerListview.setAdapter(customerAdapter);
        customerListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), CurstomerChatActivity.class);
                // Reads from the fragment's current list, which is the same one the adapter was
                // last given, so the position matches the row tapped.
                intent.putExtra("userId", list.get(position).getId());
                intent.putExtra("chatType", 1);
                intent.putExtra("username", list.get(position).nickname);
                intent.putExtra("myname", SPUtil.getInstance().getData("nickname"));
                startActivity(intent);
            }
        });
        customerSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A zero delay still defers the reload to a later pass of the main looper rather
                // than running it inside the refresh callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initGetData();
                    }
                }, 0);
            }
        });
    }

    /**
     * Message codes: 1 means data to show, 2 means empty, 3 means show promptStr as a toast.
     * Handling is skipped when the activity is gone or finishing.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getActivity() != null && !getActivity().isFinishing()) {
                if (msg.what == 1) {
                    // Copies each conversation's unread count onto the entry whose id matches the
                    // conversation id; entries with no match keep their old value.
                    for (int i = 0; i < conversationList.size(); i++) {
                        for (int j = 0; j < list.size(); j++) {
                            if (conversationList.get(i).conversationId().equals(list.get(j).getId())) {
                                list.get(j).setUnread(conversationList.get(i).getUnreadMsgCount());
                            }
                        }
                    }
                    customerNodata.setVisibility(View.GONE);
                    customerListview.setVisibility(View.VISIBLE);
                    customerAdapter.changdata(list);
                    customerSwipe.setRefreshing(false);
                } else if (msg.what == 2) {
                    customerNodata.setVisibility(View.VISIBLE);
                    customerListview.setVisibility(View.GONE);
                    // The adapter keeps its earlier data here, and the list view is hidden anyway.
                    customerAdapter.notifyDataSetChanged();
                    customerSwipe.setRefreshing(false);
                } else if (msg.what == 3) {
                    // Code 3 does not stop the swipe spinner; only codes 1 and 2 do.
                    if (!StringUtils.isEmpty(promptStr)) {
                        ToastUtlis.show(getActivity(), promptStr);
                    }
                }
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Dismissed rather than hidden so the dialog window does not outlive the view.
        myDialog.dismiss();
    }
}
