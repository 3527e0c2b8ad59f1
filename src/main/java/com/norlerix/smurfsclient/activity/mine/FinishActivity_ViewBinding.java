/*
 * Binds FinishActivity's five views by id under a root view and sends clicks on the back button to
 * onViewClicked. The back button is the only view given a listener, so it is the only view this
 * class keeps for unbind to detach. The other four are stored as plain fields and are nulled in
 * unbind.
 */
package com.norlerix.smurfsclient.activity.mine;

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

public class FinishActivity_ViewBinding implements Unbinder {
  private FinishActivity target;

  private View bindBackView;

  @UiThread
  public FinishActivity_ViewBinding(FinishActivity target) {
    // Searches from the activity window's decor view, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinishActivity_ViewBinding(final FinishActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_back, "field 'buttonBack' and method 'onViewClicked'");
    target.buttonBack = Utils.castView(view, R.id.button_back, "field 'buttonBack'", ImageView.class);
    bindBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // buttonRight gets no listener here; FinishActivity only changes its visibility.
    target.buttonRight = Utils.findRequiredViewAsType(source, R.id.button_right, "field 'buttonRight'", ImageView.class);
    target.finishHint = Utils.findRequiredViewAsType(source, R.id.finish_hint, "field 'finishHint'", TextView.class);
    target.statusBarLayout = Utils.findRequiredViewAsType(source, R.id.status_bar_layout, "field 'statusBarLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinishActivity target = this.target;
    // The target is nulled first, so a second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonBack = null;
    target.titleText = null;
    target.buttonRight = null;
    target.finishHint = null;
    target.statusBarLayout = null;

    bindBackView.setOnClickListener(null);
    bindBackView = null;
  }
}
