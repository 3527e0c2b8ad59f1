/*
 * Connects WalletActivity's annotated fields and click methods to the inflated layout, and later
 * removes those links. The constructor finds each required view by id and casts it into the
 * activity's field. For the five clickable views it also keeps its own reference and installs a
 * DebouncingOnClickListener that calls the matching handler. unbind nulls the activity's fields
 * and detaches the listeners. It may run once, and a second call throws.
 */
package com.norlerix.smurfsclient.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlerix.smurfsclient.R;

public class WalletActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs, and a null value marks the bindings as already cleared.
   */
  private WalletActivity target;

  /**
   * The five view fields keep the clickable views, so unbind can still detach their listeners
   * after the activity's own fields have been nulled.
   */
  private View view2131230810;

  private View view2131231538;

  private View view2131231547;

  private View view2131231407;

  private View view2131231411;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout. setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has another type, findRequiredViewAsType throws with the
    // quoted field description instead of leaving a null field.
    target.statusBarLayout = Utils.findRequiredViewAsType(source, R.id.status_bar_layout, "field 'statusBarLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.button_back, "field 'buttonBack' and method 'onViewClicked'");
    target.buttonBack = Utils.castView(view, R.id.button_back, "field 'buttonBack'", ImageView.class);
    view2131230810 = view;
    // DebouncingOnClickListener ignores clicks that follow another one too quickly, so a rapid
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.buttonRight = Utils.findRequiredViewAsType(source, R.id.button_right, "field 'buttonRight'", ImageView.class);
    target.unreadMessage = Utils.findRequiredViewAsType(source, R.id.unread_message, "field 'unreadMessage'", TextView.class);
    target.tvQian = Utils.findRequiredViewAsType(source, R.id.tv_qian, "field 'tvQian'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_chongzhi, "field 'tvChongzhi' and method 'onTvChongzhiClicked'");
    target.tvChongzhi = Utils.castView(view, R.id.tv_chongzhi, "field 'tvChongzhi'", TextView.class);
    view2131231538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvChongzhiClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fapiao, "field 'tvFapiao' and method 'onTvFapiaoClicked'");
    target.tvFapiao = Utils.castView(view, R.id.tv_fapiao, "field 'tvFapiao'", TextView.class);
    view2131231547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvFapiaoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_quan, "field 'rlQuan' and method 'onRlQuanClicked'");
    target.rlQuan = Utils.castView(view, R.id.rl_quan, "field 'rlQuan'", RelativeLayout.class);
    view2131231407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRlQuanClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tuikuan, "field 'rlTuikuan' and method 'onRlTuikuanClicked'");
    target.rlTuikuan = Utils.castView(view, R.id.rl_tuikuan, "field 'rlTuikuan'", RelativeLayout.class);
    view2131231411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRlTuikuanClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    // A second call throws rather than quietly doing nothing, because the first call already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later call to unbind fails the check above.
    this.target = null;

    target.statusBarLayout = null;
    target.buttonBack = null;
    target.titleText = null;
    target.buttonRight = null;
    target.unreadMessage = null;
    target.tvQian = null;
    target.tvChongzhi = null;
    target.tvFapiao = null;
    target.rlQuan = null;
    target.rlTuikuan = null;

    // Detaching the listeners releases the anonymous listeners, which capture target, so these
    // views no longer keep the activity reachable.
    view2131230810.setOnClickListener(null);
    view2131230810 = null;
    view2131231538.setOnClickListener(null);
    view2131231538 = null;
    view2131231547.setOnClickListener(null);
    view2131231547 = null;
    view2131231407.setOnClickListener(null);
    view2131231407 = null;
    view2131231411.setOnClickListener(null);
    view2131231411 = null;
  }
}
