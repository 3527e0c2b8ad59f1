/*
 * Connects the sex-choice screen's layout views to fields of EditSexActivity and routes taps on
 * four views (back button, male row, female row and submit) to its single onViewClicked, which
 * tells them apart by view id. The images, texts, title and status bar layout are only looked up
 * and cast. unbind nulls all ten fields it set, detaches all four listeners and throws if called a
 * second time.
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

public class EditSexActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; that null marks the binding as cleared.
   */
  private EditSexActivity target;

  /**
   * One saved view per clickable id so unbind can remove each listener after nulling the
   * activity's fields.
   */
  private View buttonBackView;
  private View editSexMaleView;
  private View editSexFemaleView;
  private View editSexSubmitView;

  @UiThread
  public EditSexActivity_ViewBinding(EditSexActivity target) {
    // Uses the window's decor view as root so every view in the activity's layout is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditSexActivity_ViewBinding(final EditSexActivity target, View source) {
    this.target = target;

    View view;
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
    target.sexMaleImage = Utils.findRequiredViewAsType(source, R.id.sex_male_image, "field 'sexMaleImage'", ImageView.class);
    target.sexMaleText = Utils.findRequiredViewAsType(source, R.id.sex_male_text, "field 'sexMaleText'", TextView.class);
    // The whole male row is the click target, not just its image or text, so a tap anywhere on the
    // row counts.
    view = Utils.findRequiredView(source, R.id.edit_sex_male, "field 'editSexMale' and method 'onViewClicked'");
    target.editSexMale = Utils.castView(view, R.id.edit_sex_male, "field 'editSexMale'", RelativeLayout.class);
    editSexMaleView = view;
    // Every listener forwards to the same method; EditSexActivity switches on the view id to
    // decide between back, male, female and submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sexFemaleImage = Utils.findRequiredViewAsType(source, R.id.sex_female_image, "field 'sexFemaleImage'", ImageView.class);
    target.sexFemaleText = Utils.findRequiredViewAsType(source, R.id.sex_female_text, "field 'sexFemaleText'", TextView.class);
    // The female row gets the same treatment as the male row: one lookup for the field, then the
    // same forwarding listener.
    view = Utils.findRequiredView(source, R.id.edit_sex_female, "field 'editSexFemale' and method 'onViewClicked'");
    target.editSexFemale = Utils.castView(view, R.id.edit_sex_female, "field 'editSexFemale'", RelativeLayout.class);
    editSexFemaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_sex_submit, "field 'editSexSubmit' and method 'onViewClicked'");
    target.editSexSubmit = Utils.castView(view, R.id.edit_sex_submit, "field 'editSexSubmit'", TextView.class);
    editSexSubmitView = view;
    // Debounced so quick repeated taps on submit reach onViewClicked once instead of sending
    // several requests.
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
    EditSexActivity target = this.target;
    // A repeat unbind throws instead of running with the null references left by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is cleared so the activity stops holding views after
    // unbinding.
    target.buttonBack = null;
    target.titleText = null;
    target.sexMaleImage = null;
    target.sexMaleText = null;
    target.editSexMale = null;
    target.sexFemaleImage = null;
    target.sexFemaleText = null;
    target.editSexFemale = null;
    target.editSexSubmit = null;
    target.statusBarLayout = null;

    // Listeners are removed through the saved views, since the activity's fields for them are
    // already null.
    buttonBackView.setOnClickListener(null);
    buttonBackView = null;
    editSexMaleView.setOnClickListener(null);
    editSexMaleView = null;
    editSexFemaleView.setOnClickListener(null);
    editSexFemaleView = null;
    editSexSubmitView.setOnClickListener(null);
    editSexSubmitView = null;
  }
}
