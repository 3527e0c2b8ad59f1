/*
 * Shows the account's coupons as one text row each, reloaded on every onResume so a coupon used
 * meanwhile shows its new state on return. listListener fills quans and rows side by side, so a
 * row position picks the QuanModel behind it. A tap does not trust the listed state: it asks for
 * that coupon's detail afresh. detailListener then either names the coupon's state in a toast or
 * opens HeXiaoActivity. QuanModel and QuanListBean are also used by SelectQuanActivity.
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
import com.norlerix.smurfsclient.base.BaseBean;
import com.norlerix.smurfsclient.http.HttpListener;
import com.norlerix.smurfsclient.utils.CommonTools;
import com.norlerix.smurfsclient.utils.FinalContent;
import com.norlerix.smurfsclient.utils.StringUtils;
import com.norlerix.smurfsclient.utils.ToastUtlis;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * 我的优惠券: all of the account's coupons (customer/appAccountCouponList), each with its amount,
 * state and end date. A tap asks for the coupon's current state (appAccountCouponDetailed) and,
 * while it is unused, opens HeXiaoActivity to show its redemption code (extras couponId = this
 * coupon's id, orderId = the order it is tied to, "" for none).
 */
public class QuanActivity extends BaseActivity {
    /**
     * Same order as rows; rows is the adapter's data.
     */
    private final List<QuanModel> quans = new ArrayList<>();
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quan);
        setStateBar((LinearLayout) findViewById(R.id.status_bar_layout));
        ImageView buttonBack = (ImageView) findViewById(R.id.button_back);
        buttonBack.setVisibility(View.VISIBLE);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.title_text)).setText("我的优惠券");
        emptyText = (TextView) findViewById(R.id.tv_empty);
        ListView listView = (ListView) findViewById(R.id.lv_quan);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RequestParams parame = getParame(FinalContent.appAccountCouponDetailed);
                // Sends id, the account's own coupon, not couponId, its kind.
                parame.addBodyParameter("id", quans.get(position).id);
                addRequest(parame, detailListener, QuanBean.class, false);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on first show, since onResume follows onCreate; onCreate itself makes no
        // request.
        addRequest(getParame(FinalContent.appAccountCouponList), listListener, QuanListBean.class, false);
    }

    HttpListener<QuanListBean> listListener = new HttpListener<QuanListBean>() {
        @Override
        public void onSucceed(QuanListBean bean, int what) {
            // Cleared before the check, so a failed answer leaves an empty list with the empty
            // text shown.
            quans.clear();
            rows.clear();
            if (bean.isSuccess()) {
                for (QuanModel quan : bean.getObj()) {
                    quans.add(quan);
                    // E.g. name 洗车券, full 100, face 10, state "0" gives "洗车券    满100减10元    未使用"
                    // above a line with the formatted endtime.
                    rows.add(quan.name + "    满" + quan.full + "减" + quan.face + "元    " + stateText(quan.state)
                            + "\n有效期至 " + CommonTools.getDate(quan.endtime));
                }
            } else if (!bean.isOkCode()) {
                // A failure whose code passes isOkCode clears the list without a toast.
                ToastUtlis.show(mContext, FinalContent.getErrorStr(bean.getCode()));
            }
            adapter.notifyDataSetChanged();
            emptyText.setVisibility(quans.isEmpty() ? View.VISIBLE : View.GONE);
        }
    };

    HttpListener<QuanBean> detailListener = new HttpListener<QuanBean>() {
        @Override
        public void onSucceed(QuanBean bean, int what) {
            if (!bean.isSuccess()) {
                ToastUtlis.show(mContext, FinalContent.getErrorStr(bean.getCode()));
                return;
            }
            QuanModel quan = bean.getObj();
            // Only state "0" as read fresh from the server goes on; any other state is named in a
            // toast instead.
            if (!"0".equals(quan.state)) {
                ToastUtlis.show(mContext, "该优惠券" + stateText(quan.state));
                return;
            }
            Intent intent = new Intent(mContext, HeXiaoActivity.class);
            intent.putExtra("couponId", quan.id);
            // orderId is sent as "" when StringUtils.isEmpty reports it empty.
            intent.putExtra("orderId", StringUtils.isEmpty(quan.orderId) ? "" : quan.orderId);
            startActivity(intent);
        }
    };

    /** state "0" unused, "1" used, "2" expired. */
    private static String stateText(String state) {
        // Any value other than "1" or "2", null included, reads as 未使用.
        return "1".equals(state) ? "已使用" : "2".equals(state) ? "已过期" : "未使用";
    }

    /**
     * One coupon of the account: id is this account's coupon, couponId its kind; face is taken off
     * an amount of at least full; endtime in epoch milliseconds.
     */
    public static class QuanModel {
        public String id;
        public String couponId;
        public String name;
        public String face;
        public String full;
        public String state;
        public String endtime;
        public String orderId;
    }

    /**
     * Answer of the list call: obj is the coupon list.
     */
    public static class QuanListBean extends BaseBean<List<QuanModel>> {
    }

    /**
     * Answer of the detail call: obj is one coupon.
     */
    public static class QuanBean extends BaseBean<QuanModel> {
    }
}
