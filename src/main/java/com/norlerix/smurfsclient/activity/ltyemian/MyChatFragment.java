/*
 * Extends the EaseUI chat fragment and registers itself as that fragment's helper. Every helper
 * callback is empty or returns false or null, so the subclass adds no behaviour of its own.
 */
package com.norlerix.smurfsclient.activity.ltyemian;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

public class MyChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The helper is registered before delegating to super.onCreateView, so it is in place
		// while the base view is built.
		setChatFragmentHelper(this);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override public void onSetMessageAttributes(EMMessage emMessage) {

	}

	@Override public void onEnterToChatDetails() {

	}

	@Override public void onAvatarClick(String s) {

	}

	@Override public void onAvatarLongClick(String s) {

	}

	/**
	 * Returning false reports the bubble click as not handled here.
	 */
	@Override public boolean onMessageBubbleClick(EMMessage emMessage) {
		return false;
	}

	/**
	 * Null means no custom chat rows are supplied.
	 */
	@Override public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
		return null;
	}

	@Override public void onMessageBubbleLongClick(EMMessage emMessage) {

	}

	@Override public boolean onExtendMenuItemClick(int i, View view) {
		return false;
	}
}
