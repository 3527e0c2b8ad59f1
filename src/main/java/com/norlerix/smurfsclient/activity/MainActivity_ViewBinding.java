/*
 * Binds eight views of MainActivity's layout to its @BindView fields. Clicks on button_home,
 * button_mine and button_home_repair all go to onViewClicked through debouncing listeners.
 * ButterKnife.bind(this) in onCreate uses the one-argument constructor, which searches the
 * window's decor view, so it must follow setContentView. Any required view missing from the layout
 * makes the constructor throw. unbind nulls every field and detaches the three listeners. A second
 * call throws IllegalStateException because the target is already cleared.
 */
package com.norlerix.smurfsclient.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlerix.smurfsclient.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * These three fields hold the clickable views so unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  private View view2131230811;

  private View view2131230813;

  private View view2131230814;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.buttonHomeImage = Utils.findRequiredViewAsType(source, R.id.button_home_image, "field 'buttonHomeImage'", ImageView.class);
    // The view is looked up once and both stored in the field and given the listener, so the click
    // target and the field are the same object.
    view = Utils.findRequiredView(source, R.id.button_home, "field 'buttonHome' and method 'onViewClicked'");
    target.buttonHome = Utils.castView(view, R.id.button_home, "field 'buttonHome'", RelativeLayout.class);
    view2131230811 = view;
    // The debouncing listener collapses rapid repeat clicks into one onViewClicked call, so a
    // quick double tap does not run a tab switch or startActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.buttonMineImage = Utils.findRequiredViewAsType(source, R.id.button_mine_image, "field 'buttonMineImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.button_mine, "field 'buttonMine' and method 'onViewClicked'");
    target.buttonMine = Utils.castView(view, R.id.button_mine, "field 'buttonMine'", RelativeLayout.class);
    view2131230814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mainButton = Utils.findRequiredViewAsType(source, R.id.main_button, "field 'mainButton'", LinearLayout.class);
    target.unreadNum = Utils.findRequiredViewAsType(source, R.id.unread_num, "field 'unreadNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_home_repair, "field 'buttonHomeRepair' and method 'onViewClicked'");
    target.buttonHomeRepair = Utils.castView(view, R.id.button_home_repair, "field 'buttonHomeRepair'", ImageView.class);
    view2131230813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.homeMain = Utils.findRequiredViewAsType(source, R.id.home_main, "field 'homeMain'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // The null target is the marker that unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonHomeImage = null;
    target.buttonHome = null;
    target.buttonMineImage = null;
    target.buttonMine = null;
    target.mainButton = null;
    target.unreadNum = null;
    target.buttonHomeRepair = null;
    target.homeMain = null;

    // Removing the listeners drops their reference to the final target captured in the
    // constructor.
    view2131230811.setOnClickListener(null);
    view2131230811 = null;
    view2131230814.setOnClickListener(null);
    view2131230814 = null;
    view2131230813.setOnClickListener(null);
    view2131230813 = null;
  }
}
