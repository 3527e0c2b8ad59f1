/*
 * Shows one repair order to the customer and lets them act on it according to its state. The order
 * id comes from the launching intent. On create the views are bound, both adapters are attached,
 * and the evaluation-item dictionary is requested once. Every onResume re-requests the order
 * detail, whose response fills the text rows and uses the orderState string to choose the status
 * text, the payment-status text and which bottom action bar shows. Values cached from that
 * response (orderState, price, coupon, payType, downpayment) are passed to the payment screens,
 * and the per-item thumb scores kept in stars are submitted before the final payment screen opens.
 */
package com.norlerix.smurfsclient.activity.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.activity.home.AgainRepairFitActivity;
import com.norlerix.smurfsclient.activity.home.BigImageActivity;
import com.norlerix.smurfsclient.activity.home.RepairNoEditActivity;
import com.norlerix.smurfsclient.base.BaseActivity;
import com.norlerix.smurfsclient.base.BaseBean;
import com.norlerix.smurfsclient.bean.DictSelectBean;
import com.norlerix.smurfsclient.bean.OrderFitDetailBean;
import com.norlerix.smurfsclient.http.HttpListener;
import com.norlerix.smurfsclient.utils.FinalContent;
import com.norlerix.smurfsclient.utils.ToastUtlis;
import com.norlerix.smurfsclient.view.DialogUtils;
import com.norlerix.smurfsclient.view.MyGridView;
import com.norlerix.smurfsclient.view.MyListView;
import com.norlerix.smurfsclient.view.TextViewBoHuiDialog;
import com.norlerix.smurfsclient.view.xUtilsImageUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;

public class OrderFitDetailActivity extends BaseActivity {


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
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_hangye)
    TextView tvHangye;
    @BindView(R.id.tv_fenlei)
    TextView tvFenlei;
    @BindView(R.id.tv_pinpai)
    TextView tvPinpai;
    @BindView(R.id.tv_xinghao)
    TextView tvXinghao;
    @BindView(R.id.tv_xiangmu)
    TextView tvXiangmu;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.et_miaoshu)
    TextView etMiaoshu;
    @BindView(R.id.repair_mygridview)
    MyGridView repairMygridview;
    @BindView(R.id.recycler_star)
    RecyclerView recyclerStar;
    @BindView(R.id.tv_dingdanzhuangtai)
    TextView tvDingdanzhuangtai;
    @BindView(R.id.tv_zhifufangshi)
    TextView tvZhifufangshi;
    @BindView(R.id.tv_zongjiatl)
    TextView tv_zongjiatl;
    @BindView(R.id.tv_weixiushi)
    TextView tvWeixiushi;
    @BindView(R.id.tv_zhifuzhuangtai)
    TextView tvZhifuzhuangtai;
    @BindView(R.id.tv_zongjia)
    TextView tvZongjia;
    @BindView(R.id.tv_lanxidianhua)
    TextView tvLanxidianhua;
    @BindView(R.id.tv_shangmen)
    TextView tvShangmen;
    @BindView(R.id.tv_baoziuqixian)
    TextView tvBaoziuqixian;
    @BindView(R.id.tv_beizhu)
    TextView tvBeizhu;
    @BindView(R.id.ll_bohui)
    LinearLayout llBohui;
    @BindView(R.id.tv_reject)
    TextView tvReject;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.ll_fuwufei)
    LinearLayout llFuwufei;
    @BindView(R.id.ll_pinglun)
    LinearLayout llPinglun;
    @BindView(R.id.iv_location)
    ImageView iv_location;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.rl_quxiaodigndan)
    RelativeLayout rlQuxiaodigndan;
    @BindView(R.id.lv_pinglun)
    MyListView lvPinglun;
    @BindView(R.id.lin_order_status)
    LinearLayout orderStatusLayout;
    @BindView(R.id.tv_cancel_order)
    TextView tvCancelOrder;
    @BindView(R.id.tv_agren_baoxiu)
    TextView tvAgrenBaoxiu;
    @BindView(R.id.LL_zaicibaoxiu)
    LinearLayout LLZaicibaoxiu;
    @BindView(R.id.tv_shangmenfei)
    TextView tvShangmenfei;
    @BindView(R.id.tv_youhuiquan)
    TextView tvYouhuiquan;
    @BindView(R.id.lay_engineer_name)
    LinearLayout linEngineerName;
    @BindView(R.id.lay_engineer_phone)
    LinearLayout linEngineerPhone;
    @BindView(R.id.lay_engineer_line)
    View linEngineerLine;
    /**
     * Order id read from the "id" intent extra; it is sent as "id" in every request and as
     * "orderId" to other screens.
     */
    private String id;
    private String orderId;
    /**
     * Server state code compared as a string; stays null until the first successful detail
     * response.
     */
    private String orderState;
    /**
     * payType, coupon and price are filled from the detail response and passed on by jiesuan().
     */
    private String payType;
    private String coupon;
    /**
     * Deposit amount from the detail response, passed as "money" to PayDepositActivity.
     */
    private String downpayment;
    private String price;
    /**
     * Compared with "1" together with state 6 to show the waiting-for-parts text.
     */
    private String deferment;
    private String type;
    private String payContent;
    private String orderAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_fit_detail);
        // Binding has to come before setStateBar and the visibility calls, because the @BindView
        // fields are null until bind runs.
        ButterKnife.bind(this);

        setStateBar(statusBarLayout);

        buttonBack.setVisibility(View.VISIBLE);
        titleText.setText("订单详情");


        init();
    }

    private void init() {
        initView();
        initData();
    }

    private void initView() {
        // Both adapters are attached while their lists are still empty; rows appear once the
        // responses fill images and stars and call notifyDataSetChanged.
        repairMygridview.setAdapter(adapter);

        lvPinglun.setAdapter(adapter1);
        // Tapping a row toggles its score between "1" and "0": an empty or "0" star becomes "1",
        // and any other value, including "-1", becomes "0". For example a row at "-1" becomes "0"
        // and then "1" on the next tap.
        lvPinglun.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DictSelectBean.DictSelectModel model = stars.get(position);
                String star = model.getStar();
                if (TextUtils.isEmpty(star)) {
                    model.setStar("1");
                } else {
                    if ("0".equals(star)) {
                        model.setStar("1");
                    } else {
                        model.setStar("0");
                    }
                }
                adapter1.notifyDataSetChanged();
            }
        });

    }

    /**
     * Runs once from onCreate, before the first onResume, so id is already set when requestData
     * first sends it. Only the dictionary is fetched here; the order detail is fetched in
     * onResume.
     */
    private void initData() {

        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        payContent = getIntent().getStringExtra("text");
        RequestParams parame = getParame(FinalContent.getDictSelect);
        // Asks the dictionary service for the "engineerEvaluate" key; the answer becomes the
        // evaluation rows in stars.
        parame.addBodyParameter("ids", "items");
        parame.addBodyParameter("keys", "engineerEvaluate");
        addRequest(parame, httpListener3, DictSelectBean.class, true);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume means that after returning from the payment, cancel or reject
        // screens the order is redrawn with its new state.
        requestData();
    }

    private void requestData() {
        RequestParams parame = getParame(FinalContent.customerSelectOrderDetail);
        parame.addBodyParameter("id", id);
        addRequest(parame, httpListener, OrderFitDetailBean.class, true);
    }

    /**
     * Image URLs split from the order's imgUrl; backs the image grid adapter.
     */
    List<String> images = new ArrayList<>();
    /**
     * Evaluation items from the dictionary. Each item holds a display name, a value sent as an
     * item key, and a star of "1", "-1", "0" or empty.
     */
    List<DictSelectBean.DictSelectModel> stars = new ArrayList<>();

    /**
     * Replaces the contents of stars on success; clearing first keeps a repeated response from
     * duplicating rows. A failed response changes nothing.
     */
    HttpListener<DictSelectBean> httpListener3 = new HttpListener<DictSelectBean>() {
        @Override
        public void onSucceed(DictSelectBean Bean, int requestCode) {
            String code = Bean.getCode();
            if (Bean.isSuccess()) {
                List<DictSelectBean.DictSelectModel> list = Bean.getObj();
                stars.clear();
                stars.addAll(list);
                adapter1.notifyDataSetChanged();
            }

        }
    };

    /**
     * Copies the order fields into the views and the cached fields, then sets visibility by state.
     * A failure hides the action bars and shows the error text for the returned code.
     */
    HttpListener<OrderFitDetailBean> httpListener = new HttpListener<OrderFitDetailBean>() {
        @Override
        public void onSucceed(OrderFitDetailBean Bean, int requestCode) {
            String code = Bean.getCode();
            if (Bean.isSuccess()) {
                OrderFitDetailBean.OrderFitDetailModel model = Bean.getObj();
                orderId = model.getId();
                orderState = model.getOrderState();
                deferment = model.getDeferment();
                coupon = model.getCoupon();
                payType = model.getPayType();
                orderAddress = model.getAddress();

                LogUtil.e("----------model.longtitude:" + model.getLongitude());
                LogUtil.e("----------model.getLatitude:" + model.getLatitude());
                LogUtil.e("----------model.getOrderState:" + model.getOrderState());
                LogUtil.e("----------model.getServerItemName:" + model.getServerItemName());
                LogUtil.e("----------model.getServerItemName:" + model.getServerItemName());

                // Null fields are shown as empty text.
                tvHangye.setText(model.getIndustryName() == null?"":model.getIndustryName());
                tvFenlei.setText(model.getDeviceItem() == null?"":model.getDeviceItem());
                tvPinpai.setText(model.getBrand() == null?"":model.getBrand());
                tvXinghao.setText(model.getDeviceType() == null?"":model.getDeviceType());
                tvXiangmu.setText(model.getServerItemName() == null?"":model.getServerItemName());
                tvName.setText(model.getName() == null?"":model.getName());
                tvPhone.setText(model.getPhone() == null?"":model.getPhone());
                tvAddress.setText(model.getAddress() == null?"":model.getAddress());
                // The whole ternary applies to the concatenation, so a null start time blanks the
                // row even when a stop time exists. For example start "09:00" with stop null gives
                // "09:00  至  \n".
                tvTime.setText(model.getStartTime() == null ? "" : model.getStartTime() + "  至  \n" + (model.getStopTime() == null ? "" : model.getStopTime()));
                etMiaoshu.setText(model.getDescription() == null?"":model.getDescription());

                downpayment = model.getDownpayment();
                price = model.getPrice();

                // In states 97 and 5 the total row is labelled as an inspection fee; in every
                // other state it is labelled as the order total.
                if ("97".equals(orderState) || "5".equals(orderState)) {
                    tv_zongjiatl.setText("检测费:");
                } else {
                    tv_zongjiatl.setText("订单总价:");
                }

                tvZongjia.setText(model.getTotalPrice() == null?"":model.getTotalPrice());

                Log.i("+++++++++++", "price: " + price);

                // Pay-type codes "0" to "6" each map to a label. Any other value, null included,
                // leaves whatever text the view already had.
                if ("0".equals(model.getPayType())) {
                    tvZhifufangshi.setText("未支付");
                } else if ("1".equals(model.getPayType())) {
                    tvZhifufangshi.setText("微信");
                } else if ("2".equals(model.getPayType())) {
                    tvZhifufangshi.setText("支付宝");
                } else if ("3".equals(model.getPayType())) {
                    tvZhifufangshi.setText("现金支付");
                } else if ("4".equals(model.getPayType())) {
                    tvZhifufangshi.setText("收到发票后付款");
                } else if ("5".equals(model.getPayType())) {
                    tvZhifufangshi.setText("余额");
                } else if ("6".equals(model.getPayType())) {
                    tvZhifufangshi.setText("银联支付");
                }

                // State 6 with deferment "1" shows the waiting-for-parts text in place of the
                // server's state string.
                if ("6".equals(orderState) && "1".equals(deferment)) {
                    tvDingdanzhuangtai.setText("等待配件");
                } else {
                    tvDingdanzhuangtai.setText(model.getOrderStateStr()==null?"":model.getOrderStateStr());
                }

                if (model.getCouponFace() != null) {
                    // The coupon value is turned into text with + "", and a null coupon clears the
                    // row.
                    tvYouhuiquan.setText(model.getCouponFace() == null ? "" : model.getCouponFace() + "");
                } else {
                    tvYouhuiquan.setText("");
                }

                tvWeixiushi.setText(model.getEngineerName()==null?"":model.getEngineerName());
                tvLanxidianhua.setText(model.getEngineerPhone()==null?"":model.getEngineerPhone());
                tvShangmenfei.setText(model.getDownpayment() == null ? "" : model.getDownpayment() + " 元");

                if (model.getProtectDays() != null) {
                    // The warranty row shows the day count followed by the day unit, e.g. 30
                    // becomes "30天".
                    tvBaoziuqixian.setText(model.getProtectDays() == null ? "" : model.getProtectDays() + "天");
                } else {
                    tvBaoziuqixian.setText("");
                }

                tvBeizhu.setText(model.getNote()==null?"":model.getNote());

                String imgUrl = model.getImgUrl();
                if (imgUrl != null) {
                    // Splits on commas, e.g. "a/static/1.jpg,b/static/2.jpg" gives two grid cells.
                    // An empty string still yields one entry. A null imgUrl leaves the list from
                    // an earlier response in place.
                    String[] split = imgUrl.split(",");
                    List<String> strings = Arrays.asList(split);
                    images.clear();
                    images.addAll(strings);
                    adapter.notifyDataSetChanged();
                }

                // The evaluation section is visible only in state 7, the state in which the
                // reject/confirm bar is shown.
                if ("7".equals(orderState)) {
                    llPinglun.setVisibility(View.VISIBLE);
                } else {
                    llPinglun.setVisibility(View.GONE);
                }

                //支付
                if ("0".equals(orderState) || "1".equals(orderState) || "2".equals(orderState) || "3".equals(orderState)
                        || "4".equals(orderState) || "99".equals(orderState) || "96".equals(orderState)) {
                    // States not named in this chain, e.g. "11", leave the payment-status text
                    // unchanged.
                    tvZhifuzhuangtai.setText("");
                } else if ("97".equals(orderState) || "5".equals(orderState) || "98".equals(orderState)) {
                    tvZhifuzhuangtai.setText("定金待支付");
                } else if ("89".equals(orderState) || "90".equals(orderState) || "6".equals(orderState)) {
                    tvZhifuzhuangtai.setText("定金已支付");
                } else if ("7".equals(orderState) || "8".equals(orderState)) {
                    tvZhifuzhuangtai.setText("维修费待支付");
                } else if ("9".equals(orderState) || "10".equals(orderState)) {
                    tvZhifuzhuangtai.setText("维修费已支付");
                }


                //按订单状态显示底部操作按钮
                if ("0".equals(orderState) || "96".equals(orderState)) {
                    // Each branch first calls hint() to hide all four action areas and then shows
                    // only the ones for its state. An unlisted state skips hint(), so the areas
                    // keep the visibility from the previous response. States 0 and 96 show the
                    // cancel area with the submit button; 1–4, 6, 89 and 90 show it without
                    // submit; 5, 97 and 98 add the service-fee bar; 7 shows the reject/confirm
                    // bar; 9 and 10 show the repeat-repair bar; 8 and 99 show none.
                    hint();
                    rlQuxiaodigndan.setVisibility(View.VISIBLE);
                    tvSubmit.setVisibility(View.VISIBLE);
                }else if ("1".equals(orderState) || "2".equals(orderState) || "3".equals(orderState) || "4".equals(orderState) || "6".equals(orderState) || "89".equals(orderState) || "90".equals(orderState)) {
                    hint();
                    rlQuxiaodigndan.setVisibility(View.VISIBLE);
                    tvSubmit.setVisibility(View.GONE);
                } else if ("5".equals(orderState) || "97".equals(orderState) || "98".equals(orderState)) {
                    hint();
                    rlQuxiaodigndan.setVisibility(View.VISIBLE);
                    tvSubmit.setVisibility(View.GONE);
                    llFuwufei.setVisibility(View.VISIBLE);

                } else if ("8".equals(orderState)|| "99".equals(orderState)) {
                    hint();
                } else if ("7".equals(orderState)) {
                    hint();
                    llBohui.setVisibility(View.VISIBLE);
                } else if ("9".equals(orderState) || "10".equals(orderState)) {
                    hint();
                    LLZaicibaoxiu.setVisibility(View.VISIBLE);
                }
                // States 0–4 and 96–98 hide the engineer name and phone rows; every other state
                // shows them.
                linEngineerName.setVisibility(View.VISIBLE);
                // The rows are reset to visible before the state check so that rows hidden for an
                // earlier state reappear when a later resume loads a state that shows them.
                linEngineerLine.setVisibility(View.VISIBLE);
                linEngineerPhone.setVisibility(View.VISIBLE);
                if ("0".equals(orderState)) {
                    tv_status.setText("正在匹配最佳师傅");
                    linEngineerName.setVisibility(View.GONE);
                    linEngineerLine.setVisibility(View.GONE);
                    linEngineerPhone.setVisibility(View.GONE);
                } else if ("1".equals(orderState)) {
                    tv_status.setText("师傅已接单");
                    linEngineerName.setVisibility(View.GONE);
                    linEngineerLine.setVisibility(View.GONE);
                    linEngineerPhone.setVisibility(View.GONE);
                } else if ("2".equals(orderState)) {
                    tv_status.setText("正在匹配最佳师傅");
                    linEngineerName.setVisibility(View.GONE);
                    linEngineerLine.setVisibility(View.GONE);
                    linEngineerPhone.setVisibility(View.GONE);
                } else if ("3".equals(orderState)) {
                    tv_status.setText("正在匹配最佳师傅");
                    linEngineerName.setVisibility(View.GONE);
                    linEngineerLine.setVisibility(View.GONE);
                    linEngineerPhone.setVisibility(View.GONE);
                } else if ("4".equals(orderState)) {
                    tv_status.setText("正在匹配最佳师傅");
                    linEngineerName.setVisibility(View.GONE);
                    linEngineerLine.setVisibility(View.GONE);
                    linEngineerPhone.setVisibility(View.GONE);
                } else if ("5".equals(orderState)) {
                    tv_status.setText("师傅已接单");
                } else if ("6".equals(orderState)) {
                    tv_status.setText("师傅正在维修");
                } else if ("7".equals(orderState)) {
                    tv_status.setText("已完工");
                } else if ("8".equals(orderState)) {
                    tv_status.setText("已完工");
                } else if ("9".equals(orderState)) {
                    tv_status.setText("已完工");
                } else if ("10".equals(orderState)) {
                    tv_status.setText("已完成");
                } else if ("90".equals(orderState)) {
                    tv_status.setText("师傅忙碌，请您稍等哦");
                } else if ("96".equals(orderState)) {
                    tv_status.setText("正在匹配最佳师傅");
                    linEngineerName.setVisibility(View.GONE);
                    linEngineerLine.setVisibility(View.GONE);
                    linEngineerPhone.setVisibility(View.GONE);
                } else if ("97".equals(orderState)) {
                    tv_status.setText("正在匹配最佳师傅");
                    linEngineerName.setVisibility(View.GONE);
                    linEngineerLine.setVisibility(View.GONE);
                    linEngineerPhone.setVisibility(View.GONE);
                } else if ("98".equals(orderState)) {
                    tv_status.setText("正在匹配最佳师傅");
                    linEngineerName.setVisibility(View.GONE);
                    linEngineerLine.setVisibility(View.GONE);
                    linEngineerPhone.setVisibility(View.GONE);
                } else if ("89".equals(orderState)) {
                    tv_status.setText("师傅赶往门店途中");
                } else if ("99".equals(orderState)) {
                    // State 99 and any unlisted state both clear the status line.
                    tv_status.setText("");
                } else {
                    tv_status.setText("");
                }

            } else {
                // Hiding the bars on failure keeps the user from acting on an order whose state
                // could not be read.
                hint();
                ToastUtlis.show(mContext, FinalContent.getErrorStr(code));
            }

        }
    };

    /**
     * Hides only the four bottom action areas. tvSubmit and the engineer rows are set separately
     * by the caller.
     */
    private void hint() {
        rlQuxiaodigndan.setVisibility(View.GONE);
        llFuwufei.setVisibility(View.GONE);
        llBohui.setVisibility(View.GONE);
        LLZaicibaoxiu.setVisibility(View.GONE);
    }


    /**
     * Image grid adapter over images. A new row is inflated on every call and convertView is
     * ignored.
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
        public View getView(int position, View view, ViewGroup parent) {
            View view1 = LayoutInflater.from(mContext).inflate(R.layout.image_layout, parent, false);
            ImageView imageView = view1.findViewById(R.id.image);

            String url = "";
            // Keeps the part from the first "static" to the end and loads it under the image base
            // URL, e.g. "x/static/a.jpg" becomes finalUrlImage + "static/a.jpg". An entry without
            // "static" leaves url empty, so the base URL alone is requested.
            if (images.get(position).contains("static")) {
                url = images.get(position).substring(images.get(position).indexOf("static"), images.get(position).length());
            }

            xUtilsImageUtils.display(imageView, FinalContent.finalUrlImage + url);
            // Copied into a final local because the anonymous click listener can only capture
            // effectively final variables; the relative path is what BigImageActivity receives as
            // "image".
            final String finalImageurl = url;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(OrderFitDetailActivity.this, BigImageActivity.class);
                    intent.putExtra("image", finalImageurl);
                    startActivity(intent);
                }
            });
            return view1;
        }
    };

    /**
     * Evaluation row adapter over stars. The thumb-up icon (zan) is filled for star "1" and the
     * thumb-down icon (cai) for "-1"; "0" or empty fills neither, and any other value leaves the
     * layout's default icons.
     */
    BaseAdapter adapter1 = new BaseAdapter() {

        @Override
        public int getCount() {
            return stars.size();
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
            View view1 = LayoutInflater.from(mContext).inflate(R.layout.item_pinglun, parent, false);
            final DictSelectBean.DictSelectModel bean = stars.get(position);

            final ImageView zan = view1.findViewById(R.id.iv_zan);
            final ImageView cai = view1.findViewById(R.id.iv_cai);
            TextView text = view1.findViewById(R.id.tv_text);

            text.setText(bean.getName());

            String star = bean.getStar();
            // An empty star is treated as "0", both for drawing and in the click handlers below.
            if (TextUtils.isEmpty(star)) {
                star = "0";
            }
            if ("0".equals(star)) {
                zan.setImageResource(R.drawable.pj_zan_n);
                cai.setImageResource(R.drawable.pj_cai_n);
            } else if ("-1".equals(star)) {
                zan.setImageResource(R.drawable.pj_zan_n);
                cai.setImageResource(R.drawable.pj_cai_y);
            } else if ("1".equals(star)) {
                zan.setImageResource(R.drawable.pj_zan_y);
                cai.setImageResource(R.drawable.pj_cai_n);
            }

            // Thumb-up transitions: "0" goes to "1", "1" goes to "0", and "-1" goes to "1". The
            // icons set here are provisional, because notifyDataSetChanged redraws every row from
            // the stored star.
            zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String star = bean.getStar();
                    if (TextUtils.isEmpty(star)) {
                        star = "0";
                    }
                    if ("0".equals(star)) {
                        zan.setImageResource(R.drawable.pj_zan_y);
                        cai.setImageResource(R.drawable.pj_cai_n);
                        star = "1";
                    } else if ("1".equals(star)) {
                        zan.setImageResource(R.drawable.pj_zan_n);
                        cai.setImageResource(R.drawable.pj_cai_n);
                        star = "0";
                    } else if ("-1".equals(star)) {
                        zan.setImageResource(R.drawable.pj_zan_n);
                        cai.setImageResource(R.drawable.pj_cai_n);
                        star = "1";
                    }
                    // Writing back to the shared model is what keeps the choice when rows are
                    // rebuilt and what onTvConfirmClicked later reads.
                    bean.setStar(star);
                    adapter1.notifyDataSetChanged();
                }
            });

            // Thumb-down transitions: "0" and "1" both go to "-1", and "-1" goes back to "0".
            cai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String star = bean.getStar();
                    if (TextUtils.isEmpty(star)) {
                        star = "0";
                    }
                    if ("0".equals(star)) {
                        cai.setImageResource(R.drawable.pj_cai_y);
                        zan.setImageResource(R.drawable.pj_zan_n);
                        star = "-1";
                    } else if ("1".equals(star)) {
                        cai.setImageResource(R.drawable.pj_cai_y);
                        zan.setImageResource(R.drawable.pj_zan_n);
                        star = "-1";
                    } else if ("-1".equals(star)) {
                        zan.setImageResource(R.drawable.pj_zan_n);
                        cai.setImageResource(R.drawable.pj_cai_n);
                        star = "0";
                    }
                    bean.setStar(star);
                    adapter1.notifyDataSetChanged();
                }
            });

            return view1;
        }
    };

    /**
     * The back button finishes the screen; the location icon is handled below.
     */
    @OnClick({R.id.button_back, R.id.iv_location, R.id.lin_order_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_back:
                finish();
                break;
            case R.id.iv_location:

                // orderState is set only by a successful detail response; before the first one
                // arrives it is null and the toast is shown. Only states 5 and 89 open the route
                // screen.
                if ("5".equals(orderState) || "89".equals(orderState)) {
                    Intent intent = new Intent(this, PlanRouteActivity.class);
                    // Sends the intent id, not the orderId read from the response, as the route
                    // screen's "orderId".
                    intent.putExtra("orderId", id);
                    startActivity(intent);
                } else {
                    ToastUtlis.show(this, "此状态不可查看工程师位置");
                }
                break;
        }
    }

    /**
     * Nothing is sent until the user accepts the confirmation dialog; the cancel request carries
     * only the order id.
     */
    @OnClick(R.id.tv_cancel_order)
    public void onTvCancelOrderClicked() {
        DialogUtils.getInstance().showAlertDialog(mContext, "您确定要取消当前订单吗?", null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                RequestParams parame = getParame(FinalContent.customerCancelReprotOrder);
                parame.addBodyParameter("id", id);
                addRequest(parame, httpListener1, BaseBean.class, true);
            }
        });
    }

    /**
     * Cancel response: the screen finishes only on an OK code, but the toast for the code is shown
     * in either case.
     */
    HttpListener<BaseBean> httpListener1 = new HttpListener<BaseBean>() {
        @Override
        public void onSucceed(BaseBean BaseBean, int requestCode) {
            String code = BaseBean.getCode();
            if (BaseBean.isOkCode()) {
                finish();
            }
            ToastUtlis.show(mContext, FinalContent.getErrorStr(code));
        }
    };

    /**
     * Response to the reject request from onTvRejectClicked, handled the same way as cancel:
     * finish on an OK code, toast always.
     */
    HttpListener<BaseBean> httpListener2 = new HttpListener<BaseBean>() {
        @Override
        public void onSucceed(BaseBean BaseBean, int requestCode) {
            String code = BaseBean.getCode();
            if (BaseBean.isOkCode()) {
                finish();
            }
            ToastUtlis.show(mContext, FinalContent.getErrorStr(code));
        }
    };

    @OnClick(R.id.tv_agren_baoxiu)
    public void onTvAgrenBaoxiuClicked() {
        // Opens the repeat-repair screen for this order, offered in states 9 and 10.
        Intent intent = new Intent();
        intent.setClass(mContext, AgainRepairFitActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    @OnClick(R.id.tv_submit)
    public void onTvSubmitClicked() {
        // Opens the read-only repair screen for this order; the submit button is shown only in
        // states 0 and 96.
        Intent intent = new Intent();
        intent.setClass(mContext, RepairNoEditActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    /**
     * Evaluation response. Only an OK code continues to the payment screen; otherwise the error is
     * toasted and the user stays here.
     */
    HttpListener<BaseBean> httpListener4 = new HttpListener<BaseBean>() {
        @Override
        public void onSucceed(BaseBean BaseBean, int requestCode) {
            String code = BaseBean.getCode();
            if (BaseBean.isOkCode()) {
                jiesuan();
            } else {
                ToastUtlis.show(mContext, FinalContent.getErrorStr(code));
            }
        }
    };

    @OnClick(R.id.tv_shangmen)
    public void onTvShangmenClicked() {

        Intent intent = new Intent();
        // Pays the deposit. orderState and downpayment come from the last detail response and are
        // null if none has arrived yet.
        intent.setClass(mContext, PayDepositActivity.class);
        intent.putExtra("orderId", id);
        intent.putExtra("orderState", orderState);
        intent.putExtra("money", downpayment);
        startActivity(intent);

    }

    @OnClick(R.id.tv_reject)
    public void onTvRejectClicked() {

        // The dialog collects the rejection reason, which is sent as "ext2" together with the
        // order id.
        TextViewBoHuiDialog dialog = new TextViewBoHuiDialog(mContext);
        dialog.setOnClick(new TextViewBoHuiDialog.OnClickListen() {
            @Override
            public void onClick(String text) {
                RequestParams parame = getParame(FinalContent.customerRejectedEngineerCompletedOrder);
                parame.addBodyParameter("ext2", text);
                parame.addBodyParameter("id", id);
                addRequest(parame, httpListener2, BaseBean.class, true);
            }
        });
        dialog.show();

    }

    @OnClick(R.id.tv_confirm)
    public void onTvConfirmClicked() {

        // Builds comma-joined lists in list order, with empty stars sent as "0". For example
        // values a, b, c with stars "1", empty, "-1" give items "a,b,c" and scores "1,0,-1".
        if (stars != null && stars.size() > 0) {
            String text = null;
            String strs = null;
            boolean isSub = false;
            for (int i = 0; i < stars.size(); i++) {
                DictSelectBean.DictSelectModel model = stars.get(i);
                String value = model.getValue();
                String star = model.getStar();
                if (TextUtils.isEmpty(star)) {
                    star = "0";
                } else {
                    // isSub becomes true as soon as any star is non-empty, including "0" after a
                    // toggle back, so the evaluation is sent only if the user touched some row. If
                    // no row was touched the flow goes straight to payment.
                    isSub = true;
                }
                if (i == 0) {
                    text = value;
                    strs = star;
                } else {
                    text = text + "," + value;
                    strs = strs + "," + star;
                }

            }
            if (isSub) {
                RequestParams parame = getParame(FinalContent.orderEvaluate);
                parame.addBodyParameter("id", id);
                parame.addBodyParameter("items", text);
                parame.addBodyParameter("scores", strs);
                // The evaluation is sent with type "1"; its response is handled by httpListener4,
                // which opens payment on success.
                parame.addBodyParameter("type", "1");
                addRequest(parame, httpListener4, BaseBean.class, true);
            } else {
                jiesuan();
            }
        } else {
            jiesuan();
        }

    }

    /**
     * Opens the final payment screen with the price, coupon and payType cached by the last detail
     * response. These are null if no detail response has arrived.
     */
    private void jiesuan() {
        Intent intent = new Intent();
        intent.setClass(mContext, PayActivity.class);
        intent.putExtra("orderId", id);
        intent.putExtra("orderState", orderState);
        intent.putExtra("money", price);
        intent.putExtra("coupon", coupon);
        intent.putExtra("payType", payType);
        startActivity(intent);
    }

}
