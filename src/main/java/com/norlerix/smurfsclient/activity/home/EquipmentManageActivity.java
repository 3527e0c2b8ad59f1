/*
 * Shows a paged list of store equipment, filtered by one of four category tabs, loaded by posting
 * to a getDeviceList endpoint. onCreate binds the views, initUI sets up the recycler, its footer,
 * endless scroll, swipe refresh and row clicks, and setTopItem then builds the tab strip and
 * requests page 1 of the first tab; that order matters because the request uses the adapter and
 * dialog made in initUI. Tab clicks, scroll-to-end, refresh and the response callbacks share
 * pageNum, currentItem, isUpdate and list, which is the adapter's own data list.
 * getEquipmentData's success callback appends rows itself and passes empty, error and logout
 * outcomes to mHandler as message codes.
 */
package com.norlerix.smurfsclient.activity.home;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.adapter.EquipmentAdapter;
import com.norlerix.smurfsclient.base.BaseActivity;
import com.norlerix.smurfsclient.bean.EquipmentManageBean;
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

public class EquipmentManageActivity extends BaseActivity {

    @BindView(R.id.button_back)
    ImageView buttonBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.quipment_recyclerview)
    RecyclerView quipmentRecyclerview;
    @BindView(R.id.quipment_swiperefresh)
    SwipeRefreshLayout quipmentSwiperefresh;
    @BindView(R.id.status_bar_layout)
    LinearLayout statusBarLayout;
    @BindView(R.id.equipment_nodata)
    ImageView equipment_nodata;
    @BindView(R.id.lay_top_item)
    LinearLayout layTopItem;

    /**
     * Also given to EndLessOnScrollListener, which uses it to detect reaching the end of the list.
     */
    private LinearLayoutManager linearlayout;
    private EquipmentAdapter equipmentAdapter;
    /**
     * The same list object the adapter renders; it is only cleared and appended to, never
     * reassigned, so notifyDataSetChanged reflects it.
     */
    private List<EquipmentManageBean.EquipmentManageEntity> list = new ArrayList<>();
    /**
     * Rebound to each response's obj; its rows are copied into list, so clearing it before
     * rebinding does not touch what is shown.
     */
    private List<EquipmentManageBean.EquipmentManageEntity> listData = new ArrayList<>();
    /**
     * Last page requested, starting at 1; advanced by load-more, reset to 1 by tab clicks and
     * refresh.
     */
    private int pageNum = 1;
    /**
     * A response with exactly this many rows is taken to mean more pages may follow.
     */
    private int pageSize = 20;
    /**
     * True while the last page came back full; load-more fetches only while it is true.
     */
    private boolean isUpdate = true;
    /**
     * Loading dialog shown once in initUI and hidden after every request finishes.
     */
    private Dialog myDialog;
    /**
     * Written by the response callback just before message 3 and read by mHandler.
     */
    private String promptStr;

    /**
     * Four tab models; index i here matches the TextView at index i in itemListTv.
     */
    private List<TopItemBean> itemList=new ArrayList<>();
    /**
     * The selected tab; its id is the type sent to the server and the check for stale responses.
     * Null until setTopItem runs.
     */
    private TopItemBean currentItem=null;
    private List<TextView> itemListTv=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment_manage);
        ButterKnife.bind(this);
        setStateBar(statusBarLayout);
        initUI();

        setTopItem();
    }

    /**
     * Tab ids 1 to 4 are what getEquipmentData sends as type, so changing an id changes which list
     * the server returns.
     */
    private void setTopItem(){
        TopItemBean item1=new TopItemBean();
        item1.setSelect(true);
        item1.setId(1);
        item1.setName("正常设备");

        TopItemBean item2=new TopItemBean();
        item2.setSelect(false);
        item2.setId(2);
        item2.setName("温度异常设备");

        TopItemBean item3=new TopItemBean();
        item3.setSelect(false);
        item3.setId(3);
        item3.setName("监控故障设备");

        TopItemBean item4=new TopItemBean();
        item4.setSelect(false);
        item4.setId(4);
        item4.setName("无温控设备");

        itemList.add(item1);
        itemList.add(item2);
        itemList.add(item3);
        itemList.add(item4);

        for (int i=0;i<itemList.size();i++){
            TextView tvItem=new TextView(this);
            // Width 0 with weight 1 gives the four tabs equal widths across the strip.
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT,1);
            tvItem.setLayoutParams(params);
            tvItem.setText(itemList.get(i).getName());
            tvItem.setGravity(Gravity.CENTER);
            // Only the first tab starts selected and becomes currentItem, which the initial
            // request below needs.
            if(i==0){
                currentItem=itemList.get(i);
                itemList.get(i).setSelect(true);
                tvItem.setTextColor(getResources().getColor(R.color.white));
                tvItem.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            }else{
                itemList.get(i).setSelect(false);
                tvItem.setTextColor(getResources().getColor(R.color.colorBlack));
                tvItem.setBackgroundResource(R.drawable.shape_circle_gray);
            }


            tvItem.setTextSize(13);
            tvItem.setTypeface(Typeface.DEFAULT_BOLD);
            // The tag carries the tab model so the click handler can find which tab was pressed.
            tvItem.setTag(itemList.get(i));
            tvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        TopItemBean tagObj=(TopItemBean)v.getTag();
                        LogUtil.e("-------------被点击:"+tagObj.getId());
                        for (int i=0;i<itemList.size();i++){
                            // Tabs are matched by id. Clicking the third tab (id 3) colours index
                            // 2 as selected, greys indexes 0, 1 and 3, resets pageNum to 1 and
                            // requests page 1 of type 3; the shown rows stay until that response
                            // clears them.
                            if(tagObj.getId()==itemList.get(i).getId()){
                                currentItem=tagObj;
                                itemList.get(i).setSelect(true);

                                itemListTv.get(i).setTextColor(getResources().getColor(R.color.white));
                                itemListTv.get(i).setBackgroundColor(getResources().getColor(R.color.colorPrimary));

                                pageNum=1;
                                getEquipmentData(pageNum, tagObj.getId());
                            }else{
                                itemList.get(i).setSelect(false);
                                itemListTv.get(i).setTextColor(getResources().getColor(R.color.colorBlack));
                                itemListTv.get(i).setBackgroundResource(R.drawable.shape_circle_gray);
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            });

            // Added to the layout and to itemListTv in the same order, which keeps the indexes
            // aligned with itemList.
            layTopItem.addView(tvItem);
            itemListTv.add(tvItem);
        }
        // The first load for the default tab; its response fills the list and hides the dialog
        // shown in initUI.
        pageNum = 1;
        getEquipmentData(pageNum, currentItem.getId());
    }

    /**
     * The dialog appears right away and stays up until the first request's onFinished.
     */
    private void initUI() {
        myDialog = DialogUtils.CreateDialog(this);
        myDialog.show();
        buttonBack.setVisibility(View.VISIBLE);
        titleText.setText("门店设备");
        quipmentSwiperefresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);
        linearlayout = new WrapContentLinearLayoutManager(this);
        quipmentRecyclerview.setItemAnimator(new DefaultItemAnimator());
        quipmentRecyclerview.setLayoutManager(linearlayout);
        // The adapter gets the list reference, so every later change to list is what it draws.
        equipmentAdapter = new EquipmentAdapter(this.list,this);
        equipmentAdapter.addFooterView(R.layout.load_more_layout);//添加脚布局
        quipmentRecyclerview.setAdapter(equipmentAdapter);
        // At the end of the list the footer is shown; posted runnables then either fetch the next
        // page while isUpdate is true, or hide the footer when the last page was short.
        quipmentRecyclerview.addOnScrollListener(new EndLessOnScrollListener(linearlayout) {
            @Override
            public void onLoadMore() {
                LogUtil.e("----------------加载更多");
                equipmentAdapter.setFooterVisible(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isUpdate) {
                            LogUtil.e("----------------------isUpdate == true");
                            equipmentAdapter.setFooterVisible(View.VISIBLE);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // pageNum is advanced before the request and is rolled back
                                    // on a network error but not on an empty page.
                                    pageNum++;
                                    getEquipmentData(pageNum, currentItem.getId());
                                }
                            }, 0);


                        } else {
                            LogUtil.e("----------------------isUpdate == false");
                            equipmentAdapter.setFooterVisible(View.GONE);
                        }
                    }
                }, 0);
            }
        });


        //刷新
        quipmentSwiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        list.clear();
                        equipmentAdapter.notifyDataSetChanged();
                        pageNum = 1;
                        equipmentAdapter.setFooterVisible(View.GONE);
                        getEquipmentData(1, currentItem.getId());
                    }
                }, 0);
            }
        });

        // Opens the detail screen with the tapped row's snnumber and the current tab id, passed as
        // a string extra named type.
        equipmentAdapter.setOnItemClickLinstener(new EquipmentAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent=new Intent(EquipmentManageActivity.this,EquipMentDetailActivity.class);
                intent.putExtra("snnumber",list.get(position).snnumber);
                intent.putExtra("type",""+currentItem.id);
                startActivity(intent);
            }
        });

    }

    /**
     * pageNum and type are captured per request; a late response for an old tab is ignored.
     */
    private void getEquipmentData(final int pageNum, final int type) {
        // Sends the stored token as a header and pageNum, pageSize and type as string body fields;
        // page 2 of tab 3 posts pageNum=2, pageSize=20, type=3.
        RequestParams requestParams = new RequestParams(FinalContent.finalUrl + "/Smurfs/app/customer/getDeviceList");
        requestParams.addHeader("token", SPUtil.getInstance().getData("token"));
        requestParams.addBodyParameter("pageNum", pageNum + "");
        requestParams.addBodyParameter("pageSize", this.pageSize + "");
        requestParams.addBodyParameter("type", type + "");

        LogUtil.e("--------------------------获取门店设备：pageNum:" + pageNum + ",pageSize:" + this.pageSize + ",type:" + type);

        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Only the tab is compared, so a late response for another page of the same tab is
                // still applied.
                if (type != currentItem.getId()) {
                    return;
                }
                equipmentAdapter.setWhichItem(type);

                LogUtil.e("-------------------门店设备："+result);
                // Page 1 clears the rows before parsing, so a failed or empty first page still
                // leaves the list empty.
                if (pageNum == 1) {
                    list.clear();
                }
                try {
                    JSONObject rootObj = new JSONObject(result);
                    String code = rootObj.getString("code");
                    if (!StringUtils.isEmpty(code)) {
                        // Only code 900000 is parsed as a device list; other codes go to the
                        // branches below.
                        if (code.equals("900000")) {
                            EquipmentManageBean equipmentManageBean = new Gson().fromJson(result, EquipmentManageBean.class);
                            if (equipmentManageBean != null) {
                                if (listData != null) {
                                    listData.clear();
                                }
                                listData = equipmentManageBean.obj;
                                if (listData != null && listData.size() > 0) {  //有数据
                                    // A page of 20 rows sets isUpdate so scrolling loads more; a
                                    // page of 7 clears it and load-more stops.
                                    if (listData.size() == EquipmentManageActivity.this.pageSize) { //每次刷新页面都是第一页，只有当满20条数据的时候才会出现加载更多
                                        isUpdate = true;
                                    } else {
                                        isUpdate = false;
                                    }
                                    EquipmentManageActivity.this.list.addAll(listData);
                                    quipmentRecyclerview.setVisibility(View.VISIBLE);
                                    equipment_nodata.setVisibility(View.GONE);
                                    LogUtil.e("--------------------------list.size:" + EquipmentManageActivity.this.list.size());
                                    equipmentAdapter.notifyDataSetChanged();
                                    quipmentSwiperefresh.setRefreshing(false);
                                    equipmentAdapter.setFooterVisible(View.GONE);
                                } else {
                                    // An empty page or a missing obj goes to message 2, which ends
                                    // paging but keeps rows already loaded from earlier pages.
                                    mHandler.sendEmptyMessage(2);
                                }
                            } else {
                                mHandler.sendEmptyMessage(2);
                            }
                        } else if ("902000".equals(code) || "902001".equals(code) || "902002".equals(code)) {

                            list.clear();
                            mHandler.sendEmptyMessage(5);

                        } else {
                            // Any other code clears the rows and shows the text FinalContent maps
                            // for it, via message 3.
                            list.clear();
                            promptStr = FinalContent.getErrorStr(code);
                            mHandler.sendEmptyMessage(3);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(2);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors stop the spinner and undo a page advance; the list and isUpdate
                // stay as they were.
                quipmentSwiperefresh.setRefreshing(false);
                // The page is undone only if nothing moved it since: a failed request for page 3
                // on the same tab sets pageNum back to 2, so the next load-more asks for page 3
                // again; after a refresh or tab switch the field differs and is left alone.
                if (type == currentItem.getId() && pageNum > 1 && EquipmentManageActivity.this.pageNum == pageNum) {
                    EquipmentManageActivity.this.pageNum = pageNum - 1;
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            // Runs after success and error alike, so the dialog from initUI is hidden once the
            // first request ends.
            @Override
            public void onFinished() {
                myDialog.hide();
            }
        });
    }

    @OnClick(R.id.button_back)
    public void onViewClicked(View view) {
        // Only the back button is wired here; it closes the screen.
        switch (view.getId()) {
            case R.id.button_back:
                finish();
                break;
        }
    }


/**
 * Applies outcomes posted by the response callback on the main thread, and skips them once the
 * activity is finishing.
 */
private Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (!isFinishing()) {

            if (msg.what == 1) {
                quipmentRecyclerview.setVisibility(View.VISIBLE);
                equipment_nodata.setVisibility(View.GONE);
                equipmentAdapter.notifyDataSetChanged();
                quipmentSwiperefresh.setRefreshing(false);
                equipmentAdapter.setFooterVisible(View.GONE);
            } else if (msg.what == 2) {
                // Stops further load-more; the no-data image replaces the list only when no rows
                // remain.
                isUpdate = false;
                if (list.size() == 0) {
                    quipmentRecyclerview.setVisibility(View.GONE);
                    equipment_nodata.setVisibility(View.VISIBLE);
                }
                equipmentAdapter.notifyDataSetChanged();
                quipmentSwiperefresh.setRefreshing(false);
                equipmentAdapter.setFooterVisible(View.GONE);
            } else if (msg.what == 3) {
                equipmentAdapter.notifyDataSetChanged();
                if (!StringUtils.isEmpty(promptStr)) {
                    ToastUtlis.show(EquipmentManageActivity.this, promptStr);
                }
            } else if (msg.what == 5) {
                ToastUtlis.show(EquipmentManageActivity.this, "token失效，请重新登录!");
                new ExitAppToLogin(EquipmentManageActivity.this).ToLogin();
                finish();
            }
        }
    }
};

/**
 * Dismisses the loading dialog so it does not outlive the activity's window.
 */
@Override
protected void onDestroy() {
    super.onDestroy();
    myDialog.dismiss();
}

/**
 * Tab model; select mirrors the tab's styling and id is the type value sent with each request.
 */
class TopItemBean{
    private boolean select;
    private String name;
    private int id;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}

}
