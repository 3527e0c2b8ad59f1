/*
 * Connects HeXiaoActivity to its layout. It finds six views by id and stores them in the
 * activity's fields, and sends taps on button_back to the no-argument onViewClicked() through a
 * debouncing listener. The one-argument constructor searches the window's decor view, so the
 * layout must be set before binding. unbind() may run once: it nulls the fields and takes the
 * listener off.
 */
package com.norlerix.smurfsclient.activity.mine.wallet;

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

/**
 * Binds HeXiaoActivity's views and its back click, and undoes both in unbind().
 */
public class HeXiaoActivity_ViewBinding implements Unbinder {
  private HeXiaoActivity target;

  /**
   * Holds the button_back view so unbind() can remove its listener, which captures target.
   */
  private View view2131230810;

  @UiThread
  public HeXiaoActivity_ViewBinding(HeXiaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeXiaoActivity_ViewBinding(final HeXiaoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails, quoting this description, when the layout has no view with the id.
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
    target.unreadMessage = Utils.findRequiredViewAsType(source, R.id.unread_message, "field 'unreadMessage'", TextView.class);
    target.buttonRight = Utils.findRequiredViewAsType(source, R.id.button_right, "field 'buttonRight'", ImageView.class);
    target.statusBarLayout = Utils.findRequiredViewAsType(source, R.id.status_bar_layout, "field 'statusBarLayout'", LinearLayout.class);
    target.repairImage = Utils.findRequiredViewAsType(source, R.id.repair_image, "field 'repairImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeXiaoActivity target = this.target;
    // target is nulled just below, so a second unbind() fails this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonBack = null;
    target.titleText = null;
    target.unreadMessage = null;
    target.buttonRight = null;
    target.statusBarLayout = null;
    target.repairImage = null;

    // Removing the listener drops the view's hold on the activity through the anonymous class.
    view2131230810.setOnClickListener(null);
    view2131230810 = null;
  }
}
