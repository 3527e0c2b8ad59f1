/*
 * Wires an EquipmentManageActivity's view fields to views in its layout and routes clicks on the
 * back button to the activity's onViewClicked. The constructor looks up each view by resource id
 * and fails if a view is missing or has the wrong type. It keeps the one view it gave a listener,
 * so that unbind can detach that listener. unbind may be called only once, and afterwards every
 * bound field on the activity is null.
 */
package com.norlerix.smurfsclient.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlerix.smurfsclient.R;

public class EquipmentManageActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind call is detected.
   */
  private EquipmentManageActivity target;

  /**
   * The back button, held only so unbind can remove its click listener.
   */
  private View view2131230810;

  @UiThread
  public EquipmentManageActivity_ViewBinding(EquipmentManageActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EquipmentManageActivity_ViewBinding(final EquipmentManageActivity target, View source) {
    this.target = target;

    View view;
    target.layTopItem = Utils.findRequiredViewAsType(source, R.id.lay_top_item, "field 'layTopItem'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.button_back, "field 'buttonBack' and method 'onViewClicked'");
    target.buttonBack = Utils.castView(view, R.id.button_back, "field 'buttonBack'", ImageView.class);
    view2131230810 = view;
    // The debouncing listener drops a click that follows another handled click too closely, so a
    // rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.equipment_nodata = Utils.findRequiredViewAsType(source, R.id.equipment_nodata, "field 'equipment_nodata'", ImageView.class);
    target.quipmentRecyclerview = Utils.findRequiredViewAsType(source, R.id.quipment_recyclerview, "field 'quipmentRecyclerview'", RecyclerView.class);
    target.quipmentSwiperefresh = Utils.findRequiredViewAsType(source, R.id.quipment_swiperefresh, "field 'quipmentSwiperefresh'", SwipeRefreshLayout.class);
    target.statusBarLayout = Utils.findRequiredViewAsType(source, R.id.status_bar_layout, "field 'statusBarLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquipmentManageActivity target = this.target;
    // A second unbind call fails loudly here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layTopItem = null;
    target.buttonBack = null;
    target.titleText = null;
    target.equipment_nodata = null;
    target.quipmentRecyclerview = null;
    target.quipmentSwiperefresh = null;
    target.statusBarLayout = null;

    // Removing the listener drops the anonymous listener's reference to the activity, so the view
    // no longer holds it.
    view2131230810.setOnClickListener(null);
    view2131230810 = null;
  }
}
