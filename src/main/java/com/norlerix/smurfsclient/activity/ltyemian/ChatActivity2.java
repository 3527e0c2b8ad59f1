/*
 * Sets up the same chat fragment as ChatActivity. First it registers a profile provider on the
 * shared EaseUI instance, so the peer's user id shows the nickname from this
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
	private EaseUI.EaseUserProfileProvider profileProvider;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat1);
		// The provider is set before the fragment is added, so it is already in place for lookups
		// made while the fragment builds its view.
		profileProvider = new EaseUI.EaseUserProfileProvider() {
			@Override public EaseUser getUser(String s) {
				return getUserInfo(s);
			}
		};
		EaseUI.getInstance().setUserProfileProvider(profileProvider);
		chatFragment = new MyChatFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("chatType", 1);
		bundle.putString("userId", getIntent().getStringExtra("userId"));
		chatFragment.setArguments(bundle);
		getSupportFragmentManager().beginTransaction()
				.add(R.id.layout_chat, chatFragment).commit();
	}

	@Override
	protected void onDestroy() {
		if (EaseUI.getInstance().getUserProfileProvider() == profileProvider) {
			EaseUI.getInstance().setUserProfileProvider(null);
		}
		super.onDestroy();
	}

	/**
	 * Builds a new EaseUser for any id. Only the peer's id (the "userId" extra) gets the
	 * nickname from the "username" extra; other ids keep their own id as display name.
	 */
	private EaseUser getUserInfo(String username){
		EaseUser user = new EaseUser(username);
		if (username != null && username.equals(getIntent().getStringExtra("userId"))) {
			user.setNickname(getIntent().getStringExtra("username"));
		}
		return user;
	}
}
