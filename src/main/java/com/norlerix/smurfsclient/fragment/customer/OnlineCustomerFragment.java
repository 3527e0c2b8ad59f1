/*
 * Shows the online customer-service contact list and opens a chat with the contact the user taps.
 * onCreateView binds the views, then initUI creates the loading dialog, adapter and listeners
 * before initData sends an authenticated GET for the list. The network callback stores its result
 * or error text in fields and posts a numeric message to mHandler, and only the handler changes
 * the views. Pulling to refresh runs initData again, while onDestroyView unbinds the views and
 * dismisses the dialog.
 */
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
import com.norlerix.smurfsclient.adapter.CustomerAdapter;
import com.norlerix.smurfsclient.bean.CustomerBean;
import com.norlerix.smurfsclient.utils.DialogUtils;
import com.norlerix.smurfsclient.utils.ExitAppToLogin;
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
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 在线客服
 */
public class OnlineCustomerFragment extends Fragment {
    /**
     * Kept across view recreation, so a later onCreateView reuses the first inflated layout rather
     * than inflating it again.
     */
    private View view;
    private Dialog myDialog;
    private CustomerAdapter customerAdapter;
    /**
     * Starts empty when the adapter is built, then is replaced by the server's list in onSuccess;
     * the item click handler reads entries from this field, not from the adapter.
     */
    private List<CustomerBean.CustomerEntity> list = new ArrayList<>();
    Unbinder unbinder;
    /**
     * Written by the network callback just before message 3 is posted, and read by the handler to
     * show a toast.
     */
    private String promptStr;
    @BindView(R.id.customer_nodata)
    ImageView customerNodata;
    @BindView(R.id.customer_listview)
    MyListView customerListview;
    @BindView(R.id.customer_swipe)
    SwipeRefreshLayout customerSwipe;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.history_message_layout, container, false);
        }
        // Rebinds on every onCreateView, because onDestroyView unbinds and nulls the view fields
        // even though the layout itself is kept.
        unbinder = ButterKnife.bind(this, view);
        // initUI must run first: initData's callbacks hide myDialog and the handler uses
        // customerAdapter, both of which are created there.
        initUI();
        initData();
        return view;
    }

    private void initData() {
        RequestParams params = new RequestParams(FinalContent.finalUrl + "/Smurfs/app/account/getIMUserList");
        params.addHeader("token", SPUtil.getInstance().getData("token"));
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    String responseCode = json.getString("code");
                    // An empty code, or a JSONException below, posts no message, so the refresh
                    // spinner is not stopped by this response.
                    if (!StringUtils.isEmpty(responseCode)) {
                        if (responseCode.equals("900000")) {
                            CustomerBean customerBean = new Gson().fromJson(data, CustomerBean.class);
                            if (customerBean != null) {
                                list = customerBean.obj;
                                // A missing or empty obj goes to message 2, the no-data state.
                                if (list != null && list.size() > 0) {
                                    mHandler.sendEmptyMessage(1);
                                } else {
                                    mHandler.sendEmptyMessage(2);
                                }
                            } else {
                                mHandler.sendEmptyMessage(2);
                            }
                        } else if ("902000".equals(responseCode) || "902001".equals(responseCode)||"902002".equals(responseCode)) {
                            mHandler.sendEmptyMessage(5);
                        } else {
                            // Any other code is turned into toast text by
                            // FinalContent.getErrorStr.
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
                promptStr = ex.getMessage();
                mHandler.sendEmptyMessage(3);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after both success and error; hide keeps the dialog for reuse, and it is
                // dismissed only in onDestroyView.
                myDialog.hide();
            }
        });
    }

    private void initUI() {
        myDialog = DialogUtils.CreateDialog(getActivity());
        myDialog.show();
        customerAdapter = new CustomerAdapter(list, getActivity());
        customerListview.setAdapter(customerAdapter);
        customerListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), CurstomerChatActivity.class);
                // position indexes the field list, which the handler also hands to the adapter, so
                // the row and the entry match.
                intent.putExtra("userId", list.get(position).getUid());
                intent.putExtra("chatType", 1);
                intent.putExtra("username", list.get(position).nickname);
                intent.putExtra("myname", SPUtil.getInstance().getData("nickname"));
                startActivity(intent);
            }
        });
        customerSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A zero delay still defers the reload to a later pass of the main message loop
                // instead of running it inside the listener.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData();
                    }
                }, 0);
            }
        });
    }

    /**
     * Message codes: 1 shows the list, 2 shows the no-data image, 3 stops the spinner and shows
     * promptStr, 5 shows an expiry toast and logs out.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // customerSwipe is null once the views are unbound, so late replies are dropped;
            // message 5 is let through because it touches no bound view.
            if (customerSwipe == null && msg.what != 5) {
                return;
            }
            if (getActivity() != null && !getActivity().isFinishing()) {
                if (msg.what == 1) {
                    customerNodata.setVisibility(View.GONE);
                    customerListview.setVisibility(View.VISIBLE);
                    customerAdapter.changdata(list);
                    customerSwipe.setRefreshing(false);
                } else if (msg.what == 2) {
                    customerNodata.setVisibility(View.VISIBLE);
                    customerListview.setVisibility(View.GONE);
                    // The adapter is not given the new, empty list here, only asked to redraw.
                    customerAdapter.notifyDataSetChanged();
                    customerSwipe.setRefreshing(false);
                } else if (msg.what == 3) {
                    // An error keeps whatever list is already shown and only stops the spinner.
                    customerSwipe.setRefreshing(false);
                    if (!StringUtils.isEmpty(promptStr)) {
                        ToastUtlis.show(getActivity(), promptStr);
                    }
                } else if (msg.what==5){
                    ToastUtlis.show(getActivity(), "token失效，请重新登录!");
                    new ExitAppToLogin(getActivity()).ToLogin();
                    // Finishes the hosting activity after the login flow has been started.
                    getActivity().finish();
                }
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws if called twice, which cannot happen here because every onCreateView binds
        // again first.
        unbinder.unbind();
        myDialog.dismiss();
    }
}
