/*
 * Stand-in for the Hyphenate chat SDK's EMChatManager: conversations held in memory, keyed by the
 * other party's id. receiveTextMessage is this stand-in's own: it puts an incoming unread text
 * message into a conversation, as the server would (for tests and runs).
 */
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    /** A snapshot of every conversation, by conversation id. */
    public Map<String, EMConversation> getAllConversations() {
        synchronized (conversations) {
            return new LinkedHashMap<>(conversations);
        }
    }

    /** The conversation with this id, or null if there is none. */
    public EMConversation getConversation(String id) {
        synchronized (conversations) {
            return conversations.get(id);
        }
    }

    public int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : getAllConversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /** The store is in memory, so there is nothing to load. */
    public void loadAllConversations() {
    }

    public void sendMessage(EMMessage message) {
        if (message == null) {
            return;
        }
        message.setStatus(EMMessage.Status.SUCCESS);
        conversationFor(message.conversationId()).add(message);
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    /** Receives a text message from this user: it is added unread to that user's conversation. */
    public EMMessage receiveTextMessage(String from, String text) {
        EMMessage message = EMMessage.createTxtReceiveMessage(text, from);
        conversationFor(from).add(message);
        List<EMMessage> received = Collections.singletonList(message);
        for (EMMessageListener listener : messageListeners) {
            listener.onMessageReceived(received);
        }
        return message;
    }

    private EMConversation conversationFor(String id) {
        synchronized (conversations) {
            EMConversation conversation = conversations.get(id);
            if (conversation == null) {
                conversation = new EMConversation(id);
                conversations.put(id, conversation);
            }
            return conversation;
        }
    }
}
