/*
 * Wires OrderAssessActivity's annotated fields to the views in its layout. It routes taps on both
 * the back button and the submit button to the single onViewClicked method, which switches on view
 * id. The constructor sets every field and listener, and unbind nulls them and detaches both
 * listeners so the released activity is no longer reachable.
 */
package com.norlerix.smurfsclient.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.view.RatingBar;

public class OrderAssessActivity_ViewBinding implements Unbinder {
  private OrderAssessActivity target;

  private View buttonBackView;

  private View assessSubmitView;

  @UiThread
  public OrderAssessActivity_ViewBinding(OrderAssessActivity target) {
    // Uses the decor view as the search root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderAssessActivity_ViewBinding(final OrderAssessActivity target, View source) {
    this.target = target;

    View view;
    // Throws if button_back is missing, so layout mismatches surface at bind time.
    view = Utils.findRequiredView(source, R.id.button_back, "field 'buttonBack' and method 'onViewClicked'");
    target.buttonBack = Utils.castView(view, R.id.button_back, "field 'buttonBack'", ImageView.class);
    buttonBackView = view;
    // Debounced, so a quick double tap on back calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.assessRatingbar = Utils.findRequiredViewAsType(source, R.id.assess_ratingbar, "field 'assessRatingbar'", RatingBar.class);
    target.assessContent = Utils.findRequiredViewAsType(source, R.id.assess_content, "field 'assessContent'", EditText.class);
    // Submit is the second clickable view, and its handler reaches the same onViewClicked method,
    // which tells the two apart by view id.
    view = Utils.findRequiredView(source, R.id.assess_submit, "field 'assessSubmit' and method 'onViewClicked'");
    target.assessSubmit = Utils.castView(view, R.id.assess_submit, "field 'assessSubmit'", TextView.class);
    assessSubmitView = view;
    // Also debounced, which keeps a fast double tap from sending the feedback request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.statusBarLayout = Utils.findRequiredViewAsType(source, R.id.status_bar_layout, "field 'statusBarLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAssessActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonBack = null;
    target.titleText = null;
    target.assessRatingbar = null;
    target.assessContent = null;
    target.assessSubmit = null;
    target.statusBarLayout = null;

    // Both stored click views are detached so neither keeps a listener that refers to the old
    // target.
    buttonBackView.setOnClickListener(null);
    buttonBackView = null;
    assessSubmitView.setOnClickListener(null);
    assessSubmitView = null;
  }
}
