/*
 * Shows one of three order lists, processed, unpaid and finished, as fragments that share the
 * R.id.order_layout container. Three tab views switch between them. Each tab click sets the
 * highlight on all three tabs and then calls loadFragment. That method adds a fragment under a
 * fixed tag the first time it is shown, and later only shows or hides it. currentFragmentType
 * records the visible tab as 1, 2 or 3 and is saved in the Bundle. After recreation, onCreate
 * finds the fragments by the same tags and restores that tab.
 */
package com.norlerix.smurfsclient.activity.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.base.BaseActivity;
import com.norlerix.smurfsclient.fragment.order.FinishedFragment;
import com.norlerix.smurfsclient.fragment.order.NoPayFragment;
import com.norlerix.smurfsclient.fragment.order.ProcessedFragment;

/**
 * 订单列表页面
 */
public class OrderListActivity extends BaseActivity {


    /**
     * 顶部状态栏
     */
    @BindView(R.id.status_bar_layout)
    LinearLayout statusBarLayout;
    @BindView(R.id.button_back)
    ImageView buttonBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.order_processed)
    RelativeLayout orderProcess;
    @BindView(R.id.order_nopay)
    RelativeLayout orderNopay;
    @BindView(R.id.order_finished)
    RelativeLayout orderFinished;
    @BindView(R.id.order_processed_text)
    TextView orderProcessText;
    @BindView(R.id.order_processed_line)
    TextView orderProcessLine;
    @BindView(R.id.order_nopay_text)
    TextView orderNopayText;
    @BindView(R.id.order_nopay_line)
    TextView orderNopayLine;
    @BindView(R.id.order_finished_text)
    TextView orderFinishedText;
    @BindView(R.id.order_finished_line)
    TextView orderFinishedLine;


    /**
     * Starts at -1, is set to 2 in onCreate, and is then changed only by loadFragment to 1, 2 or
     * 3. onSaveInstanceState writes it to the Bundle.
     */
    public int currentFragmentType = -1;
    private FragmentManager fragmentmanager;
    /**
     * Each fragment field is null until the fragment is first added, or found by tag after
     * recreation. loadFragment treats null as "add it" and non-null as "show it".
     */
    private ProcessedFragment processedFragment;//处理中
    private NoPayFragment noPayFragment;//待付款
    private FinishedFragment finishedFragment;//已完成

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        ButterKnife.bind(this);
        setStateBar(statusBarLayout);
        fragmentmanager = getSupportFragmentManager();
        // Default tab is 2, the unpaid list. On a fresh start the else branch loads it through
        // loadFragment(2), unless a "processed" fragment is found.
        currentFragmentType = 2;
        if (savedInstanceState != null) {
            //恢复fragment页面
            int fragmentType = savedInstanceState.getInt("currentFragmentType");
            // The lookup uses the same tags loadFragment passes to add. The fields then point at
            // the fragments the manager already holds, so loadFragment shows or hides them instead
            // of adding second copies.
            processedFragment = (ProcessedFragment) fragmentmanager.findFragmentByTag("processed");
            noPayFragment = (NoPayFragment) fragmentmanager.findFragmentByTag("nopay");
            finishedFragment = (FinishedFragment) fragmentmanager.findFragmentByTag("finished");
            if (fragmentType > 0) {
                // For example, a saved value of 3 makes only updateFinished get true, and
                // loadFragment(3) then shows finishedFragment and hides the other two.
                updateProcess(fragmentType == 1);
                updateNopay(fragmentType == 2);
                updateFinished(fragmentType == 3);
                loadFragment(fragmentType);
            }
        } else {
            //已有处理中页面则直接添加，否则加载默认页
            FragmentTransaction transaction1 = fragmentmanager.beginTransaction();
            // If a fragment tagged "processed" is found, it is added to order_layout directly and
            // loadFragment is not called. currentFragmentType then stays 2.
            Fragment fragment = fragmentmanager.findFragmentByTag("processed");
            if (fragment != null) {
                transaction1.add(R.id.order_layout, fragment);
                transaction1.commit();
            } else {
                loadFragment(currentFragmentType);
            }
        }
        initUI();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key onCreate reads back, so the visible tab survives recreation.
        outState.putInt("currentFragmentType", currentFragmentType);
    }

    private void initUI() {
        buttonBack.setVisibility(View.VISIBLE);
        // The title is set in code, not taken from the layout.
        titleText.setText("门店订单");
    }

    @OnClick({R.id.button_back, R.id.order_processed, R.id.order_nopay, R.id.order_finished})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_back:
                finish();
                break;
            case R.id.order_processed://处理中
                // Each case sets all three tab highlights, so exactly one tab is highlighted
                // before its fragment loads.
                updateProcess(true);
                updateNopay(false);
                updateFinished(false);
                loadFragment(1);
                break;
            case R.id.order_nopay://待付款
                updateNopay(true);
                updateProcess(false);
                updateFinished(false);
                loadFragment(2);
                break;
            case R.id.order_finished://已完成
                updateNopay(false);
                updateProcess(false);
                updateFinished(true);
                loadFragment(3);
                break;
            default:
                break;
        }
    }

    /***
     * 处理中
     */
    private void updateProcess(boolean isSelect) {
        // A selected tab gets the primary color and a visible underline. An unselected one gets
        // textColor and an INVISIBLE underline, which still takes up its space, so the tab row
        // keeps its size.
        if (isSelect) {
            orderProcessText.setTextColor(getResources().getColor(R.color.colorPrimary));
            orderProcessLine.setVisibility(View.VISIBLE);
        } else {
            orderProcessText.setTextColor(getResources().getColor(R.color.textColor));
            orderProcessLine.setVisibility(View.INVISIBLE);
        }
    }

    /***
     * 待付款
     */
    private void updateNopay(boolean isSelect) {
        if (isSelect) {
            orderNopayText.setTextColor(getResources().getColor(R.color.colorPrimary));
            orderNopayLine.setVisibility(View.VISIBLE);
        } else {
            orderNopayText.setTextColor(getResources().getColor(R.color.textColor));
            orderNopayLine.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 已完成
     */
    private void updateFinished(boolean isSelect) {
        if (isSelect) {
            orderFinishedText.setTextColor(getResources().getColor(R.color.colorPrimary));
            orderFinishedLine.setVisibility(View.VISIBLE);
        } else {
            orderFinishedText.setTextColor(getResources().getColor(R.color.textColor));
            orderFinishedLine.setVisibility(View.INVISIBLE);
        }
    }


    /***
     * 加载fragment页
     */
    private void loadFragment(int type) {
        // One transaction per call: the chosen fragment is added or shown, and each of the other
        // two that exists is hidden.
        FragmentTransaction transaction = fragmentmanager.beginTransaction();
        //处理中
        if (type == 1) {
            if (processedFragment == null) {
                processedFragment = new ProcessedFragment();
                // The tag added here is the one onCreate looks up after recreation.
                transaction.add(R.id.order_layout, processedFragment, "processed");
            } else {
                transaction.show(processedFragment);
            }
            if (noPayFragment != null) {
                transaction.hide(noPayFragment);
            }
            if (finishedFragment != null) {
                transaction.hide(finishedFragment);
            }
            // Set as soon as the transaction is built, before it is committed.
            currentFragmentType = 1;
        }

        //待付款
        if (type == 2) {
            if (noPayFragment == null) {
                noPayFragment = new NoPayFragment();
                transaction.add(R.id.order_layout, noPayFragment, "nopay");
            } else {
                transaction.show(noPayFragment);
            }
            if (processedFragment != null) {
                transaction.hide(processedFragment);
            }
            if (finishedFragment != null) {
                transaction.hide(finishedFragment);
            }
            currentFragmentType = 2;
        }

        //已完成
        if (type == 3) {
            if (finishedFragment == null) {
                finishedFragment = new FinishedFragment();
                transaction.add(R.id.order_layout, finishedFragment, "finished");
            } else {
                transaction.show(finishedFragment);
            }
            if (processedFragment != null) {
                transaction.hide(processedFragment);
            }
            if (noPayFragment != null) {
                transaction.hide(noPayFragment);
            }
            currentFragmentType = 3;
        }
        // commitAllowingStateLoss lets the switch go ahead even after the state has been saved. A
        // switch made then may be lost if the activity is recreated. A type outside 1 to 3 commits
        // an empty transaction and leaves currentFragmentType unchanged.
        transaction.commitAllowingStateLoss();
    }
}
