/*
 * Lets the user change the store's address and map position, or move the account to another store,
 * on a Baidu map screen. Saved company, address and coordinates from SPUtil fill the form and
 * place a marker. Reverse geocoding fills the province, city and district names, which then drive
 * a chain of region-list requests that resolves their ids. Picking a region forward-geocodes it,
 * and panning the map reverse-geocodes the new center; both update sendLatLng, which submit posts
 * with the ids and trimmed address. Two handlers bring network results to the main thread:
 * mhandler for the address flow and mHandler for store search and switching.
 */
package com.norlerix.smurfsclient.activity.mine;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.google.gson.Gson;
import com.norlerix.smurfsclient.ClientApplication;
import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.activity.login.LoginActivity;
import com.norlerix.smurfsclient.base.BaseActivity;
import com.norlerix.smurfsclient.bean.CityBean;
import com.norlerix.smurfsclient.bean.ShopBackBean;
import com.norlerix.smurfsclient.http.HttpListener;
import com.norlerix.smurfsclient.utils.AppManager;
import com.norlerix.smurfsclient.utils.DialogUtils;
import com.norlerix.smurfsclient.utils.ExitAppToLogin;
import com.norlerix.smurfsclient.utils.FinalContent;
import com.norlerix.smurfsclient.utils.SPUtil;
import com.norlerix.smurfsclient.utils.StringUtils;
import com.norlerix.smurfsclient.utils.ToastUtlis;
import com.norlerix.smurfsclient.view.SearchListDialog;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class EditStoreActivity extends BaseActivity {
    /**
     * Message code on mhandler that resets whichType and starts the region-id lookup at province
     * level. The value 6 keeps it apart from codes 1, 2 and 5 on the same handler.
     */
    private static final int GETCITYID = 6;

    /**
     * Request code for RegionSelectActivity. onActivityResult acts only when this code comes back
     * together with RegionSelectActivity.RESULT_CODE.
     */
    public static int REQUEST_CODE = 10000;

    @BindView(R.id.bmapView)
    MapView bmapView;
    @BindView(R.id.button_back)
    ImageView buttonBack;
    @BindView(R.id.status_bar_layout)
    LinearLayout statusBarLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.lay_name)
    RelativeLayout lay_name;
    @BindView(R.id.et_store_name)
    TextView et_store_name;
    @BindView(R.id.et_store_address_detail)
    EditText et_store_address_detail;
    @BindView(R.id.rl_region)
    RelativeLayout rl_region;
    @BindView(R.id.tv_store_address)
    TextView tv_store_address;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    /**
     * Region ids posted as provinceid, cityid and townid. They stay empty until a region is picked
     * or cityListListener matches a name, and empty values are posted as they are.
     */
    private String shengId = "";
    private String shiId = "";
    private String quId = "";
    /**
     * Names taken from geocoder address details or from the region picker. Their concatenation is
     * shown in tv_store_address and stripped from the detail address on submit.
     */
    private String shengName = "";
    private String shiName = "";
    private String quName = "";


    /**
     * Loading dialog from DialogUtils. It is shown before requests, and both handlers close it
     * when any message arrives.
     */
    private Dialog myDialog;

    BaiduMap mBaiduMap;
    BitmapDescriptor mCurrentMarker;
    private GeoCoder geoCoder = null;

    public MyMapStatusChangeListener myMapStatusChangeListener = new MyMapStatusChangeListener();

    /**
     * Error text that request callbacks set before sending message 2 to mhandler, which shows it
     * only when it is non-empty.
     */
    private String ResultStr;

    /**
     * Current level of the chained region lookup: 0 matches shengName against the top list, 1
     * matches shiName among the cities of shengId, and 2 matches quName among the districts of
     * shiId.
     */
    private int whichType = 0;

    /**
     * Coordinates sent on submit and saved after success. initData, forward geocoding and map
     * panning set them, and doModifyStore reads their fields, so one of those paths must run
     * before submit.
     */
    private LatLng sendLatLng = null;
    private String sendAddress = null;

    /**
     * Store search dialog built in showSearchDialog. mHandler messages 1 and 2 refill it, and they
     * are reached only from searches typed into this dialog.
     */
    private SearchListDialog dialog;
    /**
     * Store names shown in the dialog, kept in the same order as bean.obj so that mPosition
     * indexes both.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * Last parsed store search response. changeShop reads the selected store's id from it.
     */
    private ShopBackBean bean = null;

    private int mPosition = 0;

    /**
     * Assigned only when message 8 arrives. ExitApp, reached from that message's dialog, uses it
     * to remove the push alias.
     */
    PushAgent mPushAgent = null;


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (myDialog != null && myDialog.isShowing()) {
                myDialog.dismiss();
            }
            if (msg.what == 1) {
                // Rebuilds the names from bean.obj. A null or empty obj clears the list, so names
                // from an earlier search don't stay and mPosition keeps pointing into the current
                // bean.
                if (bean.obj!= null && bean.obj.size() > 0) {
                    mList.clear();
                    for (int i = 0; i < bean.obj.size(); i++) {
                        mList.add(bean.obj.get(i).name);
                    }
                    dialog.setListData(mList);
                } else {
                    mList.clear();
                    dialog.setListData(mList);
                }

            }else if (msg.what == 2) {
                mList.clear();
                dialog.setListData(mList);
                ToastUtlis.show(EditStoreActivity.this,"没检索到结果!");
            } else if (msg.what == 5) {
                ToastUtlis.show(EditStoreActivity.this,"token失效，请重新登录!");
                new ExitAppToLogin(EditStoreActivity.this).ToLogin();
                finish();
            } else if (msg.what == 8) {
                // After a successful switch the push agent is started so ExitApp can remove the
                // alias. The dialog can't be cancelled, so the user has to log in again.
                myDialog.show();
                //定义umeng消息推送的对象
                mPushAgent = PushAgent.getInstance(mContext);
                mPushAgent.onAppStart();
                new AlertDialog.Builder(EditStoreActivity.this).setTitle("提示").setCancelable(false).setMessage("门店信息已改，请重新登录")
                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // ToLogin clears the session and opens LoginActivity. finish then
                                // closes this screen.
                                ToLogin();
                                finish();
                            }
                        }).show();
            }else if (msg.what == 9) {
                ToastUtlis.show(EditStoreActivity.this,"切换门店失败");
            } else if (msg.what == 10) {
                ToastUtlis.show(EditStoreActivity.this,"门店已有报修员");
            }
        }
    };


    /**
     * Order matters. Views are bound before initUI uses them, and initGeoCoder and initBaidu run
     * before initData, which calls geoCoder and mBaiduMap.
     */
    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_store);
        ButterKnife.bind(this);
        setStateBar(statusBarLayout);
        initUI();
        initGeoCoder();
        initBaidu();
        initData();
    }

    private void initUI() {
        myDialog = DialogUtils.CreateDialog(this);
        buttonBack.setVisibility(View.VISIBLE);
        titleText.setText("门店信息");
        // Prefills the store name and detail address from values saved after the last successful
        // submit.
        et_store_name.setText(SPUtil.getInstance().getData("company"));
        et_store_address_detail.setText(SPUtil.getInstance().getData("address"));
    }

    private void initData() {
        // Restores the saved position. A missing or non-numeric latitude or longitude makes the
        // parse throw; the catch leaves sendLatLng null and the map where it is.
        if (SPUtil.getInstance().getData("latitude") != null  && SPUtil.getInstance().getData("longitude") != null) {
            try {
                Double ds1 = Double.parseDouble(SPUtil.getInstance().getData("latitude"));
                Double ds2 = Double.parseDouble(SPUtil.getInstance().getData("longitude"));
                sendLatLng = new LatLng(ds1, ds2);
                showBaiduCenterWithLatLng(sendLatLng);
                // Reverse-geocodes the restored point. The shared listener then fills the region
                // names and, if they changed, posts GETCITYID, which resolves their ids.
                search(sendLatLng);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showSearchDialog() {
        // Builds a new dialog on each open, seeded with the current mList. Typing runs
        // getShopByName, and tapping a row stores its index and asks for confirmation.
        dialog = new SearchListDialog(mContext)
                .setTitle("选择门店")
                .setListData(mList)
                .setOnItemClickListener(new SearchListDialog.OnItemClickListener() {
                    @Override
                    public void onClick(AdapterView<?> parent, View view, int position, long id) {
                        mPosition = position;
                        showDialogChangeTrue();
                    }
                })
                .setOnTextCheckClickListener(new SearchListDialog.OnTextCheckClickListener() {
                    @Override
                    public void onTextCheck(String key) {
                        getShopByName(key);
                    }
                });
        dialog.show();
        //设置宽度
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // Stretches the dialog to the full display width.
        p.width = getWindowManager().getDefaultDisplay().getWidth(); //宽度设置为屏幕
        dialog.getWindow().setAttributes(p);     //设置生效
    }

    private void showDialogChangeTrue() {
        // Confirming shows the loading dialog and calls changeShop for the store at mPosition.
        // Cancelling does nothing.
        new AlertDialog.Builder(this).setTitle("提示").setMessage("确定切换到"+mList.get(mPosition)+"吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        myDialog.show();
                        changeShop();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }

    private void initGeoCoder() {
        // One GeoCoder serves forward lookups from region selection and reverse lookups from
        // initData. onDestroy releases it.
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                // A failed forward lookup shows a toast and leaves sendLatLng and the marker
                // unchanged.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    Toast.makeText(EditStoreActivity.this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
                    return;
                }
                // Moves the marker and map to the geocoded point. It does not reverse-geocode, so
                // the names set by the region picker stay.
                sendLatLng = new LatLng(result.getLocation().latitude, result.getLocation().longitude);
                showBaiduCenterWithLatLng(sendLatLng);
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // A failed reverse lookup is ignored; names and ids keep their previous values.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {

                } else {
                    ReverseGeoCodeResult.AddressComponent add = result.getAddressDetail();
                    // As in the map's status listener, only a change of region starts the id
                    // lookup: centring the map may already have started it for these names.
                    boolean changed = !shengName.equals(add.province) || !shiName.equals(add.city) || !quName.equals(add.district);
                    shengName = add.province;
                    shiName = add.city;
                    quName = add.district;

                    tv_store_address.setText(shengName + shiName + quName);
                    // Goes through mhandler, which also resets whichType to 0 before it requests
                    // the province list.
                    if (changed) mhandler.sendEmptyMessage(GETCITYID);
                }
            }
        });

    }

    private void initBaidu() {
        // Turns on the location layer and registers the listener whose onMapStatusChangeFinish
        // reverse-geocodes each new map center.
        mBaiduMap = bmapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setOnMapStatusChangeListener(myMapStatusChangeListener);

    }

    @OnClick({R.id.button_back, R.id.lay_name, R.id.rl_region, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_back:
                finish();
                break;
            case R.id.rl_region:
                showCitySelector();
                break;
            case R.id.lay_name:
                // A positive balance blocks store switching with a toast asking for a refund
                // first. Zero or less opens the search dialog.
                if (Double.valueOf(ClientApplication.money) > 0) {
                    ToastUtlis.show(EditStoreActivity.this,"门店账户存在余额，请先申请退款再转换门店");
                } else {
                    showSearchDialog();
                }
                break;
            case R.id.tv_submit:
                doModifyStore();
                break;
        }
    }

    private void search(LatLng latLngSearch) {
        // 反Geo搜索
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                .location(latLngSearch));
    }

    //向地图添加marker
    private void showBaiduCenterWithLatLng(LatLng latLngSearch) {
        //定义Maker坐标点
        LatLng point = new LatLng(latLngSearch.latitude, latLngSearch.longitude);
        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.mipmap.ic_location);
        //构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap)
                .zIndex(26)    //设置marker所在层级
                .draggable(false);
        //在地图上添加Marker，并显示
        mBaiduMap.clear();
        // clear removes every earlier overlay, so only one marker remains.
        mBaiduMap.addOverlay(option);

        // Centers the map on the marker at zoom 15.
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(point)
                .zoom(15) //地图的放大程度，越大地图越清晰）
                .build();
        //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        //改变地图状态
        mBaiduMap.setMapStatus(mMapStatusUpdate);
    }

    /**
     * 选择地区选择列表
     */
    private void showCitySelector() {
        Intent intent = new Intent();
        // The picked region comes back through onActivityResult with REQUEST_CODE.
        intent.setClass(mContext, RegionSelectActivity.class);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match, so a cancelled picker changes nothing. Ids and names are
        // replaced, and the combined name is written into both fields. A forward lookup of city
        // plus district inside that city then sets sendLatLng asynchronously in
        // onGetGeoCodeResult. Until that callback runs, submit still posts the older coordinates.
        if (requestCode == REQUEST_CODE && resultCode == RegionSelectActivity.RESULT_CODE) {
            shengId = data.getExtras().getString("shengId");
            shiId = data.getExtras().getString("shiId");
            quId = data.getExtras().getString("quId");

            shengName = data.getExtras().getString("shengName");
            shiName = data.getExtras().getString("shiName");
            quName = data.getExtras().getString("quName");
            tv_store_address.setText(shengName + shiName + quName);
            et_store_address_detail.setText(shengName + shiName + quName);
            //获取经纬度

            geoCoder.geocode(new GeoCodeOption()
                    .city(shiName)
                    .address(shiName + quName));
        }
    }

    /**
     * 修改门店地址
     */
    private void doModifyStore() {
        // The store name is saved locally on success but is not sent in the request.
        final String newName = et_store_name.getText().toString();
        final String newAddress = et_store_address_detail.getText().toString();
        // An empty detail address stops the submit with a toast before any request is made.
        if (StringUtils.isEmpty(newAddress)) {
            ToastUtlis.show(this,"请先输入详细地址");
            return;
        }
        if (sendLatLng == null) {
            ToastUtlis.show(this,"请先在地图上选择门店位置");
            return;
        }
        myDialog.show();
        RequestParams parame = new RequestParams(FinalContent.modifyStoreAddr);
        parame.addHeader("token", SPUtil.getInstance().getData("token"));
        parame.addBodyParameter("provinceid", shengId);//
        parame.addBodyParameter("cityid", shiId);//
        parame.addBodyParameter("townid", quId);//
        String addr;
        // With names P, C and D and a detail address "PCD Road 5", addr becomes "Road 5". If the
        // user edited the prefix, the text is sent as it is. replace removes every occurrence, not
        // only the leading one.
        if (newAddress.contains(shengName + shiName + quName)) {
            //包含所在的省市镇就替换成空
            addr = newAddress.replace(shengName + shiName + quName, "");
        } else {
            addr = newAddress;
        }
        parame.addBodyParameter("addr", addr);
        parame.addBodyParameter("longitude", sendLatLng.longitude + "");
        parame.addBodyParameter("latitude", sendLatLng.latitude + "");
        LogUtil.e("------------------修改地址提交参数：" +
                "provinceid:" + shengId +
                "cityid:" + shiId +
                "townid:" + quId +
                "addr:" + addr +
                "longitude:" + sendLatLng.longitude +
                "latitude:" + sendLatLng.latitude);


        // The response code chooses the message. The success code saves the address, name and
        // coordinates so the next initUI and initData restore them, then message 1 closes the
        // screen.
        x.http().post(parame, new org.xutils.common.Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject js = new JSONObject(result);
                    String code = js.getString("code");
                    if (!StringUtils.isEmpty(code)) {
                        if (code.equals("900004")) {
                            SPUtil.getInstance().putData("address", newAddress);
                            SPUtil.getInstance().putData("company", newName);
                            SPUtil.getInstance().putData("longitude", sendLatLng.longitude + "");
                            SPUtil.getInstance().putData("latitude", sendLatLng.latitude + "");
                            mhandler.sendEmptyMessage(1);
                        } else if ("902000".equals(code) || "902001".equals(code) || "902002".equals(code)) {
                            mhandler.sendEmptyMessage(5);
                        } else {
                            // Other codes are turned into readable text by
                            // FinalContent.getErrorStr and shown through message 2.
                            ResultStr = FinalContent.getErrorStr(code);
                            mhandler.sendEmptyMessage(2);
                        }
                    } else {
                        ResultStr = "修改名字失败";
                        mhandler.sendEmptyMessage(2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ResultStr = "修改名字失败";
                    mhandler.sendEmptyMessage(2);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The exception message becomes the toast text. If it is null or empty, mhandler
                // only hides the loading dialog.
                ResultStr = ex.getMessage();
                mhandler.sendEmptyMessage(2);
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Handles results of the address flow. Every message hides myDialog, which stays reusable
     * because it is not dismissed. 1 shows a saved toast and finishes, 2 shows ResultStr, 5 forces
     * re-login, and GETCITYID restarts the region lookup at level 0.
     */
    private Handler mhandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            myDialog.hide();
            if (msg.what == 1) {
                //保存成功
                ToastUtlis.show(EditStoreActivity.this,"数据保存成功");
                finish();
            } else if (msg.what == 2) {
                if (!StringUtils.isEmpty(ResultStr)) {
                    ToastUtlis.show(EditStoreActivity.this,ResultStr);
                }
            } else if (msg.what == 5) {
                ToastUtlis.show(EditStoreActivity.this,"token失效，请重新登录!");
                new ExitAppToLogin(EditStoreActivity.this).ToLogin();
                finish();
            } else if (msg.what == GETCITYID) {
                whichType = 0;
                // Level 0 sends an empty id and type, which asks for the top-level region list.
                getCityIdByCityName(whichType, "");
            }

        }
    };

    @Override
    protected void onDestroy() {
        // Releases the shared geocoder and the map view. The location layer is turned off while
        // mBaiduMap is still valid.
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        mBaiduMap.setMyLocationEnabled(false);
        bmapView.onDestroy();
        bmapView = null;
        super.onDestroy();
        myDialog.dismiss();
    }

    /**
     * 通过城市名获取城市ID
     */
    HttpListener<CityBean> cityListListener = new HttpListener<CityBean>() {

        @Override
        public void onSucceed(CityBean cityBean, int what) {
            if (cityBean.isSuccess()) {
                List<CityBean.CityModel> mCityBeen = cityBean.getObj();
                List<String> mCitystrList = new ArrayList<>();
                for (int i = 0; i < mCityBeen.size(); i++) {
                    mCitystrList.add(mCityBeen.get(i).getName());
                    if (whichType == 0) {
                        if (shengName.contains(mCityBeen.get(i).getName())) {
                            whichType = 1;
                            shengId = mCityBeen.get(i).getId();
                            getCityIdByCityName(whichType, shengId);
                            return;
                        }
                    } else if (whichType == 1) {
                        if (shiName.contains(mCityBeen.get(i).getName())) {
                            whichType = 2;
                            shiId = mCityBeen.get(i).getId();
                            getCityIdByCityName(whichType, shiId);
                            return;
                        }
                    } else if (whichType == 2) {
                        if (quName.contains(mCityBeen.get(i).getName())) {
                            quId = mCityBeen.get(i).getId();
                        }
                    }
                }
            }
        }
    };

    /**
     * Ends the session: ExitApp clears local login state and opens the login screen, then the
     * EMClient chat session is logged out with its callbacks ignored.
     */
    public void ToLogin() {
        ExitApp();
        // 退出环信
        EMClient.getInstance().logout(false, new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    /**
     * 退出软件
     */
    private void ExitApp() {
        // Deletes the token first, then removes the push alias under the saved "id". mPushAgent
        // must already be set by message 8.
        SPUtil.getInstance().deleteData("token");
        mPushAgent.removeAlias(SPUtil.getInstance().getData("id"), "Smurfs", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                Log.i(">>>>>>>>>>login ", "boolean:  " + isSuccess + "   message:  " + message);
            }
        });
        AppManager.getAppManager().finishNoLastActivity();
        Intent i = new Intent(mContext, LoginActivity.class);
        // NEW_TASK lets LoginActivity be started from mContext after the other activities are
        // finished.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(i);
    }

    /**
     * 通过城市名获取城市ID
     */
    private void getCityIdByCityName(int type, String cityName) {
        RequestParams parame = getParame(FinalContent.getCityList);
        if (type == 0) {
            parame.addBodyParameter("id", "");
            parame.addBodyParameter("type", "");
        } else if (type == 1) {
            parame.addBodyParameter("id", cityName);
            parame.addBodyParameter("type", "1");
        } else if (type == 2) {
            parame.addBodyParameter("id", cityName);
            parame.addBodyParameter("type", "2");
        }
        addRequest(parame, cityListListener, CityBean.class, true, type);
    }

    /**
     * Only the end of a pan or zoom matters. It reverse-geocodes the new map center and updates
     * the address fields and marker from the result.
     */
    private class MyMapStatusChangeListener implements BaiduMap.OnMapStatusChangeListener {
        @Override
        public void onMapStatusChangeStart(MapStatus arg0) {
        }

        @Override
        public void onMapStatusChange(MapStatus arg0) {
        }

        @Override
        public void onMapStatusChangeFinish(MapStatus arg0) {
            // 经纬度
            LatLng latLng = arg0.target;
            System.out.println(latLng.latitude + "," + latLng.longitude);
            //根据经纬度反查地址,周边检索
            final GeoCoder mReverseGeoCeoder = GeoCoder.newInstance();
            mReverseGeoCeoder.reverseGeoCode(new ReverseGeoCodeOption().location(arg0.target));
            //设置查询结果监听者
            mReverseGeoCeoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                @Override
                public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

                }

                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                    mReverseGeoCeoder.destroy();
                    String sendInfo = reverseGeoCodeResult.getAddress();
                    // Results with an empty address are ignored, so sendLatLng and the fields keep
                    // their values.
                    if (sendInfo != null && sendInfo.length() > 0) {
                        sendLatLng = reverseGeoCodeResult.getLocation();
                        sendAddress = reverseGeoCodeResult.getAddress();
                        // Posts GETCITYID only when the province, city or district differs from
                        // the stored names. Panning inside the same district does not request the
                        // ids again.
                        if (!shengName.equals(reverseGeoCodeResult.getAddressDetail().province)
                                || !shiName.equals(reverseGeoCodeResult.getAddressDetail().city)
                                || !quName.equals(reverseGeoCodeResult.getAddressDetail().district)) {
                            mhandler.sendEmptyMessage(GETCITYID);
                        }
                        shengName = reverseGeoCodeResult.getAddressDetail().province;
                        shiName = reverseGeoCodeResult.getAddressDetail().city;
                        quName = reverseGeoCodeResult.getAddressDetail().district;
                        tv_store_address.setText(shengName + shiName + quName);
                        // The detail field gets the full geocoded address. doModifyStore strips
                        // the region prefix from it on submit.
                        et_store_address_detail.setText(reverseGeoCodeResult.getAddress());


                        //定义Maker坐标点
                        LatLng point = new LatLng(sendLatLng.latitude, sendLatLng.longitude);
                        //构建Marker图标
                        BitmapDescriptor bitmap = BitmapDescriptorFactory
                                .fromResource(R.mipmap.ic_location);
                        //构建MarkerOption，用于在地图上添加Marker
                        MarkerOptions option = new MarkerOptions()
                                .position(point)
                                .icon(bitmap)
                                .zIndex(26)    //设置marker所在层级
                                .draggable(false);
                        //在地图上添加Marker，并显示
                        mBaiduMap.clear();
                        // Draws the marker without recentering, since the user has already moved
                        // the map there.
                        mBaiduMap.addOverlay(option);


                    }
                }


            });
        }
    }

    private void getShopByName(String key) {
        // Searches stores by the typed key with the saved token in the header. Network errors are
        // ignored and the dialog keeps its list.
        RequestParams params = new RequestParams(FinalContent.finalUrl + "/Smurfs/app/customer/getStoreList");
        params.addHeader("token", SPUtil.getInstance().getData("token"));
        params.addBodyParameter("name",key);
        x.http().get(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("--------------------------shopList:"+result);

                try {
                    JSONObject js = new JSONObject(result);
                    String code = js.getString("code");
                    if (!StringUtils.isEmpty(code)) {
                        // The success code parses the whole response into bean before message 1,
                        // so mList is rebuilt from the same data that changeShop will read. Other
                        // codes lead to message 5 for token codes and to message 2 for everything
                        // else.
                        if (code.equals("900000")) {
                            Gson gson = new Gson();
                            bean = gson.fromJson(result, ShopBackBean.class);
                            if (bean != null) {
                                mHandler.sendEmptyMessage(1);
                            } else {
                                mHandler.sendEmptyMessage(2);
                            }
                        } else if ("902000".equals(code) || "902001".equals(code) || "902002".equals(code)) {
                            mHandler.sendEmptyMessage(5);
                        } else {
                            mHandler.sendEmptyMessage(2);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void changeShop() {
        // The store id comes from bean.obj at mPosition, the index the user tapped in the list
        // built from that bean.
        LogUtil.e("--------------------------切换门店开始："+bean.obj.get(mPosition).id);
        RequestParams params = new RequestParams(FinalContent.finalUrl + "/Smurfs/app/customer/updateStore");
        params.addHeader("token", SPUtil.getInstance().getData("token"));
        params.addBodyParameter("storeId", bean.obj.get(mPosition).id + "");
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("--------------------------切换门店:"+result);
                try {
                    JSONObject js = new JSONObject(result);
                    String code = js.getString("code");
                    if (!StringUtils.isEmpty(code)) {
                        // The success code leads to message 8 and a forced re-login, 900632 leads
                        // to message 10, and any other code leads to message 9. Network errors
                        // also lead to message 9.
                        if (code.equals("900002")) {
                            //切换门店成功
                            mHandler.sendEmptyMessage(8);
                        } else if ("900632".equals(code)) {
                            mHandler.sendEmptyMessage(10);
                        } else {
                            mHandler.sendEmptyMessage(9);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mHandler.sendEmptyMessage(9);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
