/*
 * Lets the user edit and resubmit an existing repair order. onCreate reads the order extra, initUI
 * builds a photo grid that ends in a null "add" slot, and initData fills the form and grid from
 * the order. On submit, isEmpty copies and checks the form. clickPut then uploads each local photo
 * in turn through isUpdatePhoto and UpdateNewsImage, joining the server paths with commas before
 * SubmitRepair posts the order. Network callbacks report through the mHandler field with message
 * codes 2 to 5 and share hintStr for error text, while picked photos, scanned SN codes and the
 * confirmation screen come back through onActivityResult.
 */
package com.norlerix.smurfsclient.activity.home;

import android.annotation.SuppressLint;
import android.app.Dialog;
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

public class RepairYesPutActivity extends BaseActivity {

    @BindView(R.id.button_back)
    ImageView buttonBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.edit_repair_layout)
    LinearLayout editRepairLayout;
    @BindView(R.id.edit_repair_mygridview)
    MyGridView editRepairMygridview;
    @BindView(R.id.edit_repair_sn)
    EditText editRepairSn;
    @BindView(R.id.edit_repair_scan1)
    TextView editRepairScan1;
    @BindView(R.id.edit_brand)
    EditText editBrand;
    @BindView(R.id.edit_repair_desc)
    EditText editRepairDesc;
    @BindView(R.id.edit_repeir_address)
    EditText editRepeirAddress;
    @BindView(R.id.edit_repair_contact_name)
    EditText editRepairContactName;
    @BindView(R.id.edit_repair_contact)
    EditText editRepairContact;
    @BindView(R.id.edit_repair_submit)
    TextView editRepairSubmit;
    @BindView(R.id.edit_repair_scan)
    TextView editRepairScan;
    @BindView(R.id.edit_repair_equip_ordered_time)
    TextView editRepairEquipOrderedTime;
    @BindView(R.id.edit_repair_equip_paul_time)
    TextView editRepairEquipPaulTime;
    /**
     * Image paths taken from the order's comma-separated imgurl; stays an empty list when the
     * order has no images, so initData then adds no photos.
     */
    private List<String> list = new ArrayList<>();

    /**
     * Time and Endtime are copies that isEmpty makes from AppointTime and PaulTime just before
     * submitting; SubmitRepair sends only these copies.
     */
    private String Time;//预约保修时间
    private String Endtime;//过保时间
    private String brand;//设备名称
    private String repairdesc;//故障描述
    private String address;//详细地址
    private String conname;//联系人姓名
    private String conphone;//联系人电话
    /**
     * Filled from the order, the date picker or an SN lookup, and shown through different
     * CommonTools formatters depending on the source.
     */
    private String PaulTime;//过保时间
    /**
     * Set from the order or the appointment popup's raw time value, while the text view shows the
     * popup's display string.
     */
    private String AppointTime;//预约保修时间
    private SelectAppointTimePopupWindow appointTimePopupWindow;
    private SelectTimePopupWindow birthdaypopup;
    private OrderDetailBean.OrderDetailEntity orderDetailEntity;

    private Dialog myDialog;

    /**
     * Error or hint text written by the network callbacks and shown by mHandler message 3; an empty
     * value shows no toast.
     */
    private String hintStr;
    GridImgAdapter gridImgsAdapter;
    /**
     * Final comma-joined image paths sent as imgurl; empty when there are no photos to upload.
     */
    private String imgAllUrls;
    /**
     * Collects each uploaded or already-remote path followed by a comma while the upload chain
     * runs.
     */
    private StringBuffer imgTempUrls;
    /**
     * Index of the next img_uri entry to upload; isUpdatePhoto and the upload callback both
     * advance it, so only one upload is ever in flight.
     */
    private int finishNum = 0;//上传图片中用于递归结束的参数
    /**
     * Grid model: real photos first, then one trailing null that draws the add button whenever
     * there are fewer than three photos. Entries built with true come from the order's server
     * paths, and entries built with false are local picks.
     */
    private ArrayList<UploadGoodsBean> img_uri = new ArrayList<>();//图片上传的集合，封装了图片的状态和地址
    private ImageView add_IB;//上传图片的ImageView
    private LayoutInflater inflater;

    /**
     * True when the order's state is "11"; this disables SN editing and sends the order to the
     * quick-order endpoint.
     */
    private boolean isQuick = false;
    /**
     * Grid cell size in pixels: screen width minus two 45dp margins and three 10dp gaps, split
     * across four columns. For example, 1080px at density 3 gives (1080 - 270 - 90) / 4 = 180.
     */
    private int screen_widthOffset;
    /**
     * Number of real photos in img_uri, not counting the null slot; it bounds the upload loop in
     * isUpdatePhoto.
     */
    private int allPicnums = 0;//当前图片的数目

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_yes_put);
        ButterKnife.bind(this);
        inflater = LayoutInflater.from(this);
        // The caller must pass the order under "orderEntity"; the code that follows dereferences
        // it without a null check.
        orderDetailEntity = (OrderDetailBean.OrderDetailEntity) getIntent().getSerializableExtra("orderEntity");
        if (orderDetailEntity.orderstate.equals("11")) {
            isQuick = true;
        }
        // initUI must run before initData, because initData removes the null slot initUI adds and
        // refreshes the adapter initUI creates.
        initUI();
        initData();
    }

    private void initData() {
        editRepairDesc.setText(orderDetailEntity.info);
        // Places the cursor at the end of the prefilled description.
        editRepairDesc.setSelection(orderDetailEntity.info.length());

        if (!StringUtils.isEmpty(orderDetailEntity.imgurl)) {
            LogUtil.e("-------------imgurl:" + orderDetailEntity.imgurl);
            String[] imgStr = orderDetailEntity.imgurl.split(",");
            if (imgStr != null && imgStr.length > 0) {
                list = Arrays.asList(imgStr);
            }
        }
        // Drops the trailing null slot that initUI added, so the order's photos go before it and
        // the slot can be added back at the end.
        if (img_uri.size() > 0) {
            img_uri.remove(img_uri.size() - 1);
        }

        for (int i = 0; i < list.size(); i++) {
            // Marked true because these paths come from the server; isUpdatePhoto later reuses
            // paths that contain "Smurfs" instead of uploading them again.
            img_uri.add(new UploadGoodsBean(list.get(i), true));
        }
        allPicnums = img_uri.size();
        // The null add slot is kept only below the three-photo limit. For example, two photos give
        // [a, b, null], while three photos leave no add cell.
        if (img_uri.size() < 3) {
            img_uri.add(null);
        }
        gridImgsAdapter.notifyDataSetChanged();

        editRepairSn.setText(orderDetailEntity.snnumber);
        editBrand.setText(orderDetailEntity.brand);

        if (!StringUtils.isEmpty(orderDetailEntity.protecttime)) {
            PaulTime = orderDetailEntity.protecttime;
            editRepairEquipPaulTime.setText(CommonTools.getDate(orderDetailEntity.protecttime));
        }
        editRepeirAddress.setText(orderDetailEntity.address);

        if (!StringUtils.isEmpty(orderDetailEntity.appointmenttime)) {
            AppointTime = orderDetailEntity.appointmenttime;
            editRepairEquipOrderedTime.setText(CommonTools.currentDateAndTime(orderDetailEntity.appointmenttime));
        }
        editRepairContactName.setText(orderDetailEntity.byname);
        editRepairContact.setText(orderDetailEntity.byphone);
    }

    private void initUI() {
        // One progress dialog is shared by all requests and is dismissed in onDestroy.
        myDialog = DialogUtils.CreateDialog(this);
        buttonBack.setVisibility(View.VISIBLE);
        titleText.setText("提交保修单");
        // Sets up the global Universal Image Loader, which the grid uses for the add icon and for
        // local files, with memory and disk caching.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();// 使用DisplayImageOptions.Builder()创建DisplayImageOptions
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration
                .Builder(
                getApplicationContext()).defaultDisplayImageOptions(defaultOptions)
                .build();
        ImageLoader.getInstance().init(configuration);
        Config.ScreenMap = Config.getScreenSize(this, this);
        screen_widthOffset = (getWindowManager().getDefaultDisplay()
                .getWidth() - 2 * DbTOPxUtil
                .dip2px(this, 45) - 3 * DbTOPxUtil
                .dip2px(this, 10)) / 4;
        // Starts the grid with just the add slot, so an order without images still shows the
        // button.
        img_uri.add(null);//默认添加一个空值
        gridImgsAdapter = new GridImgAdapter();
        editRepairMygridview.setAdapter(gridImgsAdapter);
        gridImgsAdapter.notifyDataSetChanged();

        if (isQuick) {
            editRepairSn.setEnabled(false);
        }
    }

    @OnClick({R.id.button_back, R.id.edit_repair_equip_ordered_time, R.id.edit_repair_equip_paul_time, R.id.edit_repair_scan, R.id.edit_repair_scan1, R.id.edit_repair_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_back:
                finish();
                break;
            case R.id.edit_repair_equip_ordered_time:
                // The popup returns two values: showTime for the label and time for AppointTime,
                // which is what gets submitted.
                appointTimePopupWindow = new SelectAppointTimePopupWindow(this)
                        .setOnItemClickListener(new SelectAppointTimePopupWindow.OnItemClickListener() {
                            @Override
                            public void onOkClick(String showTime, String time) {
                                AppointTime = time;
                                editRepairEquipOrderedTime.setText(showTime);
                            }
                        });
                appointTimePopupWindow.showAtLocation(findViewById(R.id.edit_repair_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.edit_repair_equip_paul_time://选择过保时间
                // Results come back through BirthdayOnClick, which reads the chosen date from this
                // popup instance.
                birthdaypopup = new SelectTimePopupWindow(RepairYesPutActivity.this, BirthdayOnClick);
                birthdaypopup.showAtLocation(findViewById(R.id.edit_repair_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.edit_repair_scan:
                if (isQuick) {
                    ToastUtlis.show(this,"SN码不可修改");
                }
                break;
            case R.id.edit_repair_scan1:
                // Request code 502 sends the scanned text to onActivityResult, which fills the SN
                // field and looks the device up.
                startActivityForResult(new Intent(this, MipcaActivityCapture.class), 502);
                break;
            case R.id.edit_repair_submit:
                // isEmpty also copies the form into the fields that SubmitRepair sends, so it has
                // to run before clickPut.
                if (isEmpty()) {
                    return;
                }
                clickPut();

                break;
        }
    }

    private void clickPut() {
        // A size above 1 means at least one real photo, because a list with fewer than three
        // photos always ends in the null slot.
        if (img_uri != null && img_uri.size() > 1) {
            imgTempUrls = new StringBuffer();
            // Resets the counter so a second submit starts again from the first photo.
            finishNum = 0;
            isUpdatePhoto(finishNum);//上传图片
        } else {
            imgAllUrls = "";
            SubmitRepair();
        }
    }

    /**
     * 依次上传图片，全部完成后提交保修单
     * finishNum 当前要上传的图片位置
     */
    private void isUpdatePhoto(int finishNum) {
        // The bound is the class field, while the parameter is used as the index; every caller
        // passes the current field value, so the two agree. Photos are handled strictly one at a
        // time, and the next step starts only from this recursion or from the upload callback.
        if (this.finishNum < allPicnums) {
            String imgPath = img_uri.get(finishNum).getUrl();
            // A path containing "Smurfs" is treated as already on the server. It is appended as it
            // is and the chain moves on without a request.
            if (imgPath.contains("Smurfs")) {
                this.finishNum++;
                imgTempUrls.append(imgPath + ",");//用，分割
                isUpdatePhoto(this.finishNum);
            } else {
                // A local photo is compressed to at most 810x1440 before upload; the result is
                // written to a new file and the original is left unchanged.
                File file = new CompressHelper.Builder(this)
                        .setMaxWidth(810)
                        .setMaxHeight(1440)
                        .build()
                        .compressToFile(new File(imgPath));

                // The chain continues from UpdateNewsImage's success callback, which advances
                // finishNum and calls back into this method.
                UpdateNewsImage(file);
            }
        } else {

            // Removes the final comma. For example, "a,b," becomes "a,b", which is then sent as
            // imgurl.
            imgAllUrls = imgTempUrls.toString().substring(0, imgTempUrls.toString().length() - 1);
            SubmitRepair();
        }
    }

    /**
     * 上传图片
     */
    private void UpdateNewsImage(File file) {
        myDialog.show();
        String url = FinalContent.finalUrl + "/Smurfs/app/account/uploadImg";
        RequestParams params = new RequestParams(url);
        // Every request carries the stored login token as a header; the three codes below trigger
        // a return to login when it is rejected.
        params.addHeader("token", SPUtil.getInstance().getData("token"));
        // The compressed file goes in the multipart field "in", with type "1".
        params.setMultipart(true);//xUtils 3.8 sends a File as its path unless the body is multipart
        params.addBodyParameter("in", file);
        params.addBodyParameter("type", "1");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    String code = object.getString("code");
                    if (!StringUtils.isEmpty(code)) {
                        // obj is read before the code is compared, so a reply without obj ends in
                        // the catch block: the chain stops, the dialog is hidden and a toast appears.
                        String getobj = object.getString("obj");
                        // On this code, obj holds the server path of the uploaded image. It is
                        // appended, and the next photo is processed, or the order is submitted
                        // after the last one.
                        if (code.equals("900002")) {
                            finishNum++;
                            imgTempUrls.append(getobj + ",");//用，分割
                            isUpdatePhoto(finishNum);
                        } else if ("902000".equals(code) || "902001".equals(code) || "902002".equals(code)) {
                            // Message 5 shows a token-expired toast, opens the login screen and
                            // closes this activity.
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
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network error stops the upload chain. The progress dialog is hidden here,
                // because this callback's onFinished is empty.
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

    private void SubmitRepair() {
        RequestParams params;
        // Quick orders and normal orders post the same parameters to different endpoints.
        if (isQuick) {
            String url = FinalContent.finalUrl + "/Smurfs/app/customer/updateQuickWorkOrder";
            params = new RequestParams(url);
        } else {
            String url = FinalContent.finalUrl + "/Smurfs/app/customer/updateWorkOrder";
            params = new RequestParams(url);
        }
        params.addHeader("token", SPUtil.getInstance().getData("token"));
        params.addBodyParameter("id", orderDetailEntity.id);
        // These values come from the copies isEmpty made at submit time, not directly from the
        // views; only the SN is read live from its field.
        params.addBodyParameter("info", repairdesc);
        params.addBodyParameter("imgurl", imgAllUrls);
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
                    JSONObject object = new JSONObject(result);
                    String code = object.getString("code");
                    if (!StringUtils.isEmpty(code)) {
                        if (code.equals("900004")) {
                            // Message 2 opens RepairCodeActivity with request code 201, and
                            // onActivityResult then closes this screen with result 203.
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
                // Hides the dialog once the submit finishes, whether it succeeded or failed, and
                // after the image uploads that led here.
                myDialog.hide();
            }
        });
    }

    /**
     * Returns true and shows one toast for the first empty required field, checked in this order:
     * brand, description, address, contact name, contact phone. The two time values are copied but
     * not checked.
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
        } else if (StringUtils.isEmpty(repairdesc)) {
            ToastUtlis.show(getApplicationContext(), "故障描述不能为空");
            return true;
        } else if (StringUtils.isEmpty(address)) {
            ToastUtlis.show(getApplicationContext(), "地址不能为空");
            return true;
        } else if (StringUtils.isEmpty(conname)) {
            ToastUtlis.show(getApplicationContext(), "联系人姓名不能为空");
            return true;
        } else if (StringUtils.isEmpty(conphone)) {
            ToastUtlis.show(getApplicationContext(), "联系人电话不能为空");
            return true;
        }
        return false;
    }

    /**
     * adapter
     */
    private class GridImgAdapter extends BaseAdapter implements ListAdapter {

        @Override
        public int getCount() {
            return img_uri.size();
        }

        @Override
        public Object getItem(int position) {
            // Callers read the entries from img_uri by position instead of through this method.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            // Inflates a fresh cell for every call, and add_IB is reassigned to that cell's image
            // view.
            View view = inflater.inflate(R.layout.add_equip_image_item, null);
            add_IB = (ImageView) view.findViewById(R.id.add_IB);
            ImageView delete = (ImageView) view.findViewById(R.id.delete_IV);
            // Cells use the precomputed width and are 20px shorter than they are wide.
            AbsListView.LayoutParams param = new AbsListView.LayoutParams(screen_widthOffset, screen_widthOffset - 20);
            view.setLayoutParams(param);
            if (img_uri.get(position) == null) {
                delete.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.image_add, add_IB);
                add_IB.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(RepairYesPutActivity.this, PhotoSelectorActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        // Passes how many more photos may be picked. For example, [a, null] has
                        // size 2, giving 3 - 1 = 2.
                        intent.putExtra("limit", 3 - (img_uri.size() - 1));// 表示还可以选中几张图片；
                        startActivityForResult(intent, 0);

                    }
                });
            } else {
                LogUtil.e("---------------getView:url:" + img_uri.get(position).getUrl());
                // Server images are loaded by appending the part of the URL from "static" onward
                // to FinalContent.finalUrlImage, with both Glide caches turned off. If "static" is
                // absent, only the base URL is used.
                if (img_uri.get(position).getUrl().contains("Smurfs")) {
                    String temp = "";
                    if (img_uri.get(position).getUrl().contains("static")) {
                        temp = img_uri.get(position).getUrl().substring(img_uri.get(position).getUrl().indexOf("static"), img_uri.get(position).getUrl().length());
                    }
                    LogUtil.e("---------------glide:" + FinalContent.finalUrlImage + temp);
                    Glide.with(add_IB.getContext())
                            .load(FinalContent.finalUrlImage + temp)
                            .apply(new RequestOptions().dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                            .into(add_IB);
                } else {
                    ImageLoader.getInstance().displayImage("file://" + img_uri.get(position).getUrl(), add_IB);
                }

                delete.setOnClickListener(new View.OnClickListener() {
                    private boolean isNeedAddNull;

                    @Override
                    public void onClick(View v) {
                        isNeedAddNull = true;
                        // position is the index captured when the cell was drawn;
                        // notifyDataSetChanged below redraws the cells with fresh indices.
                        img_uri.remove(position);
                        LogUtil.e("---------------删除位置:" + position);
                        // Checks whether the null slot still exists. It is missing only when the
                        // list was full before this delete.
                        for (int i = 0; i < img_uri.size(); i++) {
                            if (img_uri.get(i) == null) {
                                isNeedAddNull = false;
                            }
                        }
                        // After deleting from a full list the slot comes back: [a, b, c] minus b
                        // gives [a, c, null] with allPicnums 2. [a, b, null] minus a gives [b,
                        // null] with allPicnums 1.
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
                        String url = "";
                        String imgUrl = img_uri.get(position).getUrl();
                        // The viewer gets the URL from "static" onward, or an empty string when
                        // "static" is absent, which includes local file paths.
                        if (imgUrl.contains("static")) {
                            url = imgUrl.substring(imgUrl.indexOf("static"), imgUrl.length());
                        }
                if (isQuick) {//快速保修
                    Intent intent = new Intent(mContext, BigImageActivity.class);
                    intent.putExtra("image", url);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, BigImageActivity.class);
                    intent.putExtra("image", url);
                    mContext.startActivity(intent);
                }
                    }
                });

            }
            return view;

        }

        class ViewHolder {
            ImageView add_IB;
            ImageView delete_IV;
        }

    }

    /**
     * Handles the expiry-date popup: finish_birthday stores the chosen date and closes it, and
     * cannel_birthday only closes it.
     */
    private View.OnClickListener BirthdayOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.finish_birthday:
                    String Time = birthdaypopup.getbirthday();//选择的日期
                    // The submitted value is the date converted by CommonTools.dataOne, while the
                    // label shows the picker's text as it is.
                    PaulTime = CommonTools.dataOne(Time);
                    editRepairEquipPaulTime.setText(Time);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 201://提交保修返回
                // Returning from the confirmation screen passes 203 to this activity's caller and
                // closes the form.
                setResult(203, new Intent());
                finish();
                break;
            case 0://相册返回
                if (data != null) {
                    if (editRepairMygridview.getVisibility() != View.VISIBLE) {
                        editRepairMygridview.setVisibility(View.VISIBLE);
                    }
                    // The picker returns the chosen paths as a serializable list under "photos".
                    List<String> photots = (List<String>) data.getExtras().getSerializable("photos");
                    //删除末尾的空值
                    if (img_uri.size() > 0) {
                        // Removes the null add slot. The add cell exists only when the list ends
                        // in null, so this last element is that slot.
                        img_uri.remove(img_uri.size() - 1);
                    }
                    //添加到img_uri中
                    for (int i = 0; i < photots.size(); i++) {
                        // Flagged false so that isUpdatePhoto compresses and uploads these files,
                        // unless a path happens to contain "Smurfs".
                        img_uri.add(new UploadGoodsBean(photots.get(i), false));
                    }
                    allPicnums = img_uri.size();
                    if (img_uri.size() < 3) {
                        img_uri.add(null);//小于上传的最大值时，加入一个空值
                    }
                    gridImgsAdapter.notifyDataSetChanged();
                }
                break;

            case 502://二维码扫描
                if (data != null) {
                    String sss = data.getStringExtra("result");
                    // An empty scan result is ignored, and the SN field keeps its text.
                    if (!StringUtils.isEmpty(sss)) {
                        editRepairSn.setText(sss);
                        getSnInfo(sss);
                    }
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        myDialog.dismiss();
    }

    /**
     * Looks up the device for a scanned SN and, through message 4, fills in the expiry date and
     * brand.
     */
    private void getSnInfo(String sss) {
        myDialog.show();
        String url = FinalContent.finalUrl + "/Smurfs/app/account/getDeviceBySN";
        RequestParams params = new RequestParams(url);
        params.addHeader("token", SPUtil.getInstance().getData("token"));
        params.addBodyParameter("snnumber", sss);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    String code = object.getString("code");
                    if (!StringUtils.isEmpty(code)) {
                        if (code.equals("900000")) {
                            GetSnInfoBean getSnInfoBean = new Gson().fromJson(result, GetSnInfoBean.class);
                            if (getSnInfoBean != null && getSnInfoBean.obj != null) {
                                if (!StringUtils.isEmpty(getSnInfoBean.obj.protecttime)) {
                                    // The date text before the first dot is kept, so a value like
                                    // "12.5" is stored as "12".
                                    if (getSnInfoBean.obj.protecttime.contains(".")) {
                                        String[] split = getSnInfoBean.obj.protecttime.split("\\.");
                                        PaulTime = split[0];
                                    } else {
                                        PaulTime = getSnInfoBean.obj.protecttime;
                                    }
                                    brand = getSnInfoBean.obj.brand;
                                    // Message 4 is sent only when protecttime is present, so a
                                    // device without it updates the brand field but leaves the
                                    // form unchanged.
                                    mHandler.sendEmptyMessage(4);
                                }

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

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {//提交保修单成功
                Intent intent = new Intent(RepairYesPutActivity.this, RepairCodeActivity.class);
                intent.putExtra("from", "editrepair");
                intent.putExtra("sncode", orderDetailEntity.repaircode);
                startActivityForResult(intent, 201);
            } else if (msg.what == 3) {
                if (!StringUtils.isEmpty(hintStr)) {
                    ToastUtlis.show(RepairYesPutActivity.this, hintStr);
                }
            } else if (msg.what == 4) {
                // PaulTime from an SN lookup is formatted with currentDate1, unlike the order
                // value, which initData formats with getDate.
                String s = CommonTools.currentDate1(PaulTime);
                editRepairEquipPaulTime.setText(s);
                editBrand.setText(brand);
            } else if (msg.what == 5) {
                ToastUtlis.show(RepairYesPutActivity.this, "token失效，请重新登录!");
                new ExitAppToLogin(RepairYesPutActivity.this).ToLogin();
                finish();
            }
        }
    };


}
