/*
 * Connects the password screen's layout views to fields of EditPasswordActivity and sends taps on
 * the back button and the submit text to its onViewClicked. The three password EditTexts, the
 * title and the status bar layout are only looked up and cast; just the two clickable views get
 * listeners. unbind nulls every field it set and detaches both listeners, and it may be called
 * only once.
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

public class EditPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind, which relies on that null to reject a repeat
   * call.
   */
  private EditPasswordActivity target;

  /**
   * Stored only so unbind can remove their listeners after it has already cleared the activity's
   * matching fields.
   */
  private View buttonBackView;
  private View editPwdSubmitView;

  @UiThread
  public EditPasswordActivity_ViewBinding(EditPasswordActivity target) {
    // The window's decor view is the search root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPasswordActivity_ViewBinding(final EditPasswordActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding, so a missing id fails here before
    // any listener is attached.
    view = Utils.findRequiredView(source, R.id.button_back, "field 'buttonBack' and method 'onViewClicked'");
    target.buttonBack = Utils.castView(view, R.id.button_back, "field 'buttonBack'", ImageView.class);
    buttonBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.editOldPwd = Utils.findRequiredViewAsType(source, R.id.edit_old_pwd, "field 'editOldPwd'", EditText.class);
    target.editNewPwd1 = Utils.findRequiredViewAsType(source, R.id.edit_new_pwd1, "field 'editNewPwd1'", EditText.class);
    target.editNewPwd2 = Utils.findRequiredViewAsType(source, R.id.edit_new_pwd2, "field 'editNewPwd2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edit_pwd_submit, "field 'editPwdSubmit' and method 'onViewClicked'");
    target.editPwdSubmit = Utils.castView(view, R.id.edit_pwd_submit, "field 'editPwdSubmit'", TextView.class);
    editPwdSubmitView = view;
    // Debounced so a burst of taps on submit produces a single onViewClicked, which avoids a
    // repeated password request.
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
    EditPasswordActivity target = this.target;
    // Guards against a double unbind; after the first call every saved reference is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonBack = null;
    target.titleText = null;
    target.editOldPwd = null;
    target.editNewPwd1 = null;
    target.editNewPwd2 = null;
    target.editPwdSubmit = null;
    target.statusBarLayout = null;

    // Removing the listeners drops the last references from these views back to the activity.
    buttonBackView.setOnClickListener(null);
    buttonBackView = null;
    editPwdSubmitView.setOnClickListener(null);
    editPwdSubmitView = null;
  }
}
