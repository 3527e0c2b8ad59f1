/*
 * Binds three views of a WebViewActivity layout to its fields and sends clicks on the back image
 * to the activity's onClick through a debouncing listener. The one-argument constructor searches
 * the window's decor view, so the content view must already be set. unbind clears the fields and
 * the listener, and a second call throws because the target is gone.
 */
package com.norlerix.smurfsclient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  /**
   * Holds the clicked view so unbind can detach its listener after the activity's field is
   * cleared.
   */
  private View view2131231087;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_bback' and method 'onClick'");
    target.iv_bback = Utils.castView(view, R.id.iv_back, "field 'iv_bback'", ImageView.class);
    view2131231087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeat call fail at the null check above.
    this.target = null;

    target.title = null;
    target.iv_bback = null;
    target.rl_title = null;

    view2131231087.setOnClickListener(null);
    view2131231087 = null;
  }
}
