/*
 * Opens a chat screen built on EaseUI's EaseChatFragment inside chat_layout, with the title taken
 * from the "username" extra. Before the fragment is added, a profile provider is installed on the
 * EaseUI singleton so that every user shown gets a nickname from that same extra; onDestroy
 * removes it only if it is still the one this screen set. The whole intent extras bundle is handed
 * to the fragment as its arguments. After the UI is set up, the screen asks for microphone
 * permission if it is not yet granted.
 */
package com.norlerix.smurfsclient.activity.home;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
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
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

public class CurstomerChatActivity extends BaseActivity {
    @BindView(R.id.button_back)
    ImageView buttonBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.status_bar_layout)
    LinearLayout statusBarLayout;
    @BindView(R.id.chat_layout)
    FrameLayout chatLayout;
    /**
     * Request code passed to requestPermissions; the result callback receives this value to
     * identify the request.
     */
    private static final int GET_RECODE_AUDIO = 1;
    private static String[] PERMISSION_AUDIO = {
            Manifest.permission.RECORD_AUDIO
    };
    private EaseUI.EaseUserProfileProvider userProfileProvider;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curstomer_chat);
        ButterKnife.bind(this);
        initUI();
        // Runs after initUI, so the chat fragment is already queued when the permission dialog may
        // appear.
        verifyAudioPermissions(this);

    }

    /**
     * Checks only RECORD_AUDIO; when it is granted nothing happens, otherwise the system dialog is
     * requested for PERMISSION_AUDIO with request code 1.
     */
    public static void verifyAudioPermissions(Activity activity) {

        int permissionAudio = ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.RECORD_AUDIO);

        if (permissionAudio != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(
                    activity, PERMISSION_AUDIO, GET_RECODE_AUDIO);
        }
    }


    private void initUI() {
        buttonBack.setVisibility(View.VISIBLE);
        String userName = getIntent().getStringExtra("username");

        // A null or empty extra falls back to the fixed customer-service title.
        if (userName!=null&&userName.length()>0){
            titleText.setText(userName);
        }else{
            titleText.setText("在线客服");
        }

        // Sets a process-wide provider on the EaseUI singleton; it is cleared again when this
        // activity is destroyed and replaces any provider set earlier.
        userProfileProvider = new EaseUI.EaseUserProfileProvider() {
            @Override
            public EaseUser getUser(String username) {
                return getUserInfo(username);
            }
        };
        EaseUI.getInstance().setUserProfileProvider(userProfileProvider);

        // The fragment and its helper are built on every call, but only added below when the
        // container is still empty.
        EaseChatFragment chatFragment = new EaseChatFragment();
//设置参数
        chatFragment.setChatFragmentHelper(new EaseChatFragment.EaseChatFragmentHelper() {

            @Override
            public void onSetMessageAttributes(EMMessage message) {
            }

            @Override
            public void onEnterToChatDetails() {

            }

            @Override
            public void onAvatarClick(String username) {
//头像点击事件
            }

            @Override
            public void onAvatarLongClick(String username) {
//头像长按事件
            }

            @Override
            public boolean onMessageBubbleClick(EMMessage message) {
//消息框点击事件，demo这里不做覆盖，如需覆盖，return true
                return false;
            }

            @Override
            public void onMessageBubbleLongClick(EMMessage message) {
//消息框长按

            }

            @Override
            public boolean onExtendMenuItemClick(int itemId, View view) {
//扩展输入栏item点击事件，如果要覆盖EaseChatFragment已有的点击事件，return true
                return false;
            }

            @Override
            public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
//设置自定义chatrow提供者
                return null;
            }
        });
        // After recreation the system restores the earlier fragment in chat_layout, so adding a
        // new one would stack two chats.
        if (getSupportFragmentManager().findFragmentById(R.id.chat_layout) == null) {
            // The fragment receives every extra of this intent as its arguments.
            chatFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.chat_layout, chatFragment).commitAllowingStateLoss();
        }

    }
    /**
     * Ignores the username's own data: every user, whichever side of the chat, gets the nickname
     * from the "username" extra, which may be null.
     */
    private EaseUser getUserInfo(String username){
        EaseUser user = new EaseUser(username);
        user.setNickname(getIntent().getStringExtra("username"));
        return user;
    }

    @OnClick({R.id.button_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Another screen may have replaced the provider since; clearing only our own instance
        // leaves its provider in place.
        if (EaseUI.getInstance().getUserProfileProvider() == userProfileProvider) {
            EaseUI.getInstance().setUserProfileProvider(null);
        }
        super.onDestroy();
    }


}
