/*
 * Links RepairNoAdd2Activity's view fields to the views with matching ids in a layout and routes
 * clicks on the back, start-time, end-time, cancel and submit views to the activity's handler
 * methods. The constructor fills each field, keeps each of the five clickable views in its own
 * field and attaches a listener; unbind clears the activity's fields and those listeners and works
 * only once per instance.
 */
package com.norlerix.smurfsclient.activity.home;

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

public class RepairNoAdd2Activity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private RepairNoAdd2Activity target;

  /**
   * Holds the back button; view2131231600, view2131231545, view2131231533 and view2131231604
   * likewise hold the start-time, end-time, cancel and submit views, kept so unbind can detach
   * their listeners.
   */
  private View view2131230810;

  private View view2131231600;

  private View view2131231545;

  private View view2131231533;

  private View view2131231604;

  /**
   * Uses the window's decor view as the root, so every id is looked up across the whole activity
   * layout.
   */
  @UiThread
  public RepairNoAdd2Activity_ViewBinding(RepairNoAdd2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairNoAdd2Activity_ViewBinding(final RepairNoAdd2Activity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the id is missing or the
    // view has the wrong type.
    target.statusBarLayout = Utils.findRequiredViewAsType(source, R.id.status_bar_layout, "field 'statusBarLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.button_back, "field 'buttonBack' and method 'onViewClicked'");
    target.buttonBack = Utils.castView(view, R.id.button_back, "field 'buttonBack'", ImageView.class);
    view2131230810 = view;
    // The debouncing listener ignores a click that follows too closely on one already delivered,
    // so a double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.buttonRight = Utils.findRequiredViewAsType(source, R.id.button_right, "field 'buttonRight'", ImageView.class);
    target.unreadMessage = Utils.findRequiredViewAsType(source, R.id.unread_message, "field 'unreadMessage'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_star_time, "field 'tvStarTime' and method 'onTvStarTimeClicked'");
    target.tvStarTime = Utils.castView(view, R.id.tv_star_time, "field 'tvStarTime'", TextView.class);
    view2131231600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvStarTimeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onTvEndTimeClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view2131231545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvEndTimeClicked();
      }
    });
    target.etJiaji = Utils.findRequiredViewAsType(source, R.id.et_jiaji, "field 'etJiaji'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onTvCancelClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131231533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onTvSubmitClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131231604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSubmitClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairNoAdd2Activity target = this.target;
    // A second unbind fails here instead of running against a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops this activity's references to its views.
    target.statusBarLayout = null;
    target.buttonBack = null;
    target.titleText = null;
    target.buttonRight = null;
    target.unreadMessage = null;
    target.etName = null;
    target.etPhone = null;
    target.etAddress = null;
    target.tvStarTime = null;
    target.tvEndTime = null;
    target.etJiaji = null;
    target.tvCancel = null;
    target.tvSubmit = null;

    // Removing the listeners stops the views from calling into the activity after unbind.
    view2131230810.setOnClickListener(null);
    view2131230810 = null;
    view2131231600.setOnClickListener(null);
    view2131231600 = null;
    view2131231545.setOnClickListener(null);
    view2131231545 = null;
    view2131231533.setOnClickListener(null);
    view2131231533 = null;
    view2131231604.setOnClickListener(null);
    view2131231604 = null;
  }
}
