/*
 * Shows two tabs in one container: type 1 is HistoryMessageFragment (tag "history") and type 2 is
 * OnlineCustomerFragment (tag "online"). loadFragment adds a tab's fragment the first time and
 * afterwards only shows it, hiding the other one, and records the shown tab in
 * currentFragmentType. onSaveInstanceState stores that number, and onCreate, on recreation, finds
 * both fragments again by tag before calling loadFragment with it. The two header buttons switch
 * tabs and recolor their labels.
 */
package com.norlerix.smurfsclient.activity.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.base.BaseActivity;
import com.norlerix.smurfsclient.fragment.customer.HistoryMessageFragment;
import com.norlerix.smurfsclient.fragment.customer.OnlineCustomerFragment;

public class CustomerActivity extends BaseActivity {


    @BindView(R.id.customer_back)
    ImageView customerBack;
    @BindView(R.id.customer_left_button)
    TextView customerLeftButton;
    @BindView(R.id.customer_right_button)
    TextView customerRightButton;
    @BindView(R.id.customer_layout)
    FrameLayout customerLayout;
    @BindView(R.id.status_bar_layout)
    LinearLayout statusBarLayout;

    private FragmentManager fragmentmanager;
    private HistoryMessageFragment historyMessageFragment;
    private OnlineCustomerFragment onlineCustomerFragment;
    /**
     * Stays -1 only until onCreate sets it; loadFragment then keeps it at 1 or 2.
     */
    public int currentFragmentType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer);
        ButterKnife.bind(this);
        setStateBar(statusBarLayout);
        fragmentmanager = getSupportFragmentManager();
        // The first tab is the default for a fresh start.
        currentFragmentType = 1;
        if (savedInstanceState != null) {
            // onSaveInstanceState saves the shown tab under this key.
            int currentmessagefragment = savedInstanceState.getInt("currentFragmentType");
            // Both lookups must run before loadFragment, so it shows the restored fragments
            // instead of adding second copies; either may be null if that tab was never opened.
            historyMessageFragment = (HistoryMessageFragment) fragmentmanager.findFragmentByTag("history");
            onlineCustomerFragment = (OnlineCustomerFragment) fragmentmanager.findFragmentByTag("online");
            // Example: a saved 2 calls loadFragment(2), which shows the restored online fragment
            // and hides the history one.
            if (currentmessagefragment > 0) {
                loadFragment(currentmessagefragment);
            }
        } else {
            FragmentTransaction transaction = fragmentmanager.beginTransaction();
            // When no fragment is tagged "message", the fresh start falls through to loading the
            // first tab.
            Fragment messagefragment = fragmentmanager.findFragmentByTag("message");
            if (messagefragment != null) {
                transaction.add(R.id.customer_layout, messagefragment);
                transaction.commit();
            } else {
                loadFragment(currentFragmentType);
            }
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentFragmentType", currentFragmentType);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

    @OnClick({R.id.customer_back, R.id.customer_left_button, R.id.customer_right_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.customer_back:
                finish();
                break;
            case R.id.customer_left_button:
                // Selected label turns white and the other grey before the tab switch.
                updateMessage(true);
                updateNotice(false);

                loadFragment(1);
                break;
            case R.id.customer_right_button:
                updateMessage(false);
                updateNotice(true);
                loadFragment(2);
                break;
        }
    }

    /**
     * White marks the selected left label, textColorThird an unselected one; updateNotice does the
     * same for the right label.
     */
    private void updateMessage(boolean isSelect) {
        if (isSelect) {
            customerLeftButton.setTextColor(getResources().getColor(R.color.white));
        } else {
            customerLeftButton.setTextColor(getResources().getColor(R.color.textColorThird));
        }
    }

    private void updateNotice(boolean isSelect) {
        if (isSelect) {
            customerRightButton.setTextColor(getResources().getColor(R.color.white));
        } else {
            customerRightButton.setTextColor(getResources().getColor(R.color.textColorThird));
        }
    }

    /**
     * Any index other than 1 or 2 commits an empty transaction and leaves currentFragmentType
     * unchanged.
     */
    private void loadFragment(int index) {
        FragmentTransaction transaction = fragmentmanager.beginTransaction();
        if (index == 1) {
            if (historyMessageFragment == null) {
                historyMessageFragment = new HistoryMessageFragment();
                // The tag must match the lookup in onCreate, or recreation would lose the
                // reference and add a duplicate.
                transaction.add(R.id.customer_layout, historyMessageFragment, "history");
            } else {
                transaction.show(historyMessageFragment);

            }
            if (onlineCustomerFragment != null) {
                transaction.hide(onlineCustomerFragment);
            }
            currentFragmentType = 1;
        }
        if (index == 2) {
            if (onlineCustomerFragment == null) {
                onlineCustomerFragment = new OnlineCustomerFragment();
                transaction.add(R.id.customer_layout, onlineCustomerFragment, "online");
            } else {
                transaction.show(onlineCustomerFragment);

            }
            if (historyMessageFragment != null) {
                transaction.hide(historyMessageFragment);
            }
            currentFragmentType = 2;
        }
        // Does not throw when called after state was saved, but such a change may be lost on
        // recreation.
        transaction.commitAllowingStateLoss();

    }


}
