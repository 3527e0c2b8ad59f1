/*
 * Binds RepairNoAddSelectctivity's annotated fields to views in a source tree and sends debounced
 * back-button clicks to onViewClicked through ButterKnife. The one-argument constructor searches
 * the activity's decor view, so the content view must be set first, as onCreate does before
 * ButterKnife.bind. unbind nulls the six bound fields, removes the back button's listener and
 * throws if called twice.
 */
package com.norlerix.smurfsclient.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlerix.smurfsclient.R;

public class RepairNoAddSelectctivity_ViewBinding implements Unbinder {
  private RepairNoAddSelectctivity target;

  /**
   * Only the back button gets a listener, so it is the one view kept for unbind to detach.
   */
  private View view2131230810;

  @UiThread
  public RepairNoAddSelectctivity_ViewBinding(RepairNoAddSelectctivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairNoAddSelectctivity_ViewBinding(final RepairNoAddSelectctivity target, View source) {
    this.target = target;

    View view;
    target.statusBarLayout = Utils.findRequiredViewAsType(source, R.id.status_bar_layout, "field 'statusBarLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.button_back, "field 'buttonBack' and method 'onViewClicked'");
    target.buttonBack = Utils.castView(view, R.id.button_back, "field 'buttonBack'", ImageView.class);
    view2131230810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.buttonRight = Utils.findRequiredViewAsType(source, R.id.button_right, "field 'buttonRight'", ImageView.class);
    target.unreadMessage = Utils.findRequiredViewAsType(source, R.id.unread_message, "field 'unreadMessage'", TextView.class);
    // gvList must be a GridView, or the lookup throws. The activity sets its adapter and item
    // listener after binding.
    target.gvList = Utils.findRequiredViewAsType(source, R.id.gv_list, "field 'gvList'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairNoAddSelectctivity target = this.target;
    // Guards against a repeated unbind, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarLayout = null;
    target.buttonBack = null;
    target.titleText = null;
    target.buttonRight = null;
    target.unreadMessage = null;
    target.gvList = null;

    // Removing the listener drops the anonymous class's hold on the activity through the captured
    // target.
    view2131230810.setOnClickListener(null);
    view2131230810 = null;
  }
}
