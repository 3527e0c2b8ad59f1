/*
 * Screen with two tabs, messages and notices, that share the message_layout container.
 * loadFragment is the single switch point: it recolours both tab buttons, then either adds the
 * chosen fragment under a tag or shows the existing one, hides the other, and commits. The tags
 * "message" and "notice" let onCreate find both fragments again after recreation. Both the back
 * key and the back image go through Back(), which may launch MainActivity before finishing.
 */
package com.norlerix.smurfsclient.activity.message;

import android.content.Intent;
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
import com.norlerix.smurfsclient.activity.MainActivity;
import com.norlerix.smurfsclient.base.BaseActivity;
import com.norlerix.smurfsclient.fragment.message.MessageFragment;
import com.norlerix.smurfsclient.fragment.message.NoticeFragment;
import com.norlerix.smurfsclient.utils.ScreenUtils;

/**
 * 消息
 */
public class MessageActivity extends BaseActivity {

    @BindView(R.id.message_layout)
    FrameLayout messageLayout;
    @BindView(R.id.message_bac)
    ImageView messageBac;
    @BindView(R.id.message_button)
    TextView messageButton;
    @BindView(R.id.notice_button)
    TextView noticeButton;
    @BindView(R.id.status_bar_layout)
    LinearLayout statusBarLayout;
    private FragmentManager fragmentmanager;
    /**
     * Tab currently shown: 1 for messages, 2 for notices, and -1 until something loads.
     */
    public int currentFragmentType = -1;
    private MessageFragment messageFragment;
    private NoticeFragment noticeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        setStateBar(statusBarLayout);
        /**
         * 方法是得到FragmentManager对象，它能够实现在程序中添加、移除、或者替换Fragment的功能。
         */
        fragmentmanager = getSupportFragmentManager();

        // The "from" extra must be a decimal string such as "1" or "2". A missing or non-numeric
        // value makes parseInt throw, and onCreate fails.
        currentFragmentType = Integer.parseInt(getIntent().getStringExtra("from"));
        if (savedInstanceState != null) {
            // Bundle.getInt returns 0 when the key is absent, so the currentFragment > 0 test
            // below then skips reloading a tab.
            int currentFragment = savedInstanceState.getInt("currentFragmentType");
            //恢复fragment页面
            messageFragment = (MessageFragment) fragmentmanager.findFragmentByTag("message");
            // The restored fragments go back into the fields before loadFragment runs. Otherwise
            // loadFragment would create and add a second copy of the tab instead of showing the
            // existing one.
            noticeFragment = (NoticeFragment) fragmentmanager.findFragmentByTag("notice");
            if (currentFragment > 0) {
                loadFragment(currentFragment); //显示某个fragment
            }
        } else {
            FragmentTransaction fragmentTransaction = fragmentmanager.beginTransaction();
            Fragment fragment = fragmentmanager.findFragmentByTag("message");
            if (fragment != null) { //fragment未被回收的情况
                fragmentTransaction.add(R.id.message_layout, fragment);
                fragmentTransaction.commit();
            } else {
                // Normal first launch: opens the tab named by the "from" extra.
                loadFragment(currentFragmentType);
            }
        }

    }

    /**
     * Each tab button calls loadFragment directly. Tapping the tab already shown just repeats the
     * show and hide on the same fragments.
     */
    @OnClick({R.id.message_bac, R.id.message_button, R.id.notice_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.message_bac:
                Back();
                break;
            case R.id.message_button:
                loadFragment(1);
                break;
            case R.id.notice_button:
                loadFragment(2);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Back();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentFragmentType", currentFragmentType);
    }

    /**
     * 返回
     */
    private void Back() {
        // When ScreenUtils reports that no MainActivity exists, one is started with
        // FLAG_ACTIVITY_NEW_TASK. This screen finishes in either case.
        if (!ScreenUtils.isExistMainActivity(this, MainActivity.class)) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        finish();
    }

    /**
     * 加载消息Button
     */
    private void updateMessage(boolean b) {
        // The selected tab turns white and the other uses textColorThird. loadFragment always
        // calls both update methods, so only one tab is highlighted.
        if (b) {
            messageButton.setTextColor(getResources().getColor(R.color.white));
        } else {
            messageButton.setTextColor(getResources().getColor(R.color.textColorThird));
        }
    }

    /**
     * 加载公告Button
     */
    private void updateNotice(boolean b) {
        if (b) {
            noticeButton.setTextColor(getResources().getColor(R.color.white));
        } else {
            noticeButton.setTextColor(getResources().getColor(R.color.textColorThird));
        }
    }


    /**
     * 加载fragment
     *
     * @param type 1表示消息 2表示公告
     */
    private void loadFragment(int type) {
        // The chosen fragment is added only on its first load; later calls only toggle visibility,
        // so each fragment keeps its state. Example: loadFragment(2) with only messageFragment
        // present turns notice white and message grey, creates and adds NoticeFragment under
        // "notice", hides messageFragment and sets currentFragmentType to 2. Any other type, such
        // as -1, commits an empty transaction.
        FragmentTransaction fragmentTransaction = fragmentmanager
                .beginTransaction(); // 开启一个Fragment事务
        // 判断加载
        if (type == 1) {
            updateMessage(true);
            updateNotice(false);
            //如果fragment未被实例化
            if (messageFragment == null) {
                messageFragment = new MessageFragment();
                fragmentTransaction.add(R.id.message_layout, messageFragment, "message");
            } else {
                //从栈中恢复该fragment，重新显示在原先位置
                fragmentTransaction.show(messageFragment);
            }
            if (noticeFragment != null) {
                fragmentTransaction.hide(noticeFragment);
            }
            currentFragmentType = 1;
        }
        if (type == 2) {
            updateMessage(false);
            updateNotice(true);
            if (noticeFragment == null) {
                noticeFragment = new NoticeFragment();
                //add方法会执行fragment的oncreat()相关方法，但不会重复调用
                fragmentTransaction.add(R.id.message_layout, noticeFragment, "notice");
            } else {
                fragmentTransaction.show(noticeFragment);
            }
            if (messageFragment != null) {
                fragmentTransaction.hide(messageFragment);
            }
            currentFragmentType = 2;
        }
        /**
         * 允许丢失状态的提交，在状态保存之后提交也不会抛出异常。
         */
        fragmentTransaction.commitAllowingStateLoss(); // 提交事务
    }

}
