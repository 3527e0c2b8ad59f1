/*
 * Connects VisitorMainActivity's bound fields to views in a given view tree and routes clicks on
 * the six guide views to onViewClicked. The one-argument constructor uses the activity's window
 * decor view as that tree. Every lookup is required and reports the quoted field description when
 * it fails. Each clickable view is also kept here so unbind can detach its listener. unbind then
 * nulls both the activity's fields and these references, and may run only once.
 */
package com.norlerix.smurfsclient.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.view.MyGridView;

public class VisitorMainActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private VisitorMainActivity target;

  /**
   * These six references exist only so unbind can remove the click listeners set on these views.
   */
  private View rlGuideMdsbView;
  private View rlGuideMddView;
  private View rlGuideDdjdView;
  private View rlGuideMdzcView;
  private View llGuideQuickFixView;
  private View llGuideLoginView;

  @UiThread
  public VisitorMainActivity_ViewBinding(VisitorMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitorMainActivity_ViewBinding(final VisitorMainActivity target, View source) {
    this.target = target;

    View view;
    target.guide_banner = Utils.findRequiredViewAsType(source, R.id.guide_banner, "field 'guide_banner'", ConvenientBanner.class);
    target.gv_list = Utils.findRequiredViewAsType(source, R.id.gv_list, "field 'gv_list'", MyGridView.class);
    // The view is looked up as a plain View first, so the same reference both receives the
    // listener and is cast into the activity's LinearLayout field.
    view = Utils.findRequiredView(source, R.id.rl_guide_mdsb, "field 'rl_guide_mdsb' and method 'onViewClicked'");
    target.rl_guide_mdsb = Utils.castView(view, R.id.rl_guide_mdsb, "field 'rl_guide_mdsb'", LinearLayout.class);
    rlGuideMdsbView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a rapid double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_guide_mddd, "field 'rl_guide_mddd' and method 'onViewClicked'");
    target.rl_guide_mddd = Utils.castView(view, R.id.rl_guide_mddd, "field 'rl_guide_mddd'", LinearLayout.class);
    rlGuideMddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_guide_ddjd, "field 'rl_guide_ddjd' and method 'onViewClicked'");
    target.rl_guide_ddjd = Utils.castView(view, R.id.rl_guide_ddjd, "field 'rl_guide_ddjd'", LinearLayout.class);
    rlGuideDdjdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_guide_mdzc, "field 'rl_guide_mdzc' and method 'onViewClicked'");
    target.rl_guide_mdzc = Utils.castView(view, R.id.rl_guide_mdzc, "field 'rl_guide_mdzc'", LinearLayout.class);
    rlGuideMdzcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_guide_quick_fix, "field 'll_guide_quick_fix' and method 'onViewClicked'");
    target.ll_guide_quick_fix = Utils.castView(view, R.id.ll_guide_quick_fix, "field 'll_guide_quick_fix'", LinearLayout.class);
    llGuideQuickFixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_guide_login, "field 'll_guide_login' and method 'onViewClicked'");
    target.ll_guide_login = Utils.castView(view, R.id.ll_guide_login, "field 'll_guide_login'", LinearLayout.class);
    llGuideLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_guanggao gets no listener here; its click handler is set in the activity's initView.
    target.rl_guanggao = Utils.findRequiredViewAsType(source, R.id.rl_guanggao, "field 'rl_guanggao'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorMainActivity target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guide_banner = null;
    target.gv_list = null;
    target.rl_guide_mdsb = null;
    target.rl_guide_mddd = null;
    target.rl_guide_ddjd = null;
    target.rl_guide_mdzc = null;
    target.ll_guide_quick_fix = null;
    target.ll_guide_login = null;
    target.rl_guanggao = null;

    // Listeners are detached before the references are dropped, so these views no longer hold
    // callbacks into the activity.
    rlGuideMdsbView.setOnClickListener(null);
    rlGuideMdsbView = null;
    rlGuideMddView.setOnClickListener(null);
    rlGuideMddView = null;
    rlGuideDdjdView.setOnClickListener(null);
    rlGuideDdjdView = null;
    rlGuideMdzcView.setOnClickListener(null);
    rlGuideMdzcView = null;
    llGuideQuickFixView.setOnClickListener(null);
    llGuideQuickFixView = null;
    llGuideLoginView.setOnClickListener(null);
    llGuideLoginView = null;
  }
}
