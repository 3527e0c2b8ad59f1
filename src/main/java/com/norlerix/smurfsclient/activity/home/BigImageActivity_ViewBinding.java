/*
 * Connects BigImageActivity's annotated fields and click handler to its views, and disconnects
 * them again. The constructor looks up four views under the given root, stores them in the
 * activity's fields and attaches a debounced click listener to the back button that calls
 * onViewClicked. unbind reverses this once: it nulls the fields and detaches the listener. A
 * lookup that finds no view fails, using the description string to name the field.
 */
package com.norlerix.smurfsclient.activity.home;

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

public class BigImageActivity_ViewBinding implements Unbinder {
  private BigImageActivity target;

  /**
   * Held only so unbind can remove the click listener from the same view.
   */
  private View buttonBackView;

  @UiThread
  public BigImageActivity_ViewBinding(BigImageActivity target) {
    // Uses the window's decor view as the search root, so all ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BigImageActivity_ViewBinding(final BigImageActivity target, View source) {
    this.target = target;

    View view;
    // Looks the view up as a plain View first because it serves both a field and a click method;
    // castView then checks its type.
    view = Utils.findRequiredView(source, R.id.button_back, "field 'buttonBack' and method 'onViewClicked'");
    target.buttonBack = Utils.castView(view, R.id.button_back, "field 'buttonBack'", ImageView.class);
    buttonBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.big_iv = Utils.findRequiredViewAsType(source, R.id.big_iv, "field 'big_iv'", ImageView.class);
    target.statusBarLayout = Utils.findRequiredViewAsType(source, R.id.status_bar_layout, "field 'statusBarLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigImageActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonBack = null;
    target.titleText = null;
    target.big_iv = null;
    target.statusBarLayout = null;

    buttonBackView.setOnClickListener(null);
    buttonBackView = null;
  }
}
