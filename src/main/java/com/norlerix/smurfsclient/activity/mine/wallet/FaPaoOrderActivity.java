/*
 * Shows the user's paid orders and lets them pick some to request an invoice for. onCreate binds
 * the views and attaches the adapter to the shared list field, then requests the orders through
 * addRequest. The listener replaces that list, shows the invoiceable amount when the server sends
 * one, and refreshes the adapter. Tapping a row flips its select flag. The apply button collects
 * the IDs of the selected rows and sums their prices, then opens FaPiaoAddActivity with the "Ids"
 * and "Prices" extras. onResume fetches again, so the list reflects the server each time the
 * screen comes back.
 */
package com.norlerix.smurfsclient.activity.mine.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.base.BaseActivity;
import com.norlerix.smurfsclient.bean.PayOrderBean;
import com.norlerix.smurfsclient.http.HttpListener;
import com.norlerix.smurfsclient.utils.FinalContent;
import com.norlerix.smurfsclient.utils.TimeUtils;
import com.norlerix.smurfsclient.utils.ToastUtlis;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述  申请开票订单列表
 */
public class FaPaoOrderActivity extends BaseActivity {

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
    @BindView(R.id.tv_sqjine)
    TextView tvsqJine;
    @BindView(R.id.tv_sqjine2)
    TextView tvsqJine2;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.lv_view)
    ListView lvView;
    @BindView(R.id.tv_shenqing)
    TextView tvShenqing;

    /**
     * In the code shown, select stays true; the click handler passes it to setSelect and then
     * immediately sets the flag again.
     */
    boolean select = true;
    /**
     * The rows are shared by the adapter, the click handler and the apply button; the response
     * listener rewrites it in place.
     */
    List<PayOrderBean.PayOrderModel.PaysBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fa_pao_order);
        ButterKnife.bind(this);
        setStateBar(statusBarLayout);
        buttonBack.setVisibility(View.VISIBLE);
        titleText.setText("申请发票");
        init();
    }


    private void init() {
        initView();
        initData();
    }

    private void initView() {
        // list must exist before setAdapter, because the ListView asks getCount for a size, and
        // getCount reads list.size().
        list = new ArrayList<>();
        // When getCount is 0, the ListView hides itself and shows ivEmpty instead.
        lvView.setEmptyView(ivEmpty);
        lvView.setAdapter(adapter);
        lvView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PayOrderBean.PayOrderModel.PaysBean paysBean = list.get(position);
                // list.get(position) and paysBean are the same object, so the second setSelect
                // decides the final state. A checked row becomes unchecked and an unchecked row
                // becomes checked, then notifyDataSetChanged redraws the icon.
                if (paysBean.getSelect()) {
                    //当前勾选就取消
                    list.get(position).setSelect(select);
                    paysBean.setSelect(false);
                    adapter.notifyDataSetChanged();
                } else {
                    list.get(position).setSelect(select);
                    paysBean.setSelect(true);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initData() {
        // The response arrives in httpListener.onSucceed, which fills list and refreshes the
        // adapter.
        addRequest(getParame(FinalContent.getPayOrders), httpListener, PayOrderBean.class, false);
    }

    BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        // Inflates a row only when there is no recycled view, and stores the ViewHolder as the
        // view's tag so recycled rows skip the lookups. Every field is set on each call, so a
        // recycled row never shows the previous order's text or icon. Both amount lines show
        // getPrice, and the time is formatted by TimeUtils.formatyyyyMMddhhmm.
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_fa_piao_order, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            PayOrderBean.PayOrderModel.PaysBean paysBean = list.get(position);
            viewHolder.tvTime.setText("订单支付时间: " + TimeUtils.formatyyyyMMddhhmm(paysBean.getFinishtime()));
            viewHolder.tvBianhao.setText("订单编号: " + paysBean.getOrderid());
            viewHolder.tvJine.setText("订单金额: " + paysBean.getPrice() + "元");
            viewHolder.tvJineKaipiao.setText("开票金额: " + paysBean.getPrice() + "元");
            if (paysBean.getSelect()) {
                viewHolder.tvSelect.setImageResource(R.mipmap.agree_icon);
            } else {
                viewHolder.tvSelect.setImageResource(R.mipmap.agree_icon_n);
            }
            return convertView;
        }
    };

    static class ViewHolder {
        @BindView(R.id.tv_bianhao)
        TextView tvBianhao;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_jine_kaipiao)
        TextView tvJineKaipiao;
        @BindView(R.id.tv_jine)
        TextView tvJine;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_select)
        ImageView tvSelect;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Only onSucceed is handled; a response whose isSuccess is false leaves the list and labels as
     * they were.
     */
    HttpListener<PayOrderBean> httpListener = new HttpListener<PayOrderBean>() {
        @Override
        public void onSucceed(PayOrderBean response, int responseCode) {
            response.getCode();
            if (response.isSuccess()) {
                PayOrderBean.PayOrderModel obj = response.getObj();
                String limit = obj.getLimit();//可开发票金额
                // With no limit value, tvsqJine2 is shown in place of the amount label, so exactly
                // one of the two is visible.
                if (limit != null) {
                    tvsqJine.setText(limit + "元");
                    tvsqJine.setVisibility(View.VISIBLE);
                    tvsqJine2.setVisibility(View.GONE);
                } else {
                    tvsqJine.setVisibility(View.GONE);
                    tvsqJine2.setVisibility(View.VISIBLE);
                }
                List<PayOrderBean.PayOrderModel.PaysBean> pays = obj.getPays();
                // Clearing before adding replaces the rows, so the repeated fetch from onResume
                // does not duplicate them. pays must not be null, because addAll on null throws.
                // Selection flags come fresh from the response, so earlier ticks are lost.
                list.clear();
                list.addAll(pays);
                adapter.notifyDataSetChanged();

            }
        }
    };

    @OnClick(R.id.button_back)
    public void onButtonBackClicked() {
        finish();
    }

    /**
     * 申请发票
     */
    @OnClick(R.id.tv_shenqing)
    public void onTvShenqingClicked() {

        // Selected rows are gathered in list order. Each price string goes through
        // Double.parseDouble, which throws on null or non-numeric text. With prices "12.5" and
        // "7.5" selected, sumPrice is 20.0.
        List<String> ids = new ArrayList<>();
        BigDecimal sumPrice = BigDecimal.ZERO;
        String idStr = null;
        for (int i = 0; i < list.size(); i++) {
            PayOrderBean.PayOrderModel.PaysBean paysBean = list.get(i);
            if (paysBean.getSelect()) {
                ids.add(paysBean.getId());
                sumPrice = sumPrice.add(BigDecimal.valueOf(Double.parseDouble(paysBean.getPrice())));
            }
        }
        // With nothing selected, a toast is shown and no screen is opened.
        if (ids.size() == 0) {
            ToastUtlis.show(mContext, "请至少选择一个订单");
        } else {
            // Joins the IDs with commas and no trailing separator: ["a", "b", "c"] becomes
            // "a,b,c".
            for (int j = 0; j < ids.size(); j++) {
                if (j == 0) {
                    idStr = ids.get(j);
                } else {
                    idStr = idStr + "," + ids.get(j);
                }
            }
            // Decimal summing keeps the exact total, e.g. 0.1 + 0.2 gives "0.3".
            String sumPriceStr = sumPrice.toPlainString();
            // FaPiaoAddActivity receives the joined IDs as "Ids" and the plain-string total as
            // "Prices".
            Intent intent = new Intent(FaPaoOrderActivity.this, FaPiaoAddActivity.class);
            intent.putExtra("Ids", idStr);
            intent.putExtra("Prices", sumPriceStr);
            startActivity(intent);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs after onCreate on first start too, and again on every return to the screen,
        // such as coming back from FaPiaoAddActivity.
        initData();
    }
}
