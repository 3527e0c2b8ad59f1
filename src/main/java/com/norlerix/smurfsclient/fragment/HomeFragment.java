/*
 * Home tab of MainActivity after login, the logged-in counterpart of VisitorMainActivity. The
 * header holds the tiles that open the store's devices, the store's orders (with the counts of
 * customer/getWorkOrderListCount), messages, notices and the help screen, and a line that rotates
 * the titles of the notices (customer/getNoticeList). Below it the list shows the store's
 * unfinished orders (customer/getWorkOrderList type 0) through HomeUnfinishedAdapter. All three
 * are loaded when the view is made and again each time the tab is shown.
 */
package com.norlerix.smurfsclient.fragment;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.activity.home.EquipmentManageActivity;
import com.norlerix.smurfsclient.activity.home.UseExplainActivity;
import com.norlerix.smurfsclient.activity.message.MessageActivity;
import com.norlerix.smurfsclient.activity.order.OrderListActivity;
import com.norlerix.smurfsclient.adapter.HomeUnfinishedAdapter;
import com.norlerix.smurfsclient.base.BaseFragment;
import com.norlerix.smurfsclient.base.BaseBean;
import com.norlerix.smurfsclient.bean.MessageBean;
import com.norlerix.smurfsclient.bean.OrderBean;
import com.norlerix.smurfsclient.http.HttpListener;
import com.norlerix.smurfsclient.utils.FinalContent;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class HomeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Milliseconds each notice stays on the rotating line.
     */
    private static final int MARQUEE_DELAY = 3000;
    private ListView homeListview;
    private TextView homeNodata;
    private TextView homeMarquee;
    private TextView homeOrderCount;
    private HomeUnfinishedAdapter adapter;
    private List<OrderBean.OrderEntity> list = new ArrayList<>();
    private List<String> notices = new ArrayList<>();
    private int noticeIndex;
    private final Handler marqueeHandler = new Handler();

    /**
     * Shows the next notice and comes back after MARQUEE_DELAY while there is more than one.
     */
    private final Runnable marqueeRunnable = new Runnable() {
        @Override
        public void run() {
            if (homeMarquee == null || notices.isEmpty()) {
                return;
            }
            noticeIndex = noticeIndex % notices.size();
            homeMarquee.setText(notices.get(noticeIndex));
            noticeIndex++;
            if (notices.size() > 1) {
                marqueeHandler.postDelayed(this, MARQUEE_DELAY);
            }
        }
    };

    @Override
    protected int setLayoutResouceHeaderId() {
        return R.layout.fragment_home_header;
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view, View HeaderView) {
        homeListview = (ListView) view.findViewById(R.id.home_listview);
        homeNodata = (TextView) view.findViewById(R.id.home_nodata);
        homeMarquee = (TextView) HeaderView.findViewById(R.id.home_marquee);
        homeOrderCount = (TextView) HeaderView.findViewById(R.id.home_order_count);
        // The root and header are kept across view re-creation, so the header is added once.
        if (homeListview.getHeaderViewsCount() == 0) {
            homeListview.addHeaderView(HeaderView, null, false);
        }
        adapter = new HomeUnfinishedAdapter(list, mActivity);
        homeListview.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        HeaderView.findViewById(R.id.home_equipment).setOnClickListener(this);
        HeaderView.findViewById(R.id.home_order).setOnClickListener(this);
        HeaderView.findViewById(R.id.home_message).setOnClickListener(this);
        HeaderView.findViewById(R.id.home_notice).setOnClickListener(this);
        HeaderView.findViewById(R.id.home_explain).setOnClickListener(this);
    }

    @Override
    protected void onLazyLoad() {
        getUnfinishedOrders();
        getOrderCount();
        getNotices();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && mIsPrepare) {
            onLazyLoad();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_equipment://门店设备
                startActivity(new Intent(mActivity, EquipmentManageActivity.class));
                break;
            case R.id.home_order://门店订单
                startActivity(new Intent(mActivity, OrderListActivity.class));
                break;
            case R.id.home_message://消息
                startMessage("1");
                break;
            case R.id.home_notice://公告
                startMessage("2");
                break;
            case R.id.home_explain://使用说明
                startActivity(new Intent(mActivity, UseExplainActivity.class));
                break;
        }
    }

    /**
     * MessageActivity parses "from" as the tab to open: "1" messages, "2" notices.
     */
    private void startMessage(String from) {
        Intent intent = new Intent(mActivity, MessageActivity.class);
        intent.putExtra("from", from);
        startActivity(intent);
    }

    /**
     * 未完成订单：第一页
     */
    private void getUnfinishedOrders() {
        RequestParams params = getParame(FinalContent.finalUrl + "/Smurfs/app/customer/getWorkOrderList");
        params.addBodyParameter("pageNum", pageNum + "");
        params.addBodyParameter("pageSize", pageSize + "");
        params.addBodyParameter("type", "0");
        addRequest(params, orderListener, OrderBean.class, false);
    }

    private final HttpListener<OrderBean> orderListener = new HttpListener<OrderBean>() {
        @Override
        public void onSucceed(OrderBean bean, int what) {
            if (homeListview == null || !"900000".equals(bean.code)) {
                return;
            }
            list = bean.obj == null ? new ArrayList<OrderBean.OrderEntity>() : bean.obj;
            adapter.ChangeHomeData(list);
            homeNodata.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        }
    };

    /**
     * 订单数量：未完成、待支付
     */
    private void getOrderCount() {
        addRequest(getParame(FinalContent.getWorkOrderListCount), countListener, OrderCountBean.class, false);
    }

    private final HttpListener<OrderCountBean> countListener = new HttpListener<OrderCountBean>() {
        @Override
        public void onSucceed(OrderCountBean bean, int what) {
            if (homeOrderCount == null || !bean.isSuccess()) {
                return;
            }
            homeOrderCount.setText("未完成 " + bean.getObj().unfinished + "  待支付 " + bean.getObj().unpaid);
        }
    };

    /**
     * 滚动公告：第一页公告的标题
     */
    private void getNotices() {
        RequestParams params = getParame(FinalContent.finalUrl + "/Smurfs/app/customer/getNoticeList");
        params.addBodyParameter("pageNum", "1");
        params.addBodyParameter("pageSize", pageSize + "");
        addRequest(params, noticeListener, MessageBean.class, false);
    }

    private final HttpListener<MessageBean> noticeListener = new HttpListener<MessageBean>() {
        @Override
        public void onSucceed(MessageBean bean, int what) {
            if (homeMarquee == null || !"900000".equals(bean.code)) {
                return;
            }
            marqueeHandler.removeCallbacks(marqueeRunnable);
            notices = new ArrayList<>();
            if (bean.obj != null) {
                for (MessageBean.MessageEntity entity : bean.obj) {
                    notices.add(entity.title);
                }
            }
            noticeIndex = 0;
            homeMarquee.setVisibility(notices.isEmpty() ? View.GONE : View.VISIBLE);
            marqueeRunnable.run();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        marqueeHandler.removeCallbacks(marqueeRunnable);
    }

    /**
     * Reply of getWorkOrderListCount: the store's order counts by list.
     */
    public static class OrderCountBean extends BaseBean<OrderCountBean.Count> {
        public static class Count {
            public String unfinished;
            public String unpaid;
        }
    }
}
