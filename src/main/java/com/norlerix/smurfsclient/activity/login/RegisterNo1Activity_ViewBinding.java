/*
 * Connects RegisterNo1Activity's layout to its fields. The constructor finds each required view by
 * id, casts it to the field's type and stores it. For the back, send-code and next views it also
 * attaches a click listener that calls onViewClicked with the clicked view. It keeps its own
 * references to those three views so unbind can detach their listeners after the activity's fields
 * are cleared. unbind may run only once; it clears the target first and then every field.
 */
package com.norlerix.smurfsclient.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlerix.smurfsclient.R;

public class RegisterNo1Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private RegisterNo1Activity target;

  private View buttonBackView;
  private View tvSendCodeView;
  private View btnNextView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  @UiThread
  public RegisterNo1Activity_ViewBinding(RegisterNo1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterNo1Activity_ViewBinding(final RegisterNo1Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.statusBarLayout = Utils.findRequiredViewAsType(source, R.id.status_bar_layout, "field 'statusBarLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.button_back, "field 'buttonBack' and method 'onViewClicked'");
    target.buttonBack = Utils.castView(view, R.id.button_back, "field 'buttonBack'", ImageView.class);
    buttonBackView = view;
    // DebouncingOnClickListener drops rapid repeated clicks. Passing the view on lets
    // onViewClicked tell the three sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.buttonRight = Utils.findRequiredViewAsType(source, R.id.button_right, "field 'buttonRight'", ImageView.class);
    target.unreadMessage = Utils.findRequiredViewAsType(source, R.id.unread_message, "field 'unreadMessage'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tvNickName'", TextView.class);
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nickName, "field 'etNickName'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phoneNumber, "field 'etPhoneNumber'", EditText.class);
    // Same pattern as the back view: find, cast, remember for unbind, and forward debounced clicks
    // with the view.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    tvSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCodePhone = Utils.findRequiredViewAsType(source, R.id.et_code_phone, "field 'etCodePhone'", EditText.class);
    target.etOnePwd = Utils.findRequiredViewAsType(source, R.id.et_one_pwd, "field 'etOnePwd'", EditText.class);
    target.etTwoPwd = Utils.findRequiredViewAsType(source, R.id.et_two_pwd, "field 'etTwoPwd'", EditText.class);
    // The field name btn_next is used as it stands in the activity, so the quoted text must match
    // it for the error to point at the right field.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onViewClicked'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    btnNextView = view;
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
    RegisterNo1Activity target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no views, so any later code reading these fields sees null.
    target.statusBarLayout = null;
    target.buttonBack = null;
    target.titleText = null;
    target.buttonRight = null;
    target.unreadMessage = null;
    target.tvNickName = null;
    target.etNickName = null;
    target.etName = null;
    target.etPhoneNumber = null;
    target.tvSendCode = null;
    target.etCodePhone = null;
    target.etOnePwd = null;
    target.etTwoPwd = null;
    target.btn_next = null;

    // Listeners are removed through the saved views because the activity fields for the same views
    // were nulled above.
    buttonBackView.setOnClickListener(null);
    buttonBackView = null;
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
