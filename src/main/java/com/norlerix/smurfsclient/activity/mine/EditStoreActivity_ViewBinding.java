/*
 * Binds the views of an EditStoreActivity layout to its fields and sends clicks on four of them to
 * the activity's single onViewClicked handler: the back button, the name row, the region row and
 * submit. The constructor looks up each view by id under a root view and casts it to the field's
 * type. It also keeps its own references to the four clickable views so that unbind can later
 * detach their listeners. unbind clears the activity's view fields and those listeners, and it may
 * run only once.
 */
package com.norlerix.smurfsclient.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.norlerix.smurfsclient.R;

public class EditStoreActivity_ViewBinding implements Unbinder {
  private EditStoreActivity target;

  private View bindBackView;
  private View bindLayNameView;
  private View bindRegionView;
  private View bindSubmitView;

  @UiThread
  public EditStoreActivity_ViewBinding(EditStoreActivity target) {
    // The one-argument form searches from the activity window's decor view, so setContentView must
    // already have run; otherwise the required lookups throw because the ids cannot be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditStoreActivity_ViewBinding(final EditStoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is absent, and the description
    // string becomes part of that error message.
    view = Utils.findRequiredView(source, R.id.button_back, "field 'buttonBack' and method 'onViewClicked'");
    target.buttonBack = Utils.castView(view, R.id.button_back, "field 'buttonBack'", ImageView.class);
    bindBackView = view;
    // A DebouncingOnClickListener ignores further clicks until the current one has been handled,
    // so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound through findRequiredViewAsType get no listener. Only the four views saved in
    // this class's own fields have listeners to remove in unbind.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.statusBarLayout = Utils.findRequiredViewAsType(source, R.id.status_bar_layout, "field 'statusBarLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lay_name, "field 'lay_name' and method 'onViewClicked'");
    target.lay_name = Utils.castView(view, R.id.lay_name, "field 'lay_name'", RelativeLayout.class);
    bindLayNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_region, "field 'rl_region' and method 'onViewClicked'");
    target.rl_region = Utils.castView(view, R.id.rl_region, "field 'rl_region'", RelativeLayout.class);
    bindRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_store_name = Utils.findRequiredViewAsType(source, R.id.et_store_name, "field 'et_store_name'", TextView.class);
    target.tv_store_address = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tv_store_address'", TextView.class);
    target.et_store_address_detail = Utils.findRequiredViewAsType(source, R.id.et_store_address_detail, "field 'et_store_address_detail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onViewClicked'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    bindSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the reference to the map view is stored here. This class calls none of its methods.
    target.bmapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'bmapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditStoreActivity target = this.target;
    // target is nulled before anything else, so a second unbind throws IllegalStateException
    // instead of touching an activity whose fields are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonBack = null;
    target.titleText = null;
    target.statusBarLayout = null;
    target.lay_name = null;
    target.rl_region = null;
    target.et_store_name = null;
    target.tv_store_address = null;
    target.et_store_address_detail = null;
    target.tv_submit = null;
    target.bmapView = null;

    // Listeners are removed through this class's saved references because the activity's matching
    // fields were set to null just above.
    bindBackView.setOnClickListener(null);
    bindBackView = null;
    bindLayNameView.setOnClickListener(null);
    bindLayNameView = null;
    bindRegionView.setOnClickListener(null);
    bindRegionView = null;
    bindSubmitView.setOnClickListener(null);
    bindSubmitView = null;
  }
}
