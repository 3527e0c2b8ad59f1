/*
 * Collects the remaining fields of a repair order, uploads its photos one after another, and then
 * posts the order to the server. The previous screen passes brand, serial number, description and
 * photo list by intent. A location client fills the address box, and two popups fill the
 * appointment and warranty times. Submit first runs isEmpty, which checks the form and copies it
 * into fields. UpdateNewsImage then calls itself once per photo before SubmitRepair sends the
 * joined results. Network callbacks hide the progress dialog directly, but every other view change
 * goes through a numbered message to mHandler.
 */
package com.norlerix.smurfsclient.activity.home;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.google.gson.Gson;
import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.base.BaseActivity;
import com.norlerix.smurfsclient.bean.GetSnInfoBean;
import com.norlerix.smurfsclient.imagepicker.Config;
import com.norlerix.smurfsclient.imagepicker.DbTOPxUtil;
import com.norlerix.smurfsclient.imagepicker.UploadGoodsBean;
import com.norlerix.smurfsclient.popupwindow.SelectAppointTimePopupWindow;
import com.norlerix.smurfsclient.popupwindow.SelectTimePopupWindow;
import com.norlerix.smurfsclient.utils.AppManager;
import com.norlerix.smurfsclient.utils.CommonTools;
import com.norlerix.smurfsclient.utils.DialogUtils;
import com.norlerix.smurfsclient.utils.ExitAppToLogin;
import com.norlerix.smurfsclient.utils.FinalContent;
import com.norlerix.smurfsclient.utils.SPUtil;
import com.norlerix.smurfsclient.utils.StringUtils;
import com.norlerix.smurfsclient.utils.ToastUtlis;
import com.nanchen.compresshelper.CompressHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Registers as a geocoder listener, but both geocoder callbacks are empty; the address comes from
 * MyLocationListenner instead.
 */
public class RepairYesAddBackupActivity extends BaseActivity implements OnGetGeoCoderResultListener{
    @BindView(R.id.button_back)
    ImageView buttonBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.repair_equip_ordered_time)
    TextView repairEquipOrderedTime;
    @BindView(R.id.repair_equip_paul_time)
    TextView repairEquipPaulTime;
    @BindView(R.id.repair_submit)
    TextView repairSubmit;
    @BindView(R.id.repair_layout)
    LinearLayout repairLayout;
    @BindView(R.id.repair_contact_name)
    EditText repairContactName;
    @BindView(R.id.repair_contact)
    EditText repairContact;
    @BindView(R.id.status_bar_layout)
    LinearLayout statusBarLayout;
    private LayoutInflater inflater;
    private String img_list;
    /**
     * Number of img_uri entries with a non-empty URL, recounted on each submit; the upload chain
     * ends when finishNum reaches it.
     */
    private int photoNum = 0;
    /**
     * Collects each uploaded image's server value followed by a comma; the trailing comma is cut
     * off before submitting.
     */
    private StringBuffer topicImage;
    private int screen_widthOffset;    // 判断屏幕的宽高
    /**
     * Replaced in onCreate by the serializable list from the intent extras.
     */
    private ArrayList<UploadGoodsBean> img_uri = new ArrayList<>();
    private SelectTimePopupWindow birthdaypopup;
    /**
     * Text for message 3; a callback sets it just before sending that message, so the handler
     * reads the latest value.
     */
    private String hintStr;
    private Dialog myDialog;
    /**
     * Warranty time as sent to the server, set either by the date popup through
     * CommonTools.dataOne or by getSnInfo from the server reply.
     */
    private String PaulTime;
    /**
     * Server value from a successful order submit, handed to RepairCodeActivity as "sncode".
     */
    private String repaircode;
    /**
     * Machine value from the appointment popup; the popup's display text goes only to the
     * TextView.
     */
    private String AppointTime;
    private SelectAppointTimePopupWindow appointTimePopupWindow;
    /**
     * Endtime and Time are copies of PaulTime and AppointTime taken in isEmpty, and SubmitRepair
     * reads these copies.
     */
    private String Endtime;
    private String Time;

    /**
     * Handles UI work for the callbacks: 1 shows the located address, 2 opens the order-code
     * screen, 3 shows hintStr, 4 shows the warranty date, and 5 sends the user back to login.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (!StringUtils.isEmpty(lastLocation.getAddrStr())) {  //   去除国家
                    // Drops a leading two-character country prefix, so an address that starts with
                    // "中国" followed by a province shows only from the province on.
                    if (lastLocation.getAddrStr().substring(0, 2).equals("中国")) {
                        repeirAddress.setText(lastLocation.getAddrStr().substring(2, lastLocation.getAddrStr().length()));
                    } else {
                        repeirAddress.setText(lastLocation.getAddrStr());
                    }
                    Log.d("ddd", lastLocation.getAddrStr());
                }
                Log.d("ddd", "3333");
            } else if (msg.what == 2) {
                // Message 2 runs after a successful submit. Finishing both this screen and
                // RepairYesAdd1Activity removes the two form steps from the back stack under the
                // code screen.
                Intent it = new Intent(RepairYesAddBackupActivity.this, RepairCodeActivity.class);
                it.putExtra("from", "repair");
                it.putExtra("sncode", repaircode);
                startActivity(it);
                AppManager.getAppManager().finishActivity(RepairYesAddBackupActivity.class);
                AppManager.getAppManager().finishActivity(RepairYesAdd1Activity.class);
            } else if (msg.what == 3) {
                if (!StringUtils.isEmpty(hintStr)) {
                    ToastUtlis.show(RepairYesAddBackupActivity.this, hintStr);
                }
            } else if (msg.what == 4) {
                // Message 4 formats the server-supplied PaulTime for display, while the field
                // itself keeps the raw server form.
                String date = CommonTools.currentDate1(PaulTime);
                repairEquipPaulTime.setText(date);
            } else if (msg.what == 5) {
                // Message 5 comes from the three server codes that the callbacks treat as a failed
                // token. It shows a notice, starts the login flow and closes this screen.
                ToastUtlis.show(RepairYesAddBackupActivity.this, "token失效，请重新登录!");
                new ExitAppToLogin(RepairYesAddBackupActivity.this).ToLogin();
                finish();
            }
        }
    };
    private String brand;
    private String address;
    private String conname;
    private String conphone;
    @BindView(R.id.repeir_address)
    EditText repeirAddress;
    /**
     * Created and started in initUI; onDestroy unregisters myListener and stops it.
     */
    LocationClient mLocClient;
    public MyLocationListenner myListener = new MyLocationListenner();
    private String sncode;
    private String systemSn;
    private String repairdesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_yes_add_2);
        ButterKnife.bind(this);
        setStateBar(statusBarLayout);
        inflater = LayoutInflater.from(this);
        brand = getIntent().getStringExtra("brand");
        sncode = getIntent().getStringExtra("sncode");
        systemSn = getIntent().getStringExtra("systemSn");
        repairdesc = getIntent().getStringExtra("repairdesc");
        // Needs extras to be present; the unchecked cast expects the previous screen to have put
        // an ArrayList of UploadGoodsBean under "img_uri".
        img_uri = (ArrayList<UploadGoodsBean>) getIntent().getExtras().getSerializable("img_uri");
        initUI();
    }

    private void initUI() {
        myDialog = DialogUtils.CreateDialog(this);//创建dialog
        buttonBack.setVisibility(View.VISIBLE);
        titleText.setText("提交报修单");
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();
        // Sets up the global ImageLoader singleton with memory and disk caching for every later
        // image display.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).defaultDisplayImageOptions(options).build();
        ImageLoader.getInstance().init(config);
        // 计算适配屏幕的宽高
        Config.ScreenMap = Config.getScreenSize(this, this);
        // Width of one of four thumbnail cells after 45dp of margin on each side and three 10dp
        // gaps. For example, with a 1080px screen where 45dp is 135px and 10dp is 30px, it is
        // (1080 − 270 − 90) / 4 = 180.
        screen_widthOffset = (getWindowManager().getDefaultDisplay().getWidth() - 2 * DbTOPxUtil.dip2px(this, 45) - 3 * DbTOPxUtil.dip2px(this, 10)) / 4;
        // 开启定位
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);

        //配置定位SDK参数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        // The bd09ll coordinate type and the "all" address type ask the SDK for a full address
        // string. Message 1 reads that string through getAddrStr.
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setAddrType("all");
        mLocClient.setLocOption(option);
        // Starts location updates; each non-null result overwrites lastLocation and refills the
        // address box, replacing what the user typed.
        mLocClient.start();
    }

    @OnClick({R.id.button_back, R.id.repair_equip_ordered_time, R.id.repair_equip_paul_time, R.id.repair_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_back:
                finish();
                break;
            case R.id.repair_equip_ordered_time:
                // The popup returns a display string and a data string; only the data string is
                // sent to the server later.
                appointTimePopupWindow = new SelectAppointTimePopupWindow(RepairYesAddBackupActivity.this)
                        .setOnItemClickListener(new SelectAppointTimePopupWindow.OnItemClickListener() {
                            @Override
                            public void onOkClick(String str, String data) {
                                AppointTime = data;
                                repairEquipOrderedTime.setText(str);
                            }
                        });
//显示窗口
                appointTimePopupWindow.showAtLocation(findViewById(R.id.repair_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置

                break;
            case R.id.repair_equip_paul_time:
                // BirthdayOnClick handles both buttons of this popup, so birthdaypopup must be
                // assigned before either button is tapped.
                birthdaypopup = new SelectTimePopupWindow(this, BirthdayOnClick);
                birthdaypopup.showAtLocation(findViewById(R.id.repair_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.repair_submit:
                // isEmpty shows its own toast, so an incomplete form just returns here.
                if (isEmpty()) {
                    return;
                }
                // A null list, or a list of at most one entry, goes straight to SubmitRepair
                // without uploading, and img_list is sent with whatever value it already has.
                if (img_uri == null || img_uri.size() <= 1) {
                    SubmitRepair();
                } else {
                    // Resets the upload state on each submit so a repeated tap starts counting
                    // from zero again.
                    topicImage = new StringBuffer();
                    finishNum = 0;
                    photoNum = 0;
                    for (UploadGoodsBean bean : img_uri) {
                        if (bean != null && !StringUtils.isEmpty(bean.getUrl())) {
                            photoNum++;
                        }
                    }
                    // Starts the chain with the first entry, compressed to at most 810×1440 before
                    // upload. If the first entry has no URL, nothing is uploaded.
                    String url = img_uri.get(0).getUrl();
                    if (!StringUtils.isEmpty(url)) {
                        // 图片压缩
                        File compressedImage = new CompressHelper.Builder(this)
                                .setMaxWidth(810f)
                                .setMaxHeight(1440f)
                                .build()
                                .compressToFile(new File(url));
                        UpdateNewsImage(compressedImage);
                    }
                }
                break;
        }
    }
    //用户还未选择的时候按钮的点击事件
    private View.OnClickListener BirthdayOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cannel_birthday:
                    birthdaypopup.dismiss();
                    break;
                case R.id.finish_birthday:
                    // Shows the popup's own string but stores it converted by CommonTools.dataOne
                    // for the server.
                    String birthday = birthdaypopup.getbirthday();
                    PaulTime = CommonTools.dataOne(birthday);
                    repairEquipPaulTime.setText(birthday);
                    birthdaypopup.dismiss();
                    break;
            }
        }
    };

    /*
    * 判断必填项
    * */
    private boolean isEmpty() {
        // Besides checking the form, copies all form values into fields for SubmitRepair. The
        // checks run in order, so only the first missing item is shown. Times are not checked.
        Endtime = PaulTime;
        Time = AppointTime;
        address = repeirAddress.getText().toString();
        conname = repairContactName.getText().toString();
        conphone = repairContact.getText().toString();

        if (StringUtils.isEmpty(brand)) {
            ToastUtlis.show(getApplicationContext(), "设备名称不能为空");
            return true;
        }

        if (StringUtils.isEmpty(repairdesc)) {
            ToastUtlis.show(getApplicationContext(), "故障描述不能为空");
            return true;
        }
        if (StringUtils.isEmpty(address)) {
            ToastUtlis.show(getApplicationContext(), "地址不能为空");
            return true;
        }
        if (StringUtils.isEmpty(conname)) {
            ToastUtlis.show(getApplicationContext(), "联系人姓名不能为空");
            return true;
        }
        if (StringUtils.isEmpty(conphone)) {
            ToastUtlis.show(getApplicationContext(), "联系人电话不能为空");
            return true;
        }
        return false;
    }

    /*
    * 多张图片上传
    * */
    private int finishNum = 0;

    /**
     * Uploads one compressed image and, on success, calls itself for the next one, so uploads run
     * one at a time in list order. For example, with three photos the replies "a", "b" and "c"
     * build "a,b,c," and then img_list becomes "a,b,c". Any failure hides the dialog and stops the
     * chain with a toast.
     */
    private void UpdateNewsImage(File compressedImage) {
        myDialog.show();
        String url = FinalContent.finalUrl + "/Smurfs/app/account/uploadImg";

        RequestParams entity = new RequestParams(url);
        // Every request in this screen sends the saved login token as a header; a token the server
        // rejects comes back as one of the codes that lead to message 5.
        entity.addHeader("token", SPUtil.getInstance().getData("token"));
        // The file goes in the "in" body field with type "1", which makes xUtils send a multipart
        // request.
        entity.addBodyParameter("in", compressedImage);
        entity.addBodyParameter("type", "1");
        x.http().post(entity, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String arg0) {
                try {
                    JSONObject jsonObject = new JSONObject(arg0);
                    String code = jsonObject.getString("code");
                    if (!StringUtils.isEmpty(code)) {
                        String obj = jsonObject.getString("obj");
                        // 900002 is the code this upload and SubmitRepair take as success; the
                        // uploaded image's value comes back in "obj".
                        if (code.equals("900002")) {
                            finishNum++;
                            topicImage.append(obj + ",");
                            // Keeps going while fewer than photoNum uploads have finished, using
                            // finishNum as the next list index.
                            if (finishNum < photoNum) {
                                String url = img_uri.get(finishNum).getUrl();
                                // 图片压缩
                                File compressedImage = new CompressHelper.Builder(RepairYesAddBackupActivity.this)
                                        .setMaxWidth(810f)
                                        .setMaxHeight(1440f)
                                        .build()
                                        .compressToFile(new File(url));
                                UpdateNewsImage(compressedImage);
                            } else {
                                // Removes the final comma; the result is only built after the last
                                // upload succeeds, so img_list always has at least one entry here.
                                img_list = topicImage.toString().substring(0, topicImage.toString().length() - 1);
                                SubmitRepair();
                            }
                        } else if ("902000".equals(code) || "902001".equals(code) || "902002".equals(code)) {
                            mHandler.sendEmptyMessage(5);
                        } else {
                            myDialog.hide();
                            // Other codes are turned into a message by FinalContent.getErrorStr
                            // and shown through message 3.
                            hintStr = FinalContent.getErrorStr(code);
                            mHandler.sendEmptyMessage(3);
                        }
                    } else {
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
            public void onError(Throwable throwable, boolean b) {
                myDialog.hide();
                hintStr = throwable.getMessage();
                mHandler.sendEmptyMessage(3);
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
    /**
     * 提交报修申请
     */
    private void SubmitRepair() {
        String url = FinalContent.finalUrl + "/Smurfs/app/customer/addWorkOrder";
        RequestParams entity = new RequestParams(url);
        entity.addHeader("token", SPUtil.getInstance().getData("token"));
        entity.addBodyParameter("info", repairdesc);
        entity.addBodyParameter("imgurl", img_list);
        entity.addBodyParameter("snnumber", sncode);
        entity.addBodyParameter("address", address);
        entity.addBodyParameter("phone", conphone);
        entity.addBodyParameter("name", conname);
        // Time and Endtime may be null because isEmpty does not require them.
        entity.addBodyParameter("appointmenttime", Time);
        entity.addBodyParameter("protecttime", Endtime);
        entity.addBodyParameter("brand", brand);
        x.http().post(entity, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String arg0) {
                try {
                    JSONObject jsonObject = new JSONObject(arg0);
                    String code = jsonObject.getString("code");
                    if (!StringUtils.isEmpty(code)) {
                        if (code.equals("900002")) {
                            repaircode = jsonObject.getString("obj");
                            mHandler.sendEmptyMessage(2);
                        } else if ("902000".equals(code) || "902001".equals(code) || "902002".equals(code)) {
                            mHandler.sendEmptyMessage(5);
                        } else {
                            myDialog.hide();
                            hintStr = FinalContent.getErrorStr(code);
                            mHandler.sendEmptyMessage(3);
                        }
                    } else {
                        myDialog.hide();
                        hintStr = "提交保修单失败";
                        mHandler.sendEmptyMessage(3);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    hintStr = "提交保修单失败";
                    mHandler.sendEmptyMessage(3);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                hintStr = throwable.getMessage();
                mHandler.sendEmptyMessage(3);
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {
                // onFinished runs after success, error or cancel, so the dialog is hidden even on
                // the paths above that do not hide it themselves.
                myDialog.hide();
            }
        });
    }

    /*
    * 获取sn码信息
    * */
    private void getSnInfo(String sn) {
        myDialog.show();
        String url = FinalContent.finalUrl + "/Smurfs/app/account/getDeviceBySN";
        RequestParams entity = new RequestParams(url);
        entity.addHeader("token", SPUtil.getInstance().getData("token"));
        entity.addBodyParameter("snnumber", sn);
        x.http().post(entity, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String arg0) {
                try {
                    JSONObject jsonObject = new JSONObject(arg0);
                    String code = jsonObject.getString("code");
                    if (!StringUtils.isEmpty(code)) {
                        if (code.equals("900000")) {
                            GetSnInfoBean getSnInfoBean = new Gson().fromJson(arg0, GetSnInfoBean.class);
                            if (getSnInfoBean != null && getSnInfoBean.obj != null) {
                                if (!StringUtils.isEmpty(getSnInfoBean.obj.protecttime)) {
                                    // Keeps only the text before the first dot, so "12:30:00.0"
                                    // becomes "12:30:00".
                                    if (getSnInfoBean.obj.protecttime.contains(".")) {
                                        String[] split = getSnInfoBean.obj.protecttime.split("\\.");
                                        PaulTime = split[0];
                                    } else {
                                        PaulTime = getSnInfoBean.obj.protecttime;
                                    }
                                    mHandler.sendEmptyMessage(4);
                                }
                                // Overwrites the brand passed by intent with the server's brand,
                                // which may be empty.
                                brand = getSnInfoBean.obj.brand;
                            } else {
                                hintStr = "获取Sn码信息失败";
                                mHandler.sendEmptyMessage(3);
                            }
                        } else {
                            hintStr = FinalContent.getErrorStr(code);
                            mHandler.sendEmptyMessage(3);
                        }
                    } else {
                        hintStr = "获取Sn码信息失败";
                        mHandler.sendEmptyMessage(3);
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON shows no toast; only the dialog is hidden by
                    // onFinished.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                hintStr = throwable.getMessage();
                mHandler.sendEmptyMessage(3);
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {
                myDialog.hide();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here and location updates stopped so no dialog or listener outlives the
        // screen.
        myDialog.dismiss();
        mLocClient.unRegisterLocationListener(myListener);
        mLocClient.stop();
    }

    /*
   * 定位监听类
   * */
    static BDLocation lastLocation;

    /**
     * Inner class rather than static, so each listener posts to its own screen's mHandler.
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // 定位结果为空时不处理
            if (location == null) {
                return;
            }
            // Stores the fix before posting, because the message carries no data and the handler
            // reads lastLocation.
            lastLocation = location;
            mHandler.sendEmptyMessage(1);
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

    }
}
