/*
 * Edits an existing repair order passed in the intent: it fills the form from the order, lets the
 * user rescan the SN, pick appointment and warranty times, change up to three photos, and then
 * validates and resubmits. On submit, images already on the server are reused as they are, and new
 * local photos are compressed and uploaded one at a time. The resulting URLs are joined with
 * commas and posted with the order fields to one of two update endpoints chosen by isQuick.
 * Network callbacks report back through mHandler message codes: 2 for success, 3 to toast hintStr,
 * 4 to fill the SN lookup result and 5 to force a re-login. The grid adapter, the photo picker
 * result and the upload chain all share img_uri, which ends with a null "add" tile while it holds
 * fewer than three images; allPicnums counts the real images.
 */
package com.norlerix.smurfsclient.activity.home;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.base.BaseActivity;
import com.norlerix.smurfsclient.bean.GetSnInfoBean;
import com.norlerix.smurfsclient.bean.OrderDetailBean;
import com.norlerix.smurfsclient.imagepicker.Config;
import com.norlerix.smurfsclient.imagepicker.DbTOPxUtil;
import com.norlerix.smurfsclient.imagepicker.UploadGoodsBean;
import com.norlerix.smurfsclient.popupwindow.SelectAppointTimePopupWindow;
import com.norlerix.smurfsclient.popupwindow.SelectTimePopupWindow;
import com.norlerix.smurfsclient.utils.CommonTools;
import com.norlerix.smurfsclient.utils.DialogUtils;
import com.norlerix.smurfsclient.utils.ExitAppToLogin;
import com.norlerix.smurfsclient.utils.FinalContent;
import com.norlerix.smurfsclient.utils.SPUtil;
import com.norlerix.smurfsclient.utils.StringUtils;
import com.norlerix.smurfsclient.utils.ToastUtlis;
import com.norlerix.smurfsclient.view.MyGridView;
import com.nanchen.compresshelper.CompressHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zzti.fengongge.imagepicker.PhotoSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class RepairYesEditActivity extends BaseActivity {


    @BindView(R.id.button_back)
    ImageView buttonBack;
    @BindView(R.id.edit_repair_scan)
    TextView editRepairScan;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.edit_repair_sn)
    EditText editRepairSn;
    @BindView(R.id.edit_repair_scan1)
    TextView editRepairScan1;
    @BindView(R.id.edit_repair_equip_ordered_time)
    TextView editRepairEquipOrderedTime;
    @BindView(R.id.edit_repair_equip_paul_time)
    TextView editRepairEquipPaulTime;
    @BindView(R.id.edit_repeir_address)
    EditText editRepeirAddress;
    @BindView(R.id.edit_repair_contact_name)
    EditText editRepairContactName;
    @BindView(R.id.edit_repair_contact)
    EditText editRepairContact;
    @BindView(R.id.edit_repair_desc)
    EditText editRepairDesc;
    @BindView(R.id.edit_repair_mygridview)
    MyGridView editRepairMygridview;
    @BindView(R.id.edit_repair_layout)
    LinearLayout editRepairLayout;
    @BindView(R.id.edit_repair_submit)
    TextView editRepairSubmit;
    @BindView(R.id.edit_brand)
    EditText editBrand;
    @BindView(R.id.status_bar_layout)
    LinearLayout statusBarLayout;
    private SelectAppointTimePopupWindow appointTimePopupWindow;
    /**
     * Progress dialog shown while uploading and during the SN lookup, hidden by the callbacks and
     * dismissed in onDestroy.
     */
    private Dialog myDialog;
    /**
     * Image URLs split from the order's imgurl; this stays an empty list when the order has none.
     */
    private List<String> list = new ArrayList<String>();
    private LayoutInflater inflater;
    GridImgAdapter gridImgsAdapter;
    /**
     * Side length in pixels of one grid cell, computed once in initUI.
     */
    private int screen_widthOffset;
    /**
     * Reassigned by every getView call, so it only refers to the image view of the most recently
     * bound cell.
     */
    private ImageView add_IB;
    /**
     * Index of the next image in the upload chain, which also equals the number of images already
     * processed.
     */
    private int finishNum = 0;

    private SelectTimePopupWindow birthdaypopup;
    /**
     * Endtime and Time are snapshots of PaulTime and AppointTime taken by isEmpty; SubmitRepair
     * sends these snapshots.
     */
    private String Endtime;

    private String Time;
    /**
     * Grid contents: real images in display order, followed by one null placeholder while there
     * are fewer than three. Each entry is built with true for URLs from the order and false for
     * files picked from the gallery.
     */
    private ArrayList<UploadGoodsBean> img_uri = new ArrayList<UploadGoodsBean>();
    /**
     * Collects each final image URL followed by a comma while the upload chain runs.
     */
    private StringBuffer imgTempUrls;
    /**
     * Comma-joined image URLs sent as imgurl, or an empty string when the chain is skipped.
     */
    private String imgAllUrls;
    private String repairdesc;
    private String address;
    private String conname;
    private String conphone;
    /**
     * Message toasted by handler message 3, set by whichever callback failed.
     */
    private String hintStr;
    private String brand;
    /**
     * Raw warranty value, taken from the order, from the SN lookup or from the date picker; it is
     * left unset if none of these supply one.
     */
    private String PaulTime;
    /**
     * Appointment value in the form returned by the picker, as opposed to the formatted text shown
     * on screen.
     */
    private String AppointTime;
    private OrderDetailBean.OrderDetailEntity orderDetailEntity;
    /**
     * True when the order state is "11"; it locks the SN field and selects the quick-order update
     * endpoint.
     */
    private boolean isQuick = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_yes_edit);
        ButterKnife.bind(this);
        inflater = LayoutInflater.from(this);
        setStateBar(statusBarLayout);
        orderDetailEntity = (OrderDetailBean.OrderDetailEntity) getIntent().getSerializableExtra("orderEntity");
        // The order extra must be present, because its fields are read here without a null check.
        if (orderDetailEntity.orderstate.equals("11")) {
            isQuick = true;
        }
        // initUI must run first: it sets isQuick effects, creates the adapter and adds the
        // placeholder that initData removes and re-adds.
        initUI();
        initData();
    }

    private void initData() {
        editRepairDesc.setText(orderDetailEntity.info);
        // Places the cursor at the end of the prefilled description.
        editRepairDesc.setSelection(orderDetailEntity.info.length());
        if (!StringUtils.isEmpty(orderDetailEntity.imgurl)) {
            LogUtil.e("-------------imgurl:" + orderDetailEntity.imgurl);
            // For example, "a,b" becomes ["a","b"], and both are added as existing images below.
            String[] strs = orderDetailEntity.imgurl.split(",");
            if (strs != null && strs.length > 0) {
                list = Arrays.asList(strs);
            }
        }
        // Removes the null placeholder added in initUI before the order's images are appended.
        if (img_uri.size() > 0) {
            img_uri.remove(img_uri.size() - 1);
        }
        for (int i = 0; i < list.size(); i++) {
            img_uri.add(new UploadGoodsBean(list.get(i), true));
        }
        // With two order images this gives allPicnums 2, and the placeholder appended next makes
        // three grid cells.
        allPicnums = img_uri.size();
        if (img_uri.size() < 3) {
            img_uri.add(null);
        }
        gridImgsAdapter.notifyDataSetChanged();

        editRepairSn.setText(orderDetailEntity.snnumber);
        editBrand.setText(orderDetailEntity.brand);

        // The raw value is kept for submission while a formatted date is displayed.
        if (!StringUtils.isEmpty(orderDetailEntity.protecttime)) {
            PaulTime = orderDetailEntity.protecttime;
            editRepairEquipPaulTime.setText(CommonTools.getDate(orderDetailEntity.protecttime));
        }
        editRepeirAddress.setText(orderDetailEntity.address);

        // The appointment is displayed through a different formatter, one that includes the time
        // of day.
        if (!StringUtils.isEmpty(orderDetailEntity.appointmenttime)) {
            AppointTime = orderDetailEntity.appointmenttime;
            editRepairEquipOrderedTime.setText(CommonTools.currentDateAndTime(orderDetailEntity.appointmenttime));
        }
        editRepairContactName.setText(orderDetailEntity.byname);
        editRepairContact.setText(orderDetailEntity.byphone);
    }

    private void initUI() {
        myDialog = DialogUtils.CreateDialog(this);

        buttonBack.setVisibility(View.VISIBLE);
        titleText.setText("提交保修单");

        // Sets up Universal Image Loader with memory and disk caching; the grid uses it for the
        // add icon and for local photos.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                        // 设置下载的图片是否缓存在内存中
                        .cacheInMemory(true)
                                // 设置下载的图片是否缓存在SD卡中
                        .cacheOnDisc(true)
                        .build();// 创建配置过的DisplayImageOption对象
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getApplicationContext()).defaultDisplayImageOptions(options)
                .build();
        ImageLoader.getInstance().init(config);
        Config.ScreenMap = Config.getScreenSize(this, this);
        // Splits the screen width, minus two 45dp and three 10dp gaps, into four. For example, on
        // a 1080px screen where those gaps convert to 270px and 90px, the result is (1080 - 270 -
        // 90) / 4 = 180px.
        screen_widthOffset = (getWindowManager().getDefaultDisplay().getWidth() - 2 * DbTOPxUtil.dip2px(this, 45.0F) - 3 * DbTOPxUtil.dip2px(this, 10.0F)) / 4;
        // Starts the grid with only the "add" tile.
        img_uri.add(null);
        gridImgsAdapter = new GridImgAdapter();
        editRepairMygridview.setAdapter(gridImgsAdapter);
        gridImgsAdapter.notifyDataSetChanged();
        if (isQuick) {
            editRepairSn.setEnabled(false);
        }
    }

    @OnClick({R.id.button_back, R.id.edit_repair_scan, R.id.edit_repair_scan1, R.id.edit_repair_equip_ordered_time, R.id.edit_repair_equip_paul_time, R.id.edit_repair_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_back:
                finish();
                break;
            case R.id.edit_repair_scan:
                // Outside quick mode this view does nothing on click; scanning is started from
                // edit_repair_scan1.
                if (isQuick) {
                    ToastUtlis.show(this, "SN码不可修改");
                }
                break;
            case R.id.edit_repair_scan1:
                if (isQuick) {
                    ToastUtlis.show(this, "SN码不可修改");
                    break;
                }
                // The scanner result comes back in onActivityResult under request code 502.
                startActivityForResult(new Intent(RepairYesEditActivity.this, MipcaActivityCapture.class), 502);
                //sn码
                break;
            case R.id.edit_repair_equip_ordered_time:
                appointTimePopupWindow = new SelectAppointTimePopupWindow(RepairYesEditActivity.this)
                        .setOnItemClickListener(new SelectAppointTimePopupWindow.OnItemClickListener() {
                            @Override
                            public void onOkClick(String time, String returnTime) {
                                // Keeps the picker's return value for submission and shows its
                                // display text.
                                AppointTime = returnTime;
                                editRepairEquipOrderedTime.setText(time);
                            }
                        });
                appointTimePopupWindow.showAtLocation(findViewById(R.id.edit_repair_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.edit_repair_equip_paul_time:
                //选择日期
                birthdaypopup = new SelectTimePopupWindow(RepairYesEditActivity.this, BirthdayOnClick);
                birthdaypopup.showAtLocation(findViewById(R.id.edit_repair_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.edit_repair_submit:
                // isEmpty also copies the form values into the fields that SubmitRepair sends, so
                // it must run before any submission.
                if (isEmpty()) {
                    return;
                }
                //提交保修单
                if (img_uri != null && img_uri.size() > 1) {
                    imgTempUrls = new StringBuffer();
                    finishNum = 0;
                    isUpdatePhoto(finishNum);
                } else {
                    imgAllUrls = "";
                    SubmitRepair();
                }
                break;
        }
    }

    /**
     * Processes the images in order by recursion. An uploaded image re-enters this method from the
     * upload success callback, so only one upload is in flight at a time and the URL order matches
     * the grid order.
     */
    private void isUpdatePhoto(int index) {
        // Bounding by allPicnums stops the chain before the trailing null placeholder is read.
        if (finishNum < allPicnums) {
            String url = img_uri.get(index).getUrl();
            // A URL containing "Smurfs" is treated as already on the server, so it is appended
            // without an upload.
            if (url.contains("Smurfs")) {
                finishNum++;
                imgTempUrls.append(url + ",");
                isUpdatePhoto(finishNum);
            } else {
                // Local photos are shrunk to at most 810x1440 before upload.
                CompressHelper compressHelper = new CompressHelper.Builder(this)
                        .setMaxWidth(810.0F)
                        .setMaxHeight(1440.0F)
                        .build();
                UpdateNewsImage(compressHelper.compressToFile(new File(url)));
            }
        } else {
            // Drops the trailing comma, so "u1,u2," becomes "u1,u2".
            imgAllUrls = imgTempUrls.toString().substring(0, imgTempUrls.toString().length() - 1);
            SubmitRepair();
        }
    }

    private void UpdateNewsImage(File file) {
        myDialog.show();
        String uploadUrl = FinalContent.finalUrl + "/Smurfs/app/account/uploadImg";
        RequestParams params = new RequestParams(uploadUrl);
        // Every request in this activity sends the stored login token as a header.
        params.addHeader("token", SPUtil.getInstance().getData("token"));
        params.setMultipart(true);//xUtils 3.8 sends a File as its path unless the body is multipart
        // The file goes in the multipart field "in", together with a type value of "1".
        params.addBodyParameter("in", file);
        params.addBodyParameter("type", "1");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String resultStr = jsonObject.getString("code");
                    if (!StringUtils.isEmpty(resultStr)) {
                        // On code 900002, the returned obj is taken as the image's server URL and
                        // the chain moves to the next image.
                        if (resultStr.equals("900002")) {
                            String obj = jsonObject.getString("obj");
                            finishNum++;
                            imgTempUrls.append(obj + ",");
                            isUpdatePhoto(finishNum);
                        } else if ("902000".equals(resultStr) || "902001".equals(resultStr) || "902002".equals(resultStr)) {
                            mHandler.sendEmptyMessage(5);
                        } else {
                            myDialog.hide();
                            // Any other code is converted to a message by
                            // FinalContent.getErrorStr.
                            hintStr = FinalContent.getErrorStr(resultStr);
                            mHandler.sendEmptyMessage(3);
                        }
                    } else {
                        myDialog.hide();
                        hintStr = "上传图片失败";
                        mHandler.sendEmptyMessage(3);
                    }

                } catch (JSONException e) {
                    // An unparsable response ends the chain here, with the dialog hidden and a
                    // toast.
                    e.printStackTrace();
                    myDialog.hide();
                    hintStr = "上传图片失败";
                    mHandler.sendEmptyMessage(3);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                myDialog.hide();
                // The transport error's own message is shown; the chain stops and nothing is
                // submitted.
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
     * Posts the order update using the snapshots taken by isEmpty and the joined image URLs from
     * the upload chain.
     */
    private void SubmitRepair() {
        RequestParams params;
        // Quick orders, those with state "11", go to a separate update endpoint.
        if (isQuick) {
            params = new RequestParams(FinalContent.finalUrl + "/Smurfs/app/customer/updateQuickWorkOrder");
        } else {
            params = new RequestParams(FinalContent.finalUrl + "/Smurfs/app/customer/updateWorkOrder");
        }
        params.addHeader("token", SPUtil.getInstance().getData("token"));
        params.addBodyParameter("id", orderDetailEntity.id);
        params.addBodyParameter("info", repairdesc);
        params.addBodyParameter("imgurl", imgAllUrls);
        // The SN is read live from the field rather than snapshotted, so a scanned code is
        // included.
        params.addBodyParameter("snnumber", editRepairSn.getText().toString());
        params.addBodyParameter("address", address);
        params.addBodyParameter("phone", conphone);
        params.addBodyParameter("name", conname);
        params.addBodyParameter("appointmenttime", Time);
        params.addBodyParameter("protecttime", Endtime);
        params.addBodyParameter("brand", brand);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String resultStr = jsonObject.getString("code");
                    if (!StringUtils.isEmpty(resultStr)) {
                        // Code 900004 leads to message 2, which opens the repair-code screen.
                        if (resultStr.equals("900004")) {
                            mHandler.sendEmptyMessage(2);
                        } else if ("902000".equals(resultStr) || "902001".equals(resultStr) || "902002".equals(resultStr)) {
                            mHandler.sendEmptyMessage(5);
                        } else {
                            myDialog.hide();
                            hintStr = FinalContent.getErrorStr(resultStr);
                            mHandler.sendEmptyMessage(3);
                        }
                    } else {
                        myDialog.hide();
                        hintStr = "提交保修单失败";
                        mHandler.sendEmptyMessage(3);
                    }

                } catch (JSONException e) {
                    // A parse failure is only logged, but onFinished still hides the dialog.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hintStr = ex.getMessage();
                mHandler.sendEmptyMessage(3);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Hides the dialog once the request ends, whatever the outcome.
                myDialog.hide();
            }
        });
    }

    /**
     * Returns true and shows a toast for the first empty required field, checked in the order
     * brand, description, address, contact name and phone. Before checking, it copies every value
     * into the fields used by SubmitRepair; the two times are copied but not checked.
     */
    private boolean isEmpty() {
        brand = editBrand.getText().toString();
        repairdesc = editRepairDesc.getText().toString();
        Endtime = PaulTime;
        Time = AppointTime;
        address = editRepeirAddress.getText().toString();
        conname = editRepairContactName.getText().toString();
        conphone = editRepairContact.getText().toString();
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

    /**
     * Runs the UI follow-up for each network outcome, selected by the what code the callbacks
     * send.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // After a successful update, this opens the repair-code screen; its return is handled
            // under request code 201.
            if (msg.what == 2) {
                Intent intent = new Intent(RepairYesEditActivity.this, RepairCodeActivity.class);
                intent.putExtra("from", "editrepair");
                intent.putExtra("sncode", orderDetailEntity.repaircode);
                startActivityForResult(intent, 201);
            } else if (msg.what == 3) {
                // An empty hint, for example an exception without a message, shows no toast.
                if (!StringUtils.isEmpty(hintStr)) {
                    ToastUtlis.show(RepairYesEditActivity.this, hintStr);
                }
            } else if (msg.what == 4) {
                // Fills the warranty date and brand from the SN lookup held in PaulTime and brand.
                String s = CommonTools.currentDate1(PaulTime);
                editRepairEquipPaulTime.setText(s);
                editBrand.setText(brand);
            } else if (msg.what == 5) {
                // Sends the user to login and closes this screen.
                ToastUtlis.show(RepairYesEditActivity.this, "token失效，请重新登录!");
                new ExitAppToLogin(RepairYesEditActivity.this).ToLogin();
                finish();
            }

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch is dispatched by request code only; resultCode is not checked.
        switch (requestCode) {
            case 0:
                // data is null when the picker is left without a result, and the grid is then
                // unchanged.
                if (data != null) {
                    if (editRepairMygridview.getVisibility() != View.VISIBLE) {
                        editRepairMygridview.setVisibility(View.VISIBLE);
                    }
                    List<String> s = (List<String>) data.getExtras()
                            .getSerializable("photos");
                    // Removes the placeholder: the picker can only be opened from the null tile,
                    // so the last entry is that tile.
                    if (img_uri.size() > 0) {
                        img_uri.remove(img_uri.size() - 1);
                    }
                    for (int i = 0; i < s.size(); i++) {
                        img_uri.add(new UploadGoodsBean(s.get(i), false));
                    }
                    // For example, [a, null] plus two picks becomes [a, p1, p2], so allPicnums is
                    // 3 and no placeholder is re-added.
                    allPicnums = img_uri.size();
                    if (img_uri.size() < 3) {
                        img_uri.add(null);
                    }
                    gridImgsAdapter.notifyDataSetChanged();
                }
                break;
            case 201:
                // Once the repair-code screen returns, this screen reports 203 to its caller and
                // closes.
                setResult(203, new Intent());
                finish();
                break;
            case 502:
                if (data != null) {
                    // The scanner's code arrives under "result"; a non-empty code fills the SN
                    // field and starts a lookup.
                    String snCode = data.getStringExtra("result");
                    if (!StringUtils.isEmpty(snCode)) {
                        editRepairSn.setText(snCode);
                        getSnInfo(snCode);
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog here keeps its window from outliving the activity.
        myDialog.dismiss();
    }


    /**
     * Shows img_uri as a grid of fixed-size cells, with a null entry drawn as the "add" tile.
     */
    private class GridImgAdapter extends BaseAdapter implements ListAdapter {
        @Override
        public int getCount() {
            // The count includes the placeholder, so a list with one image and the placeholder
            // shows two cells.
            return img_uri.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null for every position; the cells read img_uri directly by position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new view is inflated on every call, and convertView is not reused.
            View view = inflater.inflate(R.layout.add_equip_image_item, null);
            add_IB = ((ImageView) view.findViewById(R.id.add_IB));
            ImageView delete_IV = ((ImageView) view.findViewById(R.id.delete_IV));
            // Each cell is screen_widthOffset wide and 20px shorter in height, for example
            // 180x160.
            view.setLayoutParams(new AbsListView.LayoutParams(screen_widthOffset, screen_widthOffset - 20));
            if (img_uri.get(position) == null) {
                delete_IV.setVisibility(View.GONE);
                final String unCleck_url = "drawable://" + R.mipmap.image_add;
                ImageLoader.getInstance().displayImage(unCleck_url, add_IB);
                add_IB.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        Intent intent = new Intent(RepairYesEditActivity.this, PhotoSelectorActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        // The picker may return only as many photos as there are free slots; for
                        // example, [a, null] gives 3 - 1 = 2.
                        intent.putExtra("limit", 3 - (img_uri.size() - 1));
                        startActivityForResult(intent, 0);
                    }
                });
            } else {
                LogUtil.e("---------------getView:url:" + img_uri.get(position).getUrl());
                if (!img_uri.get(position).getUrl().contains("Smurfs")) {
                    ImageLoader.getInstance().displayImage("file://" + img_uri.get(position).getUrl(), add_IB);
                } else {
                    String path = "";
                    if (img_uri.get(position).getUrl().contains("static")) {
                        // Keeps the URL from "static" onward, so "x/Smurfs/static/a.jpg" becomes
                        // "static/a.jpg", which is appended to finalUrlImage.
                        path = img_uri.get(position).getUrl().substring(img_uri.get(position).getUrl().indexOf("static"), img_uri.get(position).getUrl().length());
                    }
                    LogUtil.e("---------------glide:" + FinalContent.finalUrlImage + path);
                    // Memory and disk caching are both off, so each bind fetches the image again.
                    Glide.with(add_IB.getContext())
                            .load(FinalContent.finalUrlImage + path)
                            .apply(new RequestOptions()
                                    .dontAnimate()
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE))
                            .into(add_IB);
                }
                delete_IV.setOnClickListener(new View.OnClickListener() {
                    // Reset on every click, then cleared if a placeholder is still present after
                    // the removal.
                    private boolean isNeedAddNull = true;

                    @Override
                    public void onClick(View arg0) {
                        isNeedAddNull = true;
                        // position is the one captured when this cell was bound;
                        // notifyDataSetChanged below rebinds all cells with fresh positions.
                        img_uri.remove(position);
                        LogUtil.e("---------------删除位置:" + position);
                        for (int i = 0; i < img_uri.size(); i++) {
                            if (img_uri.get(i) == null) {
                                isNeedAddNull = false;
                            }
                        }
                        // For example, deleting b from [a,b,c] leaves [a,c] with no placeholder,
                        // so allPicnums becomes 2 and a null is added. Deleting a from [a,b,null]
                        // keeps the placeholder, so allPicnums becomes 1.
                        if (isNeedAddNull) {
                            allPicnums = img_uri.size();
                            img_uri.add(null);
                        } else {
                            allPicnums = img_uri.size() - 1;
                        }
                        gridImgsAdapter.notifyDataSetChanged();
                    }
                });

                add_IB.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the full-size viewer with the URL part from "static" onward, or an
                        // empty path when the URL has no "static".
                        String path = "";
                        String url = img_uri.get(position).getUrl();
                        if (url.contains("static")) {
                            path = url.substring(url.indexOf("static"), url.length());
                        }
                        if (isQuick) {
                            Intent intent = new Intent(mContext, BigImageActivity.class);
                            intent.putExtra("image", path);
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, BigImageActivity.class);
                            intent.putExtra("image", path);
                            mContext.startActivity(intent);
                        }
                    }
                });
            }

            return view;
        }

        class ViewHolder {
            ImageView add_IB, delete_IV;
        }
    }

    /**
     * Handles the warranty date popup's buttons: confirm stores and shows the date, and cancel
     * only closes the popup.
     */
    private View.OnClickListener BirthdayOnClick = new View.OnClickListener() {
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.finish_birthday:
                    String birthday = birthdaypopup.getbirthday();
                    // PaulTime stores the date after CommonTools.dataOne converts it, while the
                    // field shows the picker's own text.
                    PaulTime = CommonTools.dataOne(birthday);
                    editRepairEquipPaulTime.setText(birthday);
                    birthdaypopup.dismiss();
                    break;
                case R.id.cannel_birthday:
                    birthdaypopup.dismiss();
                    break;
                default:
                    break;

            }

        }

    };
    /**
     * Number of real images in img_uri, excluding the placeholder; it bounds the upload chain.
     */
    private int allPicnums = 0;

    /**
     * Looks up a scanned SN on the server and, on code 900000 with a warranty value, fills
     * PaulTime and brand through message 4.
     */
    private void getSnInfo(String snnumber) {
        myDialog.show();
        RequestParams params = new RequestParams(FinalContent.finalUrl + "/Smurfs/app/account/getDeviceBySN");
        params.addHeader("token", SPUtil.getInstance().getData("token"));
        params.addBodyParameter("snnumber", snnumber);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String resultStr = jsonObject.getString("code");
                    if (!StringUtils.isEmpty(resultStr)) {
                        if (resultStr.equals("900000")) {
                            GetSnInfoBean snInfoBean = new Gson().fromJson(result, GetSnInfoBean.class);
                            if (snInfoBean != null && snInfoBean.obj != null) {
                                if (!StringUtils.isEmpty(snInfoBean.obj.protecttime)) {
                                    if (snInfoBean.obj.protecttime.contains(".")) {
                                        // Keeps only the part before the first dot, so "X.Y"
                                        // becomes "X".
                                        String[] strings = snInfoBean.obj.protecttime.split("\\.");
                                        PaulTime = strings[0];
                                    } else {
                                        PaulTime = snInfoBean.obj.protecttime;
                                    }
                                    // Brand is stored either way, but it is only put on screen
                                    // through message 4, which requires a warranty value.
                                    brand = snInfoBean.obj.brand;
                                    mHandler.sendEmptyMessage(4);
                                }
                                brand = snInfoBean.obj.brand;
                            } else {
                                hintStr = "获取Sn码信息失败";
                                mHandler.sendEmptyMessage(3);
                            }
                        } else {
                            hintStr = FinalContent.getErrorStr(resultStr);
                            mHandler.sendEmptyMessage(3);
                        }
                    } else {
                        hintStr = "获取Sn码信息失败";
                        mHandler.sendEmptyMessage(3);
                    }
                } catch (JSONException e) {
                    // A parse failure is only logged; onFinished still hides the dialog.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hintStr = ex.getMessage();
                mHandler.sendEmptyMessage(3);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                myDialog.hide();
            }
        });
    }
}
