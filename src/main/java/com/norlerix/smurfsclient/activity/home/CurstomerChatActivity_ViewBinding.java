/*
 * Connects CurstomerChatActivity's four annotated view fields and its back-button handler, and
 * disconnects them. The constructor finds each view by id under the given root, type-checks it
 * into the activity's field and wires a debounced click listener that forwards the clicked view to
 * onViewClicked. unbind can run once: it nulls the fields, detaches the listener and drops the
 * activity reference.
 */
package com.norlerix.smurfsclient.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlerix.smurfsclient.R;

public class CurstomerChatActivity_ViewBinding implements Unbinder {
  private CurstomerChatActivity target;

  private View buttonBackView;

  @UiThread
  public CurstomerChatActivity_ViewBinding(CurstomerChatActivity target) {
    // The decor view is the root, so ids are searched in the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CurstomerChatActivity_ViewBinding(final CurstomerChatActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_back, "field 'buttonBack' and method 'onViewClicked'");
    target.buttonBack = Utils.castView(view, R.id.button_back, "field 'buttonBack'", ImageView.class);
    // Kept so unbind can clear the listener on exactly this view.
    buttonBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view along, because the handler switches on its id.
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.chatLayout = Utils.findRequiredViewAsType(source, R.id.chat_layout, "field 'chatLayout'", FrameLayout.class);
    target.statusBarLayout = Utils.findRequiredViewAsType(source, R.id.status_bar_layout, "field 'statusBarLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurstomerChatActivity target = this.target;
    // Calling unbind twice throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonBack = null;
    target.titleText = null;
    target.chatLayout = null;
    target.statusBarLayout = null;

    buttonBackView.setOnClickListener(null);
    buttonBackView = null;
  }
}
