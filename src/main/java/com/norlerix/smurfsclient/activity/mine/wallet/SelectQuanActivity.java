/*
 * Lists the coupons the server returns for the caller's state and amount, one text row each, and
 * hands back the one tapped. The two extras go to the server unchanged. The list is asked for once
 * in onCreate and not again on resume. httpListener fills quans and rows in step so a row position
 * picks its QuanModel, and a tap ends the screen at once.
 */
package com.norlerix.smurfsclient.activity.mine.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.base.BaseActivity;
import com.norlerix.smurfsclient.activity.mine.wallet.QuanActivity.QuanListBean;
import com.norlerix.smurfsclient.activity.mine.wallet.QuanActivity.QuanModel;
import com.norlerix.smurfsclient.http.HttpListener;
import com.norlerix.smurfsclient.utils.FinalContent;
import com.norlerix.smurfsclient.utils.ToastUtlis;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * 选择优惠券: the account's coupons that can be used now (extra "state", "1" = unused) on an
 * amount (extra "Money"), from customer/appSelectAccountCoupon. A pick returns couponId (the kind
 * of coupon), couponSingleID (this account's coupon) and name to the payment screen (request
 * 1001); back returns nothing.
 */
public class SelectQuanActivity extends BaseActivity {
    /**
     * Kept in the same order as rows, the adapter's data.
     */
    private final List<QuanModel> quans = new ArrayList<>();
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_quan);
        setStateBar((LinearLayout) findViewById(R.id.status_bar_layout));
        ImageView buttonBack = (ImageView) findViewById(R.id.button_back);
        buttonBack.setVisibility(View.VISIBLE);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.title_text)).setText("选择优惠券");
        emptyText = (TextView) findViewById(R.id.tv_empty);
        ListView listView = (ListView) findViewById(R.id.lv_quan);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listed coupon is returned as is; no detail call is made first, unlike
                // QuanActivity.
                QuanModel quan = quans.get(position);
                Intent data = new Intent();
                data.putExtra("couponId", quan.couponId);
                data.putExtra("couponSingleID", quan.id);
                data.putExtra("name", quan.name);
                // The caller reads couponId, couponSingleID and name from data under RESULT_OK.
                setResult(RESULT_OK, data);
                finish();
            }
        });

        RequestParams parame = getParame(FinalContent.appSelectAccountCoupon);
        // Both extras are passed through without checks; the server decides which coupons fit.
        parame.addBodyParameter("state", getIntent().getStringExtra("state"));
        parame.addBodyParameter("Money", getIntent().getStringExtra("Money"));
        addRequest(parame, httpListener, QuanListBean.class, false);
    }

    HttpListener<QuanListBean> httpListener = new HttpListener<QuanListBean>() {
        @Override
        public void onSucceed(QuanListBean bean, int what) {
            // Emptied first so a failed answer shows the empty text instead of old rows.
            quans.clear();
            rows.clear();
            if (bean.isSuccess()) {
                for (QuanModel quan : bean.getObj()) {
                    quans.add(quan);
                    // E.g. name 洗车券, full 50, face 5 gives "洗车券    满50减5元"; no state or end date
                    // is shown on this screen.
                    rows.add(quan.name + "    满" + quan.full + "减" + quan.face + "元");
                }
            } else if (!bean.isOkCode()) {
                // No toast when the failed answer's code passes isOkCode.
                ToastUtlis.show(mContext, FinalContent.getErrorStr(bean.getCode()));
            }
            adapter.notifyDataSetChanged();
            // The empty text follows quans, which is filled in step with rows.
            emptyText.setVisibility(quans.isEmpty() ? View.VISIBLE : View.GONE);
        }
    };
}
