/*
 * The app's calls on the customer-service chat (Hyphenate, 环信): the unread count for the badges
 * of MainActivity and MineFragment, the conversations for HistoryMessageFragment, and the chat
 * logout of the start screens.
 */
package com.norlerix.smurfsclient.huanxin;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.xutils.common.util.LogUtil;

public class HuanxinUtils {

    /**
     * 未读消息总数：所有会话的未读消息之和
     */
    public int GetUnreadNum() {
        return EMClient.getInstance().chatManager().getUnreadMessageCount();
    }

    /**
     * 会话列表：有消息的会话，最近一条消息新的在前
     */
    public List<EMConversation> loadConversationList() {
        List<EMConversation> list = new ArrayList<>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getLastMessage() != null) {
                list.add(conversation);
            }
        }
        Collections.sort(list, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                long ta = a.getLastMessage().getMsgTime();
                long tb = b.getLastMessage().getMsgTime();
                return ta == tb ? 0 : (ta > tb ? -1 : 1);
            }
        });
        return list;
    }

    /**
     * 退出环信。Done at once, so a chat login started right after it is not undone.
     */
    public void LoginOutHuanxin() {
        int result = EMClient.getInstance().logout(true);
        LogUtil.e("--------------退出环信:" + result);
    }
}
