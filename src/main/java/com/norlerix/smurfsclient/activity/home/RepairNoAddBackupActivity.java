/*
 * Collects a repair order form, up to three photos and an address filled from the device location,
 * and posts the order to the server. Start-up reads the saved name and phone and the industry
 * passed in the intent, builds the photo grid, and starts the Baidu location client, whose
 * callback passes the address through mHandler to the main thread. Submitting checks the required
 * fields. If photos exist, it compresses and uploads them one at a time through chained callbacks
 * that share finishNum, photoNum and topicImage, and sends the order only after the last upload
 * succeeds. A successful order opens RepairCodeActivity with the returned code and closes this
 * screen.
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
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
import com.norlerix.smurfsclient.bean.ProjectsBean;
import com.norlerix.smurfsclient.bean.StringBean;
import com.norlerix.smurfsclient.http.HttpListener;
import com.norlerix.smurfsclient.imagepicker.DbTOPxUtil;
import com.norlerix.smurfsclient.imagepicker.UploadGoodsBean;
import com.norlerix.smurfsclient.popupwindow.SelectAppointTimePopupWindow;
import com.norlerix.smurfsclient.utils.DialogUtils;
import com.norlerix.smurfsclient.utils.EaseUtils;
import com.norlerix.smurfsclient.utils.ExitAppToLogin;
import com.norlerix.smurfsclient.utils.FinalContent;
import com.norlerix.smurfsclient.utils.SPUtil;
import com.norlerix.smurfsclient.utils.StringUtils;
import com.norlerix.smurfsclient.utils.TimeUtils;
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
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class RepairNoAddBackupActivity extends BaseActivity {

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
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_fenlei)
    EditText etFenlei;
    @BindView(R.id.et_pinpai)
    EditText etPinpai;
    @BindView(R.id.et_xinghao)
    EditText etXinghao;
    @BindView(R.id.et_xiangmu)
    EditText etXiangmu;
    @BindView(R.id.et_miaoshu)
    EditText etMiaoshu;
    @BindView(R.id.repair_mygridview)
    MyGridView repairMygridview;
    @BindView(R.id.et_jiaji)
    EditText etJiaji;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_hangye)
    TextView tvHangye;
    @BindView(R.id.tv_xiangmu)
    TextView tvXiangmu;
    @BindView(R.id.tv_star_time)
    TextView tvStarTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    private ImageView add_IB;
    /**
     * Message text for the error toast; it is set just before mHandler receives message 3, which
     * reads it.
     */
    private String hintStr;
    /**
     * Width in pixels of one photo grid cell, computed once in initImage and used by every cell
     * view.
     */
    private int screen_widthOffset;
    /**
     * Comma-joined server values of the uploaded photos, filled only when the upload chain
     * finishes, then sent as imgurl.
     */
    private String img_list;
    private String ext1;
    private String type;
    private String industryId;
    /**
     * Selected service item id; "-1" marks the added "其他" entry, whose name comes from the
     * free-text field etXiangmu.
     */
    private String projectId;
    private String xiangmu;
    /**
     * Collects each uploaded photo's server value followed by a comma; submit recreates it for
     * every new upload run.
     */
    private StringBuffer topicImage;
    private String starTime;
    private String endTime;
    /**
     * Static, so it is shared by all instances of this activity; the location callback writes it
     * before message 1 reads it.
     */
    private static BDLocation lastLocation;
    GridImgAdapter gridImgsAdapter;

    /**
     * Handles the service item lookup. It appends a "其他" entry with id "-1" to the server list and
     * shows all names in a picker dialog.
     */
    HttpListener<ProjectsBean> httpListener1 = new HttpListener<ProjectsBean>() {
        @Override
        public void onSucceed(ProjectsBean response, int what) {
            String code = response.getCode();
            if (response.isSuccess()) {
                final List<ProjectsBean.ProjectsModel> models = response.getObj();
                ProjectsBean.ProjectsModel projectsModel = new ProjectsBean.ProjectsModel();
                projectsModel.setId("-1");
                projectsModel.setName("其他");
                models.add(projectsModel);
                List<String> list = new ArrayList<>();
                for (int i = 0; i < models.size(); i++) {
                    list.add(models.get(i).getName());
                }
                // Dialog positions match models indices because list is filled from models in the
                // same order, so position picks the right model.
                new ListDialog(mContext)
                        .setTitle("选择服务项目")
                        .setListData(list)
                        .setOnItemClickListener
                                (new ListDialog.OnItemClickListener() {
                                    @Override
                                    public void onClick(AdapterView<?> parent, View convertView, int position, long id) {
                                        projectId = models.get(position).getId();
                                        tvXiangmu.setText(models.get(position).getName());
                                        // Choosing the "-1" entry reveals etXiangmu so the user
                                        // can type the item name; any other choice hides it again.
                                        if (models.get(position).getId().equals("-1")) {
                                            etXiangmu.setVisibility(View.VISIBLE);
                                        } else {
                                            etXiangmu.setVisibility(View.GONE);
                                        }
                                    }
                                })
                        .show();
            } else {
                ToastUtlis.show(mContext, FinalContent.getErrorStr(code));
            }
        }
    };


    /**
     * Handles the order submission. On an OK code, the response obj is passed as "sncode" to
     * RepairCodeActivity and this screen finishes.
     */
    HttpListener<StringBean> httpListener2 = new HttpListener<StringBean>() {
        @Override
        public void onSucceed(StringBean response, int what) {
            String code = response.getCode();
            if (response.isOkCode()) {
                Intent intent = new Intent(mContext, RepairCodeActivity.class);
                intent.putExtra("from", "repair");
                intent.putExtra("sncode", response.getObj());
                startActivity(intent);
                finish();

            } else {
                ToastUtlis.show(mContext, FinalContent.getErrorStr(code));
            }
        }
    };

    /**
     * Count of real photos, not counting the trailing null "add" placeholder; the upload chain
     * stops when finishNum reaches it.
     */
    private int photoNum = 0;
    /**
     * Photo paths shown in the grid. When fewer than three photos are chosen, a null placeholder
     * at the end draws the add button.
     */
    private ArrayList<UploadGoodsBean> img_uri = new ArrayList<>();
    /**
     * Mirrors the real photos in img_uri for the preview screen, kept in the same order so a grid
     * position maps to the same photo.
     */
    private List<PhotoModel> single_photos = new ArrayList<>();
    /**
     * Index of the next photo to upload and the number already uploaded in the current chain.
     */
    private int finishNum = 0;
    private Dialog myDialog;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_repair_no_2);
        ButterKnife.bind(this);
        setStateBar(statusBarLayout);
        buttonBack.setVisibility(View.VISIBLE);
        titleText.setText("提交报修单");
        init();
    }

    /**
     * initImage runs first because it creates myDialog and adds the grid's placeholder entry that
     * later photo handling relies on.
     */
    private void init() {
        initImage();
        initData();
        initLocation();
    }


    private void initLocation() {
        // The location client is kept in mLocClient so onDestroy can unregister the listener and
        // stop it.
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        // bd09ll is Baidu's latitude/longitude coordinate type; setAddrType("all") asks for a full
        // address string, which message 1 reads.
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setAddrType("all");
        mLocClient.setLocOption(option);
        mLocClient.start();

    }

    @Override
    protected void onDestroy() {
        // The listener is removed and the client stopped before super.onDestroy, so no further
        // location callbacks post to this screen's handler.
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
        }
        super.onDestroy();
    }

    private void initData() {
        etName.setText(SPUtil.getInstance().getData("name"));
        etPhone.setText(SPUtil.getInstance().getData("phone"));
        Intent intent = getIntent();
        ext1 = intent.getStringExtra("name");
        type = intent.getStringExtra("type");
        industryId = intent.getStringExtra("id");
        // An industry id of "-1" means no fixed industry. The service item is preset to "-1" with
        // free-text entry, and the project picker is disabled in onTvXiangmuClicked.
        if ("-1".equals(industryId)) {
            projectId = "-1";
            tvXiangmu.setText("其他");
            etXiangmu.setVisibility(View.VISIBLE);
        } else {
            etXiangmu.setVisibility(View.GONE);
        }
        tvHangye.setText(ext1);


    }

    @OnClick(R.id.button_back)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R.id.tv_xiangmu)
    public void onTvXiangmuClicked() {
        if ("-1".equals(industryId)) {
            return;
        }
        // Asks the server for the industry's service items; httpListener1 builds the picker from
        // the reply.
        RequestParams request = getParame(FinalContent.findProjectsByIndustryId);
        request.addBodyParameter("id", industryId);
        addRequest(request, httpListener1, ProjectsBean.class, true);
    }

    @OnClick(R.id.tv_star_time)
    public void onTvStarTimeClicked() {
        SelectAppointTimePopupWindow popupWNPP = new SelectAppointTimePopupWindow(mContext);
        popupWNPP.setOnItemClickListener(new SelectAppointTimePopupWindow.OnItemClickListener() {
            @Override
            public void onOkClick(String date, String time) {
                // Picking a new start clears the end time, so the end must be chosen again and
                // checked against the new start.
                starTime = date;
                tvStarTime.setText(date);
                endTime = "";
                tvEndTime.setText("");

            }
        });
        // 显示窗口
        popupWNPP.showAtLocation(findViewById(R.id.repair_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @OnClick(R.id.tv_end_time)
    public void onTvEndTimeClicked() {
        SelectAppointTimePopupWindow popupWNPP = new SelectAppointTimePopupWindow(mContext);
        popupWNPP.setOnItemClickListener(new SelectAppointTimePopupWindow.OnItemClickListener() {
            @Override
            public void onOkClick(String date, String time) {
                LogUtil.i(date + time);
                // The end time cannot be validated without a start, so it is rejected until one is
                // chosen.
                if (StringUtils.isEmpty(starTime)) {
                    ToastUtlis.show(mContext, "请选择预约开始时间");
                    return;
                }

                Date date1 = TimeUtils.yyyyMMddhhmmToStamp(starTime);
                Date date2 = TimeUtils.yyyyMMddhhmmToStamp(date);
                long millisecond = date2.getTime() - date1.getTime();

                // The end must be at least 2 hours (7,200,000 ms) after the start. For example,
                // start 10:00 and end 11:30 gives 5,400,000 and is refused, while end 12:00 gives
                // exactly 7,200,000 and is accepted.
                if (millisecond >= 2l * 60l * 60l * 1000) {
                    endTime = date;
                    tvEndTime.setText(date);
                } else {
                    ToastUtlis.show(mContext, "时长必须间隔2小时以上");
                }
            }
        });
        // 显示窗口
        popupWNPP.showAtLocation(findViewById(R.id.repair_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @OnClick(R.id.tv_cancel)
    public void onTvCancelClicked() {
        finish();
    }

    @OnClick(R.id.tv_submit)
    public void onTvSubmitClicked() {
        String fenlei = EaseUtils.getViewValue(etFenlei);
        String pinpai = EaseUtils.getViewValue(etPinpai);
        String xinghao = EaseUtils.getViewValue(etXinghao);
        String miaoshu = EaseUtils.getViewValue(etMiaoshu);

        // Checks run in this order and stop at the first empty value, so only one hint shows.
        // projectId is checked here for the service item.
        if (EaseUtils.isString(mContext, miaoshu, "请填写故障描述") &&
                EaseUtils.isString(mContext, projectId, "请填写服务项目") &&
                EaseUtils.isString(mContext, starTime, "请选择预约开始时间") &&
                EaseUtils.isString(mContext, endTime, "请选择预约结束时间")) {
            submit();
        }
    }

    /**
     * Decides between uploading photos first or sending the order at once. A size above 1 means at
     * least one real photo exists besides the possible placeholder.
     */
    private void submit() {
        if (img_uri != null && img_uri.size() > 1) {
            topicImage = new StringBuffer();
            // Resets the chain counter so a second submit starts uploading again from index 0.
            finishNum = 0;
            String topicurl = img_uri.get(0).getUrl();
            if (!StringUtils.isEmpty(topicurl)) {
                CompressHelper.Builder mBuilder = new CompressHelper.Builder(mContext);
                // Each photo is compressed to fit within 810 x 1440 before upload; only the
                // compressed file is sent.
                File file = mBuilder.setMaxWidth(810).setMaxHeight(1440).build().compressToFile(new File(topicurl));
                UpdateNewsImage(file);
            }

        } else {
            SubmitRepair();
        }
    }

    /**
     * Builds the order request from the current form values and shared fields, and sends it with
     * httpListener2 handling the reply.
     */
    private void SubmitRepair() {
        String fenlei = EaseUtils.getViewValue(etFenlei);
        String hangye = tvHangye.getText().toString().trim();
        String pinpai = EaseUtils.getViewValue(etPinpai);
        String xinghao = EaseUtils.getViewValue(etXinghao);
        String xiangmu = tvXiangmu.getText().toString().trim();
        String xiangmu1 = EaseUtils.getViewValue(etXiangmu);

        String miaoshu = EaseUtils.getViewValue(etMiaoshu);
        String jiaji = EaseUtils.getViewValue(etJiaji);
        String name = EaseUtils.getViewValue(etName);
        String phone = EaseUtils.getViewValue(etPhone);
        String address = EaseUtils.getViewValue(etAddress);

        RequestParams request = getParame(FinalContent.customerReportOrder);
        // The "-1" industry sentinel is sent as an empty industryId rather than as "-1".
        if ("-1".equals(industryId)) {
            request.addBodyParameter("industryId", "");
        } else {
            request.addBodyParameter("industryId", industryId);
        }
        request.addBodyParameter("type", type);
        request.addBodyParameter("ext1", hangye);

        request.addBodyParameter("deviceItem", fenlei);
        request.addBodyParameter("brand", pinpai);
        request.addBodyParameter("deviceType", xinghao);
        // For the "其他" item, the server gets an empty id and the typed name. For a listed item, it
        // gets the id and an empty name.
        if ("-1".equals(projectId)) {
            request.addBodyParameter("serverItemId", "");
            request.addBodyParameter("serverItemName", xiangmu1);
        } else {
            request.addBodyParameter("serverItemId", projectId);
            request.addBodyParameter("serverItemName", "");
        }
        request.addBodyParameter("imgurl", img_list);
        request.addBodyParameter("info", miaoshu);
        request.addBodyParameter("byname", name);
        request.addBodyParameter("phone", phone);
        request.addBodyParameter("address", address);
        request.addBodyParameter("startTime", starTime);
        request.addBodyParameter("stopTime", endTime);
        request.addBodyParameter("urgentPayment", jiaji);
        request.addBodyParameter("urgentPayment", jiaji);
        addRequest(request, httpListener2, StringBean.class, true);
    }

    private void initImage() {
        myDialog = DialogUtils.CreateDialog(this);
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisc(true).build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getApplicationContext()).defaultDisplayImageOptions(options)
                .build();
        // Sets up the shared image loader with memory and disk caching, used by the grid to show
        // the add icon and local photo files.
        ImageLoader.getInstance().init(config);
        // Splits the screen width into four cells after removing 2 x 45dp and 3 x 10dp. For
        // example, if 1080 px wide and dip2px gives 135 and 30, then (1080 - 270 - 90) / 4 = 180
        // px.
        screen_widthOffset = (this.getWindowManager().getDefaultDisplay()
                .getWidth() - 2 * DbTOPxUtil.dip2px(this, 45) - 3 * DbTOPxUtil.dip2px(this, 10)) / 4;
        // The grid starts with only the null placeholder, so its first cell is the add button.
        img_uri.add(null);
        gridImgsAdapter = new GridImgAdapter();
        repairMygridview.setAdapter(gridImgsAdapter);
        gridImgsAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 0 matches the photo picker started from the add cell.
        if (requestCode == 0) {
            if (intent != null) {

                if (repairMygridview.getVisibility() != View.VISIBLE) {
                    repairMygridview.setVisibility(View.VISIBLE);
                }
                // The picker returns the chosen file paths under the "photos" extra.
                List<String> mImage = (List<String>) intent.getExtras()
                        .getSerializable("photos");
                // The add cell is only shown while a null placeholder is last, so the entry
                // removed here is that placeholder, and new photos are appended after the existing
                // ones.
                if (img_uri.size() > 0) {
                    img_uri.remove(img_uri.size() - 1);
                }
                for (int i = 0; i < mImage.size(); i++) {

                    if (!StringUtils.isEmpty(mImage.get(i))) {
                        UploadGoodsBean uploadGoodsBean = new UploadGoodsBean(mImage.get(i), false);
                        img_uri.add(uploadGoodsBean);
                    }
                }

                // single_photos is rebuilt from img_uri at this point, when img_uri holds only
                // real photos, so both lists stay aligned by index.
                if (single_photos != null) single_photos.clear();
                for (int i = 0; i < img_uri.size(); i++) {
                    PhotoModel photoModel = new PhotoModel();
                    photoModel.setOriginalPath(img_uri.get(i).getUrl());
                    photoModel.setChecked(true);
                    single_photos.add(photoModel);
                }
                photoNum = img_uri.size();

                // The placeholder returns only while there is room. With three photos the list
                // stays at size 3 and no add cell is drawn.
                if (img_uri.size() < 3) {
                    img_uri.add(null);
                }

                gridImgsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Grid adapter over img_uri. A null entry draws the add button, and any other entry draws the
     * photo with a delete icon.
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

        @SuppressLint("ViewHolder")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh view is inflated for every position; convertView is not reused.
            View view = LayoutInflater.from(mContext).inflate(
                    R.layout.add_equip_image_item, null);
            add_IB = (ImageView) view.findViewById(R.id.add_IB);
            ImageView deleteIV = (ImageView) view.findViewById(R.id.delete_IV);
            // Cells are square in width but 20 px shorter than wide, e.g. 180 x 160.
            view.setLayoutParams(new AbsListView.LayoutParams(screen_widthOffset, screen_widthOffset - 20));
            if (img_uri.get(position) == null) {
                deleteIV.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.image_add, add_IB);
                add_IB.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PhotoSelectorActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        // The picker limit is the free slots left: with one photo plus the
                        // placeholder, size 2 gives 3 - 1 = 2.
                        intent.putExtra("limit", 3 - (img_uri.size() - 1));
                        startActivityForResult(intent, 0);
                    }
                });
            } else {
                ImageLoader.getInstance().displayImage("file://" + img_uri.get(position).getUrl(), add_IB);
                deleteIV.setOnClickListener(new View.OnClickListener() {
                    private boolean is_addNull;

                    @Override
                    public void onClick(View v) {
                        // After removing the photo, the code looks for a remaining placeholder. If
                        // none is left, the list was full, so a placeholder is appended. For
                        // example, deleting one of three photos leaves size 2, gives photoNum 2,
                        // then adds null. Deleting one of two photos plus the placeholder leaves
                        // the null in place and gives photoNum 1.
                        is_addNull = true;
                        img_uri.remove(position).getUrl();

                        for (int i = 0; i < img_uri.size(); i++) {
                            if (img_uri.get(i) == null) {
                                is_addNull = false;
                            }
                        }
                        // count only real images, not the trailing "add" placeholder
                        photoNum = is_addNull ? img_uri.size() : img_uri.size() - 1;
                        if (is_addNull) {
                            img_uri.add(null);
                        }

                        // The same position is removed from single_photos to keep it aligned with
                        // img_uri for the preview.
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
                        // The preview opens at the tapped position over the full real-photo list.
                        bundle.putSerializable("pics", (Serializable) single_photos);
                        bundle.putInt("position", position);
                        bundle.putString("save", "save");
                        CommonUtils.launchActivity(mContext,
                                PhotoPreviewActivity.class, bundle);
                    }
                });

            }
            return view;
        }

    }

    /**
     * Uploads one compressed photo with the saved token header. On success it either uploads the
     * next photo in img_uri or, after the last one, joins the results and sends the order.
     */
    private void UpdateNewsImage(File file) {
        myDialog.show();
        String url = FinalContent.finalUrl + "/Smurfs/app/account/uploadImg";
        RequestParams params = new RequestParams(url);
        params.addHeader("token", SPUtil.getInstance().getData("token"));
        params.addBodyParameter("in", file);
        params.addBodyParameter("type", "0");
        x.http().post(params,
                new org.xutils.common.Callback.CommonCallback<String>() {

                    @Override
                    public void onCancelled(org.xutils.common.Callback.CancelledException arg0) {

                    }

                    @Override
                    public void onError(Throwable arg0, boolean arg1) {
                        // Any transport error ends the chain. The dialog is hidden, and the error
                        // text is shown through message 3.
                        myDialog.hide();
                        hintStr =arg0.getMessage();
                        mHandler.sendEmptyMessage(3);
                    }

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject json = null;
                            // The reply must be JSON with "code" and "obj"; a parse failure is
                            // reported as a failed upload in the catch below.
                            json = new JSONObject(result);
                            String code = json.getString("code");
                            if (StringUtils.isEmpty(code)) {
                                myDialog.hide();
                                hintStr = "上传图片失败";
                                mHandler.sendEmptyMessage(3);
                            } else {
                                String obj = json.getString("obj");
                                // Code 900002 means this photo was stored. Its obj is appended,
                                // finishNum advances, and the photo at that index is uploaded
                                // next.
                                if (code.equals("900002")) {
                                    finishNum++;
                                    topicImage.append(obj + ",");
                                    // photoNum holds the number of real images and excludes the
                                    // null "add" placeholder. With 2 images and a placeholder,
                                    // img_uri has size 3 and photoNum is 2, so the chain stops
                                    // after indices 0 and 1 and never reaches the null entry.
                                    if (finishNum < photoNum) {
                                        String topicurl = img_uri.get(finishNum).getUrl();
                                        CompressHelper.Builder mBuilder = new CompressHelper.Builder(mContext);
                                        File file = mBuilder.setMaxWidth(810).setMaxHeight(1440).build().compressToFile(new File(topicurl));
                                        UpdateNewsImage(file);
                                    } else {
                                        // The trailing comma is cut off, so "a,b," becomes "a,b"
                                        // before the order is sent.
                                        img_list = topicImage.toString().substring(0, topicImage.toString().length() - 1);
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
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            myDialog.hide();
                            hintStr = "上传图片失败";
                            mHandler.sendEmptyMessage(3);
                        }
                    }
                });

    }

    /**
     * Created on the main thread, so messages from the location listener and the upload callbacks
     * update views there. What 1 fills the address, 3 shows hintStr, and 5 forces a new login.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (!StringUtils.isEmpty(lastLocation.getAddrStr())) {
                    // A leading "中国" is stripped from the address, so only the remainder fills
                    // etAddress; other addresses are used whole.
                    String substring = lastLocation.getAddrStr().substring(0, 2);
                    if (substring.equals("中国")) {
                        String substring1 = lastLocation.getAddrStr().substring(2, lastLocation.getAddrStr().length());
                        etAddress.setText(substring1);

                    } else {
                        etAddress.setText(lastLocation.getAddrStr());
                    }
                }

            } else if (msg.what == 3) {// 错误信息
                if (!StringUtils.isEmpty(hintStr)) {
                    ToastUtlis.show(mContext, hintStr);
                }
            } else if (msg.what == 5) {// 登录失效
                ToastUtlis.show(RepairNoAddBackupActivity.this.mContext,
                        "token失效，请重新登录!");
                // Sends the user to login and closes this screen after the expired-token toast.
                new ExitAppToLogin(mContext).ToLogin();
                finish();
            }
        }
    };
    LocationClient mLocClient;
    public MyLocationListenner myListener = new MyLocationListenner();


    /**
     * Receives location fixes from the client started in initLocation and ignores null results.
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            } else {
                // The fix is stored before the message is sent, because handleMessage reads
                // lastLocation rather than the message.
                lastLocation = location;
                mHandler.sendEmptyMessage(1);
            }
        }

        public void onConnectHotSpotMessage(String s, int i) {
        }
    }
}
