/*
 * Shows a paged list of entries and a limit amount fetched from the server, with pull-to-refresh
 * and load-more. Every load goes through initData, which posts the current pageNum and pageSize.
 * The shared listener replaces the list for page 1, appends to it for later pages, and then gives
 * the whole list to the adapter. Refresh and onResume reset pageNum to 1, load-more increments it,
 * and the listener stops the indicators whatever the reply code.
 */
package com.norlerix.smurfsclient.activity.mine.wallet;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.activity.mine.adapter.FapiaolvAdapter;
import com.norlerix.smurfsclient.base.BaseActivity;
import com.norlerix.smurfsclient.bean.PayOrderContenxtBean;
import com.norlerix.smurfsclient.http.HttpListener;
import com.norlerix.smurfsclient.utils.EaseUtils;
import com.norlerix.smurfsclient.utils.FinalContent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class FaPaoActivity extends BaseActivity {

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
    @BindView(R.id.tv_shenqing)
    TextView tvShenqing;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.fapiao_view)
    RecyclerView fapiaolv_view;
    @BindView(R.id.fapiao_refreshLayout)
    SmartRefreshLayout fapiao_refreshLayout;


    /**
     * Page counter sent with each request. It starts at 1 and is shared by refresh, load-more and
     * onResume.
     */
    private int pageNum = 1;
    /**
     * Fixed page size, so the third page is requested with pageNum=3 and pageSize=10.
     */
    private int pageSize = 10;
    private FapiaolvAdapter fapiaolvAdapter;
    private PayOrderContenxtBean.PayOrderContenxtModel payOrderContenxtModel;
    private String limit;
    /**
     * Rows accumulated across pages. The page-1 reply replaces this reference with the server's
     * list.
     */
    private List<PayOrderContenxtBean.PayOrderContenxtModel.PayOrderBean> paysContenxtlist = new ArrayList<>();
    @BindView(R.id.status_bar_layout)
    LinearLayout statusBarLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fa_pao);
        ButterKnife.bind(this);
        setStateBar(statusBarLayout);
        buttonBack.setVisibility(View.VISIBLE);
        titleText.setText("发票管理");
        init();
    }


    private void init() {
        initView();
        initData();
    }

    private void initView() {
        // The adapter starts empty; rows arrive only through setData in the listener.
        fapiaolvAdapter = new FapiaolvAdapter(this);
        fapiaolv_view.setLayoutManager(new LinearLayoutManager(this));
        fapiaolv_view.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        fapiaolv_view.setAdapter(fapiaolvAdapter);
        initListener();
    }

    private void initListener() {
        fapiao_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh starts again from page 1 and empties the current rows before sending
                // the request.
                pageNum = 1;
                if (paysContenxtlist != null) {
                    paysContenxtlist.clear();
                }
                initData();
            }
        });
        fapiao_refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the next page, and the listener appends its rows to the list.
                pageNum++;
                initData();
            }
        });
    }

    @OnClick(R.id.button_back)
    public void onButtonBackClicked() {
        finish();
    }

    @OnClick(R.id.tv_shenqing)
    public void onTvShenqingClicked() {
        // Returning from the opened screen triggers onResume, which reloads page 1.
        EaseUtils.openActivity(mContext,FaPaoOrderActivity.class);
    }

    private void initData() {
        RequestParams requestParams = getParame(FinalContent.findInvoices);
        requestParams.addBodyParameter("pageNum", pageNum + "");
        requestParams.addBodyParameter("pageSize", pageSize + "");
        addRequest(requestParams, httpListener, PayOrderContenxtBean.class, true);
    }

    HttpListener<PayOrderContenxtBean> httpListener = new HttpListener<PayOrderContenxtBean>() {
        @Override
        public void onSucceed(PayOrderContenxtBean bean, int requestId) {
            // Only the reply code "900000" is read as data; any other code only stops the
            // indicators.
            if (String.valueOf(bean.getCode()).equals("900000")) {
                payOrderContenxtModel = bean.getObj();
                limit = payOrderContenxtModel.getLimit();
                // A null limit hides the amount view and shows tvsqJine2 instead. Otherwise the
                // amount is shown with 元 appended.
                if (limit!=null){
                    tvsqJine.setText(limit+"元");
                    tvsqJine.setVisibility(View.VISIBLE);
                    tvsqJine2.setVisibility(View.GONE);
                }else {
                    tvsqJine.setVisibility(View.GONE);
                    tvsqJine2.setVisibility(View.VISIBLE);
                }
                // Page 1 replaces the rows and later pages add to them. For example, after a
                // refresh and two load-mores, the list holds the page-1, page-2 and page-3 rows in
                // that order.
                if (pageNum == 1) {
                    paysContenxtlist = payOrderContenxtModel.getInvoices();
                } else {
                    paysContenxtlist.addAll(payOrderContenxtModel.getInvoices());
                }
                // The adapter always receives the full accumulated list, not just the newest page.
                fapiaolvAdapter.setData(paysContenxtlist);
                // Both indicators are finished on each reply, whichever of refresh or load-more
                // started the request. Each call is guarded by whether that feature is enabled.
                if (fapiao_refreshLayout.isEnableRefresh()) {
                    fapiao_refreshLayout.finishRefresh();
                }
                if (fapiao_refreshLayout.isEnableLoadMore()) {
                    fapiao_refreshLayout.finishLoadMore();
                }
            } else {
                if (fapiao_refreshLayout.isEnableRefresh()) {
                    fapiao_refreshLayout.finishRefresh();
                }
                if (fapiao_refreshLayout.isEnableLoadMore()) {
                    fapiao_refreshLayout.finishLoadMore();
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the foreground reloads page 1, which replaces the rows in the listener.
        // On first start this follows the load already issued from onCreate.
        pageNum = 1;
        initData();
    }
}
