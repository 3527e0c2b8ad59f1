/*
 * Binds FeedBackActivity's back button, title, content field, submit button and status bar layout
 * by id under a root view. Clicks on back and submit both go to onViewClicked, which tells them
 * apart by view id. The two clickable views are kept here so that unbind can remove their
 * listeners after clearing the activity's fields. Calling unbind a second time throws.
 */
package com.norlerix.smurfsclient.activity.mine;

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

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View bindBackView;
  private View bindSubmitView;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Searches from the window's decor view, so the layout must be set first.
    // FeedBackActivity.onCreate calls setContentView before ButterKnife.bind, which meets this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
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
    target.feedbackContent = Utils.findRequiredViewAsType(source, R.id.feedback_content, "field 'feedbackContent'", EditText.class);
    // Both listeners pass the clicked view through, and onViewClicked's switch on getId decides
    // whether to finish or submit.
    view = Utils.findRequiredView(source, R.id.feedback_submit, "field 'feedbackSubmit' and method 'onViewClicked'");
    target.feedbackSubmit = Utils.castView(view, R.id.feedback_submit, "field 'feedbackSubmit'", TextView.class);
    bindSubmitView = view;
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
    FeedBackActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind fails at once with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonBack = null;
    target.titleText = null;
    target.feedbackContent = null;
    target.feedbackSubmit = null;
    target.statusBarLayout = null;

    bindBackView.setOnClickListener(null);
    bindBackView = null;
    bindSubmitView.setOnClickListener(null);
    bindSubmitView = null;
  }
}
