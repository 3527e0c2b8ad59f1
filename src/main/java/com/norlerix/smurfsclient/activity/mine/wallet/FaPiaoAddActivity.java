/*
 * Collects invoice details for the orders whose ids and total arrive in the launching intent,
 * uploads a business-licence photo, and posts the whole form to the server. The photo path goes
 * from SelectImageActivity through onActivityResult into mhandler, which compresses the image and
 * calls UpdatePhotoFile. The upload callback stores the returned URL in imageURL and in SPUtil2,
 * then reports back to mhandler with message 2, 3 or 6. The invoice-type picker sets invoiceTypeId
 * and shows or hides llZhuanpiao; onTvSubmitClicked uses that id to decide whether the bank and
 * registration fields are required. A successful upload must come before submission, because
 * imageURL is set only there.
 */
package com.norlerix.smurfsclient.activity.mine.wallet;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.activity.mine.SelectImageActivity;
import com.norlerix.smurfsclient.base.BaseActivity;
import com.norlerix.smurfsclient.base.BaseBean;
import com.norlerix.smurfsclient.http.HttpListener;
import com.norlerix.smurfsclient.utils.DialogUtils;
import com.norlerix.smurfsclient.utils.EaseUtils;
import com.norlerix.smurfsclient.utils.ExitAppToLogin;
import com.norlerix.smurfsclient.utils.FinalContent;
import com.norlerix.smurfsclient.utils.SPUtil;
import com.norlerix.smurfsclient.utils.SPUtil2;
import com.norlerix.smurfsclient.utils.StringUtils;
import com.norlerix.smurfsclient.utils.ToastUtlis;
import com.norlerix.smurfsclient.utils.Validator;
import com.norlerix.smurfsclient.view.ListDialog;
import com.norlerix.smurfsclient.view.xUtilsImageUtils;
import com.nanchen.compresshelper.CompressHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class FaPiaoAddActivity extends BaseActivity {


    @BindView(R.id.button_back)
    ImageView buttonBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.unread_message)
    TextView unreadMessage;
    @BindView(R.id.button_right)
    ImageView buttonRight;
    @BindView(R.id.tv_fapiaopeixing)
    TextView tvFapiaopeixing;
    @BindView(R.id.et_taitouleixing)
    EditText etTaitouleixing;
    @BindView(R.id.et_taitou)
    EditText etTaitou;
    @BindView(R.id.et_beizhu)
    EditText etBeizhu;
    @BindView(R.id.et_yinhang)
    EditText etYinhang;
    @BindView(R.id.et_yinhangka)
    EditText etYinhangka;
    @BindView(R.id.et_kaihuhang)
    EditText etKaihuhang;
    @BindView(R.id.et_zhucedizhi)
    EditText etZhucedizhi;
    @BindView(R.id.et_zhucedianhua)
    EditText etZhucedianhua;
    @BindView(R.id.ll_zhuanpiao)
    LinearLayout llZhuanpiao;
    @BindView(R.id.et_xingyong)
    EditText etXingyong;
    @BindView(R.id.et_shouhuo)
    EditText etShouhuo;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.status_bar_layout)
    LinearLayout statusBarLayout;
    @BindView(R.id.iv_yingyezhizhao)
    ImageView ivYingyezhizhao;
    /**
     * Filled from the "Ids" and "Prices" extras in onCreate and sent unchanged as "orderids" and
     * "amount"; getStringExtra gives null when an extra is absent.
     */
    private String orderids = "";
    private String prices = "";
    private String image = "";
    /**
     * Starts as "1"; the picker sets it to position + 1, so only the second entry yields "2", the
     * value that makes the bank and registration fields mandatory on submit.
     */
    private String invoiceTypeId = "1";

    /**
     * Created in initView during onCreate, before any handler message can arrive; case 5 shows it,
     * cases 2 and 3 hide it and case 6 dismisses it.
     */
    private Dialog myDialog;
    /**
     * Message text written by the upload callback just before it sends message 2, which shows it
     * as a toast when it is not empty.
     */
    private String ResultStr;
    /**
     * Set only when the upload returns the success code; onTvSubmitClicked refuses to submit while
     * it is empty and sends it as "businesslicence".
     */
    private String imageURL;
    private String imageuri;
    @SuppressLint("HandlerLeak")
    private Handler mhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 2) {
                myDialog.hide();
                if (!StringUtils.isEmpty(ResultStr)) {
                    ToastUtlis.show(mContext, ResultStr);
                }

            } else if (msg.what == 3) {
                myDialog.hide();
                String substring = "";

                // Keeps only the part of the stored URL from "static" onward and appends it to
                // FinalContent.finalUrlImage; a stored "a/b/static/x.jpg" becomes finalUrlImage +
                // "static/x.jpg". Without "static" the suffix stays empty and only the base URL is
                // displayed.
                if (SPUtil2.getInstance().getData("imageURL").contains("static")) {
                    substring = SPUtil2.getInstance().getData("imageURL").substring(SPUtil2.getInstance().getData("imageURL").indexOf("static"), SPUtil2.getInstance().getData("imageURL").length());
                }
                xUtilsImageUtils.display(ivYingyezhizhao, FinalContent.finalUrlImage + substring, true);
            } else if (msg.what == 5) {
                // The progress dialog stays up through compression and upload until the callback
                // answers with 2, 3 or 6.
                myDialog.show();
                File imgFile = new File(imageuri);
                if (imgFile != null) {
                    // compress with compressHelper
                    File actualImage = new CompressHelper.Builder(mContext)
                            .setMaxWidth(810)
                            .setMaxHeight(1440)
                            .build()
                            .compressToFile(imgFile);
                    UpdatePhotoFile(actualImage);
                } else {
                    ToastUtlis.show(mContext, "获取图片失败");
                }
            } else if (msg.what == 6) {
                // Reached for the three token codes checked in UpdatePhotoFile; the user is sent
                // to login and this screen is closed.
                ToastUtlis.show(mContext, "token失效，请重新登录!");
                myDialog.dismiss();
                new ExitAppToLogin(mContext).ToLogin();
                mContext.finish();
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fa_piao_add);
        ButterKnife.bind(this);
        setStateBar(statusBarLayout);
        buttonBack.setVisibility(View.VISIBLE);
        titleText.setText("索取发票");

        Intent intent = getIntent();
        orderids = intent.getStringExtra("Ids");
        prices = intent.getStringExtra("Prices");
        Log.i("+++++++++++", "orderids: " + orderids);
        Log.i("+++++++++++", "prices: " + prices);
        initView();
    }

    private void initView() {
        myDialog = DialogUtils.CreateDialog(this);
    }

    @OnClick(R.id.button_back)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R.id.tv_fapiaopeixing)
    public void onTvFapiaopeixingClicked() {
        // The list index decides the type: index 0 maps to "1" and index 1 to "2", so reordering
        // these entries changes which type id is sent.
        List<String> list = new ArrayList<>();
        list.add("增值税普通发票");
        list.add("增值税专业发票");
        new ListDialog(mContext).setTitle("选择发票类型").setListData(list).setOnItemClickListener(new ListDialog.OnItemClickListener() {
            @Override
            public void onClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    invoiceTypeId = String.valueOf((position + 1));
                    tvFapiaopeixing.setText("增值税普通发票");
                    // The extra block is hidden for the first type and shown for the second;
                    // hidden fields are still read and sent on submit.
                    llZhuanpiao.setVisibility(View.GONE);
                } else {
                    invoiceTypeId = String.valueOf((position + 1));
                    tvFapiaopeixing.setText("增值税专业发票");
                    llZhuanpiao.setVisibility(View.VISIBLE);
                }
            }
        }).show();
    }

    @OnClick(R.id.iv_yingyezhizhao)
    public void onIvYingyezhizhaoClicked() {
        // Request code 110 must match the check in onActivityResult.
        startActivityForResult(new Intent(mContext, SelectImageActivity.class), 110);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 101 for request 110 carries a picked image; any other result, such as a
        // cancelled pick, leaves imageuri and imageURL unchanged.
        if (requestCode == 110 && resultCode == 101) {
            imageuri = data.getStringExtra("imageUri");
            if (!StringUtils.isEmpty(imageuri) && imageuri.contains("file://")) {
                imageuri = imageuri.replace("file://", "");
            }
            // Compression and upload start from the handler's case 5 rather than here.
            mhandler.sendEmptyMessage(5);
        }
    }

    /**
     * Posts the file as multipart part "in" with type "0" and the saved token header. The callback
     * never touches views itself; it stores its result in fields and signals mhandler.
     */
    private void UpdatePhotoFile(File file) {
        String url = FinalContent.finalUrl + "/Smurfs/app/account/uploadImg";
        RequestParams params = new RequestParams(url);
        params.addHeader("token", SPUtil.getInstance().getData("token"));
        params.setMultipart(true);//xUtils 3.8 sends a File as its path unless the body is multipart
        params.addBodyParameter("in", file);
        params.addBodyParameter("type", "0");
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String jsonStr) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    // getString throws when "code" is absent, which falls into the catch below and
                    // reports a generic upload failure.
                    String code = jsonObject.getString("code");
                    if (!StringUtils.isEmpty(code)) {
                        // On success the URL in "obj" goes both to imageURL, for the submit, and
                        // to SPUtil2, from which case 3 reads it back.
                        if (code.equals("900002")) {
                            imageURL = jsonObject.getString("obj");
                            SPUtil2.getInstance().putData("imageURL", imageURL);
                            mhandler.sendEmptyMessage(3);
                        } else if ("902000".equals(code) || "902001".equals(code) || "902002".equals(code)) {
                            mhandler.sendEmptyMessage(6);
                        } else {
                            // Any other code is turned into text by FinalContent.getErrorStr.
                            ResultStr = FinalContent.getErrorStr(code);
                            mhandler.sendEmptyMessage(2);
                        }
                    } else {
                        ResultStr = "上传头像失败";
                        mhandler.sendEmptyMessage(2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ResultStr = "上传头像失败";
                    mhandler.sendEmptyMessage(2);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Transport failures show the exception message as-is through case 2.
                ResultStr = ex.getMessage();
                mhandler.sendEmptyMessage(2);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @OnClick(R.id.tv_submit)
    public void onTvSubmitClicked() {

        String title = EaseUtils.getViewValue(etTaitou);
        String titletype = EaseUtils.getViewValue(etTaitouleixing);
        String beizhu = EaseUtils.getViewValue(etBeizhu);


        String yinhang = EaseUtils.getViewValue(etYinhang);
        String yinhangka = EaseUtils.getViewValue(etYinhangka);
        String kaihuhang = EaseUtils.getViewValue(etKaihuhang);
        String zhucedizhi = EaseUtils.getViewValue(etZhucedizhi);
        String zhucedianhua = EaseUtils.getViewValue(etZhucedianhua);


        String xingyong = EaseUtils.getViewValue(etXingyong);
        String shouhuo = EaseUtils.getViewValue(etShouhuo);
        String phone = EaseUtils.getViewValue(etPhone);
        String address = EaseUtils.getViewValue(etAddress);
        String email = EaseUtils.getViewValue(etEmail);

        // Checks run in a fixed order and the first failing one returns, so the user sees one
        // problem at a time: title, credit code, uploaded licence, receiver, address, then the
        // phone and email formats.
        if (!EaseUtils.isString(mContext, title, "发票抬头必须填写")) return;
        if (!EaseUtils.isString(mContext, xingyong, "请填写统一社会信用码")) return;
        if (!EaseUtils.isString(mContext, imageURL, "请选择三证合一营业执照")) return;
        if (!EaseUtils.isString(mContext, shouhuo, "请填写收货人姓名")) return;
        if (!EaseUtils.isString(mContext, address, "请填写收货地址")) return;

        if (StringUtils.isEmpty(phone) || !Validator.isMobile(phone)) {
            ToastUtlis.show(mContext, "请填写正确的联系电话");
            return;
        }
        if (StringUtils.isEmpty(email) || !Validator.isEmail(email)) {
            ToastUtlis.show(mContext, "请填写正确的电子邮箱");
            return;
        }
        // Bank and registration fields are required only for type "2"; for type "1" they are still
        // sent with whatever they contain.
        if ("2".equals(invoiceTypeId)) {
            if (!EaseUtils.isString(mContext, yinhang, "请填写开户银行")) return;
            if (!EaseUtils.isString(mContext, yinhangka, "请填写银行账号")) return;
            if (!EaseUtils.isString(mContext, kaihuhang, "请填写开户行名称")) return;
            if (!EaseUtils.isString(mContext, zhucedizhi, "请填写注册场所地址")) return;
            if (!EaseUtils.isString(mContext, zhucedianhua, "请填写注册固定电话")) return;
        }
        RequestParams parame = getParame(FinalContent.addPayOrders);
        parame.addBodyParameter("invoiceTypeId", invoiceTypeId);
        parame.addBodyParameter("title", title);
        parame.addBodyParameter("remark", beizhu);
        parame.addBodyParameter("unifiedsocialcode", xingyong);
        parame.addBodyParameter("businesslicence", imageURL);
        parame.addBodyParameter("receiverName", shouhuo);
        parame.addBodyParameter("receiverPhone", phone);
        parame.addBodyParameter("address", address);
        parame.addBodyParameter("bankName", yinhang);
        parame.addBodyParameter("bankAccount", yinhangka);
        parame.addBodyParameter("subBankName", kaihuhang);
        parame.addBodyParameter("registeredAddress", zhucedizhi);
        parame.addBodyParameter("registeredPhone", zhucedianhua);
        // "amount" is the price string from the intent; nothing here recomputes it from the
        // orders.
        parame.addBodyParameter("amount", prices);
        parame.addBodyParameter("email", email);
        parame.addBodyParameter("orderids", orderids);
        addRequest(parame, httpListener, BaseBean.class, true);

    }

    /**
     * On an ok code the screen closes; in either case a toast shows the text
     * FinalContent.getErrorStr gives for the returned code.
     */
    HttpListener<BaseBean> httpListener = new HttpListener<BaseBean>() {
        @Override
        public void onSucceed(BaseBean bean, int what) {
            if (bean.isOkCode()) {
                finish();
            }
            ToastUtlis.show(mContext, FinalContent.getErrorStr(bean.getCode()));
        }
    };
}
