/*
 * Binds the step-two registration screen's views by id into the activity's fields, and routes
 * clicks on the back button, the submit image, the protocol text and the how-to-get-code view to
 * onViewClicked. The constructor must run on the UI thread after the layout is set; each lookup is
 * required and fails when the id is missing. unbind may run once: it nulls every field and removes
 * all four listeners so the views no longer reference the activity.
 */
package com.norlerix.smurfsclient.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlerix.smurfsclient.R;

public class RegisterYes2Activity_ViewBinding implements Unbinder {
  private RegisterYes2Activity target;

  /**
   * Back button, kept so unbind can detach its listener.
   */
  private View view7f080064;

  /**
   * How-to-get-code view; the activity has no field for it, so it is held here only for listener
   * removal.
   */
  private View view7f0801ce;

  /**
   * Protocol text view, kept for listener removal.
   */
  private View view7f080265;

  /**
   * Submit image, kept for listener removal.
   */
  private View view7f080267;

  @UiThread
  public RegisterYes2Activity_ViewBinding(RegisterYes2Activity target) {
    // Searches from the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterYes2Activity_ViewBinding(final RegisterYes2Activity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_back, "field 'buttonBack' and method 'onViewClicked'");
    target.buttonBack = Utils.castView(view, R.id.button_back, "field 'buttonBack'", ImageView.class);
    view7f080064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addressEditText = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'addressEditText'", EditText.class);
    target.codeEditText = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'codeEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.tv_submit, "field 'submit'", ImageView.class);
    view7f080267 = view;
    // Debouncing ignores a second click that arrives before the first has been handled, so a quick
    // double tap on submit reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cb_protocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cb_protocol'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tv_protocol' and method 'onViewClicked'");
    target.tv_protocol = Utils.castView(view, R.id.tv_protocol, "field 'tv_protocol'", TextView.class);
    view7f080265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.statusBarLayout = Utils.findRequiredViewAsType(source, R.id.status_bar_layout, "field 'statusBarLayout'", LinearLayout.class);
    // Bound for its click only, so the description names just the method and no activity field
    // receives the view.
    view = Utils.findRequiredView(source, R.id.how_get_code, "method 'onViewClicked'");
    view7f0801ce = view;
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
    // Clearing this.target first makes any later call fail on the null check.
    RegisterYes2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.buttonBack = null;
    target.addressEditText = null;
    target.codeEditText = null;
    target.submit = null;
    target.cb_protocol = null;
    target.tv_protocol = null;
    target.statusBarLayout = null;

    // Listeners are removed even though the fields were cleared above, because the views still
    // hold the anonymous listeners that capture the activity.
    view7f080064.setOnClickListener(null);
    view7f080064 = null;
    view7f080267.setOnClickListener(null);
    view7f080267 = null;
    view7f080265.setOnClickListener(null);
    view7f080265 = null;
    view7f0801ce.setOnClickListener(null);
    view7f0801ce = null;
  }
}
