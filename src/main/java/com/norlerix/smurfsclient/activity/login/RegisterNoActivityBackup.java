/*
 * Registration screen that collects a user's personal details, shop details, a verified phone
 * number and up to three shop photos, then sends them to the server in one registration request.
 * The phone code button starts a 60-second countdown driven by a self-reposting Runnable, and a
 * failed send stops it early. Province, city and district come from three chained server lookups.
 * Picking a district geocodes it onto an embedded map that otherwise follows the device location.
 * On submit the fields are checked, the photos are uploaded one after another, and only the last
 * successful upload triggers the registration call; the screen closes when the server answers with
 * an OK code.
 */
package com.norlerix.smurfsclient.activity.login;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.base.BaseActivity;
import com.norlerix.smurfsclient.base.BaseBean;
import com.norlerix.smurfsclient.bean.CityBean;
import com.norlerix.smurfsclient.bean.FacilitatorList;
import com.norlerix.smurfsclient.http.HttpListener;
import com.norlerix.smurfsclient.imagepicker.DbTOPxUtil;
import com.norlerix.smurfsclient.imagepicker.UploadGoodsBean;
import com.norlerix.smurfsclient.utils.DialogUtils;
import com.norlerix.smurfsclient.utils.EaseUtils;
import com.norlerix.smurfsclient.utils.ExitAppToLogin;
import com.norlerix.smurfsclient.utils.FinalContent;
import com.norlerix.smurfsclient.utils.SPUtil;
import com.norlerix.smurfsclient.utils.StringUtils;
import com.norlerix.smurfsclient.utils.ToastUtlis;
import com.norlerix.smurfsclient.view.ListDialog;
import com.norlerix.smurfsclient.view.MyGridView;
import com.nanchen.compresshelper.CompressHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zzti.fengongge.imagepicker.PhotoPreviewActivity;
import com.zzti.fengongge.imagepicker.PhotoSelectorActivity;
import com.zzti.fengongge.imagepicker.model.PhotoModel;
import com.zzti.fengongge.imagepicker.util.CommonUtils;

import java.io.File;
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
 * Implements the geocoder listener so that the search set up in onCreate reports its results to
 * onGetGeoCodeResult on this activity.
 */
public class RegisterNoActivityBackup extends BaseActivity implements OnGetGeoCoderResultListener {

    @BindView(R.id.button_back)
    ImageView buttonBack;
    @BindView(R.id.tv_nickName)
    TextView tvNickName;
    @BindView(R.id.tv_qu)
    TextView tvQu;
    @BindView(R.id.bmapView)
    MapView bmapView;
    @BindView(R.id.status_bar_layout)
    LinearLayout statusBarLayout;
    @BindView(R.id.button_right)
    ImageView buttonRight;
    @BindView(R.id.unread_message)
    TextView unreadMessage;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phoneNumber)
    EditText etPhoneNumber;
    @BindView(R.id.et_code_phone)
    EditText etCodePhone;
    @BindView(R.id.et_one_pwd)
    EditText etOnePwd;
    @BindView(R.id.et_two_pwd)
    EditText etTwoPwd;
    @BindView(R.id.tv_shop_service)
    TextView tvShopService;
    @BindView(R.id.et_shop_name)
    EditText etShopName;
    @BindView(R.id.et_shoper)
    EditText etShoper;
    @BindView(R.id.et_nickName)
    EditText etNickName;
    @BindView(R.id.et_name_repair)
    EditText etNameRepair;
    @BindView(R.id.et_phone_repair)
    EditText etPhoneRepair;
    @BindView(R.id.tv_sheng)
    TextView tvSheng;
    @BindView(R.id.tv_shi)
    TextView tvShi;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.repair_mygridview)
    MyGridView repairMygridview;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;

    /**
     * Reassigned by every getView call, so it only holds the image view of the most recently built
     * grid cell.
     */
    private ImageView add_IB;
    /**
     * Written by the upload callbacks just before they send message 3; the handler reads it to
     * build the toast.
     */
    private String hintStr;
    LocationClient mLocClient;
    private Dialog myDialog;
    RadioGroup.OnCheckedChangeListener radioButtonListener;

    GeoCoder mSearch = null;
    BitmapDescriptor mCurrentMarker;
    BaiduMap mBaiduMap;
    Button requestLocButton;
    /**
     * Cleared by the first location fix, so the map camera moves to the device only once and later
     * fixes just update the location dot.
     */
    boolean isFirstLoc = true;// 是否首次定位

    /**
     * Upload callbacks send messages here instead of touching the UI themselves. Message 3 shows
     * hintStr when it is not empty. Message 5 shows a re-login toast, calls ExitAppToLogin.ToLogin
     * and finishes this screen. Other message codes are ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 3) {
                if (!StringUtils.isEmpty(hintStr))
                    ToastUtlis.show(mContext, hintStr);
            } else if (msg.what == 5) {
                ToastUtlis.show(mContext, "token失效，请重新登录!");
                ExitAppToLogin appToLogin = new ExitAppToLogin(mContext);
                appToLogin.ToLogin();
                finish();
            }
        }
    };

    /**
     * Order matters here: the layout must be set before ButterKnife binds the views, and the map
     * must exist before the location client starts sending fixes to myListener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_no_2);
        ButterKnife.bind(this);
        setStateBar(statusBarLayout);
        buttonBack.setVisibility(View.VISIBLE);
        titleText.setText("注册");
        // A fixed service id and label are preset, so the service check in onTvSubmitClicked
        // passes even when the user never opens the service picker.
        shopService = "0b807679b5d141d7b092145281008bcb";
        tvShopService.setText("蓝精灵");
        //获取地图控件引用
        mBaiduMap = bmapView.getMap();

        mBaiduMap.setMyLocationEnabled(true);
        mLocClient = new LocationClient(this);
        // 注册监听函数
        mLocClient.registerLocationListener(myListener);

        LocationClientOption option = new LocationClientOption();

        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Asks for a new fix every 1000 ms, so MyLocationListenner is called repeatedly until
        // onDestroy stops the client.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();

        // 地址检索
        mSearch = GeoCoder.newInstance();
        // 注册地址检索监听
        mSearch.setOnGetGeoCodeResultListener(this);

        init();
    }

    private void init() {
        initView();
    }

    private void initView() {
        initImage();
    }

    @OnClick(R.id.button_back)
    public void onButtonBackClicked() {
        finish();
    }

    /**
     * Sends the SMS code only when EaseUtils.isString accepts the phone value and it is exactly 11
     * characters long. No other format check is made. The button is disabled and the countdown
     * starts before the request goes out, so a quick second tap cannot send a second code.
     */
    @OnClick(R.id.tv_send_code)
    public void onTvSendCodeClicked() {
        String phone = EaseUtils.getViewValue(etPhoneNumber);
        if (EaseUtils.isString(mContext, phone, "请填写手机号")){
            if (phone.length() != 11) {
                ToastUtlis.show(mContext, "您输入的手机号不合法");
                return;
            }
            tvSendCode.setClickable(false);
            handler.post(runnable);
            sendCode(phone);
        }
    }

    /**
     * The response goes to httpListener, and the countdown started by the caller keeps running
     * while the request is in flight.
     */
    private void sendCode(String phone) {
        RequestParams params = getParame(FinalContent.getRegisterSMSCode);
        params.addBodyParameter("phone", phone);
        addRequest(params, httpListener, BaseBean.class, true);
    }

    /**
     * Whatever the result, the toast text is looked up from the response code. When the code is
     * not OK, the countdown is cancelled and the button restored at once with time reset to 60, so
     * the user can ask again without waiting.
     */
    HttpListener<BaseBean> httpListener = new HttpListener<BaseBean>() {
        @Override
        public void onSucceed(BaseBean s, int what) {
            String code = s.getCode();
            if (s.isOkCode()){

            }else {
                handler.removeCallbacks(runnable);
                tvSendCode.setText("获取验证码");
                tvSendCode.setClickable(true);
                tvSendCode.setTextColor(getResources().getColor(R.color.colorPrimary));
                time = 60;
            }
            ToastUtlis.show(mContext, FinalContent.getErrorStr(code));
        }
    };

    /**
     * Seconds left on the resend countdown. runnable, httpListener and onDestroy all share it, and
     * each of them sets it back to 60 when the countdown stops.
     */
    int time = 60;
    Handler handler = new Handler();
    /**
     * Each run first decrements and then either reschedules itself one second later or resets the
     * button. Trace: the first post takes time from 60 to 59 and shows 59. Later runs show 58 down
     * to 1. The run that brings time to 0 restores the label, the click state and the colour.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            time--;
            if (time <= 0){
                handler.removeCallbacks(runnable);
                tvSendCode.setText("获取验证码");
                tvSendCode.setClickable(true);
                tvSendCode.setTextColor(getResources().getColor(R.color.colorPrimary));
                time = 60;
            }else {
                tvSendCode.setText(time + "秒后重试");
                handler.postDelayed(runnable, 1000);
                tvSendCode.setTextColor(getResources().getColor(R.color.colorText));
            }
        }
    };

    // 服务商
    private String shopService;

    /**
     * Loads the service list and shows it in a picker through httpListener1.
     */
    private void getService() {
        RequestParams params = getParame(FinalContent.getFacilitatorList);
        addRequest(params, httpListener1, FacilitatorList.class, true);
    }

    /**
     * names is built in the same order as facilitators, so a dialog position picks both the id
     * stored in shopService and the label shown. A failed response only shows the error text for
     * its code.
     */
    HttpListener<FacilitatorList> httpListener1 = new HttpListener<FacilitatorList>() {
        @Override
        public void onSucceed(FacilitatorList s, int what) {
            String code = s.getCode();
            if (s.isSuccess()) {
                final List<FacilitatorList.FacilitatorListBean> facilitators = s.getObj();
                final List<String> names = new ArrayList<>();
                for (int i = 0; i < facilitators.size(); i++) {
                    names.add(facilitators.get(i).getName());
                }
                ListDialog dialog = new ListDialog(mContext);
                dialog.setTitle("选择隶属服务商").setListData(names).setOnItemClickListener(new ListDialog.OnItemClickListener() {
                    @Override
                    public void onClick(AdapterView<?> parent, View view, int position, long id) {
                        shopService = facilitators.get(position).getId();
                        tvShopService.setText(names.get(position));
                    }
                }).show();
            } else {
                ToastUtlis.show(mContext, FinalContent.getErrorStr(code));
            }
        }
    };

    /**
     * These hold the server ids of the chosen province, city and district, not their names. The
     * names live in tvSheng, tvShi and tvQu, and the geocode search reads them from there.
     */
    private String sheng, shi, qu;

    @OnClick(R.id.tv_sheng)
    public void onTvShengClicked() {
        getCity(0, "");
    }

    /**
     * The lookup is chained: a city list needs a province id, and a district list needs a city id.
     * Until the parent is chosen, only a prompt is shown.
     */
    @OnClick(R.id.tv_shi)
    public void onTvShiClicked() {
        if (TextUtils.isEmpty(sheng)) {
            ToastUtlis.show(mContext, "请先选择省");
        } else {
            getCity(1, sheng);
        }
    }

    @OnClick(R.id.tv_qu)
    public void onTvQuClicked() {
        if (TextUtils.isEmpty(shi)) {
            ToastUtlis.show(mContext, "请先选择市");
        } else {
            getCity(2, shi);
        }
    }

    /**
     * 获取城市列表
     *
     * @param level 0：省  1：市  2：区县
     * @param from_id 上级区域id（获取市时为省id，获取区县时为市id，获取省份时为空）
     */
    private void getCity(int level, String from_id) {
        // level is also passed as the request's what value. The shared httpListener2 uses it to
        // pick the dialog title and to decide which id the chosen entry fills in. A level other
        // than 0, 1 or 2 adds neither id nor type.
        RequestParams params = getParame(FinalContent.getCityList);
        if (level == 0) {
            params.addBodyParameter("id", "");
            params.addBodyParameter("type", "");
        } else if (level == 1) {
            params.addBodyParameter("id", from_id);
            params.addBodyParameter("type", "1");
        } else if (level == 2) {
            params.addBodyParameter("id", from_id);
            params.addBodyParameter("type", "2");
        }

        addRequest(params, httpListener2, CityBean.class, true, level);
    }

    /**
     * Choosing at one level clears every level below it, ids and labels both. For example, picking
     * a new province blanks the city and district, so stale child ids are never submitted with a
     * different parent.
     */
    HttpListener<CityBean> httpListener2 = new HttpListener<CityBean>() {
        @Override
        public void onSucceed(CityBean s, int what) {
            String code = s.getCode();
            if (s.isSuccess()) {
                final List<CityBean.CityModel> cities = s.getObj();
                final List<String> names = new ArrayList<>();
                for (int i = 0; i < cities.size(); i++) {
                    names.add(cities.get(i).getName());
                }
                // Stays empty if what is not 0, 1 or 2, and in that case choosing an entry changes
                // nothing.
                String title = "";
                switch (what) {
                    case 0:
                        title = "选择省份";
                        break;
                    case 1:
                        title = "选择市";
                        break;
                    case 2:
                        title = "选择区/县";
                        break;
                }
                ListDialog dialog = new ListDialog(mContext);
                dialog.setTitle(title).setListData(names).setOnItemClickListener(new ListDialog.OnItemClickListener() {
                    @Override
                    public void onClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (what) {
                            case 0:
                                sheng = cities.get(position).getId();
                                tvSheng.setText(names.get(position));
                                shi = "";
                                tvShi.setText("");
                                qu = "";
                                tvQu.setText("");
                                break;
                            case 1:
                                shi = cities.get(position).getId();
                                tvShi.setText(names.get(position));
                                qu = "";
                                tvQu.setText("");
                                break;
                            case 2:
                                qu = cities.get(position).getId();
                                tvQu.setText(names.get(position));
                                // 根据所选地址定位地图图标
                                mSearch.geocode(new GeoCodeOption()
                                        .city(tvSheng.getText().toString())
                                        .address(tvShi.getText().toString() + tvQu.getText().toString()));
                                break;
                        }

                    }
                }).show();
            } else {
                ToastUtlis.show(mContext, FinalContent.getErrorStr(code));
            }
        }
    };

    @OnClick(R.id.tv_cancel)
    public void onTvCancelClicked() {
        finish();
    }

    /**
     * The checks run in a fixed order and stop at the first failure, so the user sees one prompt
     * at a time. The two passwords are compared only after every field is present. The
     * verification code is only checked for presence here. Passing all checks starts the photo
     * upload, not the registration itself.
     */
    @OnClick(R.id.tv_submit)
    public void onTvSubmitClicked() {
        // 个人信息
        String name = EaseUtils.getViewValue(etName);
        String phone = EaseUtils.getViewValue(etPhoneNumber);
        String code = EaseUtils.getViewValue(etCodePhone);
        String onePwd = EaseUtils.getViewValue(etOnePwd);
        String twoPwd = EaseUtils.getViewValue(etTwoPwd);

        // 店铺信息
        String shopName = EaseUtils.getViewValue(etShopName);
        String shoper = EaseUtils.getViewValue(etShoper);
        String repairName = EaseUtils.getViewValue(etNameRepair);
        String repairPhone = EaseUtils.getViewValue(etPhoneRepair);
        String address = EaseUtils.getViewValue(etAddress);
        if (!EaseUtils.isString(mContext, name, "请填写我的姓名")) return;
        if (!EaseUtils.isString(mContext, phone, "请填写手机号码")) return;
        if (!EaseUtils.isString(mContext, code, "请填写验证码")) return;
        if (!EaseUtils.isString(mContext, onePwd, "请填写登录密码")) return;
        if (!EaseUtils.isString(mContext, twoPwd, "请填写确认密码")) return;
        if (!EaseUtils.isString(mContext, shopName, "请填写店铺名称")) return;
        if (!EaseUtils.isString(mContext, shopService, "请选择隶属服务商")) return;
        if (!EaseUtils.isString(mContext, shoper, "请填写店主姓名")) return;
        if (!EaseUtils.isString(mContext, repairName, "请填写报修员姓名")) return;
        if (!EaseUtils.isString(mContext, repairPhone, "请填写报修员电话")) return;
        if (!EaseUtils.isString(mContext, sheng, "请选择省")) return;
        if (!EaseUtils.isString(mContext, shi, "请选择市")) return;
        if (!EaseUtils.isString(mContext, qu, "请选择区县")) return;
        if (!EaseUtils.isString(mContext, address, "请填写详细地址")) return;
        if (!twoPwd.equals(onePwd)) {
            ToastUtlis.show(mContext, "两次密码输入不一致");
            return;
        }

        submit();
    }

    /**
     * Reads the field values again when it is called, after all uploads have finished, instead of
     * reusing the values onTvSubmitClicked checked. It also depends on img_list, which the upload
     * chain fills in just before calling it. shopName carries the shop owner field, while
     * storeName carries the shop name.
     */
    private void SubmitRepair() {
        // 个人信息
        String name = EaseUtils.getViewValue(etName);
        String phone = EaseUtils.getViewValue(etPhoneNumber);
        String code = EaseUtils.getViewValue(etCodePhone);
        String onePwd = EaseUtils.getViewValue(etOnePwd);
        String twoPwd = EaseUtils.getViewValue(etTwoPwd);

        // 店铺信息
        String shopName = EaseUtils.getViewValue(etShopName);
        String shoper = EaseUtils.getViewValue(etShoper);
        String repairName = EaseUtils.getViewValue(etNameRepair);
        String repairPhone = EaseUtils.getViewValue(etPhoneRepair);
        String address = EaseUtils.getViewValue(etAddress);

        RequestParams params = getParame(FinalContent.registerRepairman);
        params.addBodyParameter("myname", name);
        params.addBodyParameter("loginPhone", phone);
        params.addBodyParameter("code", code);
        params.addBodyParameter("pwd", onePwd);
        params.addBodyParameter("storeName", shopName);
        params.addBodyParameter("serviceid", shopService);
        params.addBodyParameter("img", img_list);
        params.addBodyParameter("shopName", shoper);
        params.addBodyParameter("repairmanName", repairName);
        params.addBodyParameter("repairmanPhone", repairPhone);
        params.addBodyParameter("provinceid", sheng);
        params.addBodyParameter("cityid", shi);
        params.addBodyParameter("townid", qu);
        params.addBodyParameter("address", address);
        params.addBodyParameter("latitude", "");
        params.addBodyParameter("longitude", "");
        params.addBodyParameter("app", "0");

        addRequest(params, httpListener3, BaseBean.class, true);
    }

    /**
     * Always shows the text for the response code, and closes the screen only when that code is
     * OK.
     */
    HttpListener<BaseBean> httpListener3 = new HttpListener<BaseBean>() {
        @Override
        public void onSucceed(BaseBean s, int what) {
            String code = s.getCode();
            ToastUtlis.show(mContext, FinalContent.getErrorStr(code));
            if (s.isOkCode()) {
                finish();
            }
        }
    };


    /**
     * Side length in pixels of each photo cell, computed once in initImage.
     */
    private int screen_widthOffset;
    GridImgAdapter gridImgsAdapter;

    /**
     * Creates the loading dialog shown during uploads and sets up the shared ImageLoader with
     * memory and disk caching. It then seeds img_uri with the placeholder entry, so a fresh grid
     * shows only the add button.
     */
    private void initImage() {
        myDialog = DialogUtils.CreateDialog(this);
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisc(true).build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getApplicationContext())
                .defaultDisplayImageOptions(defaultOptions)// 默认图片设置
                .build();
        ImageLoader.getInstance().init(config);
        // Screen width minus 2 × 45 dp and 3 × 10 dp, split over 4 cells. If dip2px returns 135
        // for 45 and 30 for 10, a 1080-pixel screen gives (1080 − 270 − 90) / 4 = 180.
        screen_widthOffset = (getWindowManager().getDefaultDisplay().getWidth() - 2 * DbTOPxUtil.dip2px(this, 45) - 3 * DbTOPxUtil.dip2px(this, 10)) / 4;
        img_uri.add(null); // add null to show add image button
        gridImgsAdapter = new GridImgAdapter();
        repairMygridview.setAdapter(gridImgsAdapter);
        gridImgsAdapter.notifyDataSetChanged();
    }

    /**
     * Collects the value returned by each successful upload, each followed by a comma, in upload
     * order.
     */
    private StringBuffer topicImage;
    private String img_list;

    /**
     * A size of 1 or less means the list holds at most the placeholder, so no real photo exists.
     * topicImage and finishNum are reset so a second submit starts a new chain. The first image is
     * compressed to fit within 810 × 1440 before it is uploaded. If its path is empty, nothing is
     * sent and no message is shown.
     */
    private void submit() {
        if (img_uri == null || img_uri.size() <= 1) {
            ToastUtlis.show(mContext, "请至少添加一个门店照片");
            return;
        }
        topicImage = new StringBuffer();
        finishNum = 0;
        String photo = img_uri.get(0).getUrl();
        if (!StringUtils.isEmpty(photo)) {
            File img_file = new CompressHelper.Builder(mContext)
                    .setMaxWidth(810)
                    .setMaxHeight(1440)
                    .build()
                    .compressToFile(new File(photo));
            UpdateNewsImage(img_file);
        }
    }

    /**
     * Picked photo entries plus at most one trailing null, which the grid draws as the add button.
     * The null is left out once three photos are present, so the grid never offers more than
     * three.
     */
    private ArrayList<UploadGoodsBean> img_uri = new ArrayList<UploadGoodsBean>();
    /**
     * Count of real photos, set in onActivityResult and in the delete handler. The upload chain
     * stops when finishNum reaches it.
     */
    private int photoNum = 0;
    /**
     * PhotoModel copies of the photo paths in grid order. The whole list is handed to the preview
     * screen when a photo is tapped.
     */
    private List<PhotoModel> single_photos = new ArrayList<>();

    /**
     * Request code 0 comes from the add button. The trailing placeholder is removed before the new
     * paths are appended and added again afterwards, so the null always stays last. Example: one
     * photo plus the placeholder, then two more picked, gives three photos, photoNum 3 and no
     * placeholder. Empty paths are skipped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && data != null) {
            if (repairMygridview.getVisibility() != View.VISIBLE)
                repairMygridview.setVisibility(View.VISIBLE);
            Bundle myBundle = data.getExtras();
            List<String> listpick = (List<String>) myBundle.getSerializable("photos");
            if (img_uri.size() > 0) {
                img_uri.remove(img_uri.size() - 1);
            }
            for (int i = 0; i < listpick.size(); i++) {
                if (!StringUtils.isEmpty(listpick.get(i)))
                    img_uri.add(new UploadGoodsBean(listpick.get(i), false));
            }
            /**************************** 单张照片预览 **********************************/
            if (single_photos != null)
                single_photos.clear();
            for (int i = 0; i < img_uri.size(); i++) {
                PhotoModel photoModel = new PhotoModel();
                photoModel.setOriginalPath(img_uri.get(i).getUrl());
                photoModel.setChecked(true);
                single_photos.add(photoModel);
            }
            /**************************** 单张照片预览 **********************************/
            photoNum = img_uri.size();
            if (img_uri.size() < 3) {
                img_uri.add(null); // add button
            }
            gridImgsAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Builds one cell per img_uri entry and inflates a new view on every call rather than reusing
     * convertView. getItem returns null, so callers cannot read entries through the adapter.
     */
    private class GridImgAdapter extends BaseAdapter implements ListAdapter {
        @Override
        public int getCount() {
            return img_uri.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            String url;
            View view = LayoutInflater.from(mContext).inflate(R.layout.add_equip_image_item, null);
            add_IB = (ImageView) view.findViewById(R.id.add_IB);
            ImageView delete_IV = (ImageView) view.findViewById(R.id.delete_IV);
            view.setLayoutParams(new AbsListView.LayoutParams(screen_widthOffset, screen_widthOffset - 20));
            if (img_uri.get(position) == null) {// last one is null
                delete_IV.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.image_add, add_IB);
                add_IB.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PhotoSelectorActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        // The picker limit is the number of free slots. With one photo plus the
                        // placeholder, size is 2 and the limit is 3 − 1 = 2.
                        intent.putExtra("limit", 3 - (img_uri.size() - 1));
                        startActivityForResult(intent, 0);
                    }
                });
            } else {
                url = img_uri.get(position).getUrl();
                // Entries store plain file paths, so the loader is given a file URI built from the
                // path.
                ImageLoader.getInstance().displayImage("file://" + url, add_IB);
                delete_IV.setOnClickListener(new View.OnClickListener() {
                    private boolean is_addNull = true;

                    @Override
                    public void onClick(View v) {
                        // The flag is reset on every tap because the listener object lives as long
                        // as the view. It stays true only when no placeholder is left after the
                        // removal. For example, deleting one of three photos leaves two, no null
                        // is found, photoNum becomes 2 and a placeholder is appended.
                        is_addNull = true;
                        img_uri.remove(position).getUrl();
                        for (int i = 0; i < img_uri.size(); i++) {
                            if (img_uri.get(i) == null) {
                                is_addNull = false;
                            }
                        }
                        // photoNum is taken before the placeholder is re-added, but after removal.
                        // If a null slot was already present it is not counted here, and
                        // onActivityResult recomputes the count on the next pick.
                        photoNum = is_addNull ? img_uri.size() : img_uri.size() - 1;
                        if (is_addNull) {
                            img_uri.add(null);
                        }
                        /****************** 单张预览 ******************/
                        if (single_photos != null && single_photos.size() > 0)
                            single_photos.remove(position);
                        /****************** 单张预览 ******************/
                        gridImgsAdapter.notifyDataSetChanged();
                    }
                });

                add_IB.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the preview at the tapped position with the full PhotoModel list.
                        // The save flag is passed as a plain string extra.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("pics", (Serializable) single_photos);
                        bundle.putInt("position", position);
                        bundle.putString("save", "save");
                        CommonUtils.launchActivity(mContext, PhotoPreviewActivity.class, bundle);
                    }
                });
                /****************** 单张预览 ******************/
            }
            return view;
        }
    }

    /**
     * Uploads one image and, on success, chains the next upload from its own callback, so images
     * go up strictly one at a time in img_uri order. finishNum counts finished uploads and
     * photoNum is the number of real images. With three photos the calls run for index 0, 1 and 2,
     * and the registration request is sent only after the third one succeeds.
     */
    private void UpdateNewsImage(File imagePath) {
        myDialog.show();
        // The upload goes straight through xUtils rather than the base addRequest, so the token
        // header is added here by hand from the value SPUtil holds.
        String path = FinalContent.finalUrl + "/Smurfs/app/account/uploadImg";
        RequestParams params = new RequestParams(path);
         params.addHeader("token", SPUtil.getInstance().getData("token"));
        // The compressed file goes as the multipart field in, with type set to 4.
        params.addBodyParameter("in", imagePath);
        params.addBodyParameter("type", "4");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jobj = new JSONObject(result);
                    String code = jobj.getString("code");
                    if (!StringUtils.isEmpty(code)) {
                        String obj = jobj.getString("obj");
                        // A 900002 code counts as a successful upload and adds its obj value to
                        // topicImage. After the increment, finishNum is the index of the next
                        // photo to send.
                        if (code.equals("900002")) {
                            finishNum = finishNum + 1;
                            topicImage.append(obj + ",");
                            // photoNum excludes the trailing null placeholder, so finishNum never
                            // reaches that slot. With two images and a placeholder, photoNum is 2,
                            // and the loop stops after indexes 0 and 1.
                            if (finishNum < photoNum) {
                                String url = img_uri.get(finishNum).getUrl();
                                File img_file = new CompressHelper.Builder(mContext)
                                        .setMaxWidth(810)
                                        .setMaxHeight(1440)
                                        .build()
                                        .compressToFile(new File(url));
                                UpdateNewsImage(img_file);
                            } else {
                                // Drops the trailing comma, so uploads returning a and b give
                                // img_list "a,b". The dialog is hidden before the registration
                                // request starts.
                                img_list = topicImage.toString().substring(
                                        0, topicImage.toString().length() - 1);
                                LogUtil.i(img_list);
                                myDialog.hide();
                                SubmitRepair();
                            }
                        } else if ("902000".equals(code) || "902001".equals(code) || "902002".equals(code)) {
                            mHandler.sendEmptyMessage(5);
                        } else {
                            myDialog.hide();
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
            public void onFinished() {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network or server error hides the dialog and ends the chain. The toast appears
                // only when the exception carries a non-empty message, because message 3 skips
                // empty text.
                myDialog.hide();
                hintStr = ex.getMessage();
                mHandler.sendEmptyMessage(3);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }
        });
    }

    /**
     * Number of photos uploaded so far in the current chain; submit resets it to 0.
     */
    private int finishNum = 0;
    // 定位监听
    public MyLocationListenner myListener = new MyLocationListenner();

    /**
     * 定位SDK监听函数
     */
    private class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || bmapView == null) {
                return;
            }
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            if (isFirstLoc) { // 第一次定位时，将地图位置移动到当前位置
                isFirstLoc = false;
                LatLng latLng = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latLng);
                mBaiduMap.animateMapStatus(msu);

            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        if (result == null
                || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(RegisterNoActivityBackup.this, "抱歉，未能找到结果",
                    Toast.LENGTH_LONG).show();
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            mBaiduMap.clear();
            mBaiduMap.addOverlay(new MarkerOptions().position(result.getLocation())
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.mipmap.icon_marka)));
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result
                    .getLocation()));

            String strInfo = String.format("纬度：%f 经度：%f",
                    result.getLocation().latitude,
                    result.getLocation().longitude);
            Toast.makeText(RegisterNoActivityBackup.this, strInfo, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

    }

    /**
     * The MapView is not lifecycle-aware, so pause and resume are passed to it here.
     */
    @Override
    protected void onPause() {
        bmapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        bmapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        mLocClient.stop();
        // 销毁地址检索
        mSearch.destroy();
        mBaiduMap.setMyLocationEnabled(false);
        bmapView.onDestroy();
        bmapView = null;
        super.onDestroy();
        handler.removeCallbacks(runnable);
        tvSendCode.setText("获取验证码");
        tvSendCode.setClickable(true);
        tvSendCode.setTextColor(getResources().getColor(R.color.colorPrimary));
        time = 60;
    }

}
