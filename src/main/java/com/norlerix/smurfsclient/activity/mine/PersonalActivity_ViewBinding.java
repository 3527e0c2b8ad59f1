/*
 * Connects PersonalActivity's annotated view fields and click handlers to the views in its layout.
 * The constructor looks up each view by ID, using the description string to report one that is
 * missing or of the wrong type. It keeps every clickable view in a field so unbind can detach its
 * listener later. unbind works once; calling it again throws.
 */
package com.norlerix.smurfsclient.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlerix.smurfsclient.R;

public class PersonalActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private PersonalActivity target;

  /**
   * Each clickable view is kept only so unbind can remove its listener.
   */
  private View view2131230810;

  private View view2131231340;

  private View view2131231336;

  private View view2131231342;

  private View view2131231334;

  private View view2131231174;

  private View view2131231338;

  @UiThread
  public PersonalActivity_ViewBinding(PersonalActivity target) {
    // Uses the window's decor view as the root, so IDs are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_back, "field 'buttonBack' and method 'onViewClicked'");
    target.buttonBack = Utils.castView(view, R.id.button_back, "field 'buttonBack'", ImageView.class);
    view2131230810 = view;
    // Clicks pass through the debouncing base class before doClick, which filters rapid repeated
    // taps, then go to the shared switch handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are not clicked are looked up and cast in a single step.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.personalPhoto = Utils.findRequiredViewAsType(source, R.id.personal_photo, "field 'personalPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.personal_photo_button, "field 'personalPhotoButton' and method 'onViewClicked'");
    target.personalPhotoButton = Utils.castView(view, R.id.personal_photo_button, "field 'personalPhotoButton'", RelativeLayout.class);
    view2131231340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_name_button, "field 'personal_name_button' and method 'onViewClicked'");
    target.personal_name_button = Utils.castView(view, R.id.personal_name_button, "field 'personal_name_button'", RelativeLayout.class);
    view2131231336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.personalName = Utils.findRequiredViewAsType(source, R.id.personal_name, "field 'personalName'", TextView.class);
    target.personalSex = Utils.findRequiredViewAsType(source, R.id.personal_sex, "field 'personalSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personal_sex_button, "field 'personalSexButton' and method 'onViewClicked'");
    target.personalSexButton = Utils.castView(view, R.id.personal_sex_button, "field 'personalSexButton'", RelativeLayout.class);
    view2131231342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.personalPhone = Utils.findRequiredViewAsType(source, R.id.personal_phone, "field 'personalPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personal_editpwd_button, "field 'personalEditpwdButton' and method 'onViewClicked'");
    target.personalEditpwdButton = Utils.castView(view, R.id.personal_editpwd_button, "field 'personalEditpwdButton'", RelativeLayout.class);
    view2131231334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_store_container, "field 'll_store_container' and method 'onViewClicked'");
    target.ll_store_container = Utils.castView(view, R.id.ll_store_container, "field 'll_store_container'", LinearLayout.class);
    view2131231174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.personalStore = Utils.findRequiredViewAsType(source, R.id.personal_store, "field 'personalStore'", TextView.class);
    target.personalStoreAddress = Utils.findRequiredViewAsType(source, R.id.personal_store_address, "field 'personalStoreAddress'", TextView.class);
    target.statusBarLayout = Utils.findRequiredViewAsType(source, R.id.status_bar_layout, "field 'statusBarLayout'", LinearLayout.class);
    // The phone row has no field, only a click, and it calls the no-argument onViewClicked, not
    // the switch-based handler.
    view = Utils.findRequiredView(source, R.id.personal_phone_button, "method 'onViewClicked'");
    view2131231338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalActivity target = this.target;
    // Clearing target first means any later call hits the exception above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the view references so the activity no longer holds its views after unbinding.
    target.buttonBack = null;
    target.titleText = null;
    target.personalPhoto = null;
    target.personalPhotoButton = null;
    target.personal_name_button = null;
    target.personalName = null;
    target.personalSex = null;
    target.personalSexButton = null;
    target.personalPhone = null;
    target.personalEditpwdButton = null;
    target.ll_store_container = null;
    target.personalStore = null;
    target.personalStoreAddress = null;
    target.statusBarLayout = null;

    // Removing the listeners drops the views' references back to the activity through the
    // anonymous click classes.
    view2131230810.setOnClickListener(null);
    view2131230810 = null;
    view2131231340.setOnClickListener(null);
    view2131231340 = null;
    view2131231336.setOnClickListener(null);
    view2131231336 = null;
    view2131231342.setOnClickListener(null);
    view2131231342 = null;
    view2131231334.setOnClickListener(null);
    view2131231334 = null;
    view2131231174.setOnClickListener(null);
    view2131231174 = null;
    view2131231338.setOnClickListener(null);
    view2131231338 = null;
  }
}
