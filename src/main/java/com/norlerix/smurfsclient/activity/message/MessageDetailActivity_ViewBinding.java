/*
 * Looks up every view that MessageDetailActivity declares with @BindView, and routes clicks on the
 * back button and the detail button to onViewClicked. Every lookup is required, so a layout
 * missing any of these ids fails construction instead of leaving a null field. unbind clears the
 * fields and listeners and throws if called twice.
 */
package com.norlerix.smurfsclient.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlerix.smurfsclient.R;

public class MessageDetailActivity_ViewBinding implements Unbinder {
  private MessageDetailActivity target;

  private View buttonBackView;
  private View messageDetailButtonView;

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
    // The decor view is the root, so this constructor must run after setContentView has installed
    // activity_message_detail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDetailActivity_ViewBinding(final MessageDetailActivity target, View source) {
    this.target = target;

    View view;
    // One lookup fills the buttonBack field and also receives the click listener; the error text
    // names both uses.
    view = Utils.findRequiredView(source, R.id.button_back, "field 'buttonBack' and method 'onViewClicked'");
    target.buttonBack = Utils.castView(view, R.id.button_back, "field 'buttonBack'", ImageView.class);
    // Kept separately so unbind can detach the listener after target.buttonBack has been nulled.
    buttonBackView = view;
    // The debouncing listener lets near-simultaneous taps reach onViewClicked only once, so a
    // quick double tap finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are only looked up, cast to TextView and stored.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.messageDetailName = Utils.findRequiredViewAsType(source, R.id.message_detail_name, "field 'messageDetailName'", TextView.class);
    target.messageDetailCursomer = Utils.findRequiredViewAsType(source, R.id.message_detail_cursomer, "field 'messageDetailCursomer'", TextView.class);
    target.messageDetailDesc = Utils.findRequiredViewAsType(source, R.id.message_detail_desc, "field 'messageDetailDesc'", TextView.class);
    target.messageDetailTime = Utils.findRequiredViewAsType(source, R.id.message_detail_time, "field 'messageDetailTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.message_detail_button, "field 'messageDetailButton' and method 'onViewClicked'");
    target.messageDetailButton = Utils.castView(view, R.id.message_detail_button, "field 'messageDetailButton'", TextView.class);
    messageDetailButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.statusBarLayout = Utils.findRequiredViewAsType(source, R.id.status_bar_layout, "field 'statusBarLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets this.target be nulled first while the fields are still cleared through
    // it.
    MessageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonBack = null;
    target.titleText = null;
    target.messageDetailName = null;
    target.messageDetailCursomer = null;
    target.messageDetailDesc = null;
    target.messageDetailTime = null;
    target.messageDetailButton = null;
    target.statusBarLayout = null;

    // Removing the listeners releases the anonymous callbacks that hold the final target
    // reference.
    buttonBackView.setOnClickListener(null);
    buttonBackView = null;
    messageDetailButtonView.setOnClickListener(null);
    messageDetailButtonView = null;
  }
}
