/*
 * Loads an existing work order named by the "id" intent extra, fills a repair form from it, lets
 * the user change the project and the appointment window, and sends the form back as a new repair
 * request. The detail response sets the fields, the image list and the ids that the project
 * picker, the time pickers and the submit step read later. The project list can be requested only
 * after that response has set industryId. onTvSubmitClicked validates the form, SubmitRepair posts
 * it, and reportListener moves on to RepairCodeActivity when the server accepts it.
 */
package com.norlerix.smurfsclient.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.base.BaseActivity;
import com.norlerix.smurfsclient.bean.OrderFitDetailBean;
import com.norlerix.smurfsclient.bean.ProjectsBean;
import com.norlerix.smurfsclient.bean.StringBean;
import com.norlerix.smurfsclient.http.HttpListener;
import com.norlerix.smurfsclient.popupwindow.SelectAppointTimePopupWindow;
import com.norlerix.smurfsclient.utils.EaseUtils;
import com.norlerix.smurfsclient.utils.FinalContent;
import com.norlerix.smurfsclient.utils.TimeUtils;
import com.norlerix.smurfsclient.utils.ToastUtlis;
import com.norlerix.smurfsclient.view.ListDialog;
import com.norlerix.smurfsclient.view.MyGridView;
import com.norlerix.smurfsclient.view.xUtilsImageUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;

/**
 * class: 再次报修页面
 */

public class AgainRepairFitActivity extends BaseActivity {
    @BindView(R.id.status_bar_layout)
    LinearLayout statusBarLayout;
    @BindView(R.id.button_back)
    ImageView buttonBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.button_right)
    ImageView buttonRight;
    @BindView(R.id.unread_message)
    TextView unreadMessage;
    @BindView(R.id.tv_hangye)
    TextView tvHangye;
    @BindView(R.id.et_fenlei)
    EditText etFenlei;
    @BindView(R.id.et_pinpai)
    EditText etPinpai;
    @BindView(R.id.et_xinghao)
    EditText etXinghao;
    @BindView(R.id.tv_xiangmu)
    TextView tvXiangmu;
    @BindView(R.id.et_xiangmu)
    EditText etXiangmu;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.repair_mygridview)
    MyGridView repairMygridview;
    @BindView(R.id.et_miaoshu)
    EditText etMiaoshu;
    @BindView(R.id.tv_star_time)
    TextView tvStarTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.et_jiaji)
    EditText etJiaji;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.repair_layout)
    LinearLayout repairLayout;
    /**
     * Set only by the order detail response, so it stays null until that response arrives;
     * onTvXiangmuClicked checks for that null. A value of "-1" makes submit require the typed
     * project name instead of the label.
     */
    private String industryId;
    /**
     * Starts as "" and is copied from the loaded order when an industry is set, else "-1". Picking a
     * project overwrites it, and "-1" means the "other" entry, whose name is typed into etXiangmu
     * instead.
     */
    private String serverItemId = "";
    /**
     * Raw comma-joined image string from the order, sent back unchanged as "imgurl"; images holds
     * the split copy used for display.
     */
    private String img_list;
    /**
     * Appointment bounds, first taken from the order and then replaced by the pickers; choosing a
     * new start clears endTime, so a stored end has always been checked against the current start.
     */
    private String starTime;
    private String endTime;
    /**
     * Order id from the intent, used both to load the detail and as "workorderId" when
     * resubmitting.
     */
    private String id;//工单编号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_again_repair_fit);
        ButterKnife.bind(this);

        setStateBar(statusBarLayout);
        buttonBack.setVisibility(View.VISIBLE);
        titleText.setText("再次报修");
        init();
    }

    private void init() {
        initData();
        initView();
    }


    /**
     * Requests the detail of the order named in the intent; httpListener handles the reply and
     * fills the form from it.
     */
    private void initData() {
        id = getIntent().getStringExtra("id");
        RequestParams parame = getParame(FinalContent.customerSelectOrderDetail);
        parame.addBodyParameter("id",id);
        addRequest(parame,httpListener,OrderFitDetailBean.class,true);
    }

    /**
     * On success, copies the order into the fields and views; on any other result, shows the error
     * text for the response code.
     */
    HttpListener<OrderFitDetailBean> httpListener = new HttpListener<OrderFitDetailBean>() {
        @Override
        public void onSucceed(OrderFitDetailBean orderFitDetailBean, int requestCode) {
            String orderFitDetailBeanCode = orderFitDetailBean.getCode();
            if (orderFitDetailBean.isSuccess()) {
                OrderFitDetailBean.OrderFitDetailModel obj = orderFitDetailBean.getObj();
                industryId = obj.getIndustryId();
                img_list = obj.getImgUrl();
                // When no industry was chosen, serverItemId is set to "-1" so the typed project
                // name is sent, and is not taken from the order.
                if (!"-1".equals(industryId)) {
                    serverItemId = obj.getServerItemId();
                } else {
                    serverItemId = "-1";
                }
                starTime = obj.getStartTime();
                endTime = obj.getStopTime();
                // The image string is split on commas, so "a.jpg,b.jpg" gives two grid cells. The
                // list is cleared first, so a repeated response does not duplicate images. An
                // empty string still yields one empty entry.
                String listImg = obj.getImgUrl();
                if (listImg != null) {
                    List<String> imgList = Arrays.asList(listImg.split(","));
                    images.clear();
                    images.addAll(imgList);
                    adapter.notifyDataSetChanged();
                }
                tvHangye.setText(obj.getIndustryName());
                etFenlei.setText(obj.getDeviceItem());
                etPinpai.setText(obj.getBrand());
                etXinghao.setText(obj.getDeviceType());
                tvXiangmu.setText(obj.getServerItemName());
                etName.setText(obj.getName());
                etPhone.setText(obj.getPhone());
                etAddress.setText(obj.getAddress());
                etMiaoshu.setText(obj.getDescription());
                tvStarTime.setText(obj.getStartTime());
                tvEndTime.setText(obj.getStopTime());
            } else {
                ToastUtlis.show(mContext, FinalContent.getErrorStr(orderFitDetailBeanCode));
            }
        }
    };
    /**
     * images starts empty; httpListener fills it and calls notifyDataSetChanged, so the grid shows
     * nothing until the detail arrives.
     */
    private void initView() {
        repairMygridview.setAdapter(adapter);

    }


    List<String> images = new ArrayList<>();
    /**
     * Draws one cell per entry in images, with getCount following the list size.
     */
    BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is inflated for every position and convertView is never reused.
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.image_layout, parent, false);
            ImageView imageView = (ImageView) inflate.findViewById(R.id.image);
            // Only the part from "static" onward is appended to FinalContent.finalUrlImage, so
            // "x/static/a.jpg" gives "static/a.jpg". A path without "static" leaves path empty,
            // and only the base image URL is loaded.
            String path = "";
            if (images.get(position).contains("static")) {
                path = images.get(position).substring(images.get(position).indexOf("static"), images.get(position).length());
            }
            xUtilsImageUtils.display(imageView, FinalContent.finalUrlImage + path);
            return inflate;
        }
    };
    @OnClick(R.id.button_back)
    public void onButtonBackClicked() {
        finish();
    }

    /**
     * Does nothing until the order detail has set industryId; after that, each tap fetches the
     * project list for that industry again.
     */
    @OnClick(R.id.tv_xiangmu)
    public void onTvXiangmuClicked() {
        if (industryId != null) {
            RequestParams parame = getParame(FinalContent.findProjectsByIndustryId);
            parame.addBodyParameter("id",industryId);
            addRequest(parame,projectsListener,ProjectsBean.class,true);
        }
    }
    /**
     * A made-up entry with id "-1" is appended after the server's projects, so it is always the
     * last choice. Names are copied in the same order, so a dialog position indexes obj directly.
     */
    HttpListener<ProjectsBean> projectsListener = new HttpListener<ProjectsBean>() {
        @Override
        public void onSucceed(ProjectsBean projectsBean, int requestCode) {
            String projectsBeanCode = projectsBean.getCode();
            if (projectsBean.isSuccess()) {
                List<ProjectsBean.ProjectsModel> obj = projectsBean.getObj();
                ProjectsBean.ProjectsModel pm = new ProjectsBean.ProjectsModel();
                pm.setId("-1");
                pm.setName("其他");
                obj.add(pm);
                List<String> list = new ArrayList<>();
                for (int i = 0; i < obj.size(); i++) {
                    list.add(obj.get(i).getName());
                }
                new ListDialog(mContext).setTitle("选择服务项目")
                        .setListData(list)
                        .setOnItemClickListener(new ListDialog.OnItemClickListener() {
                            @Override
                            public void onClick(AdapterView<?> parent, View view, int position, long id) {
                                // The chosen id is what SubmitRepair sends; choosing "-1" also
                                // shows etXiangmu for a typed name, and any other choice hides it.
                                serverItemId = obj.get(position).getId();
                                tvXiangmu.setText(obj.get(position).getName());
                                if (obj.get(position).getId().equals("-1")) {//其他选项
                                    etXiangmu.setVisibility(View.VISIBLE);
                                } else {
                                    etXiangmu.setVisibility(View.GONE);
                                }

                            }
                        }).show();
            } else {
                ToastUtlis.show(mContext, FinalContent.getErrorStr(projectsBeanCode));
            }
        }
    };
    /**
     * Picking a start also clears the end time and its label, so the end must be chosen again and
     * checked against the new start.
     */
    @OnClick(R.id.tv_star_time)
    public void onTvStarTimeClicked() {
        new SelectAppointTimePopupWindow(mContext)
                .setOnItemClickListener(new SelectAppointTimePopupWindow.OnItemClickListener() {
                    @Override
                    public void onOkClick(String date, String time) {
                        starTime = date;
                        tvStarTime.setText(date);
                        endTime = "";
                        tvEndTime.setText("");
                    }
                })
                .showAtLocation(findViewById(R.id.repair_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL
                        , 0, 0);
    }

    @OnClick(R.id.tv_end_time)
    public void onTvEndTimeClicked() {
        new SelectAppointTimePopupWindow(mContext)
                .setOnItemClickListener(new SelectAppointTimePopupWindow.OnItemClickListener() {
                    @Override
                    public void onOkClick(String date, String time) {
                        LogUtil.i(date + time);
                        // Both values are parsed with TimeUtils.yyyyMMddhhmmToStamp, and the end
                        // is kept only if it is at least 2 * 3600 * 1000 = 7,200,000 ms after
                        // starTime. For example, a 10:00 start with an 11:30 end gives 5,400,000
                        // and is rejected with a toast, while a 12:00 end gives exactly 7,200,000
                        // and is accepted.
                        Date d = TimeUtils.yyyyMMddhhmmToStamp(starTime);
                        Date d1 = TimeUtils.yyyyMMddhhmmToStamp(date);
                        long l = d1.getTime() - d.getTime();
                        if (l >= 2 * 3600 * 1000) {
                            endTime = date;
                            tvEndTime.setText(date);
                        } else {
                            ToastUtlis.show(mContext, "时长必须间隔2小时以上");
                        }

                    }
                })
                .showAtLocation(findViewById(R.id.repair_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL
                        , 0, 0);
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
        String xiangmu_et = EaseUtils.getViewValue(etXiangmu);
        String miaoshu = EaseUtils.getViewValue(etMiaoshu);
        String xiangmu_tv = tvXiangmu.getText().toString().trim();
        // The && chain runs the checks in this order and stops at the first that fails, and each
        // check gets its own prompt text. Name, phone, address and the etJiaji value are not
        // checked here.
        if (EaseUtils.isString(mContext, fenlei, "请填写设备分类") &&
                EaseUtils.isString(mContext, pinpai, "请填写设备品牌") &&
                EaseUtils.isString(mContext, xinghao, "请填写设备型号") &&
                EaseUtils.isString(mContext, miaoshu, "请填写故障描述") &&
                EaseUtils.isString(mContext, starTime, "请选择预约开始时间") &&
                EaseUtils.isString(mContext, endTime, "请选择预约结束时间")) {

            // The project check follows industryId: "-1" requires the typed etXiangmu text, and
            // any other value requires a non-empty tvXiangmu label.
            if ("-1".equals(industryId)) {//第一次不选择行业
                if (EaseUtils.isString(mContext, xiangmu_et, "请填写服务项目"))
                    SubmitRepair();
            } else {//选择了行业
                if (EaseUtils.isString(mContext, xiangmu_tv, "请选择服务项目"))
                    SubmitRepair();
            }
        }
    }

    /**
     * Reads every view again and posts the form to customerReportOrderAgain, and reportListener
     * handles the reply.
     */
    private void SubmitRepair() {
        String fenlei = EaseUtils.getViewValue(etFenlei);
        String pinpai = EaseUtils.getViewValue(etPinpai);
        String xinghao = EaseUtils.getViewValue(etXinghao);
        String xiangmu_et = EaseUtils.getViewValue(etXiangmu);
        String miaoshu = EaseUtils.getViewValue(etMiaoshu);
        String jiaji = EaseUtils.getViewValue(etJiaji);
        String name = EaseUtils.getViewValue(etName);
        String phone = EaseUtils.getViewValue(etPhone);
        String address = EaseUtils.getViewValue(etAddress);

        RequestParams parame = getParame(FinalContent.customerReportOrderAgain);
        parame.addBodyParameter("workorderId", id);
        parame.addBodyParameter("deviceItem", fenlei);
        parame.addBodyParameter("brand", pinpai);
        parame.addBodyParameter("deviceType", xinghao);
        parame.addBodyParameter("byname", name);
        parame.addBodyParameter("phone", phone);
        parame.addBodyParameter("address", address);
        parame.addBodyParameter("imgurl", img_list);
        parame.addBodyParameter("info", miaoshu);
        parame.addBodyParameter("startTime", starTime);
        parame.addBodyParameter("stopTime", endTime);
        // Exactly one of the two project parameters carries a value: "-1" sends the typed name
        // with an empty id, and any other id is sent with an empty name.
        if ("-1".equals(serverItemId)) {
            parame.addBodyParameter("serverItemId", "");
            parame.addBodyParameter("serverItemName", xiangmu_et);//填写的服务项目
        } else {
            parame.addBodyParameter("serverItemId", serverItemId);
            parame.addBodyParameter("serverItemName", "");
        }
        parame.addBodyParameter("urgentPayment", jiaji);
        addRequest(parame, reportListener, StringBean.class, true);
    }

    /**
     * On an OK code, the repair code in obj is passed to RepairCodeActivity as "sncode" and this screen
     * closes, so Back does not return to the submitted form. Any other code shows its error text.
     */
    HttpListener<StringBean> reportListener = new HttpListener<StringBean>() {
        @Override
        public void onSucceed(StringBean stringBean, int requestCode) {
            String stringBeanCode = stringBean.getCode();
            if(stringBean.isOkCode()){
                Intent intent = new Intent(mContext,RepairCodeActivity.class);
                intent.putExtra("from","repair");
                intent.putExtra("sncode",stringBean.getObj());
                startActivity(intent);
                finish();
            }else{
                ToastUtlis.show(mContext,FinalContent.getErrorStr(stringBeanCode));
            }
        }
    };
}
