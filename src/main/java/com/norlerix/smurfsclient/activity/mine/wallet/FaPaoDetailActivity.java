/*
 * Shows one invoice's stored details, using only text views. onCreate inflates and binds the
 * layout, sets the title bar and then calls initData. initData asks the server for the invoice
 * through FinalContent.findInvoice, sending the id passed in the intent. httpListener gets the
 * reply as a FapiaoBean and copies its model fields into the text views, and also the issue record
 * if the reply has one. Views are bound before any of them is used, so the order of steps in
 * onCreate must stay.
 */
package com.norlerix.smurfsclient.activity.mine.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.base.BaseActivity;
import com.norlerix.smurfsclient.bean.FapiaoBean;
import com.norlerix.smurfsclient.http.HttpListener;
import com.norlerix.smurfsclient.utils.FinalContent;

import org.xutils.http.RequestParams;

public class FaPaoDetailActivity extends BaseActivity {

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
    @BindView(R.id.tv_fapiaopeixing)
    TextView tvFapiaopeixing;
    @BindView(R.id.et_taitouleixing)
    TextView etTaitouleixing;
    @BindView(R.id.et_taitou)
    TextView etTaitou;
    @BindView(R.id.et_beizhu)
    TextView etBeizhu;
    @BindView(R.id.et_yinhang)
    TextView etYinhang;
    @BindView(R.id.et_yinhangka)
    TextView etYinhangka;
    @BindView(R.id.et_kaihuhang)
    TextView etKaihuhang;
    @BindView(R.id.et_zhucedizhi)
    TextView etZhucedizhi;
    @BindView(R.id.et_zhucedianhua)
    TextView etZhucedianhua;
    @BindView(R.id.ll_zhuanpiao)
    LinearLayout llZhuanpiao;
    @BindView(R.id.et_xingyong)
    TextView etXingyong;
    @BindView(R.id.iv_yingyezhizhao)
    ImageView ivYingyezhizhao;
    @BindView(R.id.et_shouhuo)
    TextView etShouhuo;
    @BindView(R.id.et_phone)
    TextView etPhone;
    @BindView(R.id.et_address)
    TextView etAddress;
    @BindView(R.id.et_email)
    TextView etEmail;
    @BindView(R.id.et_fapiaobianhao)
    TextView etFapiaobianhao;
    @BindView(R.id.et_kaipiaoshijina)
    TextView etKaipiaoshijina;
    @BindView(R.id.et_kuaidi)
    TextView etKuaidi;
    @BindView(R.id.et_kuaididanhao)
    TextView etKuaididanhao;
    @BindView(R.id.et_kaipiaobeizhu)
    TextView etKaipiaobeizhu;
    /**
     * Set only in onSucceed from the latest reply, and null until a successful reply arrives.
     */
    private String invoiceTypeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fa_pao_detail);
        // Must come after setContentView, because binding looks up the views in the inflated
        // layout; the fields used below would otherwise not be set.
        ButterKnife.bind(this);
        setStateBar(statusBarLayout);
        buttonBack.setVisibility(View.VISIBLE);
        titleText.setText("发票详情");

        initView();
        initData();
    }

    private void initData() {
        // The invoice id arrives as the string extra "arg". If that extra is missing this is null,
        // and it is passed on as the "id" parameter as is.
        String arg = getIntent().getStringExtra("arg");
        RequestParams parame = getParame(FinalContent.findInvoice);
        parame.addBodyParameter("id",arg);
        // The reply is parsed as FapiaoBean and handed to httpListener, which is the only place
        // the views get their data.
        addRequest(parame,httpListener,FapiaoBean.class,true);

    }


    /**
     * A field and not a local, so initData can pass it to addRequest. It is created when the
     * activity object is built, before onCreate runs.
     */
    HttpListener<FapiaoBean> httpListener = new HttpListener<FapiaoBean>() {
        @Override
        public void onSucceed(FapiaoBean fapiaoBean, int what) {
            // If the reply is unsuccessful or has no model, nothing on screen changes and no
            // message is shown.
            if (fapiaoBean.isSuccess() && fapiaoBean.getObj() != null){
                FapiaoBean.FapiaoModel obj = fapiaoBean.getObj();
                invoiceTypeId = obj.getInvoiceTypeId();
                // The constant is compared first, so a null invoiceTypeId falls through safely.
                // Any value other than "1" or "2" leaves tvFapiaopeixing with the text from its
                // layout.
                if ("1".equals(invoiceTypeId)){
                    //普通发票
                    tvFapiaopeixing.setText("普通发票");
                }else if ("2".equals(invoiceTypeId)){
                    //专用发票
                    tvFapiaopeixing.setText("专用发票");

                }
                // Always blanked; no model value is used for this field.
                etTaitouleixing.setText("");
                //发票抬头
                etTaitou.setText(obj.getTitle());
                //备注
                etBeizhu.setText(obj.getRemark());
                //银行
                etYinhang.setText(obj.getBankName());
                //银行卡号
                etYinhangka.setText(obj.getBankAccount());
                //开户行
                etKaihuhang.setText(obj.getSubBankName());
                //注册地址
                etZhucedizhi.setText(obj.getRegisteredAddress());
                //注册电话
                etZhucedianhua.setText(obj.getRegisteredPhone());
                //信用代码
                etXingyong.setText(obj.getUnifiedsocialcode());
                //收货人
                etShouhuo.setText(obj.getReceiverName());
                //手机号
                etPhone.setText(obj.getReceiverPhone());
                //收货地址
                etAddress.setText(obj.getAddress());
                //邮箱
                etEmail.setText(obj.getEmail());
                // The issue record fields are only filled when the reply carries an issue record.
                if (obj.getRecord() != null)
                {
                    // When the record is null, the invoice number, courier and remark views keep
                    // the text from their layout.
                    FapiaoBean.FapiaoModel.RecordBean record = obj.getRecord();
                    //发票编号
                    etFapiaobianhao.setText(record.getInvoiceNo());
                    // Blanked even when a record is present; no record value is written here.
                    etKaipiaoshijina.setText("");
                    //快递
                    etKuaidi.setText(record.getExpressName());
                    //快递单号
                    etKuaididanhao.setText(record.getExpressNo());
                    //备注
                    etKaipiaobeizhu.setText(record.getRemark());


                }








            }
        }
    };

    /**
     * Empty. onCreate still calls it before initData, so view setup placed here runs before the
     * request goes out.
     */
    private void initView() {

    }

    /**
     * Connected to button_back by FaPaoDetailActivity_ViewBinding; closing the activity returns to
     * the previous screen.
     */
    @OnClick(R.id.button_back)
    public void onViewClicked() {

        finish();


    }
}
