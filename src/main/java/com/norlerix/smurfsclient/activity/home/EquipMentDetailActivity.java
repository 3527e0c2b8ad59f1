/*
 * Shows the details of one device, looked up by the snnumber string extra, along with three
 * switchable lists: repair history, temperature readings and abnormal events. onCreate and
 * onNewIntent both read the snnumber and type extras, rebuild the tab row, and request the device
 * details, plus the current temperature unless type is "4". The detail and current-temperature
 * callbacks store parsed values in fields and send a numbered message to mhandler, which writes
 * them into the views. The temperature and abnormal callbacks hand their lists straight to their
 * adapters. Those two lists are fetched only when their tab is opened or when both ends of a date
 * range are picked.
 */
package com.norlerix.smurfsclient.activity.home;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.adapter.EquipmentRepirAdapter;
import com.norlerix.smurfsclient.adapter.EquipmentRepirAdapter2;
import com.norlerix.smurfsclient.adapter.EquipmentRepirAdapter3;
import com.norlerix.smurfsclient.base.BaseActivity;
import com.norlerix.smurfsclient.bean.EquipmentDetailBean;
import com.norlerix.smurfsclient.bean.EquipmentDetailBean2;
import com.norlerix.smurfsclient.bean.EquipmentDetailBean3;
import com.norlerix.smurfsclient.bean.EquipmentDetailNowBean;
import com.norlerix.smurfsclient.popupwindow.SelectAppointTimePopupWindow2;
import com.norlerix.smurfsclient.popupwindow.SelectTimePopupWindow;
import com.norlerix.smurfsclient.utils.CommonTools;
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
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class EquipMentDetailActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.equip_detail_name)
    TextView equipDetailName;
    @BindView(R.id.equip_detail_model)
    TextView equipmentDetailModel;
    @BindView(R.id.equip_detail_sncode)
    TextView equipmentDetailSncode;
    @BindView(R.id.equip_detail_time)
    TextView equipDetailTime;
    @BindView(R.id.equip_detail_temp)
    TextView equipDetailTemp;
    @BindView(R.id.equip_detail_tempstatus)
    TextView equipDetailTempStatus;
    @BindView(R.id.equip_detail_lowlimit)
    TextView equipDetailLowLimit;
    @BindView(R.id.equip_detail_uplimit)
    TextView equipDetailUpLimit;
    @BindView(R.id.equip_detail_devicestatus)
    TextView equipDetailDeviceStatus;
    @BindView(R.id.equip_detail_listview)
    MyListView equipDetailListview;
    @BindView(R.id.equip_detail_listview2)
    MyListView equipDetailListview2;
    @BindView(R.id.equip_detail_listview3)
    MyListView equipDetailListview3;
    @BindView(R.id.equipment_scrollview)
    ScrollView equipmentScrollView;
    @BindView(R.id.lay_time)
    LinearLayout layTime;
    @BindView(R.id.time1)
    TextView tvTime1;
    @BindView(R.id.time2)
    TextView tvTime2;
    @BindView(R.id.lay_time2)
    LinearLayout layTime2;
    @BindView(R.id.time3)
    TextView tvTime3;
    @BindView(R.id.time4)
    TextView tvTime4;
    @BindView(R.id.layout_devicedetail)
    LinearLayout layDeviceDetail;
    /**
     * Holds the message for the next toast: request callbacks set it, then send message 2 so
     * mhandler can show it. It is shared by all requests, so the last writer wins.
     */
    public String promptStr;
    /**
     * The single loading dialog. initUI creates and shows it, every request's onFinished and every
     * mhandler message hide it, and onDestroy dismisses it. It must therefore exist before any
     * request is sent.
     */
    private Dialog myDialog;
    /**
     * Repair history rows backing repirAdapter. The detail callback replaces this reference with
     * the parsed devicehistory, and message 1 passes it to the adapter through ChangeData.
     */
    private List<EquipmentDetailBean.EquipmentDetailEntity.EquipmentInfoEntity> list = new ArrayList<>();
    /**
     * Temperature rows for the second tab. The reference is replaced on each successful
     * temperature request and passed to repirAdapter2.
     */
    private List<EquipmentDetailBean2.EquipmentDetailEntity.EquipmentInfoEntity> list2 = new ArrayList<>();
    /**
     * Abnormal-event rows for the third tab. The reference is replaced on each successful abnormal
     * request and passed to repirAdapter3.
     */
    private List<EquipmentDetailBean3.EquipmentDetailEntity.EquipmentInfoEntity> list3 = new ArrayList<>();
    /**
     * Device serial sent as the snnumber parameter in all four requests. It is also shown as the
     * SN code line, and it changes when onNewIntent delivers a new extra.
     */
    private String snnumber;
    private EquipmentRepirAdapter repirAdapter;
    private EquipmentRepirAdapter2 repirAdapter2;
    private EquipmentRepirAdapter3 repirAdapter3;
    private String brand;
    private String model;
    private String protecttime;
    private String temStatus;
    private String lowLimit;
    private String upLimit;
    private String deviceStatus;
    private SelectTimePopupWindow whichDayPopup;
    private SelectAppointTimePopupWindow2 appointTimePopupWindow;
    /**
     * Taken from the "type" extra. The value "4" hides the tabs and temperature lines and skips
     * the real-time request. setTopItem and message 1 call equals on it, so the extra must be
     * present.
     */
    private String type;
    /**
     * Tab models in display order. It is empty when type is "4", which leaves the tab row with no
     * children.
     */
    private List<TopItemBean> itemList = new ArrayList<>();
    /**
     * The tab last selected, either by default in setTopItem or by a click.
     */
    private TopItemBean currentItem = null;
    /**
     * TextViews parallel to itemList: index i of each list is filled in the same loop pass, and
     * the click handler depends on that pairing to recolour the matching view.
     */
    private List<TextView> itemListTv = new ArrayList<>();
    @BindView(R.id.status_bar_layout)
    LinearLayout statusBarLayout;
    @BindView(R.id.lay_top_item)
    LinearLayout layTopItem;
    /**
     * First temperature reading from the real-time response. It stays at its previous value, or
     * null, when the result array is missing or empty.
     */
    private String temperature;
    @BindView(R.id.button_back)
    ImageView buttonBack;

    /**
     * Binding and the status-bar setup must come before the extras are read and initUI runs,
     * because initUI configures the bound views and adapters that the callbacks later fill.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equip_ment_detail);
        ButterKnife.bind(this);
        setStateBar(statusBarLayout);
        snnumber = getIntent().getStringExtra("snnumber");
        type = getIntent().getStringExtra("type");
        initUI();
        LogUtil.e("------------------------------------onCreate:snnumber:" + snnumber);
        setTopItem();
        getEquipmentDetail();
        // The real-time temperature is requested only for non-"4" types, matching mhandler, which
        // hides the temperature line for type "4".
        if (type != null && !type.equals("4"))
            getEquipmentDetailNow();
    }

    //onNewIntent回调
    @Override
    protected void onNewIntent(Intent intent) {
        // Handles a new device delivered to an existing instance. It reads fresh extras, resets
        // the view to the repair tab and re-requests. The adapters and dialog from initUI are
        // reused, not rebuilt.
        super.onNewIntent(intent);
        snnumber = intent.getStringExtra("snnumber");
        type = intent.getStringExtra("type");
        LogUtil.e("------------------------------------onNewIntent:snnumber:" + snnumber);
        setTopItem();
        // Puts the panels back into the repair-tab layout, because setTopItem reselects the first
        // tab but does not change panel visibility itself.
        layTime.setVisibility(View.GONE);
        layTime2.setVisibility(View.GONE);
        equipDetailListview.setVisibility(View.VISIBLE);
        equipDetailListview2.setVisibility(View.GONE);
        equipDetailListview3.setVisibility(View.GONE);
        getEquipmentDetail();
        if (type != null && !type.equals("4"))
            getEquipmentDetailNow();
    }

    /**
     * Rebuilds the tab row from scratch, clearing old views and models first so that repeated
     * calls from onNewIntent do not stack duplicates. For a non-"4" type it builds three tabs with
     * ids 1, 2 and 3, labelled repair records, temperature statistics and abnormal statistics.
     */
    private void setTopItem() {
        layTopItem.removeAllViews();
        itemList.clear();
        itemListTv.clear();
        if (type.equals("4")) {
            layTopItem.setVisibility(View.GONE);
        } else {
            layTopItem.setVisibility(View.VISIBLE);
            TopItemBean bean1 = new TopItemBean();
            bean1.setSelect(true);
            bean1.setId(1);
            bean1.setName("维修记录");
            TopItemBean bean2 = new TopItemBean();
            bean2.setSelect(false);
            bean2.setId(2);
            bean2.setName("温度统计");
            TopItemBean bean3 = new TopItemBean();
            bean3.setSelect(false);
            bean3.setId(3);
            bean3.setName("异常统计");
            itemList.add(bean1);
            itemList.add(bean2);
            itemList.add(bean3);
        }
        // Each tab gets width 0 and weight 1, so the three labels share the row equally.
        for (int i = 0; i < itemList.size(); i++) {
            TextView tvItem = new TextView(this);
            tvItem.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            tvItem.setText(itemList.get(i).getName());
            tvItem.setGravity(Gravity.CENTER);
            // The first tab is always forced selected here, whatever the bean's own select flag
            // says, and becomes currentItem.
            if (i == 0) {
                currentItem = itemList.get(i);
                itemList.get(i).setSelect(true);
                tvItem.setTextColor(getResources().getColor(R.color.white));
                tvItem.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            } else {
                itemList.get(i).setSelect(false);
                tvItem.setTextColor(getResources().getColor(R.color.colorBlack));
                tvItem.setBackgroundResource(R.drawable.shape_circle_gray);
            }
            tvItem.setTextSize(13);
            tvItem.setTypeface(Typeface.DEFAULT_BOLD);
            // The bean is stored as the tag so the shared click logic can recover which tab was
            // tapped.
            tvItem.setTag(itemList.get(i));
            tvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Matching is done by id, not by view identity: the tapped tab is
                        // highlighted and every other index in itemListTv is greyed in the same
                        // pass.
                        TopItemBean itemBean = (TopItemBean) view.getTag();
                        LogUtil.e("-------------被点击:" + itemBean.getId());
                        for (int i = 0; i < itemList.size(); i++) {
                            if (itemBean.getId() == itemList.get(i).getId()) {
                                currentItem = itemBean;//当前选择的按钮
                                itemList.get(i).setSelect(true);
                                itemListTv.get(i).setTextColor(getResources().getColor(R.color.white));
                                itemListTv.get(i).setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                                // Id 1 shows the repair list that the detail request already
                                // filled; clickItem(1) sends nothing. Ids 2 and 3 reveal their
                                // date pickers and list, then fetch data.
                                if (itemBean.getId() == 1) {
                                    layTime.setVisibility(View.GONE);
                                    layTime2.setVisibility(View.GONE);
                                    equipDetailListview.setVisibility(View.VISIBLE);
                                    equipDetailListview2.setVisibility(View.GONE);
                                    equipDetailListview3.setVisibility(View.GONE);
                                    clickItem(1);
                                } else if (itemBean.getId() == 2) {
                                    layTime.setVisibility(View.VISIBLE);
                                    layTime2.setVisibility(View.GONE);
                                    equipDetailListview.setVisibility(View.GONE);
                                    equipDetailListview2.setVisibility(View.VISIBLE);
                                    equipDetailListview3.setVisibility(View.GONE);
                                    clickItem(2);
                                } else if (itemBean.getId() == 3) {
                                    layTime.setVisibility(View.GONE);
                                    layTime2.setVisibility(View.VISIBLE);
                                    equipDetailListview.setVisibility(View.GONE);
                                    equipDetailListview2.setVisibility(View.GONE);
                                    equipDetailListview3.setVisibility(View.VISIBLE);
                                    clickItem(3);
                                }
                            } else {
                                itemList.get(i).setSelect(false);
                                itemListTv.get(i).setTextColor(getResources().getColor(R.color.colorBlack));
                                itemListTv.get(i).setBackgroundResource(R.drawable.shape_circle_gray);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            layTopItem.addView(tvItem);
            itemListTv.add(tvItem);
        }
    }

    /**
     * Fetches the temperature list when which is 2 and the abnormal list when which is 3; any
     * other value does nothing. The results go directly to the matching adapter rather than
     * through mhandler.
     */
    private void clickItem(int which) {
        if (which == 2) {
            RequestParams params = new RequestParams(FinalContent.finalUrl + "/Smurfs/app/customer/getDeviceTemperature");
            params.addHeader("token", SPUtil.getInstance().getData("token"));
            params.addBodyParameter("snnumber", snnumber);
            // A date range is sent only when both pickers have left their placeholder text of
            // start time and end time. For example, if only time1 is picked, just snnumber is
            // posted and the server's default range applies.
            if (tvTime1.getText().toString().equals("开始时间") || tvTime2.getText().toString().equals("结束时间")) {
            } else {
                params.addBodyParameter("startTime", tvTime1.getText().toString());
                params.addBodyParameter("endTime", tvTime2.getText().toString());
            }
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onFinished() {
                    // Runs after success or error, so the dialog is hidden however the request
                    // ends.
                    myDialog.hide();
                }

                @Override
                public void onSuccess(String result) {
                    LogUtil.e("------------------温度统计：" + result);
                    try {
                        JSONObject mJson = new JSONObject(result);
                        // getString throws JSONException when the key is absent; that is caught
                        // below and only printed, so no toast appears. An empty code is also
                        // ignored in this branch.
                        String code = mJson.getString("code");
                        if (!StringUtils.isEmpty(code)) {
                            if (code.equals("900000")) {
                                EquipmentDetailBean2 detailBean = new Gson().fromJson(result, EquipmentDetailBean2.class);
                                if (detailBean != null) {
                                    if (detailBean.obj != null) {
                                        // Only code 900000 reaches parsing. The field is replaced
                                        // with the server list before ChangeData, so the adapter
                                        // sees exactly this response.
                                        list2 = detailBean.obj.temperatureList;
                                        repirAdapter2.ChangeData(list2);
                                    }
                                }
                            } else if ("902000".equals(code) || "902001".equals(code) || "902002".equals(code)) {
                                // Codes 902000, 902001 and 902002 all trigger message 5, which
                                // shows the token-expired toast and leaves for the login screen.
                                mhandler.sendEmptyMessage(5);
                            } else {
                                // Any other non-empty code is turned into a message by
                                // FinalContent.getErrorStr and shown through message 2.
                                promptStr = FinalContent.getErrorStr(code);//获取错误提示
                                mhandler.sendEmptyMessage(2);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Network or server failures show a fixed text meaning the temperature
                    // statistics could not be fetched.
                    promptStr = "获取温度统计失败";
                    mhandler.sendEmptyMessage(2);
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }
            });
        } else if (which == 3) {
            // Same flow as the temperature branch, but it posts to the abnormal endpoint and uses
            // the second pair of date pickers.
            RequestParams params = new RequestParams(FinalContent.finalUrl + "/Smurfs/app/customer/getDeviceAbnormal");
            params.addHeader("token", SPUtil.getInstance().getData("token"));
            params.addBodyParameter("snnumber", snnumber);
            // The range is sent only when both time3 and time4 have left their placeholder text.
            if (tvTime3.getText().toString().equals("开始时间") || tvTime4.getText().toString().equals("结束时间")) {
            } else {
                params.addBodyParameter("startTime", tvTime3.getText().toString());
                params.addBodyParameter("endTime", tvTime4.getText().toString());
            }
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onFinished() {
                    myDialog.hide();
                }

                @Override
                public void onSuccess(String result) {
                    LogUtil.e("------------------异常统计：" + result);
                    try {
                        JSONObject mJson = new JSONObject(result);
                        String code = mJson.getString("code");
                        if (!StringUtils.isEmpty(code)) {
                            if (code.equals("900000")) {
                                EquipmentDetailBean3 detailBean = new Gson().fromJson(result, EquipmentDetailBean3.class);
                                if (detailBean != null) {
                                    if (detailBean.obj != null) {
                                        // Replaces list3 with the abnormalList from the response
                                        // and passes it to the third adapter.
                                        list3 = detailBean.obj.abnormalList;
                                        repirAdapter3.ChangeData(list3);
                                    }
                                }
                            } else if ("902000".equals(code) || "902001".equals(code) || "902002".equals(code)) {
                                mhandler.sendEmptyMessage(5);
                            } else {
                                promptStr = FinalContent.getErrorStr(code);//获取错误提示
                                mhandler.sendEmptyMessage(2);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    promptStr = "获取异常统计失败";
                    mhandler.sendEmptyMessage(2);
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }
            });
        }
    }

    //获取设备详情
    private void getEquipmentDetail() {
        // Loads the device's static details and repair history. Unlike the tab requests, it stores
        // the values in fields and leaves the rendering to message 1.
        RequestParams params = new RequestParams(FinalContent.finalUrl + "/Smurfs/app/customer/getDevice");
        params.addHeader("token", SPUtil.getInstance().getData("token"));
        params.addBodyParameter("snnumber", snnumber);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onFinished() {
                myDialog.hide();
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.e("------------------设备详情：" + result);
                try {
                    JSONObject mJson = new JSONObject(result);
                    String code = mJson.getString("code");
                    if (!StringUtils.isEmpty(code)) {
                        if (code.equals("900000")) {
                            EquipmentDetailBean detailBean = new Gson().fromJson(result, EquipmentDetailBean.class);
                            if (detailBean != null) {
                                if (detailBean.obj != null) {
                                    // The detail fields are copied only when obj is present.
                                    // Otherwise they keep whatever an earlier response or the
                                    // initial null left there.
                                    brand = detailBean.obj.brand;
                                    model = detailBean.obj.model;
                                    protecttime = detailBean.obj.protecttime;
                                    temStatus = detailBean.obj.temStatus;
                                    lowLimit = detailBean.obj.lowLimit;
                                    upLimit = detailBean.obj.upLimit;
                                    deviceStatus = detailBean.obj.deviceStatus;
                                    list = detailBean.obj.devicehistory;
                                }
                            }
                            // Message 1 is sent for any 900000 response, even when obj was null,
                            // so the views are refreshed from the current field values.
                            mhandler.sendEmptyMessage(1);

                        } else if ("902000".equals(code) || "902001".equals(code) || "902002".equals(code)) {
                            mhandler.sendEmptyMessage(5);
                        } else {
                            promptStr = FinalContent.getErrorStr(code);//获取错误提示
                            mhandler.sendEmptyMessage(2);
                        }
                    } else {
                        promptStr = "获取设备详情失败";
                        mhandler.sendEmptyMessage(2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                promptStr = "获取设备详情失败";
                mhandler.sendEmptyMessage(2);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }
        });
    }

    //实时温度
    private void getEquipmentDetailNow() {
        // Talks to a separate device service: the base URL comes from the system property
        // smurfs.device, falling back to a built-in default when it is unset. This service answers
        // with code "0" rather than the codes used by the other requests.
        RequestParams params = new RequestParams(System.getProperty("smurfs.device", "http://203.0.113.10:8890") + "/app/getCurrentTemperature");
        params.addHeader("token", SPUtil.getInstance().getData("token"));
        // A fixed num value is sent with every request, alongside the token header and the serial.
        params.addBodyParameter("num", "YOUR_SERVICE_NUM");
        params.addBodyParameter("snnumber", snnumber);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onFinished() {
                myDialog.hide();
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.e("------------------设备实时详情：" + result);
                try {
                    JSONObject mJson = new JSONObject(result);
                    String code = mJson.getString("code");
                    if (!StringUtils.isEmpty(code)) {
                        // Code "0" leads to parsing EquipmentDetailNowBean and always sends
                        // message 6, even when no reading was found.
                        if (code.equals("0")) {
                            EquipmentDetailNowBean detailBean = new Gson().fromJson(result, EquipmentDetailNowBean.class);
                            if (detailBean != null) {
                                // Only the first element of result is used; a null or empty array
                                // leaves temperature unchanged.
                                if (detailBean.result != null && detailBean.result.size() > 0) {
                                    temperature = detailBean.result.get(0).temperature;
                                }
                            }
                            mhandler.sendEmptyMessage(6);

                        } else if ("902000".equals(code) || "902001".equals(code) || "902002".equals(code)) {
                            mhandler.sendEmptyMessage(5);
                        } else {
                            promptStr = FinalContent.getErrorStr(code);//获取错误提示
                            mhandler.sendEmptyMessage(2);
                        }
                    } else {
                        promptStr = "获取设备详情失败";
                        mhandler.sendEmptyMessage(2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                promptStr = "获取设备详情失败";
                mhandler.sendEmptyMessage(2);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }
        });
    }

    /**
     * Plain model for one tab: id drives the click routing (1, 2 or 3), name is the label, and
     * select mirrors whether the tab is highlighted.
     */
    class TopItemBean {
        private String name;
        private int id;
        private boolean select;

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

    /**
     * Created by a field initializer, so it is bound to the looper of the thread that constructs
     * the activity. All view updates for messages 1, 2, 5 and 6 happen in handleMessage.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message hides the loading dialog first, so a toast or an error also ends the
            // loading state.
            myDialog.hide();
            // Message 1 fills the detail block. Brand, model and SN are always set, while the
            // warranty line is set only when protecttime is non-empty, formatted by
            // CommonTools.getDate.
            if (msg.what == 1) {
                equipDetailName.setText("设备品牌 : " + brand);
                equipmentDetailModel.setText("设备型号 : " + model);
                equipmentDetailSncode.setText("SN码 : " + snnumber);
                if (!StringUtils.isEmpty(protecttime))
                    equipDetailTime.setText("到保时间 : " + CommonTools.getDate(protecttime));
                // For type "4", the current temperature, temperature status, control status and
                // both limits are hidden. For other types those lines are filled from the stored
                // strings.
                if (type.equals("4")) {
                    equipDetailTemp.setVisibility(View.GONE);
                    equipDetailTempStatus.setVisibility(View.GONE);
                    equipDetailDeviceStatus.setVisibility(View.GONE);
                    equipDetailLowLimit.setVisibility(View.GONE);
                    equipDetailUpLimit.setVisibility(View.GONE);
                } else {
                    // Only "0" counts as a normal temperature. Any other value, including null, is
                    // shown as abnormal.
                    if (temStatus != null) {
                        if (temStatus.equals("0")) {
                            equipDetailTempStatus.setText("温度状况：正常");
                        } else {
                            equipDetailTempStatus.setText("温度状况：异常");
                        }
                    } else {
                        equipDetailTempStatus.setText("温度状况：异常");
                    }
                    // A null limit leaves just the label, without a value or the degree sign.
                    if (lowLimit != null) {
                        equipDetailLowLimit.setText("设备下限温度：" + lowLimit + "℃");
                    } else {
                        equipDetailLowLimit.setText("设备下限温度：");
                    }
                    if (upLimit != null) {
                        equipDetailUpLimit.setText("设备上限温度：" + upLimit + "℃");
                    } else {
                        equipDetailUpLimit.setText("设备上限温度：");
                    }
                    // A deviceStatus of "0" is shown as normal, "1" as offline and "2" as fault.
                    // "3" and any other value show the empty label. A null value leaves the
                    // previous text in place.
                    if (deviceStatus != null) {
                        if (deviceStatus.equals("0")) {
                            equipDetailDeviceStatus.setText("温控状况：正常");
                        } else if (deviceStatus.equals("1")) {
                            equipDetailDeviceStatus.setText("温控状况：掉线");
                        } else if (deviceStatus.equals("2")) {
                            equipDetailDeviceStatus.setText("温控状况：故障");
                        } else if (deviceStatus.equals("3")) {
                            equipDetailDeviceStatus.setText("温控状况：空");
                        } else {
                            equipDetailDeviceStatus.setText("温控状况：空");
                        }
                    }

                }
                LogUtil.e("-----------------------刷新维修记录");

                // The repair adapter is refreshed last, with the list that the detail callback
                // stored.
                repirAdapter.ChangeData(list);
            } else if (msg.what == 2) {
                if (!StringUtils.isEmpty(promptStr))
                    ToastUtlis.show(EquipMentDetailActivity.this, promptStr);
            } else if (msg.what == 5) {
                ToastUtlis.show(EquipMentDetailActivity.this, "token失效，请重新登录!");
                ExitAppToLogin exitApp = new ExitAppToLogin(EquipMentDetailActivity.this);
                exitApp.ToLogin();
                finish();
            } else if (msg.what == 6) {
                if (temperature != null) {
                    equipDetailTemp.setText("当前温度：" + temperature + "℃");
                } else {
                    equipDetailTemp.setText("当前温度：");
                }
            }
        }
    };


    /**
     * Shows the loading dialog before any request is sent and attaches each adapter to its list.
     * Each adapter is given the list field as it stands now, and later data arrives through
     * ChangeData.
     */
    private void initUI() {
        myDialog = DialogUtils.CreateDialog(this);
        myDialog.show();
        buttonBack.setVisibility(View.VISIBLE);
        titleText.setText("设备详情");
        repirAdapter = new EquipmentRepirAdapter(list, this);
        equipDetailListview.setAdapter(repirAdapter);
        repirAdapter2 = new EquipmentRepirAdapter2(list2, this);
        equipDetailListview2.setAdapter(repirAdapter2);
        repirAdapter3 = new EquipmentRepirAdapter3(list3, this);
        equipDetailListview3.setAdapter(repirAdapter3);
        // Scrolls back to the top of the ScrollView.
        equipmentScrollView.smoothScrollTo(0, 0);//跳至ScrollView顶部
    }


    /**
     * Dismissing here releases the dialog window that initUI created; hide alone would keep it
     * attached to the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        myDialog.dismiss();
    }

    /**
     * Handles the back button and the four date pickers. Each picker opens a new popup at the
     * bottom of layout_devicedetail and writes only the first time it returns into its own
     * TextView.
     */
    @OnClick({R.id.button_back, R.id.time1, R.id.time2, R.id.time3, R.id.time4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_back:
                finish();
                break;
            case R.id.time1:
                // A new popup is built on each tap and replaces the previous reference in
                // appointTimePopupWindow.
                appointTimePopupWindow = new SelectAppointTimePopupWindow2(EquipMentDetailActivity.this)
                        .setOnItemClickListener(new SelectAppointTimePopupWindow2.OnItemClickListener() {
                            @Override
                            public void onOkClick(String time, String time2) {
                                tvTime1.setText(time);
                                LogUtil.e("-----------" + time + "," + time2);
                                // The temperature tab is refetched only when both ends of its
                                // range are set. Picking the start time first, for example, just
                                // stores it until an end time is picked.
                                if (tvTime1.getText().toString().equals("开始时间") || tvTime2.getText().toString().equals("结束时间")) {
                                    return;
                                }
                                // Refetches with the new range. The list panel itself is not
                                // switched here, because these pickers live in the temperature
                                // tab's own layTime row.
                                clickItem(2);
                            }
                        });
                appointTimePopupWindow.showAtLocation(findViewById(R.id.layout_devicedetail),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.time2:
                appointTimePopupWindow = new SelectAppointTimePopupWindow2(EquipMentDetailActivity.this)
                        .setOnItemClickListener(new SelectAppointTimePopupWindow2.OnItemClickListener() {
                            @Override
                            public void onOkClick(String time, String time2) {
                                tvTime2.setText(time);
                                if (tvTime1.getText().toString().equals("开始时间") || tvTime2.getText().toString().equals("结束时间")) {
                                    return;
                                }
                                clickItem(2);
                            }
                        });
                appointTimePopupWindow.showAtLocation(findViewById(R.id.layout_devicedetail),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.time3:
                appointTimePopupWindow = new SelectAppointTimePopupWindow2(EquipMentDetailActivity.this)
                        .setOnItemClickListener(new SelectAppointTimePopupWindow2.OnItemClickListener() {
                            @Override
                            public void onOkClick(String time, String time2) {
                                tvTime3.setText(time);
                                LogUtil.e("-----------" + time + "," + time2);
                                // The abnormal tab applies the same rule, using time3 and time4,
                                // and refetches through clickItem(3).
                                if (tvTime3.getText().toString().equals("开始时间") || tvTime4.getText().toString().equals("结束时间")) {
                                    return;
                                }
                                clickItem(3);
                            }
                        });
                appointTimePopupWindow.showAtLocation(findViewById(R.id.layout_devicedetail),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.time4:
                appointTimePopupWindow = new SelectAppointTimePopupWindow2(EquipMentDetailActivity.this)
                        .setOnItemClickListener(new SelectAppointTimePopupWindow2.OnItemClickListener() {
                            @Override
                            public void onOkClick(String time, String time2) {
                                tvTime4.setText(time);
                                if (tvTime3.getText().toString().equals("开始时间") || tvTime4.getText().toString().equals("结束时间")) {
                                    return;
                                }
                                clickItem(3);
                            }
                        });
                appointTimePopupWindow.showAtLocation(findViewById(R.id.layout_devicedetail),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }
}
