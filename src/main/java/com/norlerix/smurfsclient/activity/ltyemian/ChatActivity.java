/*
 * Hosts a one-to-one chat screen. onCreate builds a MyChatFragment with chatType 1 and the
 * "userId" intent extra, then adds it to the layout_chat container; back presses are passed on to
 * that fragment.
 */
package com.norlerix.smurfsclient.activity.ltyemian;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.activity.MainActivity;
import com.hyphenate.util.EasyUtils;

public class ChatActivity extends FragmentActivity {
	private MyChatFragment chatFragment;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.chat1);
		chatFragment = new MyChatFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("chatType", 1);
		bundle.putString("userId", getIntent().getStringExtra("userId"));
		chatFragment.setArguments(bundle);
		getSupportFragmentManager().beginTransaction()
				.add(R.id.layout_chat, chatFragment).commit();
	}

	@Override
	public void onBackPressed() {
		// The fragment handles back entirely, because super.onBackPressed is never called here.
		// When EasyUtils reports this as the only activity, MainActivity is started as well.
		chatFragment.onBackPressed();
		if (EasyUtils.isSingleActivity(this)) {
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
		}
	}

}
