/*
 * Runs the first step of filing a repair for a contracted device. The user gives a device name, a
 * system SN, a body SN, a fault description and up to three photos. Lookups by SN or body code run
 * over HTTP. Their callbacks store results in fields such as mSninfo, protectTime, brand and
 * hintStr, then post a numbered message to mHandler, which updates the views and decides where to
 * go next. Tapping next calls isEmpty, then getSnInfo, and then, on message 4, either
 * getDeviceInfoBySN (normal repairs) or gotoRepairActivity straight away. The photo grid works on
 * img_uri, where a trailing null is the add cell, and single_photos mirrors its real photos so
 * they can be previewed and forwarded.
 */
package com.norlerix.smurfsclient.activity.home;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.base.BaseActivity;
import com.norlerix.smurfsclient.bean.EquipmentManageBean;
import com.norlerix.smurfsclient.bean.GetSnInfoBean;
import com.norlerix.smurfsclient.imagepicker.Config;
import com.norlerix.smurfsclient.imagepicker.DbTOPxUtil;
import com.norlerix.smurfsclient.imagepicker.UploadGoodsBean;
import com.norlerix.smurfsclient.utils.DialogUtils;
import com.norlerix.smurfsclient.utils.ExitAppToLogin;
import com.norlerix.smurfsclient.utils.FinalContent;
import com.norlerix.smurfsclient.utils.SPUtil;
import com.norlerix.smurfsclient.utils.StringUtils;
import com.norlerix.smurfsclient.utils.ToastUtlis;
import com.norlerix.smurfsclient.view.MyGridView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zzti.fengongge.imagepicker.PhotoPreviewActivity;
import com.zzti.fengongge.imagepicker.PhotoSelectorActivity;
import com.zzti.fengongge.imagepicker.model.PhotoModel;
import com.zzti.fengongge.imagepicker.util.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

//已签约的保修时填写保修信息的第一步
public class RepairYesAdd1Activity extends BaseActivity {
    /**
     * Request codes passed to startActivityForResult for the scan screens; onActivityResult uses
     * them to decide which field receives the scanned "result" and which lookup runs, while the
     * photo picker uses request code 0.
     */
    public static final int REQUEST_CODE_SCAN_MACHINE_NAME = 503, REQUEST_CODE_SCAN_MACHINE_SN = 501, REQUEST_CODE_SCAN_SYSTEM_SN = 502;
    private ImageView add_IB;
    GridImgAdapter gridImgsAdapter;
    private LayoutInflater inflater;
    /**
     * Photo count: after a pick it counts every img_uri entry, and after a delete it is counted
     * before any add cell is put back.
     */
    private int photoNum = 0;
    /**
     * Pixel side of one grid cell, computed once in initUI and used by every getView call.
     */
    private int screen_widthOffset;
    /**
     * The form values from brand to repairdesc are read from the inputs by isEmpty, partly
     * overwritten by the lookups, and forwarded by gotoRepairActivity.
     */
    private String brand;
    private String sncode;
    private String systemSn;
    private String protectTime;
    private String repairdesc;
    @BindView(R.id.status_bar_layout)
    LinearLayout statusBarLayout;
    @BindView(R.id.edit_machine_sn)
    EditText edit_machine_sn;// 系统SN
    @BindView(R.id.edit_repair_scan_machine_sn)
    TextView edit_repair_scan_machine_sn;//SN扫描按钮
    @BindView(R.id.edit_repair_scan1)
    TextView editRepairScan1;// 系统SN扫描按钮
    @BindView(R.id.edit_brand)
    EditText editBrand;//商品类型
    @BindView(R.id.repair_scan)
    TextView repairScan;// 机身SN扫描按钮
    @BindView(R.id.repair_sn)
    EditText repairSn;//机身SN码
    @BindView(R.id.repair_desc)
    EditText repairDesc;//故障描述
    @BindView(R.id.repair_mygridview)
    MyGridView repairMygridview;//疑似故障图片
    /**
     * Grid backing list: real photos in pick order followed by at most one null add slot; the list
     * is kept at three photos or fewer by the picker limit.
     */
    private ArrayList<UploadGoodsBean> img_uri = new ArrayList<>();
    /**
     * Mirrors the non-null img_uri entries in the same order, so a grid position of a photo is
     * also its index here for preview and delete.
     */
    private List<PhotoModel> single_photos = new ArrayList<>();
    @BindView(R.id.button_back)
    ImageView buttonBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.repair_next)
    TextView repair_next;//下一步
    @BindView(R.id.repair_layout)
    LinearLayout repairLayout;


    /**
     * Message text set by the network callbacks just before they send message 3; mHandler shows it
     * only when it is non-empty.
     */
    private String hintStr;
    /**
     * Progress dialog shown when each request starts and hidden in onFinished, so it closes on
     * success, error or cancel alike.
     */
    private Dialog myDialog;
    /**
     * 根据不同的类型跳转的保修类型
     */
    private String repairType = "1";
    public static final String REPAIR_TYPE_NOMAL = "1";//普通保修
    public static final String REPAIR_TYPE_QUICK = "0";//快速保修
    public static final String REPAIR_TYPE_ONE = "2";//一键报修

    /**
     * Device passed in under "bean"; when present it fills the inputs in onCreate.
     */
    private EquipmentManageBean.EquipmentManageEntity equipmentBean = null;

    /**
     * 1 means the lookup came from a scan, so message 4 only fills the fields; 2 means it came
     * from the next button, so message 4 also moves the flow forward.
     */
    private int WhichTypeGetDeviceInfo = 1;//根据哪种方式获取设备信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so that the @BindView fields resolve, and
        // setStateBar needs statusBarLayout already bound.
        setContentView(R.layout.activity_repair_yes_add_1);
        ButterKnife.bind(this);
        setStateBar(statusBarLayout);//设置状态栏
        inflater = LayoutInflater.from(this);//视图容器
        Intent intent = getIntent();
        if (intent != null) {
            // This replaces the default "1" with whatever the caller sent; getStringExtra returns
            // null when the extra is absent.
            repairType = intent.getStringExtra("repairType");
            equipmentBean = (EquipmentManageBean.EquipmentManageEntity) intent.getSerializableExtra("bean");
            if (equipmentBean != null) {
                editBrand.setText(equipmentBean.brand);
                edit_machine_sn.setText(equipmentBean.snnumber);
                // The body code is copied only when it is non-empty, so an empty server value does
                // not clear the input.
                if (equipmentBean.sncode != null && equipmentBean.sncode.length() > 0) {
                    repairSn.setText(equipmentBean.sncode);
                }
            }
        }
        initUI();//初始化UI
    }

    private void initUI() {

        myDialog = DialogUtils.CreateDialog(this);
        buttonBack.setVisibility(View.VISIBLE);
        titleText.setText("提交报修单");
        // Sets the global ImageLoader up with memory and disc caching; getView relies on this init
        // having run before the grid draws.
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).defaultDisplayImageOptions(options).build();
        ImageLoader.getInstance().init(config);
        Config.ScreenMap = Config.getScreenSize(this, this);
        // Four cells share the width left after two 45 and three 10 margins; for example, on a
        // 1080-pixel display where dip2px returns 135 and 30, (1080 - 270 - 90) / 4 = 180, giving
        // 180 by 160 cells.
        screen_widthOffset = (getWindowManager().getDefaultDisplay().getWidth() - 2 * DbTOPxUtil.dip2px(this, 45) - 3
                * DbTOPxUtil.dip2px(this, 10)) / 4;
        // Seeds the grid with the add cell only, so a new form shows one tile that opens the
        // picker.
        img_uri.add(null);
        gridImgsAdapter = new GridImgAdapter();
        repairMygridview.setAdapter(gridImgsAdapter);
        gridImgsAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.button_back, R.id.edit_repair_scan_machine_sn, R.id.repair_scan, R.id.repair_next, R.id.edit_repair_scan1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_back:
                finish();
                break;
            case R.id.edit_repair_scan_machine_sn:
                WhichTypeGetDeviceInfo = 1;
                // Both system SN scan buttons do the same thing; the result comes back to
                // onActivityResult, which writes edit_machine_sn and calls getSnInfo.
                startActivityForResult(new Intent(this, MipcaActivityCapture.class), REQUEST_CODE_SCAN_MACHINE_SN);//扫描系统SN
                break;
            case R.id.edit_repair_scan1:
                WhichTypeGetDeviceInfo = 1;
                startActivityForResult(new Intent(this, MipcaActivityCapture.class), REQUEST_CODE_SCAN_MACHINE_SN);//扫描系统SN
                break;
            case R.id.repair_scan:
                WhichTypeGetDeviceInfo = 1;
                // The body code scan returns under REQUEST_CODE_SCAN_SYSTEM_SN, which fills
                // repairSn and calls getSnInfoBySncode.
                startActivityForResult(new Intent(this, BarcodeActivity.class), REQUEST_CODE_SCAN_SYSTEM_SN);//扫描机身SN
                break;
            case R.id.repair_next:
                // isEmpty also refreshes brand, repairdesc, systemSn and sncode from the inputs,
                // so the lookup below uses the SN as typed now.
                if (isEmpty()) return;
                WhichTypeGetDeviceInfo = 2;
                // Re-validates the typed SN on the server; navigation only happens later, when
                // mHandler gets message 4 with WhichTypeGetDeviceInfo still 2.
                getSnInfo(systemSn);
                break;
        }
    }

    /**
     * 快速保修和普通报修、跳转到下个页面
     */
    private void gotoRepairActivity() {
        // Forwards the collected values to RepairYesAdd2Activity; protectTime and any server-side
        // brand or codes come from the last successful lookup, not from the inputs.
        Intent intent = new Intent();
        intent.setClass(mContext, RepairYesAdd2Activity.class);
        intent.putExtra("protectTime", protectTime);
        intent.putExtra("brand", brand);
        intent.putExtra("sncode", sncode);
        intent.putExtra("systemSn", systemSn);
        intent.putExtra("repairdesc", repairdesc);
        // The cast works because single_photos is an ArrayList; the list itself is what goes into
        // the extra.
        intent.putExtra("single_photos", (Serializable) single_photos);
        intent.putExtra("repairType", repairType);
        startActivity(intent);
    }

    /**
     * 获取到页面的值
     *
     * @return 有必填项为空时返回 true
     */
    private boolean isEmpty() {
        // Fields are assigned before any check, so they hold the current input even when
        // validation fails; the body code is read but is not required.
        brand = editBrand.getText().toString();
        repairdesc = repairDesc.getText().toString();
        systemSn = edit_machine_sn.getText().toString();
        sncode = repairSn.getText().toString();
        if (StringUtils.isEmpty(brand)) {
            ToastUtlis.show(getApplicationContext(), "设备名称不能为空");
            return true;
        }
        if (StringUtils.isEmpty(systemSn)) {
            ToastUtlis.show(getApplicationContext(), "SN码不能为空");
            return true;
        }
        if (StringUtils.isEmpty(repairdesc)) {
            ToastUtlis.show(getApplicationContext(), "故障描述不能为空");
            return true;
        }
        return false;
    }


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes 1 and 2 are accepted but do nothing.
            if (msg.what == 1 || msg.what == 2) {

            } else if (msg.what == 3) {//显示提示信息
                if (!StringUtils.isEmpty(hintStr)) {
                    ToastUtlis.show(RepairYesAdd1Activity.this, hintStr);
                }
            } else if (msg.what == 4) {//填写的Sn码正确
                // Message 4 is sent only after mSninfo was set to a bean with a non-null obj, so
                // the obj fields below can be read directly.
                if (mSninfo != null) {
                    if (mSninfo.obj.brand != null) {
                        editBrand.setText(mSninfo.obj.brand);
                    }
                    if (mSninfo.obj.snnumber != null) {
                        edit_machine_sn.setText(mSninfo.obj.snnumber);
                        // The server's system SN replaces the typed one, so getDeviceInfoBySN and
                        // gotoRepairActivity use the value the server knows.
                        systemSn = mSninfo.obj.snnumber;
                    }
                    if (mSninfo.obj.sncode != null) {
                        repairSn.setText(mSninfo.obj.sncode);
                        sncode = mSninfo.obj.sncode;
                    }
                    if (WhichTypeGetDeviceInfo == 2) {//如果是点击下一步引起的
                        // Normal repairs must first pass the store ownership check, which leads to
                        // message 8 or 9; every other type goes to the next page at once.
                        if (repairType.equals(REPAIR_TYPE_NOMAL)) {
                            getDeviceInfoBySN();
                        } else {
                            gotoRepairActivity();
                        }

                    }

                }
            } else if (msg.what == 5) {//token 失效
                ToastUtlis.show(RepairYesAdd1Activity.this, "token失效，请重新登录!");
                // Sends the user back to login and closes this form.
                new ExitAppToLogin(RepairYesAdd1Activity.this).ToLogin();
                finish();
            } else if (msg.what == 6) {//没有查询到信息
                ToastUtlis.show(RepairYesAdd1Activity.this, "没有查询到设备信息!");
            } else if (msg.what == 7) {//非签约门店设备不能快速保修
                ToastUtlis.show(RepairYesAdd1Activity.this, "非签约门店设备不能快速保修!");
            } else if (msg.what == 8) {//是本门店的设备
                gotoRepairActivity();
            } else if (msg.what == 9) {//不是本门店的设备
                ToastUtlis.show(RepairYesAdd1Activity.this, "不能报修非本门店设备!");
            } else if (msg.what == 10) {//网络等原因导致失败的
                ToastUtlis.show(RepairYesAdd1Activity.this, "检查网络重新提交!");
            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker result (request code 0); resultCode is not checked, so any return carrying data
        // is treated as picked photos.
        if (requestCode == 0) {
            if (data != null) {
                if (repairMygridview.getVisibility() != View.VISIBLE) {
                    repairMygridview.setVisibility(View.VISIBLE);
                }
                List<String> picStrs = (List<String>) data.getExtras().getSerializable(
                        "photos");
                // Drops the trailing add cell before the new paths are appended; the picker is
                // only reachable from that cell, so the last entry is null here.
                if (img_uri.size() > 0) {
                    img_uri.remove(img_uri.size() - 1);
                }
                for (int i = 0; i < picStrs.size(); i++) {
                    // Empty paths are skipped, so a returned list of only blanks adds nothing.
                    if (!StringUtils.isEmpty(picStrs.get(i))) {
                        UploadGoodsBean addGoodsBean = new UploadGoodsBean(
                                picStrs.get(i), false);
                        img_uri.add(addGoodsBean);
                    }
                }
                if (single_photos != null) {
                    single_photos.clear();
                }
                // Rebuilds single_photos from every img_uri entry; none is null yet because the
                // add cell was removed above.
                for (int i = 0; i < img_uri.size(); i++) {
                    PhotoModel model = new PhotoModel();
                    model.setOriginalPath(img_uri.get(i).getUrl());
                    model.setChecked(true);
                    single_photos.add(model);
                }
                photoNum = img_uri.size();
                // Puts the add cell back only below three photos. For example, [null] plus two
                // picks gives [a, b, null] with the next limit 3 - 2 = 1; one more pick gives [a,
                // b, c] and no add cell.
                if (img_uri.size() < 3) {
                    img_uri.add(null);
                }
                gridImgsAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == REQUEST_CODE_SCAN_MACHINE_NAME) {
            if (data != null) {
                String result = data.getStringExtra("result");
                if (!StringUtils.isEmpty(result)) {
                    editBrand.setText(result);
                    // Writes the scanned value into the name field but looks it up as an SN.
                    getSnInfo(result);
                }
            }
        } else if (requestCode == REQUEST_CODE_SCAN_MACHINE_SN) {
            if (data != null) {
                String result = data.getStringExtra("result");
                if (!StringUtils.isEmpty(result)) {
                    edit_machine_sn.setText(result);
                    // Scans set WhichTypeGetDeviceInfo to 1 first, so this lookup only fills the
                    // inputs and does not advance.
                    getSnInfo(result);
                }
            }
        } else if (requestCode == REQUEST_CODE_SCAN_SYSTEM_SN) {
            if (data != null) {
                String result = data.getStringExtra("result");
                if (!StringUtils.isEmpty(result)) {
                    repairSn.setText(result);
                    // Looks the device up by its body code; a later message 4 then writes the
                    // server's system SN into edit_machine_sn and systemSn.
                    getSnInfoBySncode(result);
                }
            }
        }
    }


    /**
     * Draws one cell per img_uri entry, where null draws the add tile and any other entry draws a
     * photo with a delete badge; every change to the list is followed by notifyDataSetChanged.
     */
    private class GridImgAdapter extends BaseAdapter implements ListAdapter {

        @Override
        public int getCount() {
            return img_uri.size();
        }

        @Override
        @SuppressLint("InflateParams")
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh view is inflated on every call, so the listeners below always capture this
            // binding's position.
            convertView = inflater.inflate(R.layout.add_equip_image_item, null);
            add_IB = (ImageView) convertView.findViewById(R.id.add_IB);
            final ImageView deleteView = (ImageView) convertView.findViewById(R.id.delete_IV);
            AbsListView.LayoutParams para = new AbsListView.LayoutParams(screen_widthOffset, screen_widthOffset - 20);
            convertView.setLayoutParams(para);
            if (img_uri.get(position) == null) {
                deleteView.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.image_add, add_IB);
                add_IB.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(RepairYesAdd1Activity.this, PhotoSelectorActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        // The number of photos still allowed is 3 minus the real photos, since
                        // img_uri also holds this null add cell; with one photo present the limit
                        // is 3 - (2 - 1) = 2.
                        intent.putExtra("limit", 3 - (img_uri.size() - 1));
                        startActivityForResult(intent, 0);
                    }
                });
            } else {
                ImageLoader.getInstance().displayImage("file://" + img_uri.get(position).getUrl(), add_IB);
                deleteView.setOnClickListener(new View.OnClickListener() {
                    private boolean is_addNull;

                    @Override
                    public void onClick(View v) {
                        // Removing shifts later photos down one place; the notifyDataSetChanged
                        // below rebinds every cell, so captured positions are fresh again.
                        img_uri.remove(position).getUrl();
                        is_addNull = true;
                        // The add cell is restored only if none is present. For example, [a, b, c]
                        // minus b gives [a, c], so a null is appended, giving [a, c, null]; [a, b,
                        // null] minus a keeps its one null.
                        for (int j = 0; j < img_uri.size(); j++) {
                            if (img_uri.get(j) == null) {
                                is_addNull = false;
                            }
                        }
                        photoNum = img_uri.size();
                        if (is_addNull) {
                            img_uri.add(null);
                        }
                        if (single_photos != null && single_photos.size() > 0) {
                            // The same index works in single_photos because it holds the real
                            // photos in img_uri order.
                            single_photos.remove(position);
                        }
                        gridImgsAdapter.notifyDataSetChanged();
                    }
                });
                add_IB.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The preview receives the full photo list and opens at this cell's index,
                        // which matches because real photos come before the add cell.
                        bundle.putSerializable("pics", (Serializable) single_photos);
                        bundle.putInt("position", position);
                        bundle.putString("save", "save");
                        CommonUtils.launchActivity(RepairYesAdd1Activity.this, PhotoPreviewActivity.class, bundle);
                    }
                });
            }
            return convertView;
        }

        @Override
        public Object getItem(int position) {
            // Nothing reads items through the adapter; getView works on img_uri by position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class ViewHolder {
            ImageView add_IB;
            ImageView delete_IV;
        }

    }


    /**
     * Result of the last successful lookup with a non-null obj; message 4 reads it to refill the
     * inputs.
     */
    private GetSnInfoBean mSninfo = null;

    /**
     * 获取序列号信息
     *
     * @param snnumber 根据SN码获取设备
     */
    private void getSnInfo(String snnumber) {
        // Recorded before the request, so systemSn matches the SN being checked even if the lookup
        // fails.
        this.systemSn = snnumber;
        LogUtil.e("-----------------snnumber:" + snnumber);
        myDialog.show();
        StringBuilder stb = new StringBuilder();
        stb.append(FinalContent.finalUrl);
        stb.append("/Smurfs/app/account/getDeviceBySN");
        RequestParams params = new RequestParams(stb.toString());//getDeviceBySN
        params.addBodyParameter("snnumber", snnumber);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("-----------------设备信息:" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String code = object.getString("code");
                    if (!StringUtils.isEmpty(code)) {
                        // Only code "900000" with a parsed obj counts as success; "900204" maps to
                        // message 6, any other non-empty code goes through
                        // FinalContent.getErrorStr to message 3, and an empty code, or a missing
                        // one (getString throws JSONException, caught below), gives a generic
                        // failure hint.
                        if (code.equals("900000")) {//900000是 操作成功
                            Gson gson = new Gson();
                            GetSnInfoBean bean = gson.fromJson(result, GetSnInfoBean.class);
                            if (bean != null && bean.obj != null) {
                                mSninfo = bean;
                                // Stores the device address in SPUtil under "devAddress" whenever
                                // the lookup succeeds, before the protection time is checked.
                                SPUtil.getInstance().putData("devAddress", bean.obj.address);
                                if (!StringUtils.isEmpty(bean.obj.protecttime)) {
                                    // Keeps only the text before the first dot; for example,
                                    // "1234.0" becomes "1234".
                                    if (bean.obj.protecttime.contains(".")) {
                                        String[] arrry = bean.obj.protecttime.split("\\.");
                                        protectTime = arrry[0];
                                    } else {
                                        protectTime = bean.obj.protecttime;
                                    }
                                    // A type of "2" blocks the flow with message 7; any other
                                    // type, including null, sends message 4.
                                    if (bean.obj.type != null && bean.obj.type.equals("2")) {//非签约门店的设备
                                        mHandler.sendEmptyMessage(7);//非签约门店设备不能快速保修
                                    } else {
                                        mHandler.sendEmptyMessage(4);
                                    }

                                } else {
                                    // An empty protection time stops the flow with a hint and no
                                    // message 4, although mSninfo and the address are already
                                    // stored.
                                    hintStr = "设备没有到保时间";
                                    mHandler.sendEmptyMessage(3);
                                }
                                // brand is overwritten from the server, when it has one, even when
                                // the lookup goes no further.
                                if (bean.obj.brand != null) {
                                    brand = bean.obj.brand;
                                }
                            } else {

                                hintStr = "获取Sn码信息失败";
                                mHandler.sendEmptyMessage(3);
                            }
                        } else if (code.equals("900204")) {//没有查询到设备
                            mHandler.sendEmptyMessage(6);
                        } else {
                            hintStr = FinalContent.getErrorStr(code);
                            mHandler.sendEmptyMessage(3);
                        }
                    } else {
                        hintStr = "获取Sn码信息失败";
                        mHandler.sendEmptyMessage(3);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    hintStr = "获取Sn码信息失败";
                    mHandler.sendEmptyMessage(3);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Transport errors show the exception message through message 3; the dialog is
                // still hidden by onFinished.
                hintStr = ex.getMessage();
                mHandler.sendEmptyMessage(3);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                myDialog.hide();
            }
        });
    }

    /**
     * 根据sncode机身码获取设备信息
     *
     * @param sncode 机身SN码
     */
    private void getSnInfoBySncode(String sncode) {
        // The body code goes into systemSn until a successful message 4 replaces it with the
        // server's snnumber.
        this.systemSn = sncode;
        LogUtil.e("-----------------sncode:" + sncode);
        myDialog.show();
        StringBuilder stb = new StringBuilder();
        stb.append(FinalContent.finalUrl);
        stb.append("/Smurfs/app/account/getDeviceBySncode");
        RequestParams params = new RequestParams(stb.toString());
        // Same handling as getSnInfo, except that this request posts the body code under "sncode".
        params.addBodyParameter("sncode", sncode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("-----------------设备信息:" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String code = object.getString("code");
                    if (!StringUtils.isEmpty(code)) {
                        if (code.equals("900000")) {//900000是 操作成功
                            Gson gson = new Gson();
                            GetSnInfoBean bean = gson.fromJson(result, GetSnInfoBean.class);
                            if (bean != null && bean.obj != null) {
                                mSninfo = bean;
                                SPUtil.getInstance().putData("devAddress", bean.obj.address);
                                if (!StringUtils.isEmpty(bean.obj.protecttime)) {
                                    if (bean.obj.protecttime.contains(".")) {
                                        String[] arrry = bean.obj.protecttime.split("\\.");
                                        protectTime = arrry[0];
                                    } else {
                                        protectTime = bean.obj.protecttime;
                                    }
                                    if (bean.obj.type != null && bean.obj.type.equals("2")) {//非签约门店的设备
                                        mHandler.sendEmptyMessage(7);//非签约门店设备不能快速保修
                                    } else {
                                        mHandler.sendEmptyMessage(4);
                                    }

                                } else {
                                    hintStr = "设备没有到保时间";
                                    mHandler.sendEmptyMessage(3);
                                }
                                // Unlike getSnInfo, this assigns brand even when the server value
                                // is null.
                                brand = bean.obj.brand;
                            } else {

                                hintStr = "获取Sn码信息失败";
                                mHandler.sendEmptyMessage(3);
                            }
                        } else if (code.equals("900204")) {//没有查询到设备
                            mHandler.sendEmptyMessage(6);
                        } else {
                            hintStr = FinalContent.getErrorStr(code);
                            mHandler.sendEmptyMessage(3);
                        }
                    } else {
                        hintStr = "获取Sn码信息失败";
                        mHandler.sendEmptyMessage(3);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    hintStr = "获取Sn码信息失败";
                    mHandler.sendEmptyMessage(3);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hintStr = ex.getMessage();
                mHandler.sendEmptyMessage(3);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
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
        // dismiss rather than hide, so the dialog window is released together with the activity.
        myDialog.dismiss();
    }


    /**
     * 判断是否是本门店的设备
     */
    private void getDeviceInfoBySN() {
        // Runs only from message 4 for normal repairs, after getSnInfo has set systemSn to the
        // server's SN.
        myDialog.show();
        StringBuilder stb = new StringBuilder();
        stb.append(FinalContent.finalUrl);
        stb.append("/Smurfs/app/customer/getDeviceInfoBySN");
        RequestParams params = new RequestParams(stb.toString());
        params.addBodyParameter("snnumber", systemSn);
        // The saved token goes into the header so the server can tell which store is asking.
        params.addHeader("token", SPUtil.getInstance().getData("token"));

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                try {
                    JSONObject object = new JSONObject(result);
                    String code = object.getString("code");
                    LogUtil.e("----------------------判断是不是本门店的设备:" + code);
                    if (!StringUtils.isEmpty(code)) {
                        // "900000" means the device belongs to this store (message 8, which goes
                        // on to the next page); any other non-empty code is refused with message
                        // 9, while an empty code or unparsable reply gives message 10.
                        if (code.equals("900000")) {//900000是 操作成功
                            //是本门店的设备
                            mHandler.sendEmptyMessage(8);

                        } else {//不是
                            mHandler.sendEmptyMessage(9);
                        }
                    } else {
                        mHandler.sendEmptyMessage(10);//网络等原因导致失败的
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(10);//网络等原因导致失败的
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hintStr = ex.getMessage();
                mHandler.sendEmptyMessage(3);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                myDialog.hide();
            }
        });
    }
}
