/*
 * Binds the six view fields of RepairCodeActivity and routes clicks on the back button and the
 * order button to its onViewClicked. Each lookup fails if the view is missing or has the wrong
 * type. The two clickable views are kept so unbind can detach their listeners. unbind then nulls
 * every bound field, and calling it twice throws.
 */
package com.norlerix.smurfsclient.activity.home;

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

public class RepairCodeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind to mark the binding as released.
   */
  private RepairCodeActivity target;

  /**
   * The clickable views, kept only so unbind can remove their listeners.
   */
  private View view2131230810;

  private View view2131231192;

  @UiThread
  public RepairCodeActivity_ViewBinding(RepairCodeActivity target) {
    // Binds against the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairCodeActivity_ViewBinding(final RepairCodeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_back, "field 'buttonBack' and method 'onViewClicked'");
    target.buttonBack = Utils.castView(view, R.id.button_back, "field 'buttonBack'", ImageView.class);
    view2131230810 = view;
    // Both listeners debounce rapid repeat taps and call the same onViewClicked, which tells the
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.repairImage = Utils.findRequiredViewAsType(source, R.id.repair_image, "field 'repairImage'", ImageView.class);
    target.repairCode = Utils.findRequiredViewAsType(source, R.id.repair_code, "field 'repairCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.look_order, "field 'lookOrder' and method 'onViewClicked'");
    target.lookOrder = Utils.castView(view, R.id.look_order, "field 'lookOrder'", TextView.class);
    view2131231192 = view;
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
    RepairCodeActivity target = this.target;
    // Throws on a repeated unbind call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonBack = null;
    target.titleText = null;
    target.repairImage = null;
    target.repairCode = null;
    target.lookOrder = null;
    target.statusBarLayout = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbind.
    view2131230810.setOnClickListener(null);
    view2131230810 = null;
    view2131231192.setOnClickListener(null);
    view2131231192 = null;
  }
}
