/*
 * Stand-in for the old EaseUI library's EaseChatFragment: shows the conversation with the user
 * named in the arguments ("userId"; "chatType" 1 is one-to-one) as a list of texts, marks it read
 * while shown, and sends what is typed into the EditText as a text message into that conversation
 * in EMClient's store. The views are built in code.
 */
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a bare list and an input row in code instead of inflating EaseUI's chat layout. Of the
 * helper's methods it calls only onSetMessageAttributes and the two bubble clicks. Avatar clicks,
 * extend-menu items, chat details and custom chat rows are never passed to the helper here, unlike
 * the EaseUI fragment.
 */
public class EaseChatFragment extends Fragment {

    public interface EaseChatFragmentHelper {
        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails();

        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        boolean onExtendMenuItemClick(int itemId, View view);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }

    /**
     * chatType is read from the arguments, but sendTextMessage ignores it, so every message is
     * sent as one-to-one. The EaseUI fragment marks messages as group chat when chatType names a
     * group.
     */
    protected int chatType = 1;
    protected String toChatUsername;
    protected EaseChatFragmentHelper chatFragmentHelper;

    protected ListView messageList;
    protected EditText inputText;
    protected Button sendButton;

    private ArrayAdapter<String> adapter;
    private final List<EMMessage> shown = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            });
        }
    };

    public void setChatFragmentHelper(EaseChatFragmentHelper helper) {
        this.chatFragmentHelper = helper;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            chatType = args.getInt("chatType", 1);
            toChatUsername = args.getString("userId");
        }

        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);

        messageList = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1,
                new ArrayList<String>());
        messageList.setAdapter(adapter);
        messageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (chatFragmentHelper != null && position < shown.size()) {
                    chatFragmentHelper.onMessageBubbleClick(shown.get(position));
                }
            }
        });
        messageList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (chatFragmentHelper != null && position < shown.size()) {
                    chatFragmentHelper.onMessageBubbleLongClick(shown.get(position));
                    return true;
                }
                return false;
            }
        });
        root.addView(messageList, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout inputRow = new LinearLayout(inflater.getContext());
        inputRow.setOrientation(LinearLayout.HORIZONTAL);
        inputText = new EditText(inflater.getContext());
        inputRow.addView(inputText, new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        sendButton = new Button(inflater.getContext());
        sendButton.setText("发送");
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = inputText.getText().toString();
                if (content.trim().length() > 0) {
                    sendTextMessage(content);
                    inputText.setText("");
                }
            }
        });
        inputRow.addView(sendButton, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(inputRow, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        refresh();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    /** Sends a text message to the user of this conversation. */
    protected void sendTextMessage(String content) {
        if (toChatUsername == null) {
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        if (chatFragmentHelper != null) {
            chatFragmentHelper.onSetMessageAttributes(message);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        refresh();
    }

    /** Back closes the chat screen. */
    public void onBackPressed() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    private void refresh() {
        if (adapter == null) {
            return;
        }
        shown.clear();
        adapter.clear();
        EMConversation conversation = toChatUsername == null ? null
                : EMClient.getInstance().chatManager().getConversation(toChatUsername);
        if (conversation != null) {
            if (isResumed()) {
                conversation.markAllMessagesAsRead();
            }
            for (EMMessage message : conversation.getAllMessages()) {
                shown.add(message);
                adapter.add(nameOf(message) + ": " + textOf(message));
            }
        }
        adapter.notifyDataSetChanged();
        if (!shown.isEmpty()) {
            messageList.setSelection(shown.size() - 1);
        }
    }

    private String nameOf(EMMessage message) {
        if (message.direct() == EMMessage.Direct.SEND) {
            return "我";
        }
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        EaseUser user = provider == null ? null : provider.getUser(message.getFrom());
        if (user != null && user.getNickname() != null && user.getNickname().length() > 0) {
            return user.getNickname();
        }
        return message.getFrom();
    }

    private static String textOf(EMMessage message) {
        if (message.getBody() instanceof EMTextMessageBody) {
            return ((EMTextMessageBody) message.getBody()).getMessage();
        }
        return "";
    }
}
