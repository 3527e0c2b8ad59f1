/*
 * Collects contact details, an appointment window and an urgent-payment value for a repair order
 * whose device and service details arrive in the launching Intent, then posts the order to the
 * server. Photos passed in as img_uri are compressed and uploaded one at a time, each upload's
 * success callback starting the next, and the returned names are joined into img_list before
 * SubmitRepair sends the order. A Baidu LocationClient runs from creation until onDestroy and
 * fills the address field through mHandler, which also shows upload errors and handles an expired
 * token. On success the returned code goes to RepairCodeActivity and AppManager is asked to finish
 * this screen and RepairNoAdd1Activity.
 */
package com.norlerix.smurfsclient.activity.home;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.base.BaseActivity;
import com.norlerix.smurfsclient.bean.StringBean;
import com.norlerix.smurfsclient.http.HttpListener;
import com.norlerix.smurfsclient.imagepicker.UploadGoodsBean;
import com.norlerix.smurfsclient.popupwindow.SelectAppointTimePopupWindow;
import com.norlerix.smurfsclient.utils.AppManager;
import com.norlerix.smurfsclient.utils.DialogUtils;
import com.norlerix.smurfsclient.utils.EaseUtils;
import com.norlerix.smurfsclient.utils.ExitAppToLogin;
import com.norlerix.smurfsclient.utils.FinalContent;
import com.norlerix.smurfsclient.utils.SPUtil;
import com.norlerix.smurfsclient.utils.StringUtils;
import com.norlerix.smurfsclient.utils.TimeUtils;
import com.norlerix.smurfsclient.utils.ToastUtlis;
import com.nanchen.compresshelper.CompressHelper;
import com.zzti.fengongge.imagepicker.model.PhotoModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class RepairNoAdd2Activity extends BaseActivity {

    @BindView(R.id.status_bar_layout)
    LinearLayout statusBarLayout;
    @BindView(R.id.button_back)
    ImageView buttonBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.button_right)
    ImageView buttonRight;
    @BindView(R.id.unread_message)
    TextView unreadMessage;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_star_time)
    TextView tvStarTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.et_jiaji)
    EditText etJiaji;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /*****************************提交过来参数**************/
    private String type;
    /**
     * These values are copied from the launching Intent in initData and sent as body parameters by
     * SubmitRepair; an industryId or serverItemId of "-1" means only the matching name is sent.
     */
    private String industryName;
    private String industryId;
    private String serverItemId;
    private String serverItemName;
    private String info;
    private String deviceItem;
    private String brand;
    private String deviceType;
    private String deviceSN;
    /*****************************************************/
    private int screen_widthOffset;
    private ImageView add_IB;


    /**
     * Both hold yyyyMMddhhmm strings from the time popup; choosing a new start clears endTime, so
     * any stored end was checked against the current start.
     */
    private String starTime, endTime;
    private Dialog myDialog;
    /**
     * Collects each uploaded image name followed by a comma; submit replaces it with an empty
     * buffer before the first upload.
     */
    private StringBuffer topicImage;
    //判断图片个数
    private int photoNum = 0;
    /**
     * Replaced in initData by the Intent's "img_uri" extra, so it can be null when the caller
     * sends none.
     */
    private ArrayList<UploadGoodsBean> img_uri = new ArrayList<>();
    private List<PhotoModel> single_photos = new ArrayList<>();
    /**
     * Counts successful uploads and doubles as the index of the next photo to upload.
     */
    private int finishNum = 0;
    /**
     * Comma-joined upload results with the trailing comma removed; remains null when submit skips
     * uploading.
     */
    private String img_list;

    public MyLocationListenner myListener = new MyLocationListenner();
    LocationClient mLocClient;
    /**
     * Latest non-null fix from the location listener, read by mHandler when message 1 arrives.
     */
    private static BDLocation lastLocation = null;


    /**
     * Runs on the main thread: message 1 copies the located address into etAddress, 3 shows
     * hintStr as a toast, and 5 treats the login token as expired, opening login and closing this
     * screen.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (!StringUtils.isEmpty(lastLocation.getAddrStr())) {
                    // When the address begins with the two-character literal below, those two
                    // characters are cut off; a 10-character address then shows its last 8
                    // characters.
                    String substring = lastLocation.getAddrStr().substring(0, 2);
                    if (substring.equals("中国")) {
                        etAddress.setText(lastLocation.getAddrStr().substring(2, lastLocation.getAddrStr().length()));
                    } else {
                        etAddress.setText(lastLocation.getAddrStr());
                    }
                }
            } else if (msg.what == 3) {
                if (!StringUtils.isEmpty(hintStr)) {
                    ToastUtlis.show(mContext, hintStr);
                }
            } else if (msg.what == 5) {
                ToastUtlis.show(mContext, "token失效，请重新登录!");
                new ExitAppToLogin(mContext).ToLogin();
                finish();
            }
        }

        ;
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_no_2);
        // Binding must come before setStateBar and the text setup, because the view fields stay
        // null until ButterKnife fills them.
        ButterKnife.bind(this);
        setStateBar(statusBarLayout);
        buttonBack.setVisibility(View.VISIBLE);
        titleText.setText("提交报修单");
        init();
    }

    private void init() {
        myDialog = DialogUtils.CreateDialog(this);
        // initData runs first so stored contact details are in the fields before any location fix
        // can overwrite the address.
        initData();
        initLocation();
    }

    private void initLocation() {
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);//打开Gps
        // Fixes come in bd09ll coordinates, and address type "all" asks for address text that the
        // handler reads through getAddrStr.
        option.setCoorType("bd09ll");//设置坐标类型
        option.setAddrType("all");
        mLocClient.setLocOption(option);
        // Starts delivering fixes to myListener; onDestroy stops the client.
        mLocClient.start();
    }

    private void initData() {
        etName.setText(SPUtil.getInstance().getData("name"));
        etPhone.setText(SPUtil.getInstance().getData("phone"));
        // With no stored address the field only shows a hint, leaving it free for the located
        // address.
        String data = SPUtil.getInstance().getData("address");
        if (data == null || data.length() == 0) {
            etAddress.setHint("请到'我的--账户管理'设置门店地址");
        } else {
            etAddress.setText(SPUtil.getInstance().getData("address"));
        }
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        industryName = intent.getStringExtra("industryName");
        industryId = intent.getStringExtra("industryId");
        serverItemId = intent.getStringExtra("serverItemId");
        serverItemName = intent.getStringExtra("serverItemName");
        info = intent.getStringExtra("info");
        deviceItem = intent.getStringExtra("deviceItem");
        brand = intent.getStringExtra("brand");
        deviceType = intent.getStringExtra("deviceType");
        deviceSN = intent.getStringExtra("deviceSN");
        Bundle extras = intent.getExtras();
        img_uri= (ArrayList<UploadGoodsBean>) extras.getSerializable("img_uri");
        // Below 3 photos the grid's list ends with a null add tile; the photos are the other entries.
        if (img_uri != null) for (UploadGoodsBean bean : img_uri) if (bean != null) photoNum++;

    }
    @Override
    protected void onDestroy() {
        // Stopping the client ends fixes before the activity is gone, so the handler no longer
        // writes into its views.
        mLocClient.stop();
        super.onDestroy();
    }

    @OnClick(R.id.button_back)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R.id.tv_star_time)
    public void onTvStarTimeClicked() {
        SelectAppointTimePopupWindow selectAppointTime = new SelectAppointTimePopupWindow(mContext);
        selectAppointTime.setOnItemClickListener(new SelectAppointTimePopupWindow.OnItemClickListener() {
            @Override
            public void onOkClick(String time1, String time) {
                starTime = time1;
                tvStarTime.setText(time1);

                // Clearing the end time forces it to be chosen again against the new start.
                endTime = "";
                tvEndTime.setText("");

            }
        }).showAtLocation(findViewById(R.id.repair_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @OnClick(R.id.tv_end_time)
    public void onTvEndTimeClicked() {
        // Returns early unless EaseUtils.isString accepts starTime, passing it the prompt text to
        // use when it does not.
        if (!EaseUtils.isString(mContext, starTime, "请选择预约开始时间")) {
            return;
        }
        SelectAppointTimePopupWindow selectAppointTime = new SelectAppointTimePopupWindow(mContext);
        selectAppointTime.setOnItemClickListener(new SelectAppointTimePopupWindow.OnItemClickListener() {
            @Override
            public void onOkClick(String time1, String time) {
                LogUtil.i(time1 + time);
                // Both times use the yyyyMMddhhmm format; the start time is chosen before this
                // popup opens.
                Date date = TimeUtils.yyyyMMddhhmmToStamp(starTime);
                // The gap is in milliseconds and must reach 2 * 60 * 60 * 1000 = 7,200,000: a
                // start of 10:00 with an end of 11:59 gives 7,140,000 and is rejected, while 12:00
                // gives exactly 7,200,000 and is kept.
                long difference = TimeUtils.yyyyMMddhhmmToStamp(time1).getTime() - date.getTime();
                if (difference < 2 * 60 * 60 * 1000) {
                    ToastUtlis.show(mContext, "时长必须间隔2小时以上");
                } else {
                    endTime = time1;
                    tvEndTime.setText(time1);
                }

            }
        }).showAtLocation(findViewById(R.id.repair_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @OnClick(R.id.tv_cancel)
    public void onTvCancelClicked() {
        finish();
    }

    @OnClick(R.id.tv_submit)
    public void onTvSubmitClicked() {
        // The && stops at the first failed check, so only the prompt for the first missing time is
        // passed on.
        if (EaseUtils.isString(mContext, starTime, "请选择预约开始时间")
                && EaseUtils.isString(mContext, endTime, "请选择预约结束时间")) {
            submit();
        }
    }

    private void submit() {
        // With more than one entry the first photo is uploaded and the chain in UpdateNewsImage
        // ends in SubmitRepair; a null list or a list of one entry submits at once.
        if (img_uri != null && img_uri.size() > 1) {
            topicImage = new StringBuffer();
            // Resetting the buffer and counter lets a repeated submit start again from the first
            // photo.
            finishNum = 0;
            UploadGoodsBean phot2 = img_uri.get(0);
            String url = phot2.getUrl();
            if (!StringUtils.isEmpty(url)) {
                File dir = new File(url);
                // Each photo is shrunk to at most 810 by 1440 before upload; the same limits are
                // used for later photos in the upload callback.
                File compressedImageFile = new CompressHelper.Builder(mContext)
                        .setMaxWidth(810)
                        .setMaxHeight(1440)
                        .build()
                        .compressToFile(dir);
                UpdateNewsImage(compressedImageFile);
            }
        } else {
            SubmitRepair();
        }
    }

    private void SubmitRepair() {
        String urgentPayment = EaseUtils.getViewValue(etJiaji);
        String name = EaseUtils.getViewValue(etName);
        String phone = EaseUtils.getViewValue(etPhone);
        String address = EaseUtils.getViewValue(etAddress);
        RequestParams parame = getParame(FinalContent.customerReportOrder);
        // An id of "-1" means no id is sent; for the industry the name also goes out as ext1.
        if ("-1".equals(industryId)) {
            parame.addBodyParameter("industryName", industryName);
            parame.addBodyParameter("ext1", industryName);
        } else {
            parame.addBodyParameter("industryId", industryId);
            parame.addBodyParameter("industryName", industryName);
        }
        LogUtil.e("------------非签约提交订单：industryName:" + industryName);
        if ("-1".equals(serverItemId)) {
            parame.addBodyParameter("serverItemName", serverItemName);
        } else {
            parame.addBodyParameter("serverItemId", serverItemId);
            parame.addBodyParameter("serverItemName", serverItemName);
        }
        LogUtil.e("------------非签约提交订单：serverItemName:" + serverItemName);
        parame.addBodyParameter("type", type);
        parame.addBodyParameter("deviceItem", deviceItem);
        parame.addBodyParameter("brand", brand);
        parame.addBodyParameter("deviceType", deviceType);
        LogUtil.e("------------非签约提交订单：deviceType:" + deviceType);
        LogUtil.e("------------非签约提交订单：deviceType:" + deviceType);
        parame.addBodyParameter("imgurl", img_list);
        parame.addBodyParameter("info", info);
        parame.addBodyParameter("byname", name);
        parame.addBodyParameter("phone", phone);
        parame.addBodyParameter("address", address);
        parame.addBodyParameter("startTime", starTime);
        parame.addBodyParameter("stopTime", endTime);
        parame.addBodyParameter("urgentPayment", urgentPayment);
        parame.addBodyParameter("urgentPayment", urgentPayment);
        // The reply is parsed as a StringBean and handled by httpListener2.
        addRequest(parame, httpListener2, StringBean.class, true);

    }

    /**
     * On an ok code the StringBean's obj is forwarded to RepairCodeActivity as "sncode" with
     * "from" set to "repair"; any other code is shown as the text FinalContent.getErrorStr gives
     * for it.
     */
    HttpListener<StringBean> httpListener2 = new HttpListener<StringBean>() {
        @Override
        public void onSucceed(StringBean data, int requestCode) {
            String code = data.getCode();
            if (data.isOkCode()) {
                String reviewCode = data.getObj();
                Intent intent=new Intent(mContext,RepairCodeActivity.class);
                intent.putExtra("from","repair");
                intent.putExtra("sncode",reviewCode);
                startActivity(intent);
                // This screen is finished first, then the callback's thread sleeps 200 ms before
                // RepairNoAdd1Activity is finished.
                AppManager.getAppManager().finishActivity(RepairNoAdd2Activity.class);
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                AppManager.getAppManager().finishActivity(RepairNoAdd1Activity.class);


            } else {
                ToastUtlis.show(mContext, FinalContent.getErrorStr(code));
            }
        }

    };

    /**
     * Posts one multipart upload with the stored token in the header, the file as "in" and type
     * "0"; on code 900002 the returned name is appended, finishNum grows, and the callback either
     * uploads img_uri at index finishNum or, once finishNum reaches photoNum, builds img_list and
     * calls SubmitRepair. With photoNum 2 the first success gives finishNum 1 and uploads index 1,
     * and the second gives finishNum 2 and submits.
     */
    private void UpdateNewsImage(File file) {
        // The dialog is shown for each upload in the chain and hidden once the chain ends or
        // fails.
        myDialog.show();
        final String url = FinalContent.finalUrl + "/Smurfs/app/account/uploadImg";
        final RequestParams params = new RequestParams(url);
        params.addHeader("token", SPUtil.getInstance().getData("token"));
        params.setMultipart(true);//xUtils 3.8 sends a File as its path unless the body is multipart
        params.addBodyParameter("in", file);
        params.addBodyParameter("type", "0");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    String errorCode = object.getString("code");
                    if (!StringUtils.isEmpty(errorCode)) {
                        String obj = object.getString("obj");
                        if (errorCode.equals("900002")) {
                            finishNum += 1;
                            topicImage.append(obj + ",");
                            if (finishNum < photoNum) {
                                UploadGoodsBean phot2 = img_uri.get(finishNum);
                                String url2 = phot2.getUrl();
                                File dir2 = new File(url2);
                                File compressedImageFile2 = new CompressHelper.Builder(mContext)
                                        .setMaxWidth(810)
                                        .setMaxHeight(1440)
                                        .build()
                                        .compressToFile(dir2);
                                UpdateNewsImage(compressedImageFile2);
                            } else {
                                // Drops the final comma, so "a,b," becomes "a,b".
                                img_list = topicImage.toString().substring(0, topicImage.toString().length() - 1);
                                LogUtil.i(img_list);
                                myDialog.hide();
                                SubmitRepair();
                            }
                        } else if ("902000".equals(errorCode)
                                || "902001".equals(errorCode)
                                || "902002".equals(errorCode)) {
                            myDialog.dismiss();
                            mHandler.sendEmptyMessage(5);
                        } else {
                            myDialog.hide();
                            // The text is built here, but the toast is shown from the handler on
                            // the main thread.
                            hintStr = FinalContent.getErrorStr(errorCode);
                            mHandler.sendEmptyMessage(3);
                        }
                    } else {
                        // A response with an empty code is reported as a failed upload.
                        myDialog.hide();
                        hintStr = "上传图片失败";
                        mHandler.sendEmptyMessage(3);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    myDialog.hide();
                    hintStr = "上传图片失败";
                    mHandler.sendEmptyMessage(3);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The dialog is hidden on a network error and the message is reported.
                myDialog.hide();
                // The exception message becomes the toast text; the handler skips the toast when
                // it is empty.
                hintStr = ex.getMessage();
                mHandler.sendEmptyMessage(3);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Written by the upload callbacks just before message 3 is sent, and read by mHandler.
     */
    private String hintStr;

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        /**
         * Null fixes are ignored; a non-null fix is stored and message 1 makes the handler fill
         * the address on the main thread.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            //Receive Location
            if (location == null) {
                return;
            }
            lastLocation = location;
            mHandler.sendEmptyMessage(1);
        }

        /**
         * Hot-spot notices are received but not used.
         */
        @Override
        public void onConnectHotSpotMessage(String s, int i) {
        }
    }
}
