/*
 * Wires EngineerAddressActivity's annotated fields to views in its layout and sends back-button
 * clicks to onViewClicked. It is created by ButterKnife.bind(this), and unbind undoes every
 * assignment it made.
 */
package com.norlerix.smurfsclient.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.norlerix.smurfsclient.R;

public class EngineerAddressActivity_ViewBinding implements Unbinder {
  private EngineerAddressActivity target;

  private View buttonBackView;

  @UiThread
  public EngineerAddressActivity_ViewBinding(EngineerAddressActivity target) {
    // Searches from the window's decor view, so setContentView must already have run or the
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EngineerAddressActivity_ViewBinding(final EngineerAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, so a layout missing button_back fails at bind
    // time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.button_back, "field 'buttonBack' and method 'onViewClicked'");
    target.buttonBack = Utils.castView(view, R.id.button_back, "field 'buttonBack'", ImageView.class);
    buttonBackView = view;
    // The debounced listener keeps rapid repeated taps from calling onViewClicked more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.engineerMapview = Utils.findRequiredViewAsType(source, R.id.engineer_mapview, "field 'engineerMapview'", MapView.class);
    target.statusBarLayout = Utils.findRequiredViewAsType(source, R.id.status_bar_layout, "field 'statusBarLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EngineerAddressActivity target = this.target;
    // Clearing target first makes unbind one-shot, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonBack = null;
    target.titleText = null;
    target.engineerMapview = null;
    target.statusBarLayout = null;

    // Detaching the listener stops the view from calling into the released activity.
    buttonBackView.setOnClickListener(null);
    buttonBackView = null;
  }
}
