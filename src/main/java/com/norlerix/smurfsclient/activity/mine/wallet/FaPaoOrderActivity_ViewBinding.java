/*
 * Binds FaPaoOrderActivity's views and click handlers. The constructor finds each view by ID under
 * the given root, casts it and assigns it to the activity. It also attaches debounced click
 * listeners that call onButtonBackClicked and onTvShenqingClicked. unbind nulls the fields and
 * detaches both listeners; calling it twice throws IllegalStateException.
 */
package com.norlerix.smurfsclient.activity.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlerix.smurfsclient.R;

public class FaPaoOrderActivity_ViewBinding implements Unbinder {
  private FaPaoOrderActivity target;

  /**
   * These two views are kept only so that unbind can remove their click listeners.
   */
  private View buttonBackView;

  private View tvShenqingView;

  @UiThread
  public FaPaoOrderActivity_ViewBinding(FaPaoOrderActivity target) {
    // Searches from the window's decor view, so setContentView must already have run, as it does
    // in onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaPaoOrderActivity_ViewBinding(final FaPaoOrderActivity target, View source) {
    this.target = target;

    View view;
    target.statusBarLayout = Utils.findRequiredViewAsType(source, R.id.status_bar_layout, "field 'statusBarLayout'", LinearLayout.class);
    // The error text names both the field and the click method, because this view serves both.
    view = Utils.findRequiredView(source, R.id.button_back, "field 'buttonBack' and method 'onButtonBackClicked'");
    target.buttonBack = Utils.castView(view, R.id.button_back, "field 'buttonBack'", ImageView.class);
    buttonBackView = view;
    // ButterKnife's debouncing listener drops repeat clicks until it re-enables itself on the main
    // thread. A fast double tap therefore does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonBackClicked();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.buttonRight = Utils.findRequiredViewAsType(source, R.id.button_right, "field 'buttonRight'", ImageView.class);
    target.unreadMessage = Utils.findRequiredViewAsType(source, R.id.unread_message, "field 'unreadMessage'", TextView.class);
    target.tvsqJine = Utils.findRequiredViewAsType(source, R.id.tv_sqjine, "field 'tvsqJine'", TextView.class);
    target.tvsqJine2 = Utils.findRequiredViewAsType(source, R.id.tv_sqjine2, "field 'tvsqJine2'", TextView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.lvView = Utils.findRequiredViewAsType(source, R.id.lv_view, "field 'lvView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_shenqing, "field 'tvShenqing' and method 'onTvShenqingClicked'");
    target.tvShenqing = Utils.castView(view, R.id.tv_shenqing, "field 'tvShenqing'", TextView.class);
    tvShenqingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvShenqingClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FaPaoOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarLayout = null;
    target.buttonBack = null;
    target.titleText = null;
    target.buttonRight = null;
    target.unreadMessage = null;
    target.tvsqJine = null;
    target.tvsqJine2 = null;
    target.ivEmpty = null;
    target.lvView = null;
    target.tvShenqing = null;

    // Removing the listeners breaks the link from the views back to target, whose fields were just
    // cleared.
    buttonBackView.setOnClickListener(null);
    buttonBackView = null;
    tvShenqingView.setOnClickListener(null);
    tvShenqingView = null;
  }
}
