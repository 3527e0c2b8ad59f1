/*
 * Binds the four view fields of HomeDialogActivity and sends clicks from five views to its single
 * onViewClicked handler: the four fields plus the install view, which has no field. Each view is
 * found by resource id, and the lookup fails if the view is missing or has the wrong type. Every
 * view that gets a listener is kept in a field, so unbind can clear each listener and then null
 * the activity's view fields. unbind may run only once.
 */
package com.norlerix.smurfsclient.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlerix.smurfsclient.R;

public class HomeDialogActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then sees null and throws.
   */
  private HomeDialogActivity target;

  /**
   * One field for each view that received a click listener, kept so unbind can detach each one.
   */
  private View view2131231065;

  private View view2131231063;

  private View view2131231062;

  private View view2131231061;

  private View view2131231064;

  @UiThread
  public HomeDialogActivity_ViewBinding(HomeDialogActivity target) {
    // Uses the decor view, so setContentView must already have run, as HomeDialogActivity.onCreate
    // does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeDialogActivity_ViewBinding(final HomeDialogActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.home_dialog_repair, "field 'homeDialogRepair' and method 'onViewClicked'");
    target.homeDialogRepair = Utils.castView(view, R.id.home_dialog_repair, "field 'homeDialogRepair'", ImageView.class);
    view2131231065 = view;
    // All five listeners call the same onViewClicked, which tells the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_dialog_customer, "field 'homeDialogCustomer' and method 'onViewClicked'");
    target.homeDialogCustomer = Utils.castView(view, R.id.home_dialog_customer, "field 'homeDialogCustomer'", ImageView.class);
    view2131231063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_dialog_call, "field 'homeDialogCall' and method 'onViewClicked'");
    target.homeDialogCall = Utils.castView(view, R.id.home_dialog_call, "field 'homeDialogCall'", ImageView.class);
    view2131231062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_dialog, "field 'homeDialog' and method 'onViewClicked'");
    target.homeDialog = Utils.castView(view, R.id.home_dialog, "field 'homeDialog'", RelativeLayout.class);
    view2131231061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The install view is looked up only to attach a listener, so it is neither cast nor assigned
    // to the activity.
    view = Utils.findRequiredView(source, R.id.home_dialog_install, "method 'onViewClicked'");
    view2131231064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeDialogActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeDialogRepair = null;
    target.homeDialogCustomer = null;
    target.homeDialogCall = null;
    target.homeDialog = null;

    // Listeners are removed in the order they were added. Each removal drops the anonymous
    // listener's reference to the activity.
    view2131231065.setOnClickListener(null);
    view2131231065 = null;
    view2131231063.setOnClickListener(null);
    view2131231063 = null;
    view2131231062.setOnClickListener(null);
    view2131231062 = null;
    view2131231061.setOnClickListener(null);
    view2131231061 = null;
    view2131231064.setOnClickListener(null);
    view2131231064 = null;
  }
}
