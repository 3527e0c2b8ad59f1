/*
 * Second registration step for a repair shop. It collects the shop, owner, repairer and address
 * details, lets the user set province, city and district from server lists or from the device
 * location, and posts the registration after uploading the shop photos. Once permission is
 * granted, the location client starts. The first location fix fills the region fields and sends
 * message 6, which starts a chain of getCityIdByCityName requests (provinces, then cities, then
 * districts) that turns the names into server ids, with whichType tracking the current stage.
 * Dragging the map reverse-geocodes the new centre and reruns that chain when the names change,
 * while picking a district by hand forward-geocodes it instead. Submitting validates the form,
 * uploads the photos one after another through UpdateNewsImage, and calls SubmitRepair only after
 * the last upload succeeds.
 */
package com.norlerix.smurfsclient.activity.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.base.BaseActivity;
import com.norlerix.smurfsclient.base.BaseBean;
import com.norlerix.smurfsclient.bean.CityBean;
import com.norlerix.smurfsclient.bean.FacilitatorList;
import com.norlerix.smurfsclient.http.HttpListener;
import com.norlerix.smurfsclient.imagepicker.DbTOPxUtil;
import com.norlerix.smurfsclient.imagepicker.UploadGoodsBean;
import com.norlerix.smurfsclient.utils.AppManager;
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
 * 输入地址及维修商信息界面
 */
public class RegisterNo2Activity extends BaseActivity implements OnGetGeoCoderResultListener {
    /**
     * The views below are bound by ButterKnife.bind in onCreate, so none of them may be used
     * before that call returns.
     */
    @BindView(R.id.button_back)
    ImageView buttonBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.unread_message)
    TextView unreadMessage;
    @BindView(R.id.button_right)
    ImageView buttonRight;
    @BindView(R.id.status_bar_layout)
    LinearLayout statusBarLayout;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.et_shop_name)
    EditText etShopName;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_shoper)
    EditText etShoper;
    @BindView(R.id.et_name_repair)
    EditText etNameRepair;
    @BindView(R.id.et_phone_repair)
    EditText etPhoneRepair;
    @BindView(R.id.tv_sheng)
    TextView tvSheng;
    @BindView(R.id.tv_shi)
    TextView tvShi;
    @BindView(R.id.tv_qu)
    TextView tvQu;
    @BindView(R.id.tv_shop_service)
    TextView tvShopService;
    @BindView(R.id.cb_protocol)
    CheckBox cb_protocol;
    @BindView(R.id.tv_protocol)
    TextView tv_protocol;

    /**
     * Forward geocoder for district picks. It is created in onCreate with this activity as its
     * listener, so its results arrive in onGetGeoCodeResult. onDestroy destroys it.
     */
    GeoCoder mSearch = null;
    private String name;
    /**
     * This and the next two account fields are read from the launching intent's extras in onResume
     * and passed unchanged to the registration request in SubmitRepair.
     */
    private String phoneNumber;
    private String codePhone;
    private String onePwd;
    /**
     * Server id of the chosen province. It is set by a province pick in httpListener2 or by name
     * matching in httpListener5. An empty string means it was cleared by a change one level up.
     */
    private String shengId;

    private String shiId;
    private String quId;
    /**
     * Id of the facilitator the shop belongs to. It is preset in onCreate, so the required-field
     * check on submit passes without a manual pick. It is replaced when an item is chosen in the
     * facilitator list dialog.
     */
    private String shopService;
    // 定位相关
    LocationClient mLocClient;
    public MyLocationListenner myListener = new MyLocationListenner();
    public MyMapStatusChangeListener myMapStatusChangeListener = new MyMapStatusChangeListener();
    BitmapDescriptor mCurrentMarker;
    RadioGroup.OnCheckedChangeListener radioButtonListener;
    /**
     * Only the first fix moves the map, fills the form and starts the name-to-id lookup. Later
     * fixes only update the location layer data.
     */
    boolean isFirstLoc = true;// 是否首次定位
    /**
     * Mirrors the protocol checkbox through the listener set in onResume. onTvSubmitClicked
     * refuses to submit while it is false.
     */
    private boolean isAgreeProtocol = false;

    // UI相关
    @BindView(R.id.bmapView)
    MapView bmapView;
    /**
     * Null until initLocation runs, which happens only after location permission. This is why
     * onDestroy checks it before use.
     */
    BaiduMap mBaiduMap;
    Button requestLocButton;
    // 用来存储上一次定位的信息
    private BDLocation lastLocation = null;
    /**
     * Coordinates sent as latitude and longitude in SubmitRepair. They are set by the first fix, a
     * district forward-geocode or a map drag. Both fields are sent blank while this is null.
     */
    private LatLng sendLatLng = null;
    private String sendAddress = null;
    /**
     * Region names last filled in from the location fix or a map drag. httpListener5 matches them
     * against server names, and each reverse-geocode result is compared with them to decide
     * whether the ids must be resolved again.
     */
    private String shengName = "";
    private String shiName = "";
    private String quName = "";
    /**
     * Stage of the name-to-id chain: 0 is matching a province, 1 a city and 2 a district. Message
     * 6 resets it to 0 before restarting the chain.
     */
    private int whichType = 0;

    /**
     * Message 3 shows hintStr as a toast when it is not empty. Message 5 shows a token-expired
     * toast, sends the user to login and closes this screen. Message 6 restarts the region id
     * lookup from the province level.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 3) {
                if (!StringUtils.isEmpty(hintStr)) {
                    ToastUtlis.show(mContext, hintStr);
                }
            } else if (msg.what == 5) {
                ToastUtlis.show(mContext, "token失效，请重新登录!");
                new ExitAppToLogin(mContext).ToLogin();
                finish();
            } else if (msg.what == 6) {
                whichType = 0;
                getCityIdByCityName(0, "");
            }
        }
    };
    /**
     * Same value as the msg.what == 6 branch in mHandler, so sending it restarts the id lookup.
     */
    private static final int GETCITYID = 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_no_2);
        ButterKnife.bind(this);
        setStateBar(statusBarLayout);
        buttonBack.setVisibility(View.VISIBLE);
        titleText.setText("注册");
        // The preset facilitator shown in tvShopService. It stands until the user picks another
        // one.
        shopService = "0b807679b5d141d7b092145281008bcb";
        tvShopService.setText("蓝精灵");
        Log.e("注册", "-------------非签约oncreate");
        // Below API 23, permissions are granted at install time, so initLocation is called
        // directly.
        if (Build.VERSION.SDK_INT >= 23) { // 判断当前系统大于等于6.0，执行新的方法
            //获取手机打电话与定位权限
            getLocationPermisson();
        } else {
            initLocation();
        }

        // 地址位置检索，地址转换为坐标
        mSearch = GeoCoder.newInstance();
        // The listener is registered here, before the user can pick a district, so the first
        // forward-geocode result is not lost.
        mSearch.setOnGetGeoCodeResultListener(this); // 设置地址或经纬度反编码的监听

        // init leads through initView to initImage, which sets up the photo grid with its add
        // tile.
        init();
    }

    /**
     * 初始化地图并开始定位
     */
    private void initLocation(){
        // The map is fetched only here, so mBaiduMap stays null if permission is refused and the
        // screen finishes.
        mBaiduMap = bmapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        mLocClient = new LocationClient(this);

        mLocClient.registerLocationListener(myListener); // 注册监听函数

        mBaiduMap
                .setOnMapStatusChangeListener(myMapStatusChangeListener);

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // Fixes come back as bd09ll latitude and longitude, which the listener passes straight
        // into LatLng for the map markers.
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Asks for a new fix every 1000 ms. MyLocationListenner acts fully only on the first one.
        option.setScanSpan(1000);
        // Without address data the fix would carry no province, city, district or street for
        // hasLocation to fill in.
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    /**
     * 动态获取定位权限，判断SDK版本------Android6.0
     */
    private void getLocationPermisson() {

        //已经有权限时直接定位，否则申请权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // All four checked permissions are already held, so no request dialog is shown and the
            // map starts at once.
            Log.e("注册", "-------------已经有权限，不需要申请");
            // 地图初始化，定位功能
            initLocation();
        } else {
            // Request code 100 is the only one that onRequestPermissionsResult reacts to.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE}, 100);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0], the coarse-location result, decides the outcome. If it is granted
        // the map starts; otherwise the user is told and the screen closes, because registration
        // here depends on the map.
        if (requestCode == 100) {
            //grantResults[0]是第一个权限的授予结果
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {  //允许获取定位权限
                Log.e("注册", "-------------申请权限返回");
                // 地图初始化，定位功能
                initLocation();
            } else {
                Toast.makeText(getApplicationContext(), "获取位置权限失败，请手动开启", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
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
     * Fetches the facilitator list. The reply goes to httpListener1, which shows it as a picker.
     */
    private void getService() {
        RequestParams requestParams = getParame(FinalContent.getFacilitatorList);
        addRequest(requestParams, httpListener1, FacilitatorList.class, true);
    }

    HttpListener<FacilitatorList> httpListener1 = new HttpListener<FacilitatorList>() {
        @Override
        public void onSucceed(FacilitatorList t, int what) {
            String code = t.getCode();
            if (t.isSuccess()) {
                // The name list is built in the same order as the beans, so a dialog position
                // indexes both lists. For example, position 2 gives both the shown name and its
                // id.
                final List<FacilitatorList.FacilitatorListBean> lists = t.getObj();
                final List<String> list = new ArrayList<>();
                for (int i = 0; i < lists.size(); i++) {
                    list.add(lists.get(i).getName());
                }
                new ListDialog(mContext).setTitle("选择隶属服务商")
                        .setListData(list)
                        .setOnItemClickListener(new ListDialog.OnItemClickListener() {
                            @Override
                            public void onClick(AdapterView<?> parent, View view, int position, long id) {
                                shopService = lists.get(position).getId();
                                tvShopService.setText(list.get(position));
                            }
                        })
                        .show();
            } else {
                ToastUtlis.show(mContext, FinalContent.getErrorStr(code));
            }
        }
    };

    @OnClick(R.id.tv_sheng)
    public void onTvShengClicked() {
        // An empty id and type ask the server for all provinces.
        getCity(0, "");
    }

    @OnClick(R.id.tv_shi)
    public void onTvShiClicked() {
        // A city list needs the province id, so the user is stopped until a province is chosen.
        if (TextUtils.isEmpty(shengId)) {
            ToastUtlis.show(mContext, "请先选择省");
        } else {
            getCity(1, shengId);
        }

    }

    @OnClick(R.id.tv_qu)
    public void onTvQuClicked() {
        // A district list needs the city id, so the user is stopped until a city is chosen.
        if (TextUtils.isEmpty(shiId)) {
            ToastUtlis.show(mContext, "请先选择市");
        } else {
            getCity(2, shiId);
        }
    }

    @OnClick(R.id.tv_protocol)
    public void gotoProtocol() {
        Intent intent = new Intent();
        intent.setClass(this, ProtocolActivity.class);
        // Extra type "5" is passed to ProtocolActivity to say which protocol text to show.
        intent.putExtra("type", "5");
        startActivity(intent);
    }

    /**
     * count selects the level. 0 sends an empty id and type (all provinces), 1 sends the province
     * id with type 1, and 2 sends the city id with type 2. Any other count adds no id or type.
     * count is also passed as the request's what, so httpListener2 knows which level replied.
     */
    private void getCity(int count, String id) {
        RequestParams requestParams = getParame(FinalContent.getCityList);
        if (count == 0) {
            requestParams.addBodyParameter("id", "");
            requestParams.addBodyParameter("type", "");
        } else if (count == 1) {
            requestParams.addBodyParameter("id", id);
            requestParams.addBodyParameter("type", "1");
        } else if (count == 2) {
            requestParams.addBodyParameter("id", id);
            requestParams.addBodyParameter("type", "2");
        }
        addRequest(requestParams, httpListener2, CityBean.class, true, count);
    }

    HttpListener<CityBean> httpListener2 = new HttpListener<CityBean>() {
        @Override
        public void onSucceed(CityBean t, int what) {
            String code = t.getCode();
            if (t.isSuccess()) {
                final List<CityBean.CityModel> lists = t.getObj();
                final List<String> list = new ArrayList<>();
                for (int i = 0; i < lists.size(); i++) {
                    list.add(lists.get(i).getName());
                }
                String title = "";
                // what echoes the count given to getCity and picks the dialog title. Any other
                // value leaves the title empty.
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
                new ListDialog(mContext).setTitle(title)
                        .setListData(list)
                        .setOnItemClickListener(new ListDialog.OnItemClickListener() {
                            @Override
                            public void onClick(AdapterView<?> parent, View view, int position, long id) {
                                // Choosing a province clears city and district, and choosing a
                                // city clears district, so a lower id never belongs to an earlier
                                // parent.
                                switch (what) {
                                    case 0:
                                        shengId = lists.get(position).getId();
                                        tvSheng.setText(list.get(position));
                                        shiId = "";
                                        tvShi.setText("");
                                        quId = "";
                                        tvQu.setText("");
                                        break;
                                    case 1:
                                        shiId = lists.get(position).getId();
                                        tvShi.setText(list.get(position));
                                        quId = "";
                                        tvQu.setText("");
                                        break;
                                    case 2:
                                        quId = lists.get(position).getId();
                                        tvQu.setText(list.get(position));
                                        // Forward-geocodes the hand-picked district, passing the
                                        // province text as the city and the city plus district
                                        // text as the address. The result moves the marker and
                                        // sets sendLatLng in onGetGeoCodeResult.
                                        mSearch.geocode(new GeoCodeOption().city(
                                                tvSheng.getText().toString()).address(tvShi.getText().toString() + tvQu.getText().toString()));
                                        break;
                                }
                            }
                        })
                        .show();
            } else {
                ToastUtlis.show(mContext, FinalContent.getErrorStr(code));
            }
        }
    };

    @OnClick(R.id.tv_cancel)
    public void onTvCancelClicked() {
        finish();
    }

    @OnClick(R.id.tv_submit)
    public void onTvSubmitClicked() {
        String shopName = EaseUtils.getViewValue(etShopName);
        String shoper = EaseUtils.getViewValue(etShoper);
        String nameRepair = EaseUtils.getViewValue(etNameRepair);
        String phoneRepair = EaseUtils.getViewValue(etPhoneRepair);
        String address = EaseUtils.getViewValue(etAddress);

        // The checks run left to right and stop at the first empty value, so only one hint toast
        // shows, and it follows form order from shop name to detailed address.
        if (EaseUtils.isString(mContext, shopName, "请填写店铺名称") && EaseUtils.isString(mContext, shopService, "请选择隶属服务商") && EaseUtils.isString(mContext, shoper, "请填写店主姓名") && EaseUtils.isString(mContext, nameRepair, "请填写报修员姓名") && EaseUtils.isString(mContext, phoneRepair, "请填写报修员电话") && EaseUtils.isString(mContext, shengId, "请选择省") && EaseUtils.isString(mContext, shiId, "请选择市") && EaseUtils.isString(mContext, quId, "请选择区县") && EaseUtils.isString(mContext, address, "请填写详细地址")) {
            // The protocol is checked only after every field passes, so its hint appears last.
            if (!isAgreeProtocol) {
                ToastUtlis.show(mContext, "请先阅读并接受《用户协议》");
                return;
            }
            submit();
        }

    }

    /**
     * Preview copy of the photo list. onActivityResult and the delete handler rebuild or trim it
     * so its indexes match the grid's real photos.
     */
    private List<PhotoModel> single_photos = new ArrayList<>();
    private int screen_widthOffset;
    /**
     * Photo list for the grid. While there are fewer than 3 photos it ends with a null entry that
     * the adapter draws as the add tile.
     */
    private ArrayList<UploadGoodsBean> img_uri = new ArrayList<>();//图片的路径
    @BindView(R.id.repair_mygridview)
    MyGridView repairMygridview;
    private String img_list;
    private String hintStr;
    GridImgAdapter gridImgsAdapter;
    /**
     * Collects the uploaded image ids as "id," pieces. It is reset in submit before each upload
     * run.
     */
    private StringBuffer topicImage;
    /**
     * Number of real photos, without the placeholder. UpdateNewsImage stops uploading when
     * finishNum reaches it.
     */
    private int photoNum = 0;
    private Dialog myDialog;
    private ImageView add_IB;

    private void initImage() {
        myDialog = DialogUtils.CreateDialog(this);
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisc(true).build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getApplicationContext()).defaultDisplayImageOptions(defaultOptions)
                .build();
        ImageLoader.getInstance().init(config);
        // Cell width is (screen width − 2×45 dp − 3×10 dp) / 4. For example, if dip2px gives 135
        // for 45 and 30 for 10 on a 1080-px-wide screen, each cell is (1080 − 270 − 90) / 4 = 180
        // px.
        screen_widthOffset = (getWindowManager().getDefaultDisplay().getWidth() - 2 * DbTOPxUtil.dip2px(
                RegisterNo2Activity.this, 45) - 3 * DbTOPxUtil.dip2px(RegisterNo2Activity.this, 10)) / 4;
        // Starts the grid with only the add tile.
        img_uri.add(null);
        gridImgsAdapter = new GridImgAdapter();
        repairMygridview.setAdapter(gridImgsAdapter);
        gridImgsAdapter.notifyDataSetChanged();
    }

    private void submit() {
        // Size above 1 means at least one real photo. With no photos the list holds only the
        // placeholder, so its size is 1.
        if (img_uri != null && img_uri.size() > 1) {
            topicImage = new StringBuffer();
            // Counters are reset so a second submit starts again from the first photo with an
            // empty id list.
            finishNum = 0;
            String imagePath = img_uri.get(0).getUrl();
            if (!StringUtils.isEmpty(imagePath)) {
                // Each photo is compressed to at most 810 × 1440 before upload.
                File file = new CompressHelper.Builder(mContext)
                        .setMaxWidth(810f)
                        .setMaxHeight(1440f)
                        .build()
                        .compressToFile(new File(imagePath));
                UpdateNewsImage(file);
            }
        } else {
            ToastUtlis.show(mContext, "请至少添加一个门店照片");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择图片之后返回此activity
        if (requestCode == 0 && data != null) {
            if (repairMygridview.getVisibility() != View.VISIBLE) {
                repairMygridview.setVisibility(View.VISIBLE);
            }
            //获取选择图片路径
            List<String> chooseUrls = (List<String>) data.getExtras().getSerializable("photos");
            // The trailing placeholder is removed before new paths are appended, so it never ends
            // up between photos.
            if (img_uri.size() > 0) img_uri.remove(img_uri.size() - 1);

            // Empty paths are skipped. For example, one photo plus the placeholder, then choosing
            // two, gives three photos and no placeholder once this method ends.
            for (int i = 0; i < chooseUrls.size(); i++) {
                if (!StringUtils.isEmpty(chooseUrls.get(i))) {
                    img_uri.add(new UploadGoodsBean(chooseUrls.get(i), false));
                }
            }

            if (single_photos != null) {
                single_photos.clear();
            }
            // single_photos is rebuilt from img_uri while the placeholder is out, so preview
            // indexes match the grid's photo tiles.
            for (int i = 0; i < img_uri.size(); i++) {
                PhotoModel single_photo = new PhotoModel();
                single_photo.setOriginalPath(img_uri.get(i).getUrl());
                single_photo.setChecked(true);
                single_photos.add(single_photo);
            }

            // photoNum is set before the placeholder goes back in, so it counts real photos only.
            photoNum = img_uri.size();

            // The placeholder comes back only below the limit of 3, which hides the add tile when
            // the grid is full.
            if (img_uri.size() < 3) {   //限定图片个数
                img_uri.add(null);
            }
            gridImgsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Number of successful uploads in the current submit run. It also indexes the next photo to
     * upload.
     */
    private int finishNum = 0;

    /**
     * 逐张上传门店照片，全部完成后提交注册
     */
    private void UpdateNewsImage(File file) {
        // The progress dialog stays up across the whole chain of uploads and is hidden on the last
        // success or on any failure.
        myDialog.show();
        String url = FinalContent.finalUrl + "/Smurfs/app/account/uploadImg";
        RequestParams params = new RequestParams(url);
        // The upload is authorised with the saved token header.
        params.addHeader("token", SPUtil.getInstance().getData("token"));
        params.setMultipart(true);//xUtils 3.8 sends a File as its path unless the body is multipart
        // Part name "in" with type "4" is how the upload endpoint receives the shop photo.
        params.addBodyParameter("in", file);
        params.addBodyParameter("type", "4");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    String obj = null;

                    if (!StringUtils.isEmpty(code)) {
                        obj = jsonObject.getString("obj");

                        // Only this code counts as a successful upload. The returned obj is the
                        // image id that is collected for the registration.
                        if (code.equals("900002")) {
                            finishNum++;
                            topicImage.append(obj + ",");

                            // finishNum counts finished uploads and photoNum is the number of real
                            // photos, so photos upload one at a time in list order. With 2 photos,
                            // the first success gives finishNum 1, which uploads index 1. The
                            // second success gives finishNum 2, which ends the loop.
                            if (finishNum < photoNum) {
                                String imagePath = img_uri.get(finishNum).getUrl();
                                //压缩图片
                                File file = new CompressHelper.Builder(mContext)
                                        .setMaxWidth(810f)
                                        .setMaxHeight(1440f)
                                        .build()
                                        .compressToFile(new File(imagePath));

                                UpdateNewsImage(file);
                            } else {
                                // Removes the trailing comma, so "a,b," becomes "a,b" for the img
                                // field.
                                img_list = topicImage.toString().substring(0, topicImage.toString().length() - 1);
                                LogUtil.i(img_list);
                                myDialog.hide();
                                // The registration is posted only here, after the last photo is
                                // uploaded.
                                SubmitRepair();
                            }

                        } else if ("902000".equals(code) || "902001".equals(code) || "902002".equals(code)) {
                            // These three codes take the token-expired path in mHandler, which
                            // goes to login and closes the screen.
                            mHandler.sendEmptyMessage(5);
                        } else {
                            myDialog.hide();
                            // Any other code is mapped to a readable message and shown through
                            // message 3.
                            hintStr = FinalContent.getErrorStr(code);
                            mHandler.sendEmptyMessage(3);
                        }
                    } else {
                        // A reply without a code counts as a failed upload, and the chain stops.
                        myDialog.hide();
                        hintStr = "上传图片失败";
                        mHandler.sendEmptyMessage(3);
                    }
                } catch (JSONException e) {
                    // An unparsable reply also ends the chain with a failure toast.
                    e.printStackTrace();
                    myDialog.hide();
                    hintStr = "上传图片失败";
                    mHandler.sendEmptyMessage(3);
                }
            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network error stops the chain and shows the exception message.
                myDialog.hide();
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
     * Grid adapter over img_uri. A null entry becomes the add tile and any other entry becomes a
     * photo tile with delete and preview actions.
     */
    private class GridImgAdapter extends BaseAdapter implements ListAdapter {

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getCount() {
            // The count includes the placeholder, so the add tile gets its own cell.
            return img_uri.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is never reused. Each row is
            // sized to the computed cell width.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.add_equip_image_item, null);
            ImageView delImage = (ImageView) convertView.findViewById(R.id.delete_IV);
            // add_IB holds the image view of whichever row was drawn most recently.
            add_IB = (ImageView) convertView.findViewById(R.id.add_IB);
            convertView.setLayoutParams(new AbsListView.LayoutParams(screen_widthOffset, screen_widthOffset - 20));

            if (img_uri.get(position) == null) { //最后一个显示加号图片add
                delImage.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.image_add, add_IB);
                add_IB.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PhotoSelectorActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        // The limit is the number of free slots: 3 minus the real photos. For
                        // example, one photo plus the placeholder gives size 2, so the limit is 3
                        // − 1 = 2.
                        intent.putExtra("limit", 3 - (img_uri.size() - 1));
                        startActivityForResult(intent, 0);
                    }
                });
            } else {
                ImageLoader.getInstance().displayImage("file://" + img_uri.get(position).getUrl(), add_IB);
                delImage.setOnClickListener(new View.OnClickListener() {
                    private boolean is_addNull;

                    @Override
                    public void onClick(View v) {
                        // Example: with 3 photos and no placeholder, deleting one leaves size 2
                        // with no null, so photoNum becomes 2 and the placeholder is appended.
                        // With 2 photos plus the placeholder, deleting one leaves [photo, null],
                        // so photoNum becomes 1.
                        is_addNull = true;
                        String imagePath = img_uri.remove(position).getUrl();
                        for (int i = 0; i < img_uri.size(); i++) {
                            if (img_uri.get(i) == null) {
                                is_addNull = false;
                            }
                        }
                        // This is counted before the placeholder is re-added, but after the loop.
                        // If a placeholder was already present, it is left out of the count.
                        photoNum = is_addNull ? img_uri.size() : img_uri.size() - 1;
                        if (is_addNull) {  //没有加号占位时补上
                            img_uri.add(null);
                        }

                        // The same index is removed from the preview list to keep it aligned with
                        // the photo tiles.
                        if (single_photos != null && single_photos.size() > 0) {
                            single_photos.remove(position);
                        }

                        gridImgsAdapter.notifyDataSetChanged();

                    }
                });

                add_IB.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Bundle bundle = new Bundle();
                        // Opens the preview on the full photo list at this tile's index.
                        bundle.putSerializable("pics", (Serializable) single_photos);
                        bundle.putInt("position", position);
                        bundle.putString("save", "save");
                        CommonUtils.launchActivity(mContext, PhotoPreviewActivity.class, bundle);

                    }
                });

            }
            return convertView;
        }

    }

    /**
     * The form fields are read again at send time, so edits made during the uploads are included.
     */
    private void SubmitRepair() {
        String shopName = EaseUtils.getViewValue(etShopName);
        String shoper = EaseUtils.getViewValue(etShoper);
        String nameRepair = EaseUtils.getViewValue(etNameRepair);
        String phoneRepair = EaseUtils.getViewValue(etPhoneRepair);
        String address = EaseUtils.getViewValue(etAddress);

        //调用接口，注册
        RequestParams requestParams = getParame(FinalContent.registerRepairman);
        requestParams.addBodyParameter("myname", name);
        requestParams.addBodyParameter("loginPhone", phoneNumber);
        requestParams.addBodyParameter("code", codePhone);
        requestParams.addBodyParameter("pwd", onePwd);
        requestParams.addBodyParameter("storeName", shopName);
        requestParams.addBodyParameter("serviceid", shopService);
        requestParams.addBodyParameter("img", img_list);
        requestParams.addBodyParameter("shopName", shoper);
        requestParams.addBodyParameter("repairmanName", nameRepair);
        requestParams.addBodyParameter("repairmanPhone", phoneRepair);
        requestParams.addBodyParameter("provinceid", shengId);
        requestParams.addBodyParameter("cityid", shiId);
        requestParams.addBodyParameter("townid", quId);
        requestParams.addBodyParameter("address", address);
        // Latitude and longitude are sent as empty strings when no coordinates were found.
        requestParams.addBodyParameter("latitude", sendLatLng == null ? "" : sendLatLng.latitude + "");
        requestParams.addBodyParameter("longitude", sendLatLng == null ? "" : sendLatLng.longitude + "");
        requestParams.addBodyParameter("app", "0");

        addRequest(requestParams, httpListener3, BaseBean.class, true);

    }

    HttpListener<BaseBean> httpListener3 = new HttpListener<BaseBean>() {
        @Override
        public void onSucceed(BaseBean t, int what) {
            String code = t.getCode();
            // The message for the returned code is shown whether or not registration succeeded.
            ToastUtlis.show(mContext, FinalContent.getErrorStr(code));
            // On success this screen closes, then after a 200 ms pause the first registration step
            // closes as well.
            if (t.isOkCode()) {
                AppManager.getAppManager().finishActivity(RegisterNo2Activity.class);
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                AppManager.getAppManager().finishActivity(RegisterNo1Activity.class);
            }
        }
    };

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        // A null result or any error code leaves the marker and sendLatLng unchanged.
        if (geoCodeResult == null
                || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG)
                    .show();
        } else {
            sendLatLng = new LatLng(geoCodeResult.getLocation().latitude, geoCodeResult.getLocation().longitude);
            showBaiduCenterWithLatLng(sendLatLng);
        }
    }

    /**
     * Clears all overlays before adding the marker, so only one location marker shows. The map is
     * then centred on it at zoom 15.
     */
    private void showBaiduCenterWithLatLng(LatLng point) {
        point = new LatLng(point.latitude, point.longitude);
        OverlayOptions markerOptions = new MarkerOptions()
                .position(point)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.ic_location)).zIndex(26)
                .draggable(false);
        mBaiduMap.clear();
        mBaiduMap.addOverlay(markerOptions);
        MapStatusUpdate u = MapStatusUpdateFactory
                .newMapStatus(new MapStatus.Builder().target(point).zoom(15.0f)
                        .build());
        mBaiduMap.setMapStatus(u);
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult arg0) {
    }

    @Override
    protected void onPause() {
        // MapView的生命周期与Activity同步，当activity挂起时需调用MapView.onPause()
        bmapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // MapView的生命周期与Activity同步，当activity恢复时需调用MapView.onResume()
        bmapView.onResume();
        super.onResume();
        //获取传入参数
        name = getIntent().getExtras().getString("name");
        phoneNumber = getIntent().getExtras().getString("phoneNumber");
        etPhoneRepair.setText(phoneNumber);
        codePhone = getIntent().getExtras().getString("codePhone");
        onePwd = getIntent().getExtras().getString("onePwd");

        // The checkbox listener is set here rather than in onCreate. Until the first resume,
        // isAgreeProtocol keeps its false default.
        cb_protocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isAgreeProtocol = true;
                } else {
                    isAgreeProtocol = false;
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        // 未开启定位时定位对象为空
        if (mLocClient != null) {
            mLocClient.stop();
        }
        // 退出时销毁定位
        mSearch.destroy();
        if (mBaiduMap != null) {
            mBaiduMap.setMyLocationEnabled(false);
        }
        // 关闭定位图层
        bmapView.onDestroy();
        // Nulling the map view is what MyLocationListenner checks to drop fixes that arrive after
        // destruction.
        bmapView = null;
        super.onDestroy();
    }

    /**
     * 定位SDK监听函数
     */
    private class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || bmapView == null)
                return;
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            if (isFirstLoc) {
                isFirstLoc = false;
                lastLocation = location;

                // The first fix supplies the coordinates to send, even if no district is ever
                // picked or the map is never dragged.
                sendLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatusUpdate u = MapStatusUpdateFactory
                        .newLatLng(ll);
                mBaiduMap.animateMapStatus(u);

                // Fills in the region text, starts the id lookup and places the marker.
                hasLocation(location);

                // The location layer is turned off after the first fix, leaving only the marker.
                mBaiduMap.setMyLocationEnabled(false);
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }

        @Override
        public void onConnectHotSpotMessage(String arg0, int arg1) {
        }
    }

    /**
     * 地图移动的监听方法
     */
    private class MyMapStatusChangeListener implements BaiduMap.OnMapStatusChangeListener {

        /**
         * 手势操作地图，设置地图状态等操作导致地图状态开始改变。
         *
         * @param status 地图状态改变开始时的地图状态
         */
        @Override
        public void onMapStatusChangeStart(MapStatus status) {
        }

        /**
         * 地图状态变化中
         *
         * @param status 当前地图状态
         */
        @Override
        public void onMapStatusChange(MapStatus status) {
        }

        /**
         * 地图状态改变结束
         *
         * @param status 地图状态改变结束后的地图状态
         */
        @Override
        public void onMapStatusChangeFinish(MapStatus status) {
            LatLng mCenterLatLng = status.target;//获取到改变后的地图的中心点经纬度
            System.out.println(mCenterLatLng.latitude + "," + mCenterLatLng.longitude);

            /*
             * 改变地图生命状态后，地图中心点地址反编码，获取具体的地理位置（省市区）
             */
            //创建地址编码对象
            final GeoCoder mSearch = GeoCoder.newInstance();
            /*
             * 将改变地图状态后的中心点的经纬度创建为一个地址反编码的配置对象
             * 用于reverseGeoCode查询（设置查询位置）
             */
            ReverseGeoCodeOption mReverseGeoCodeOption = new ReverseGeoCodeOption().location(status.target);
            mSearch.reverseGeoCode(mReverseGeoCodeOption);//查询具体位置
            //设置查询结果的监听事件
            mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                @Override
                public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                }

                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                    mSearch.destroy();
                    String sCurrentAddress = result.getAddress();//获取到具体地址
                    // A result with an empty address changes nothing, so the last good location
                    // stays in place.
                    if (sCurrentAddress != null && sCurrentAddress.length() > 0) {
                        sendLatLng = result.getLocation();
                        sendAddress = sCurrentAddress;
                        // The id lookup is rerun only if any of the three names changed. For
                        // example, a drag within the same district keeps the existing ids. The
                        // stored names are updated right after this check.
                        if (!shengName.equals(result.getAddressDetail().province) || !shiName.equals(result.getAddressDetail().city) || !quName.equals(result.getAddressDetail().district)) {
                            mHandler.sendEmptyMessage(GETCITYID);
                        }
                        shengName = result.getAddressDetail().province;
                        shiName = result.getAddressDetail().city;
                        quName = result.getAddressDetail().district;

                        tvSheng.setText(shengName);
                        tvShi.setText(shiName);
                        tvQu.setText(quName);
                        // The detailed address field gets the full reverse-geocoded address and
                        // replaces any typed text.
                        etAddress.setText(sCurrentAddress);
                        LatLng point = sendLatLng;

                        OverlayOptions markerOptions = new MarkerOptions()
                                .position(point)
                                .icon(BitmapDescriptorFactory
                                        .fromResource(R.mipmap.ic_location)).zIndex(26)
                                .draggable(false);
                        // The old marker is cleared so the new centre shows the only marker.
                        mBaiduMap.clear();
                        mBaiduMap.addOverlay(markerOptions);

                    }
                }
            });
        }
    }


    /**
     * 地图定位成功后后续处理
     */
    private void hasLocation(BDLocation location) {
        // Fills in the region and street from the fix, stores the names for matching, starts the
        // id lookup through message 6, then places a single marker and zooms to 15.
        if (location == null) {
            return;
        } else {
            tvSheng.setText(location.getProvince());
            tvShi.setText(location.getCity());
            tvQu.setText(location.getDistrict());
            etAddress.setText(location.getStreet());
            shengName = location.getProvince();
            shiName = location.getCity();
            quName = location.getDistrict();

            // The lookup starts from the provinces, with mHandler resetting whichType to 0.
            mHandler.sendEmptyMessage(GETCITYID);

            LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
            OverlayOptions markerOptions = new MarkerOptions()
                    .position(point)
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.mipmap.ic_location)).zIndex(26)
                    .draggable(false);
            mBaiduMap.clear();
            mBaiduMap.addOverlay(markerOptions);
            MapStatusUpdate u = MapStatusUpdateFactory
                    .newMapStatus(new MapStatus.Builder().target(point).zoom(15.0f)
                            .build());
            mBaiduMap.setMapStatus(u);

        }
    }

    /**
     * 地址获取成功后通过名字获取对应的ID
     */
    private void getCityIdByCityName(int count, String id) {
        // type、id都为空时查询所有省份；type=1时查询省下的城市；type=2时查询市下的区县
        RequestParams requestParams = getParame(FinalContent.getCityList);
        if (count == 0) {
            requestParams.addBodyParameter("id", "");
            requestParams.addBodyParameter("type", "");
        } else if (count == 1) {
            requestParams.addBodyParameter("id", id);
            requestParams.addBodyParameter("type", "1");
        } else if (count == 2) {
            requestParams.addBodyParameter("id", id);
            requestParams.addBodyParameter("type", "2");
        }
        addRequest(requestParams, httpListener5, CityBean.class, true, count);

    }

    /**
     * Each reply moves the chain one stage forward. At a stage, the first server name contained in
     * the located name sets that id and requests the next level; for example, a located name of
     * "Hubei Province" matches a server entry named "Hubei". If nothing matches, the chain stops
     * and that id keeps its old value.
     */
    HttpListener<CityBean> httpListener5 = new HttpListener<CityBean>() {
        @Override
        public void onSucceed(CityBean t, int what) {
            String code = t.getCode();
            if (t.isSuccess()) {
                final List<CityBean.CityModel> lists = t.getObj();
                final List<String> list = new ArrayList<>();
                for (int i = 0; i < lists.size(); i++) {
                    list.add(lists.get(i).getName());
                    if (whichType == 0) {
                        if (shengName.contains(lists.get(i).getName())) {
                            whichType = 1;
                            shengId = lists.get(i).getId();
                            getCityIdByCityName(1, shengId);
                            break;
                        }
                    } else if (whichType == 1) {
                        if (shiName.contains(lists.get(i).getName())) {
                            whichType = 2;
                            shiId = lists.get(i).getId();
                            getCityIdByCityName(2, shiId);
                            break;
                        }
                    } else if (whichType == 2) {
                        // The district stage has no break, so every matching entry overwrites quId
                        // and the last match in list order wins. No further request is made after
                        // this stage.
                        if (quName.contains(lists.get(i).getName())) {
                            quId = lists.get(i).getId();
                        }
                    }
                }
            }
        }
    };


}
