/*
 * Binds the step-one registration screen's views by id from a root view into the activity's
 * fields, and routes clicks on the back and next buttons to the activity's onViewClicked. The
 * constructor must run on the UI thread after the layout is set, because each lookup is required
 * and fails when an id is missing from the view tree. unbind undoes the work once: it clears every
 * field and detaches both click listeners so the views stop referring to the activity.
 */
package com.norlerix.smurfsclient.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlerix.smurfsclient.R;

public class RegisterYes1Activity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private RegisterYes1Activity target;

  /**
   * Back button view, kept only so unbind can remove its click listener.
   */
  private View view7f080064;

  /**
   * Next button view, kept for the same reason as the back button.
   */
  private View view7f080175;

  @UiThread
  public RegisterYes1Activity_ViewBinding(RegisterYes1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterYes1Activity_ViewBinding(final RegisterYes1Activity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'tvTitle'", TextView.class);
    // Fetched as a plain View first because the same object both fills the field and receives the
    // listener; the description string appears in the error if the id is absent.
    view = Utils.findRequiredView(source, R.id.button_back, "field 'buttonBack' and method 'onViewClicked'");
    target.buttonBack = Utils.castView(view, R.id.button_back, "field 'buttonBack'", ImageView.class);
    view7f080064 = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nickNameEditText = Utils.findRequiredViewAsType(source, R.id.et_nickName, "field 'nickNameEditText'", EditText.class);
    target.nameEditText = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'nameEditText'", EditText.class);
    target.phoneNumberEditText = Utils.findRequiredViewAsType(source, R.id.et_phoneNumber, "field 'phoneNumberEditText'", EditText.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb2'", RadioButton.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'passwordEditText'", EditText.class);
    target.aginPasswordEditText = Utils.findRequiredViewAsType(source, R.id.et_ag_psw, "field 'aginPasswordEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onViewClicked'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    view7f080175 = view;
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
    // Clearing this.target before the field resets means a repeated call hits the null check and
    // throws instead of running again.
    RegisterYes1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.buttonBack = null;
    target.nickNameEditText = null;
    target.nameEditText = null;
    target.phoneNumberEditText = null;
    target.rb1 = null;
    target.rb2 = null;
    target.passwordEditText = null;
    target.aginPasswordEditText = null;
    target.btn_next = null;
    target.statusBarLayout = null;

    view7f080064.setOnClickListener(null);
    view7f080064 = null;
    view7f080175.setOnClickListener(null);
    view7f080175 = null;
  }
}
