/*
 * Hosts two tab fragments, home and mine, in the home_main container and switches them with show
 * and hide, while the repair button opens HomeDialogActivity without changing tabs. onCreate
 * either reattaches the fragments the framework restored or adds the home tab. On API 23 and above
 * it then checks permissions and starts a location fix that stores coordinates in SPUtil when none
 * are saved. currentFragmentType records the visible tab; onSaveInstanceState saves it and
 * onCreate reads it back. The unread badge is refreshed on each onStart and tab switch, and each
 * onResume runs a version check and a notification-permission check. Back on the home tab needs
 * two presses within 2 seconds to finish; on the other tab it returns to home.
 */
package com.norlerix.smurfsclient.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MyLocationData;
import com.google.gson.Gson;
import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.activity.home.HomeDialogActivity;
import com.norlerix.smurfsclient.base.BaseActivity;
import com.norlerix.smurfsclient.bean.EquipmentDetailBean;
import com.norlerix.smurfsclient.bean.EquipmentDetailNowBean;
import com.norlerix.smurfsclient.fragment.HomeFragment;
import com.norlerix.smurfsclient.fragment.MineFragment;
import com.norlerix.smurfsclient.huanxin.HuanxinUtils;
import com.norlerix.smurfsclient.utils.FinalContent;
import com.norlerix.smurfsclient.utils.SPUtil;
import com.norlerix.smurfsclient.utils.StringUtils;
import com.norlerix.smurfsclient.utils.ToastUtlis;
import com.norlerix.smurfsclient.utils.Utils;
import com.norlerix.smurfsclient.versionManager.VersionManager;
import com.hyphenate.chat.EMConversation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 主页页面管理
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.button_home_image)
    ImageView buttonHomeImage;
    @BindView(R.id.button_home)
    RelativeLayout buttonHome;
    @BindView(R.id.button_mine_image)
    ImageView buttonMineImage;
    @BindView(R.id.button_mine)
    RelativeLayout buttonMine;
    @BindView(R.id.main_button)
    LinearLayout mainButton;
    @BindView(R.id.unread_num)
    TextView unreadNum;
    @BindView(R.id.button_home_repair)
    ImageView buttonHomeRepair;
    @BindView(R.id.home_main)
    FrameLayout homeMain;
    private FragmentManager fragmentmanager;
    /**
     * onCreate sets this to 1, and loadFragment overwrites it with 1 or 2. It is the value
     * onSaveInstanceState writes and back-key handling reads.
     */
    public int currentFragmentType = -1;//1首页 2我的
    private static boolean isExit = false;
    protected List<EMConversation> conversationList = new ArrayList<EMConversation>();
    private HomeFragment homeFragment;
    private MineFragment mineFragment;
    /**
     * True for 2000 ms after a first back press on the home tab; a second press in that window
     * finishes the activity.
     */
    private boolean mIsExit;
    /**
     * Created at the end of onCreate, so it is set before onResume calls checkVersion.
     */
    private VersionManager versionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        fragmentmanager = getSupportFragmentManager();
        // A bundle without the key gives getInt 0, so the restore branch loads nothing and this
        // value stays 1.
        currentFragmentType = 1;
        // 恢复Fragment，避免每次旋转和按home键后导致Fragment重复创建的问题,第一次savedInstanceState为null
        if (savedInstanceState != null) {

            int fragmentType = savedInstanceState.getInt("currentFragmentType");
            // The tags are the ones loadFragment gives its fragments, so these fields point at the
            // instances the framework re-created. Either one is null if its tab was never opened,
            // and loadFragment then creates it.
            homeFragment = (HomeFragment) fragmentmanager.findFragmentByTag("home");
            mineFragment = (MineFragment) fragmentmanager.findFragmentByTag("mine");
            if (fragmentType > 0) {
                updateHome(fragmentType == 1);
                updateMine(fragmentType == 2);
                loadFragment(fragmentType);
            }
        } else {
            FragmentTransaction transaction = fragmentmanager.beginTransaction();
            Fragment homeFrag = fragmentmanager.findFragmentByTag("home");
            if (homeFrag != null) {
                transaction.add(R.id.home_main, homeFrag);
                transaction.commit();
            } else {
                // On a first launch no fragment is tagged "home", so loadFragment(1) creates one,
                // adds it with that tag and sets the type to 1.
                loadFragment(currentFragmentType);
            }
        }

        // Below API 23, initLocation is not called, so no location client starts and SPUtil gets
        // no coordinates from this activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//大于六才需要动态请求
            initLocation();
        }

        versionManager = new VersionManager(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentFragmentType", currentFragmentType);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshes the badge each time the activity becomes visible again, not only at creation.
        getUnreadNum();
    }

    /**
     * 获取未读消息数
     */
    private void getUnreadNum() {
        // Only the badge's visibility depends on the count; its text is not set here, and
        // INVISIBLE keeps its layout space.
        int unread = new HuanxinUtils().GetUnreadNum();
        if (unread > 0) {
            unreadNum.setVisibility(View.VISIBLE);
        } else {
            unreadNum.setVisibility(View.INVISIBLE);
        }

    }

    //是否是初次定位
    boolean isFirstLoc = true;
    //定位地图相关
    LocationClient mLocClient;
    /**
     * Registered on every new LocationClient that beginLocation creates.
     */
    public MyLocationListenner myListener = new MyLocationListenner();

    //动态权限申请
    private void initLocation() {
        //判断没有申请的权限集合(list)
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            // 请求权限listPermissionsNeeded(列出所需许可)
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION
                    , Manifest.permission.ACCESS_FINE_LOCATION
                    , Manifest.permission.READ_PHONE_STATE}, 100);
        } else {
            // If any checked permission is missing, a request with code 100 is sent and location
            // starts from onRequestPermissionsResult. Otherwise it starts here at once.
            beginLocation();
        }
    }

    /**
     * Starts a new client each time permission is granted or already held; the listener stops it after the first
     * fix, so the 1000 ms scan span yields one update.
     */
    private void beginLocation() {
        // Replaces any earlier client in the field, so onDestroy can stop only the latest one.
        mLocClient = new LocationClient(this);
        //声明LocationClient类
        mLocClient.registerLocationListener(myListener);
        //注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        //打开gps
        option.setCoorType("bd09ll");
        //设置坐标类型
        option.setScanSpan(1000);
        // Without this, getAddrStr gives no address to log or store under "address".
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    //动态权限
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0] is checked, which is ACCESS_COARSE_LOCATION, the first entry in the
        // requested array. Location therefore starts when coarse location is granted, even if the
        // other two are denied. A cancelled request gives an empty array and shows the toast.
        if (requestCode == 100) {
            // If request is cancelled(如果请求被取消), the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                beginLocation();
            } else {
                Toast.makeText(getApplicationContext(), "获取位置权限失败，请手动开启", Toast.LENGTH_SHORT).show();
            }
            return;
        }
    }

    /**
     * 接收位置信息
     */
    private class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {

            // A null fix returns before stop, so the client keeps delivering every 1000 ms until a
            // non-null fix arrives.
            if (location == null) {
                return;
            }

            LogUtil.e("----------------------主页定位地址：" +location.getAddrStr()
                    +","+location.getLatitude()+","+location.getLongitude()
                    +location.getProvince()+","+location.getCity()+","+location.getDistrict());
            new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            if (isFirstLoc) {
                isFirstLoc = false;
                // Writes only when latitude or longitude is missing or empty, so stored values are
                // never overwritten here. Example: latitude "31.2" with longitude "" replaces both
                // and the address with the new fix, while two non-empty values are left as they
                // are. The numbers are stored as strings through + "".
                if (SPUtil.getInstance().getData("latitude") == null || SPUtil.getInstance().getData("latitude").length() == 0
                        || SPUtil.getInstance().getData("longitude") == null || SPUtil.getInstance().getData("longitude").length() == 0) {
                    SPUtil.getInstance().putData("latitude", location.getLatitude() + "");
                    SPUtil.getInstance().putData("longitude", location.getLongitude() + "");
                    SPUtil.getInstance().putData("address", location.getAddrStr());
                }

            }
            // Stops after every non-null fix, which makes the 1000 ms scan span produce a single
            // update per start.
            mLocClient.stop();
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
        }
    }

    /**
     * 底部导航按钮点击
     */
    @OnClick({R.id.button_home, R.id.button_home_repair, R.id.button_mine})
    public void onViewClicked(View view) {
        // Home and mine change the tab and the icons; repair only starts an activity, so
        // currentFragmentType stays the same.
        switch (view.getId()) {
            case R.id.button_home:
                toHomeFragment();
                break;
            case R.id.button_home_repair:
                startActivity(new Intent(this, HomeDialogActivity.class));
                break;
            case R.id.button_mine:
                updateHome(false);
                updateMine(true);
                loadFragment(2);
                break;
        }
    }

    public void toHomeFragment() {
        updateHome(true);
        updateMine(false);
        loadFragment(1);
    }

    /**
     * True shows the selected drawable and false the plain one; the caller always passes opposite
     * values to updateHome and updateMine.
     */
    private void updateHome(boolean double_click) {
        if (double_click) {
            buttonHomeImage.setImageDrawable(getResources().getDrawable(R.mipmap.caisshouye));
        } else
            buttonHomeImage.setImageDrawable(getResources().getDrawable(R.mipmap.shouye));
    }

    private void updateMine(boolean double_click) {
        if (double_click)
            buttonMineImage.setImageDrawable(getResources().getDrawable(R.mipmap.caisewode));
        else
            buttonMineImage.setImageDrawable(getResources().getDrawable(R.mipmap.wode));
    }

    //切换显示的Fragment
    private void loadFragment(int forService) {
        // Values other than 1 or 2 commit an empty transaction and leave currentFragmentType
        // unchanged.
        getUnreadNum();
        FragmentTransaction transaction = fragmentmanager.beginTransaction();
        if (forService == 1) {
            if (homeFragment == null) {
                homeFragment = new HomeFragment();
                // The tag must match the findFragmentByTag lookup in onCreate, or restored
                // fragments would be added a second time.
                transaction.add(R.id.home_main, homeFragment, "home");
            } else {
                transaction.show(homeFragment);
            }

            // Hiding rather than removing keeps both fragments and their state alive, and only one
            // is visible at a time.
            if (mineFragment != null)
                transaction.hide(mineFragment);
            currentFragmentType = 1;
        }
        if (forService == 2) {
            if (mineFragment == null) {
                mineFragment = new MineFragment();
                transaction.add(R.id.home_main, mineFragment, "mine");
            } else {
                transaction.show(mineFragment);
            }

            if (homeFragment != null)
                transaction.hide(homeFragment);
            currentFragmentType = 2;
        }
        // commitAllowingStateLoss does not throw when the transaction runs after state has been
        // saved; the change can then be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default finish happens only through the
        // explicit finish() call.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentFragmentType == 1) {
                if (mIsExit) {
                    finish();
                } else {
                    ToastUtlis.show(MainActivity.this, "再按一次退出程序");
                    mIsExit = true;
                    // The Handler is created on the main thread and resets the flag after 2000 ms.
                    // Example: a press at 0 s shows the toast, and a second press at 1.5 s
                    // finishes. A second press at 2.5 s would show the toast again instead.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mIsExit = false;
                        }
                    }, 2000);
                }

            } else {
                toHomeFragment();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including returns from other screens, not only at launch.
        versionManager.checkVersion();
        // While notifications stay disabled, every resume shows the toast and opens the settings
        // screen again.
        if (!Utils.isPermissionOpen(MainActivity.this)){
            ToastUtlis.show(this,"请开启通知权限");
            //用户手动打开/关闭通知权限弹窗，请展示关闭或打开通知的弹窗
            Utils.openPermissionSetting(MainActivity.this);
            return;
        }

    }


    @Override
    protected void onDestroy() {

        // 退出时销毁定位
        if (mLocClient != null && mLocClient.isStarted()) {
            mLocClient.stop();
        }
        super.onDestroy();
    }

    private void test(){
        String url = FinalContent.finalUrl + "/Smurfs/app/customer/pay";
        RequestParams params = new RequestParams(url);
        String token = SPUtil.getInstance().getData("token");
        params.addHeader("token", token);
        params.addBodyParameter("id","389");
        params.addBodyParameter("type","3");

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    LogUtil.e("--------------------test:" + new JSONObject(result).getString("code"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //获取设备实时详情
    private void getEquipmentDetailNow() {
        String url = System.getProperty("smurfs.device", "http://smurfs-device.example:8890") + "/app/getCurrentTemperature";
        RequestParams params = new RequestParams(url);
        String token = SPUtil.getInstance().getData("token");
        params.addHeader("token", token);
        params.addBodyParameter("num", "2021032215402741");
        params.addBodyParameter("snnumber", "100020");

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("------------------设备实时详情：" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");

                    if (!StringUtils.isEmpty(code)) {
                        if (code.equals("0")) {
                            EquipmentDetailNowBean detailNowBean = new Gson().fromJson(result, EquipmentDetailNowBean.class);
                            if (detailNowBean != null && detailNowBean.result != null && detailNowBean.result.size() > 0)
                                LogUtil.e("----" + detailNowBean.result.get(0).temperature + detailNowBean.result.get(0).temStatus
                                        + detailNowBean.result.get(0).lowLimit + detailNowBean.result.get(0).upLimit
                                        + detailNowBean.result.get(0).temAlarmStatus);
                        } else if ("902000".equals(code)) {
                        } else if ("902001".equals(code)) {
                        } else if ("902002".equals(code)) {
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
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //获取设备详情
    private void getEquipmentDetail() {
        String url = FinalContent.finalUrl + "/Smurfs/app/customer/getDevice";
        RequestParams params = new RequestParams(url);
        String token = SPUtil.getInstance().getData("token");
        params.addHeader("token", token);
        params.addBodyParameter("snnumber", "100020");

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("------------------设备详情：" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");

                    if (!StringUtils.isEmpty(code)) {
                        if (code.equals("900000")) {
                            EquipmentDetailBean detailBean = new Gson().fromJson(result, EquipmentDetailBean.class);
                            if (detailBean != null && detailBean.obj != null)
                                LogUtil.e("----" + detailBean.obj.temperature + detailBean.obj.temStatus
                                        + detailBean.obj.lowLimit + detailBean.obj.upLimit
                                        + detailBean.obj.deviceStatus);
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
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
