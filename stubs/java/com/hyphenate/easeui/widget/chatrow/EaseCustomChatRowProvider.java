/*
 * Stand-in for the old EaseUI library's EaseCustomChatRowProvider: the app only ever supplies
 * none (null), and the chat screen stand-in draws no custom rows, so it has no members.
 */
package com.hyphenate.easeui.widget.chatrow;

public interface EaseCustomChatRowProvider {
}
