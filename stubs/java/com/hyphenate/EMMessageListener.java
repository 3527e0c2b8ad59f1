/*
 * Stand-in for the Hyphenate chat SDK's EMMessageListener: told of incoming messages (used by the
 * EaseChatFragment stand-in to show them while open).
 */
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);
}
