/*
 * Connects a NewStartActivity to its layout. Views are looked up by id from the given root and
 * written into the activity's fields, and the back button gets a click listener that passes the
 * clicked view on to onViewClicked. unbind clears those fields and the listener once; a second
 * call throws.
 */
package com.norlerix.smurfsclient.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlerix.smurfsclient.R;

public class NewStartActivity_ViewBinding implements Unbinder {
  private NewStartActivity target;

  /**
   * Kept only so that unbind can detach the back button's listener.
   */
  private View buttonBackView;

  @UiThread
  public NewStartActivity_ViewBinding(NewStartActivity target) {
    // Searching from the decor view requires setContentView to have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewStartActivity_ViewBinding(final NewStartActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_back, "field 'buttonBack' and method 'onViewClicked'");
    target.buttonBack = Utils.castView(view, R.id.button_back, "field 'buttonBack'", ImageView.class);
    buttonBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other bindings shown, the clicked view is passed on, so the activity can
        // switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.newstartWebview = Utils.findRequiredViewAsType(source, R.id.newstart_webview, "field 'newstartWebview'", WebView.class);
    target.statusBarLayout = Utils.findRequiredViewAsType(source, R.id.status_bar_layout, "field 'statusBarLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewStartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonBack = null;
    target.titleText = null;
    target.newstartWebview = null;
    target.statusBarLayout = null;

    buttonBackView.setOnClickListener(null);
    buttonBackView = null;
  }
}
