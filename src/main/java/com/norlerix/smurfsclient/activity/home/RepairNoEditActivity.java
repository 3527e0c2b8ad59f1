/*
 * Lets the customer edit an existing repair order whose id arrives in the launching Intent. On
 * create it requests the order detail, and httpListener fills the form, the image grid and the
 * shared fields industryId, serverItemId, starTime, endTime and img_list from the reply. The
 * project picker, the two time pickers and the edit boxes then change that state. Submit checks
 * the fields before SubmitRepair posts everything back, and httpListener2 opens RepairCodeActivity
 * on success and closes this screen. Each request goes through BaseActivity's addRequest, and its
 * result is handled only in the listener passed with it, never in the calling method.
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

/***
 * 修改订单页面
 */
public class RepairNoEditActivity extends BaseActivity{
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
     * Filled only by the detail reply. Its value "-1" makes submit ask for a typed project name
     * instead of a picked one.
     */
    private String industryId;//行业id
    /**
     * Starts as "" and keeps that value when the order's industry is "-1". It becomes "-1" when
     * the user picks the extra 其他 entry in the project dialog.
     */
    private String serverItemId = "";//项目id
    /**
     * Both times hold the text form that TimeUtils.yyyyMMddhhmmToStamp parses. A new start empties
     * endTime, so the end must be picked again.
     */
    private String starTime;//开始时间
    private String endTime;//结束时间
    /**
     * Order id from the Intent extra "id". It is sent with both the detail request and the update
     * request.
     */
    private String id;
    /**
     * Comma-separated image URL string from the loaded order. Nothing on this screen changes it,
     * so it goes back to the server as imgurl exactly as received.
     */
    private String img_list;

    /**
     * One entry per grid cell, read directly by the adapter. The list must be refilled before
     * notifyDataSetChanged is called.
     */
    List<String> images = new ArrayList<>();
    /**
     * Handles the order-detail reply. On success it copies the order into the shared fields and
     * the form; otherwise it shows the message mapped from the reply code.
     */
    HttpListener<OrderFitDetailBean> httpListener = new HttpListener<OrderFitDetailBean>() {
        @Override
        public void onSucceed(OrderFitDetailBean orderFitDetailBean, int identifier) {
            String code = orderFitDetailBean.getCode();
            if (orderFitDetailBean.isSuccess()) {
                OrderFitDetailBean.OrderFitDetailModel obj = orderFitDetailBean.getObj();
                industryId = obj.getIndustryId();
                img_list = obj.getImgUrl();
                // When the industry is "-1", the stored project id is not taken and serverItemId
                // keeps its "" default.
                if (!"-1".equals(industryId)) {
                    serverItemId = obj.getServerItemId();
                }
                starTime = obj.getStartTime();
                endTime = obj.getStopTime();
                String imgUrl = obj.getImgUrl();
                // A null URL leaves the grid empty, and a value like "a,b" becomes two cells. The
                // list is cleared first so a repeated reply does not append duplicates.
                if (imgUrl != null) {
                    List<String> img = Arrays.asList(imgUrl.split(","));
                    images.clear();
                    images.addAll(img);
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

                // The labels show the same strings stored in starTime and endTime, so the
                // displayed and submitted times start out equal.
                tvStarTime.setText(obj.getStartTime());
                tvEndTime.setText(obj.getStopTime());
                etJiaji.setText(obj.getUrgentPayment());
            } else {
                ToastUtlis.show(mContext, FinalContent.getErrorStr(code));
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_no_edit);
        ButterKnife.bind(this);
        //设置状态栏的高度
        setStateBar(statusBarLayout);
        buttonBack.setVisibility(View.VISIBLE);
        //设置中间头布局的标题名称
        titleText.setText("修改订单");


        // Runs after ButterKnife.bind, because init needs repairMygridview to be bound before the
        // adapter is attached.
        init();

    }

    private void init() {
        initData();
        initView();
    }

    /**
     * Reads the order id and queues the detail request. The form stays empty until httpListener
     * receives the reply.
     */
    private void initData() {
        id = getIntent().getStringExtra("id");

        RequestParams parame = getParame(FinalContent.customerSelectOrderDetail);
        parame.addBodyParameter("id", id);
        addRequest(parame, httpListener, OrderFitDetailBean.class, true);

    }

    private void initView() {
        // images is still empty at this point, so the grid shows nothing until the detail reply
        // refills it.
        repairMygridview.setAdapter(adapter);

    }

    @OnClick(R.id.button_back)
    public void onButtonBackClicked() {
        finish();
    }

    @OnClick(R.id.tv_xiangmu)
    public void onTvXiangmuClicked() {
        // The project list depends on the industry, so a tap before the detail reply has set
        // industryId does nothing.
        if(industryId!=null) {
            RequestParams parame = getParame(FinalContent.findProjectsByIndustryId);
            parame.addBodyParameter("id", industryId);
            addRequest(parame, httpListener1, ProjectsBean.class, true);
        }
    }

    /**
     * Builds the project picker. It appends an extra entry named 其他 with id "-1" to the server's
     * list, then shows all the names in a ListDialog.
     */
    HttpListener<ProjectsBean> httpListener1 = new HttpListener<ProjectsBean>() {
        @Override
        public void onSucceed(ProjectsBean projectsBean, int identifier) {
            String code = projectsBean.getCode();
            if (projectsBean.isSuccess()) {
                final List<ProjectsBean.ProjectsModel> models = projectsBean.getObj();
                ProjectsBean.ProjectsModel model = new ProjectsBean.ProjectsModel();
                model.setId("-1");
                model.setName("其他");
                // The extra entry goes last. With 3 projects from the server it sits at position
                // 3, and the dialog lists 4 names.
                models.add(model);
                List<String> data = new ArrayList<>();

                for (int i = 0; i < models.size(); i++) {
                    data.add(models.get(i).getName());
                }
                new ListDialog(mContext)
                        .setTitle("选择服务项目")
                        .setListData(data)//list数据源
                        .setOnItemClickListener(new ListDialog.OnItemClickListener() {
                            @Override
                            public void onClick(AdapterView<?> parent, View view, int position, long id) {
                                // data and models line up one to one, so the clicked position
                                // indexes straight into models. Picking the "-1" entry shows
                                // etXiangmu for a typed name; any other pick hides it.
                                serverItemId = models.get(position).getId();
                                tvXiangmu.setText(models.get(position).getName());

                                if (models.get(position).getId().equals("-1")) {
                                    //手动填写项目名称的框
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
     * Grid adapter over images. Only getCount and getView carry data.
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
            // A new cell is inflated on every call, and convertView is not reused.
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.image_layout, parent, false);
            ImageView imageView = inflate.findViewById(R.id.image);
            // Keeps the URL from "static" onward and puts finalUrlImage in front of it. For
            // example, "x/static/a.jpg" becomes finalUrlImage + "static/a.jpg". A URL without
            // "static" yields finalUrlImage alone.
            String imagePath = images.get(position).contains("static") ? images.get(position).substring(images.get(position).indexOf("static"),
                    images.get(position).length()) : "";
            xUtilsImageUtils.display(imageView, FinalContent.finalUrlImage+imagePath);
            return inflate;
        }
    };

    @OnClick(R.id.tv_star_time)
    public void onTvStarTimeClicked() {
        // The pop-up is created fresh on each tap and is anchored at the bottom of repair_layout.
        SelectAppointTimePopupWindow selectAppointTimePopupWindow = new SelectAppointTimePopupWindow(mContext);
        //点击确定按钮时调用
        selectAppointTimePopupWindow.setOnItemClickListener(new SelectAppointTimePopupWindow.OnItemClickListener() {

            @Override
            public void onOkClick(String str, String name) {
                //开始时间点的回调
                starTime = str;
                tvStarTime.setText(str);
                // The old end time was checked against the old start, so it is cleared and must be
                // chosen again.
                endTime = "";
                tvEndTime.setText("");

            }
        });

        selectAppointTimePopupWindow.showAtLocation(findViewById(R.id.repair_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @OnClick(R.id.tv_end_time)
    public void onTvEndTimeClicked() {
        SelectAppointTimePopupWindow selectAppointTimePopupWindow = new SelectAppointTimePopupWindow(mContext);
        //点击确定按钮时调用
        selectAppointTimePopupWindow.setOnItemClickListener(new SelectAppointTimePopupWindow.OnItemClickListener() {
            @Override
            public void onOkClick(String str, String name) {
                //结束时间的回调
                LogUtil.i(str + name);
                // starTime must already be set, either loaded or picked, before an end time can be
                // compared against it.
                Date starDate = TimeUtils.yyyyMMddhhmmToStamp(starTime);
                Date endDate = TimeUtils.yyyyMMddhhmmToStamp(str);
                long l = endDate.getTime() - starDate.getTime();
                //时间点选择需要至少2小时
                if( l >= 7200000) {
                    endTime = str;
                    tvEndTime.setText(str);
                }else{
                    ToastUtlis.show(mContext,"时长必须间隔2小时以上");
                }
            }
        });

        selectAppointTimePopupWindow.showAtLocation(findViewById(R.id.repair_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    @OnClick(R.id.tv_cancel)
    public void onTvCancelClicked() {
        finish();
    }

    @OnClick(R.id.tv_submit)
    public void onTvSubmitClicked() {
        // These are read here only for checking; SubmitRepair reads the boxes again itself.
        String fenlei = EaseUtils.getViewValue(etFenlei);
        String pinpai = EaseUtils.getViewValue(etPinpai);
        String xinghao = EaseUtils.getViewValue(etXinghao);
        String xiangmuValue = EaseUtils.getViewValue(etXiangmu);
        String miaoshu = EaseUtils.getViewValue(etMiaoshu);
        String serviceItemName = tvXiangmu.getText().toString().trim();

        // The && chain stops at the first empty value, and each isString call is given the message
        // for its own field, in this order.
        if (EaseUtils.isString(mContext, fenlei, "请填写设备分类") &&
                EaseUtils.isString(mContext, pinpai, "请填写设备品牌") &&
                EaseUtils.isString(mContext, xinghao, "请填写设备型号") &&
                EaseUtils.isString(mContext, miaoshu, "请填写故障描述") &&
                EaseUtils.isString(mContext, starTime, "请选择预约开始时间") &&
                EaseUtils.isString(mContext, endTime, "请选择预约结束时间")
                ) {
            // For an order whose industry is "-1", or when the 其他 entry was picked, the typed
            // project name is required. Otherwise the tvXiangmu label text must be non-empty.
            if ("-1".equals(industryId) || "-1".equals(serverItemId)) {
                if (EaseUtils.isString(mContext, xiangmuValue, "请填写服务项目")) {
                    SubmitRepair();
                }
            } else {
                if (EaseUtils.isString(mContext, serviceItemName, "请选择服务项目")) {
                    SubmitRepair();
                }
            }
        }


    }

    /*
* 提交修改订单的方法
* */
    private void SubmitRepair() {
        // Reads every box again instead of reusing the values checked in onTvSubmitClicked. It
        // posts them together with the stored id, industryId, times and img_list.
        String fenlei = EaseUtils.getViewValue(etFenlei);
        String pinpai = EaseUtils.getViewValue(etPinpai);
        String xinghao = EaseUtils.getViewValue(etXinghao);
        String xiangmuValue = EaseUtils.getViewValue(etXiangmu);
        String miaoshu = EaseUtils.getViewValue(etMiaoshu);
        String jiaji = EaseUtils.getViewValue(etJiaji);
        String name = EaseUtils.getViewValue(etName);
        String phone = EaseUtils.getViewValue(etPhone);
        String address = EaseUtils.getViewValue(etAddress);
        RequestParams parame = getParame(FinalContent.customerUpdateReportOrder);
        parame.addBodyParameter("id", id);
        //请求修改订单的接口
        parame.addBodyParameter("industryId", industryId);
        // These keys decide how the server stores each box, so check the key-to-box pairing before
        // renaming any field.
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
        // A project id of "-1" means the 其他 entry was picked. In that case, or when the industry
        // is "-1", the server gets an empty id with the typed name; otherwise it gets the id with
        // an empty name.
        if ("-1".equals(serverItemId) || "-1".equals(industryId)) {
            parame.addBodyParameter("serverItemId", "");
            parame.addBodyParameter("serverItemName", xiangmuValue);
        } else {
            parame.addBodyParameter("serverItemId", serverItemId);
            parame.addBodyParameter("serverItemName", "");
        }
        parame.addBodyParameter("urgentPayment", jiaji);

        // The result arrives in httpListener2; this method does not wait for it.
        addRequest(parame, httpListener2, StringBean.class, true);
    }

    //提交订单后的回调
    HttpListener<StringBean> httpListener2 = new HttpListener<StringBean>() {
        // On an OK code, the repair code in the reply's obj is passed to RepairCodeActivity as
        // sncode with from=repair. This screen then finishes, so Back does not return to the edit form.
        @Override
        public void onSucceed(StringBean stringBean, int identifier) {
            String code = stringBean.getCode();

            if (stringBean.isOkCode()) {
                Intent intent = new Intent(mContext, RepairCodeActivity.class);
                intent.putExtra("from", "repair");
                intent.putExtra("sncode", stringBean.getObj());

                startActivity(intent);
                finish();
            } else {
                ToastUtlis.show(mContext, FinalContent.getErrorStr(code));
            }
        }
    };
}
