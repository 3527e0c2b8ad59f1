/*
 * Gathers the address and contact details for the second step of a repair order, uploads the
 * photos passed from the first step one at a time, then posts the work order and opens the
 * repair-code screen. onCreate reads the intent extras, sets up the UI and image loader, prefills
 * the address from stored preferences and starts a location lookup. The network callbacks report
 * results by setting fields such as hintStr or repaircode and sending a message number to
 * mHandler, which shows toasts, navigates or sends the user to login. Submitting first validates
 * the form, then either starts the upload chain, where UpdateNewsImage calls itself until every
 * photo is sent and then calls SubmitRepair, or calls SubmitRepair directly.
 */
package com.norlerix.smurfsclient.activity.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.base.BaseActivity;
import com.norlerix.smurfsclient.imagepicker.Config;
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
import com.norlerix.smurfsclient.utils.TimeUtils;
import com.norlerix.smurfsclient.utils.ToastUtlis;
import com.nanchen.compresshelper.CompressHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zzti.fengongge.imagepicker.model.PhotoModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 提交报修单：步骤2
 */
public class RepairYesAdd2Activity extends BaseActivity {
    @BindView(R.id.button_back)
    ImageView buttonBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.status_bar_layout)
    LinearLayout statusBarLayout;
    @BindView(R.id.repeir_address)
    EditText repeirAddress;
    @BindView(R.id.repair_contact_name)
    EditText repairContactName;
    @BindView(R.id.repair_contact)
    EditText repairContact;
    @BindView(R.id.repair_equip_ordered_time)
    TextView repairEquipOrderedTime;
    @BindView(R.id.repair_equip_paul_time)
    TextView repairEquipPaulTime;
    @BindView(R.id.repair_submit)
    TextView repairSubmit;
    @BindView(R.id.repair_layout)
    LinearLayout repairLayout;
    /**
     * Photos handed over by the first step; replaced by the intent extra, which is null when that
     * extra is absent.
     */
    private List<PhotoModel> single_photos;
    /**
     * Upload queue built by initData with one entry per photo holding its local path; set to null
     * when there are no photos, which makes submit go straight to SubmitRepair.
     */
    private ArrayList<UploadGoodsBean> img_uri = new ArrayList<>();
    /**
     * Progress dialog shown at the start of each upload, hidden on errors or when the order post
     * finishes, and dismissed in onDestroy.
     */
    private Dialog myDialog;
    /**
     * appointTime holds the server-format value from the appointment picker and stays null until
     * one is picked; protectTime holds the warranty-end value from the intent or the date picker,
     * or "" when the intent gave none.
     */
    private String appointTime, protectTime;
    private SelectTimePopupWindow whichDayPopup;
    private SelectAppointTimePopupWindow appointTimePopupWindow;
    private String brand;
    private String systemSn;
    private String repairdesc;
    private String sncode;
    private String address, conName, conPhone;
    /**
     * Comma-joined image URLs returned by the upload chain; only set once every photo has
     * uploaded.
     */
    private String img_list;
    /**
     * Text that message 3 shows as a toast; set by the network callbacks just before they send
     * that message.
     */
    private String hintStr;
    private int photoNum = 0;
    /**
     * Static, so the latest location fix is shared by every instance; message 1 reads the address
     * from it.
     */
    static BDLocation lastLocation;
    /**
     * Value of obj from a successful order post, passed to RepairCodeActivity as the sncode extra.
     */
    private String repaircode;
    /**
     * The default is overwritten in getIntentData by the repairType extra.
     */
    private String repairType = "1";//"0":快速保修，"1":点检保修
    LocationClient mLocClient;
    /**
     * Registered with each new LocationClient that startLocation creates.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Successful uploads in the current chain; also the index of the next photo to send. Reset to
     * 0 on each submit.
     */
    private int finishNum = 0;
    /**
     * Collects each returned image URL followed by a comma; the last comma is trimmed when the
     * chain ends.
     */
    private StringBuffer topicImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_yes_add_2);
        ButterKnife.bind(this);
        setStateBar(statusBarLayout);
        // Must run after ButterKnife.bind because it may write the warranty date into a bound
        // view, and before initData, which reads single_photos and repairType.
        getIntentData();
        initUI();
        initData();
        //获取定位
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From Android 6.0 (API 23) location permission is granted at runtime, so it is
            // checked first; on older versions it is granted at install and location starts at
            // once.
            initLocation();
        } else {
            startLocation();
        }
    }

    //获取页面跳转数据
    private void getIntentData() {
        // Empty default, replaced below by the extra.
        single_photos = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null) {
            // Overwrites the "1" default; "0" selects the quick-repair paths in initData, the
            // location listener and SubmitRepair.
            repairType = intent.getStringExtra("repairType");
            brand = intent.getStringExtra("brand");
            protectTime = intent.getStringExtra("protectTime");
            repairdesc = intent.getStringExtra("repairdesc");
            sncode = intent.getStringExtra("sncode");
            systemSn = intent.getStringExtra("systemSn");
            single_photos = (ArrayList) intent.getSerializableExtra("single_photos");

            LogUtil.e("------------------brand:" + brand);
            LogUtil.e("------------------projectTime:" + protectTime);
            LogUtil.e("------------------repairdesc:" + repairdesc);
            LogUtil.e("------------------sncode:" + sncode);
            LogUtil.e("------------------systemSn:" + systemSn);
            LogUtil.e("------------------single_photos:" + (single_photos == null ? 0 : single_photos.size()));

            // photoNum must equal the number of entries copied into img_uri, because the upload
            // chain stops when finishNum reaches it.
            if (single_photos != null && single_photos.size() > 0) {
                photoNum = single_photos.size();
            } else {
                photoNum = 0;
            }
            if (protectTime == null || protectTime.length() == 0) {
                // Missing or empty values are normalized to an empty string so later code always
                // has a non-null value to send.
                protectTime = "";
            } else {
                // protectTime arrives as a timestamp string; only the display is formatted as
                // yyyy-MM-dd, the raw value is kept for the request.
                repairEquipPaulTime.setText(TimeUtils.timeStamp2Date(protectTime, "yyyy-MM-dd"));
            }
            if (sncode == null || sncode.length() == 0) {
                sncode = "";
            }
            if (systemSn == null || systemSn.length() == 0) {
                systemSn = "";
            }
        }

    }

    //适配6.0以上的动态获取权限
    private void initLocation() {
        // 检查是否有定位权限
        int permissionCheck1 = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        int permissionCheck2 = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int permissionCheck3 = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        int permissionCheck4 = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Location starts at once only when all four permissions are already granted; otherwise
        // permissions are requested with code 100 and the answer arrives in
        // onRequestPermissionsResult.
        if (permissionCheck1 == PackageManager.PERMISSION_GRANTED && permissionCheck2 == PackageManager.PERMISSION_GRANTED
                && permissionCheck3 == PackageManager.PERMISSION_GRANTED && permissionCheck4 == PackageManager.PERMISSION_GRANTED) {
            //有权限
            startLocation();
        } else {
            //没有权限，申请权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE}, 100);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 100 matches the request in initLocation. Only the first result, coarse location,
        // decides whether location starts; otherwise a toast asks the user to enable it manually.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startLocation();
            } else {
                Toast.makeText(getApplicationContext(), "获取位置权限失败，请手动开启", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //初始化
    private void initUI() {
        // Created here so every later upload, the order post and onDestroy can use it.
        myDialog = DialogUtils.CreateDialog(this);
        buttonBack.setVisibility(View.VISIBLE);//显示返回上一页面
        titleText.setText("提交报修单");

        //初始化imageloader
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(
                getApplicationContext()).defaultDisplayImageOptions(defaultOptions)
                .build();
        ImageLoader.getInstance().init(configuration);
        // Stores the screen size in the static Config.ScreenMap so other code can read it.
        Config.ScreenMap = Config.getScreenSize(RepairYesAdd2Activity.this, this);
        getWindowManager().getDefaultDisplay();

    }

    private void initData() {
        // Builds one UploadGoodsBean per photo, using the photo's original local path as the URL;
        // submit compresses that path before uploading it.
        if (single_photos != null && single_photos.size() > 0) {
            UploadGoodsBean uploadGoodsBean;
            for (PhotoModel photoModel : single_photos) {
                uploadGoodsBean = new UploadGoodsBean();
                uploadGoodsBean.setIsNet(true);
                uploadGoodsBean.setUrl(photoModel.getOriginalPath());
                img_uri.add(uploadGoodsBean);
            }
        } else {
            img_uri = null;
        }

        String address;
        // Quick repair ("0") prefills from the stored devAddress preference; other types use the
        // stored address preference.
        if (repairType.equals("0")) {//快速保修时，用定位
            address = SPUtil.getInstance().getData("devAddress");
        } else {
            address = SPUtil.getInstance().getData("address");
        }

        if (!StringUtils.isEmpty(address)) {
            // Drops a leading two-character "中国" prefix, so "中国上海市" is shown as "上海市".
            if (address.substring(0, 2).equals("中国")) {
                repeirAddress.setText(address.substring(2, address.length()));
            } else {
                repeirAddress.setText(address);
            }
        } else {
            // With no stored address the field stays empty and a hint points the user to the store
            // address in account settings; a later location fix may still fill it.
            repeirAddress.setHint("请到我的--账户管理--门店地址中修改门店地址");
        }
    }

    /**
     * 开启定位
     */
    private void startLocation() {
        // Stops and drops any earlier client, so calling this again, for example after the
        // permission answer, never leaves two clients running.
        if (mLocClient != null) {
            mLocClient.stop();
            mLocClient = null;
        }
        // Uses GPS, bd09ll coordinates and address type "all", so each fix carries an address
        // string for getAddrStr.
        mLocClient = new LocationClient(this);
        // 注册监听函数
        mLocClient.registerLocationListener(myListener);
        // 设置定位条件
        LocationClientOption option = new LocationClientOption();
        // 设置是否打开gps进行定位
        option.setOpenGps(true);
        // 坐标类型：bd09ll百度经纬度坐标
        option.setCoorType("bd09ll");
        // 定位结果以地址形式返回（需要联网）
        option.setAddrType("all");
        mLocClient.setLocOption(option);
        // 开启定位服务
        mLocClient.start();
    }

    /**
     * 定位结果回调
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Null fixes are ignored and the previous lastLocation is kept.
            if (location == null) {
                return;
            }
            LogUtil.e("---------快速保修第二步：获取到位置：location.getAddrStr：" + location.getAddrStr());
            // The fix is stored for every repair type, but only quick repair posts message 1 to
            // fill the address field on the main thread.
            lastLocation = location;
            if (repairType.equals("0")) {
                mHandler.sendEmptyMessage(1);
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (!StringUtils.isEmpty(lastLocation.getAddrStr())) {
                    // Fills the address only when the field is still empty, so neither a stored
                    // address nor text the user typed is overwritten; the same "中国" prefix is
                    // stripped as in initData.
                    if (repeirAddress.getText().toString().trim().length() == 0) {
                        if (lastLocation.getAddrStr().substring(0, 2).equals("中国")) {
                            repeirAddress.setText(lastLocation.getAddrStr().substring(2, lastLocation.getAddrStr().length()));
                        } else {
                            repeirAddress.setText(lastLocation.getAddrStr());
                        }
                    }
                }
            } else if (msg.what == 2) {
                Intent intent = new Intent(RepairYesAdd2Activity.this, RepairCodeActivity.class);
                String token = SPUtil.getInstance().getData("token");
                // No stored token marks the quick flow with from="quick"; otherwise from="repair".
                if (token == null || token.length() <= 0) {
                    intent.putExtra("from", "quick");
                } else {
                    intent.putExtra("from", "repair");
                }
                intent.putExtra("sncode", repaircode);
                startActivity(intent);
                // Closes this screen, then after a 200 ms pause closes the first step too, so
                // going back does not return to the finished form.
                AppManager.getAppManager().finishActivity(RepairYesAdd2Activity.class);
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                AppManager.getAppManager().finishActivity(RepairYesAdd1Activity.class);
            } else if (msg.what == 3) {
                if (!StringUtils.isEmpty(hintStr)) {
                    ToastUtlis.show(RepairYesAdd2Activity.this, hintStr);
                }
            } else if (msg.what == 4) {
                String currentDate = CommonTools.currentDate1(appointTime);
                repairEquipPaulTime.setText(currentDate);
            } else if (msg.what == 5) {
                // Reached when either request returns one of the three token error codes; it sends
                // the user to login and closes this screen.
                ToastUtlis.show(RepairYesAdd2Activity.this, "token失效，请重新登录!");
                new ExitAppToLogin(RepairYesAdd2Activity.this).ToLogin();
                finish();
            }
        }
    };

    @OnClick({R.id.button_back, R.id.repair_equip_ordered_time, R.id.repair_equip_paul_time, R.id.repair_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_back://返回
                finish();
                break;
            case R.id.repair_equip_ordered_time://预约时间
                // onOkClick supplies both a display text and a server-format value; only the
                // server value is kept for the request.
                appointTimePopupWindow = new SelectAppointTimePopupWindow(RepairYesAdd2Activity.this).setOnItemClickListener(new SelectAppointTimePopupWindow.OnItemClickListener() {

                    @Override
                    public void onOkClick(String dateTime, String toServer) {
                        appointTime = toServer;
                        repairEquipOrderedTime.setText(dateTime);
                    }
                });
                appointTimePopupWindow.showAtLocation(this.findViewById(R.id.repair_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.repair_equip_paul_time://设备过保时间
                // The picker's confirm and cancel buttons are handled by whichDayOnClick.
                whichDayPopup = new SelectTimePopupWindow(RepairYesAdd2Activity.this, whichDayOnClick);
                whichDayPopup.showAtLocation(this.findViewById(R.id.repair_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.repair_submit://提交保修单
                // isEmpty returns true when validation failed and has already shown a toast.
                if (isEmpty()) {
                    return;
                } else {
                    if (img_uri != null && img_uri.size() > 0) {
                        topicImage = new StringBuffer();
                        // Reset on each submit so a second attempt starts the chain from the first
                        // photo.
                        finishNum = 0;
                        File imgFile;
                        // Only the first photo is sent here; each later one is started from
                        // UpdateNewsImage's success callback.
                        String url = img_uri.get(0).getUrl();
                        if (!StringUtils.isEmpty(url)) {
                            // Compressed to at most 810x1440 before upload.
                            imgFile = new CompressHelper.Builder(RepairYesAdd2Activity.this).setMaxWidth(810).setMaxHeight(1440).build().compressToFile(new File(url));
                            UpdateNewsImage(imgFile);
                        }
                    } else {
                        //上传保修信息
                        SubmitRepair();
                    }
                }

                break;
        }
    }

    /**
     * Besides validating, this copies the address, name and phone into the fields SubmitRepair
     * sends, so it must run before any submit. Checks run in order and the first failure wins; the
     * phone must be exactly 11 characters, so a 10-character entry is rejected.
     */
    private boolean isEmpty() {
        address = repeirAddress.getText().toString();
        conName = repairContactName.getText().toString();
        conPhone = repairContact.getText().toString();

        if (StringUtils.isEmpty(address)) {
            ToastUtlis.show(getApplicationContext(), "地址不能为空");
            return true;
        } else if (StringUtils.isEmpty(conName)) {
            ToastUtlis.show(getApplicationContext(), "联系人姓名不能为空");
            return true;
        } else if (StringUtils.isEmpty(conPhone)) {
            ToastUtlis.show(getApplicationContext(), "联系人电话不能为空");
            return true;
        } else if (conPhone.length() != 11) {
            ToastUtlis.show(getApplicationContext(), "联系人电话不正确");
            return true;
        }
        return false;
    }

    //设备过保时间选择弹窗的确定、取消点击监听
    private View.OnClickListener whichDayOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Confirm shows the picker's date text and converts it with CommonTools.dataOne into
            // protectTime for the request; cancel only closes the picker.
            switch (v.getId()) {
                case R.id.finish_birthday:
                    String birthday = whichDayPopup.getbirthday();
                    protectTime = CommonTools.dataOne(birthday);
                    repairEquipPaulTime.setText(birthday);
                    whichDayPopup.dismiss();
                    break;
                case R.id.cannel_birthday:
                    whichDayPopup.dismiss();
                    break;
                default:
                    break;
            }

        }
    };

    //上传图片,并得到图片路径（上传单张图片）
    private void UpdateNewsImage(File imgFile) {
        // Shown again for every photo in the chain; it stays up between uploads until an error or
        // the end of the order post.
        myDialog.show();
        String url0 = FinalContent.finalUrl + "/Smurfs/app/account/uploadImg";
        RequestParams requestParams = new RequestParams(url0);
        // Sends the stored token as a header; the photo goes in the multipart field "in" with type
        // "1".
        requestParams.addHeader("token", SPUtil.getInstance().getData("token"));
        requestParams.setMultipart(true);//xUtils 3.8 sends a File as its path unless the body is multipart
        requestParams.addBodyParameter("in", imgFile);
        requestParams.addBodyParameter("type", "1");
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // obj is read before the code is compared, so a reply without code or obj
                    // throws and ends in the catch with a generic failure toast.
                    String imgaddress = jsonObject.getString("code");
                    if (!StringUtils.isEmpty(imgaddress)) {
                        String imageUrl = jsonObject.getString("obj");
                        LogUtil.e("------------返回图片地址：" + imageUrl);
                        // Code 900002 is the only one that advances the chain. With photoNum 3:
                        // the submit sends index 0; a success makes finishNum 1 and sends index 1;
                        // then 2 sends index 2; the third success makes finishNum 3, which is not
                        // below 3, so the URLs are joined and the order is posted.
                        if (imgaddress.equals("900002")) {
                            finishNum++;
                            topicImage.append(imageUrl + ",");
                            // Photos upload one after another, never in parallel. finishNum counts
                            // successful uploads and indexes the next photo; photoNum is the photo
                            // count taken from the intent, so the chain stops after that many
                            // successes.
                            if (finishNum < photoNum) {//循环上传图片
                                String url = img_uri.get(finishNum).getUrl();
                                File file = new CompressHelper.Builder(RepairYesAdd2Activity.this).setMaxWidth(810).setMaxHeight(1440).build().compressToFile(new File(url));
                                UpdateNewsImage(file);
                            } else {//上传图片结束
                                // Removes the trailing comma, so "a,b,c," becomes "a,b,c".
                                img_list = topicImage.toString().substring(0, topicImage.toString().length() - 1);
                                SubmitRepair();
                            }
                        } else if ("902000".equals(imgaddress) || "902001".equals(imgaddress) || "902002".equals(imgaddress)) {
                            // The dialog is not hidden here; message 5 finishes the activity and
                            // onDestroy dismisses it.
                            mHandler.sendEmptyMessage(5);
                        } else {
                            myDialog.hide();
                            // Any other code is turned into display text by
                            // FinalContent.getErrorStr.
                            hintStr = FinalContent.getErrorStr(imgaddress);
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
                // Network failure hides the dialog and shows the message. The rest of the chain is
                // left as it is.
                myDialog.hide();
                hintStr = throwable.getMessage();
                mHandler.sendEmptyMessage(3);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //提交维修信息
    private void SubmitRepair() {
        String url0;
        RequestParams requestParams;
        // Quick repair posts to addQuickWorkOrder without a token header; other types post to
        // addWorkOrder with the stored token.
        if (repairType.equals("0")) {
            url0 = FinalContent.finalUrl + "/Smurfs/app/customer/addQuickWorkOrder";
            requestParams = new RequestParams(url0);
        } else {
            url0 = FinalContent.finalUrl + "/Smurfs/app/customer/addWorkOrder";
            requestParams = new RequestParams(url0);
            requestParams.addHeader("token", SPUtil.getInstance().getData("token"));
        }
        // Values come from several places: info, snnumber, sncode, brand and protecttime from the
        // intent or pickers, address, name and phone from isEmpty, appointmenttime from the
        // appointment picker, and imgurl from the upload chain.
        requestParams.addBodyParameter("info", repairdesc);//请求描述
        requestParams.addBodyParameter("imgurl", img_list);//图片地址
        requestParams.addBodyParameter("snnumber", systemSn);//系统编号
        requestParams.addBodyParameter("sncode", sncode);//设备编号
        requestParams.addBodyParameter("address", address);//地址
        requestParams.addBodyParameter("appointmenttime", appointTime);//预约时间
        requestParams.addBodyParameter("protecttime", protectTime);//设备过保时间
        requestParams.addBodyParameter("name", conName);//联系人
        requestParams.addBodyParameter("phone", conPhone);//联系电话
        requestParams.addBodyParameter("brand", brand);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String repaircodes = jsonObject.getString("code");
                    if (!StringUtils.isEmpty(repaircodes)) {
                        if (repaircodes.equals("900002")) {
                            // obj holds the code passed to RepairCodeActivity; message 2 does the
                            // navigation on the main thread.
                            repaircode = jsonObject.getString("obj");
                            mHandler.sendEmptyMessage(2);
                        } else if ("902000".equals(repaircodes) || "902001".equals(repaircodes) || "902002".equals(repaircodes)) {
                            mHandler.sendEmptyMessage(5);
                        } else {
                            myDialog.hide();
                            hintStr = FinalContent.getErrorStr(repaircodes);
                            mHandler.sendEmptyMessage(3);
                        }
                    } else {
                        myDialog.hide();
                        hintStr = "提交保修单失败";
                        mHandler.sendEmptyMessage(3);
                    }
                } catch (JSONException e) {
                    // An unparseable reply or a missing code key ends here with a generic failure
                    // toast.
                    e.printStackTrace();
                    hintStr = "提交保修单失败";
                    mHandler.sendEmptyMessage(3);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // A network failure shows the throwable's message; onFinished still hides the
                // dialog.
                hintStr = throwable.getMessage();
                mHandler.sendEmptyMessage(3);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {
                // Runs after success or error, so the dialog is hidden on every path that reaches
                // it.
                myDialog.hide();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed rather than hidden so the dialog is released with the activity.
        myDialog.dismiss();
        //退出时销毁定位
        if (mLocClient != null) {
            mLocClient.stop();
            mLocClient = null;
        }
    }
}
