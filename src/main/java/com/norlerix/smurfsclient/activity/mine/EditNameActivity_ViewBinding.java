/*
 * Connects the name-editing screen's layout views to fields of EditNameActivity and sends taps on
 * the back button and the submit text to its onViewClicked; unbind undoes both. Each lookup goes
 * through ButterKnife's Utils, which fails at bind time if a required id is absent or its view is
 * not of the stated class.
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

public class EditNameActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses its null value to detect a second call.
   */
  private EditNameActivity target;

  /**
   * These two views are kept because unbind must detach their listeners after the activity's own
   * fields have already been set to null.
   */
  private View buttonBackView;
  private View tvNameSubmitView;

  @UiThread
  public EditNameActivity_ViewBinding(EditNameActivity target) {
    // Without an explicit root, lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditNameActivity_ViewBinding(final EditNameActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_back, "field 'buttonBack' and method 'onViewClicked'");
    target.buttonBack = Utils.castView(view, R.id.button_back, "field 'buttonBack'", ImageView.class);
    buttonBackView = view;
    // ButterKnife's debouncing listener merges quick repeated taps into one doClick, so one fast
    // double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.statusBarLayout = Utils.findRequiredViewAsType(source, R.id.status_bar_layout, "field 'statusBarLayout'", LinearLayout.class);
    target.et_personal_name = Utils.findRequiredViewAsType(source, R.id.et_personal_name, "field 'et_personal_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_name_submit, "field 'tv_name_submit' and method 'onViewClicked'");
    target.tv_name_submit = Utils.castView(view, R.id.tv_name_submit, "field 'tv_name_submit'", TextView.class);
    tvNameSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditNameActivity target = this.target;
    // A second unbind throws instead of silently passing, since all the saved references are null
    // by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonBack = null;
    target.titleText = null;
    target.statusBarLayout = null;
    target.et_personal_name = null;
    target.tv_name_submit = null;

    // Clearing the listeners removes the anonymous listeners' references to the target activity.
    buttonBackView.setOnClickListener(null);
    buttonBackView = null;
    tvNameSubmitView.setOnClickListener(null);
    tvNameSubmitView = null;
  }
}
