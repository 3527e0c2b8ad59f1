/*
 * Sets up the same chat fragment as ChatActivity. First it registers a profile provider on the
 * shared EaseUI instance, so every user id it is asked about shows the nickname from this
 * activity's "username" extra.
 */
package com.norlerix.smurfsclient.activity.ltyemian;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.norlerix.smurfsclient.R;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

public class ChatActivity2 extends FragmentActivity {
	private MyChatFragment chatFragment;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat1);
		// The provider is set before the fragment is added, so it is already in place for lookups
		// made while the fragment builds its view.
		EaseUI.getInstance().setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {
			@Override public EaseUser getUser(String s) {
				return getUserInfo(s);
			}
		});
		chatFragment = new MyChatFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("chatType", 1);
		bundle.putString("userId", getIntent().getStringExtra("userId"));
		chatFragment.setArguments(bundle);
		getSupportFragmentManager().beginTransaction()
				.add(R.id.layout_chat, chatFragment).commit();
	}

	/**
	 * Builds a new EaseUser for any id. For example, ids "a" and "b" both get the same nickname,
	 * because only one "username" extra exists.
	 */
	private EaseUser getUserInfo(String username){
		EaseUser user = new EaseUser(username);
		user.setNickname(getIntent().getStringExtra("username"));
		return user;
	}
}
