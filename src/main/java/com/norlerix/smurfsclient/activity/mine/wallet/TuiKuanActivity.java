/*
 * Shows a refundable balance and a list of money records. The balance first comes from the
 * wallet's extra, so the screen has a value at once. Every onResume then replaces it from
 * getAmount and reloads the records, so both are fresh after returning from the refund form. money
 * is the one copy of the balance: showMoney sets it and the label together, and the refund button
 * hands that copy on.
 */
package com.norlerix.smurfsclient.activity.mine.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.base.BaseActivity;
import com.norlerix.smurfsclient.base.BaseBean;
import com.norlerix.smurfsclient.http.HttpListener;
import com.norlerix.smurfsclient.utils.CommonTools;
import com.norlerix.smurfsclient.utils.EaseUtils;
import com.norlerix.smurfsclient.utils.FinalContent;

import java.util.ArrayList;
import java.util.List;

/**
 * 退款: the balance (extra "arg" from the wallet, then customer/getAmount) and the account's money
 * records (customer/getRefundList: recharges, refunds, payments from the balance). "申请退款" opens
 * TuiKuanDetailActivity with the balance shown here; both are fetched again on return.
 */
public class TuiKuanActivity extends BaseActivity {
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView tvYue;
    private TextView emptyText;
    /**
     * Balance as text, never null after onCreate because showMoney turns null into "0".
     */
    private String money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tui_kuan);
        setStateBar((LinearLayout) findViewById(R.id.status_bar_layout));
        ImageView buttonBack = (ImageView) findViewById(R.id.button_back);
        buttonBack.setVisibility(View.VISIBLE);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.title_text)).setText("退款");
        tvYue = (TextView) findViewById(R.id.tv_yue);
        emptyText = (TextView) findViewById(R.id.tv_empty);
        ListView listView = (ListView) findViewById(R.id.lv_record);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        listView.setAdapter(adapter);
        findViewById(R.id.tv_shenqing).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the balance shown now, which is still the extra's value if getAmount has
                // not answered yet.
                EaseUtils.openActivity(mContext, money, TuiKuanDetailActivity.class);
            }
        });
        showMoney(getIntent().getStringExtra("arg"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The two calls are independent and either may answer first.
        addRequest(getParame(FinalContent.getAmount), amountListener, AmountBean.class, false);
        addRequest(getParame(FinalContent.getRefundList), recordListener, RecordListBean.class, false);
    }

    private void showMoney(String value) {
        // E.g. null gives "0" and the label 可退款余额：0元.
        money = value == null ? "0" : value;
        tvYue.setText("可退款余额：" + money + "元");
    }

    HttpListener<AmountBean> amountListener = new HttpListener<AmountBean>() {
        @Override
        public void onSucceed(AmountBean bean, int what) {
            // On failure the earlier balance stays on screen.
            if (bean.isSuccess()) {
                // A null amount shows as 0 through showMoney.
                showMoney(bean.getObj().amount);
            }
        }
    };

    HttpListener<RecordListBean> recordListener = new HttpListener<RecordListBean>() {
        @Override
        public void onSucceed(RecordListBean bean, int what) {
            // Cleared before the check, so a failed answer shows the empty text, with no toast.
            rows.clear();
            if (bean.isSuccess()) {
                for (RecordModel r : bean.getObj()) {
                    // E.g. type "2", money 30, status "1" gives "退款    30元    已完成" above the
                    // formatted crtime; any status but "1" reads 处理中.
                    rows.add(typeText(r.type) + "    " + r.money + "元    " + ("1".equals(r.status) ? "已完成" : "处理中")
                            + "\n" + CommonTools.currentDateAndTime(r.crtime));
                }
            }
            adapter.notifyDataSetChanged();
            emptyText.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        }
    };

    /** type "1" recharge, "2" refund, "3" payment from the balance. */
    private static String typeText(String type) {
        // Any type other than "1" or "2", null included, reads as 余额支付.
        return "1".equals(type) ? "充值" : "2".equals(type) ? "退款" : "余额支付";
    }

    /**
     * obj of the getAmount answer; amount is the balance as text.
     */
    public static class AmountModel {
        public String amount;
    }

    public static class AmountBean extends BaseBean<AmountModel> {
    }

    /** One money record; crtime in epoch milliseconds, status "0" pending, "1" done. */
    public static class RecordModel {
        public String id;
        public String type;
        public String money;
        public String crtime;
        public String status;
    }

    /**
     * obj of the getRefundList answer.
     */
    public static class RecordListBean extends BaseBean<List<RecordModel>> {
    }
}
