/*
 * Binds the views of an EquipMentDetailActivity layout to the activity's fields and sends clicks
 * on the back button and the four time views to the activity's onViewClicked. The constructor
 * looks up each view by id under the given root. Utils fails with an exception when a required
 * view is absent or has the wrong type, so a layout change that drops or retypes one of these ids
 * breaks binding at construction. The five clickable views are also kept here, so unbind can
 * remove their listeners after it nulls every bound field on the activity. unbind works once per
 * binding; a second call throws.
 */
package com.norlerix.smurfsclient.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.view.MyListView;

/**
 * Holds the activity between construction and unbind; the five view fields exist only so their
 * listeners can be removed later.
 */
public class EquipMentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private EquipMentDetailActivity target;

  /**
   * The back button view, kept so unbind can clear its click listener.
   */
  private View view2131230810;

  /**
   * The time1 view, kept for listener removal in unbind; the next three fields hold time2, time3
   * and time4 the same way.
   */
  private View view2131231503;

  private View view2131231504;

  private View view2131231505;

  private View view2131231506;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every required lookup fails.
   */
  @UiThread
  public EquipMentDetailActivity_ViewBinding(EquipMentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Order of lookups matches the fields on the activity; each required lookup runs before the
   * next, so the first missing id stops binding there.
   */
  @UiThread
  public EquipMentDetailActivity_ViewBinding(final EquipMentDetailActivity target, View source) {
    this.target = target;

    View view;
    target.layTopItem = Utils.findRequiredViewAsType(source, R.id.lay_top_item, "field 'layTopItem'", LinearLayout.class);
    target.layDeviceDetail = Utils.findRequiredViewAsType(source, R.id.layout_devicedetail, "field 'layDeviceDetail'", LinearLayout.class);
    target.equipmentScrollView = Utils.findRequiredViewAsType(source, R.id.equipment_scrollview, "field 'equipmentScrollView'", ScrollView.class);
    // The view is found untyped first and then cast, so the same object becomes both the field and
    // the click target; the description string only feeds the error message.
    view = Utils.findRequiredView(source, R.id.button_back, "field 'buttonBack' and method 'onViewClicked'");
    target.buttonBack = Utils.castView(view, R.id.button_back, "field 'buttonBack'", ImageView.class);
    view2131230810 = view;
    // Every clickable view forwards to the single onViewClicked with the clicked view, so the
    // activity must tell the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.equipDetailName = Utils.findRequiredViewAsType(source, R.id.equip_detail_name, "field 'equipDetailName'", TextView.class);
    target.equipmentDetailModel = Utils.findRequiredViewAsType(source, R.id.equip_detail_model, "field 'equipmentDetailModel'", TextView.class);
    target.equipmentDetailSncode = Utils.findRequiredViewAsType(source, R.id.equip_detail_sncode, "field 'equipmentDetailSncode'", TextView.class);
    target.equipDetailTime = Utils.findRequiredViewAsType(source, R.id.equip_detail_time, "field 'equipDetailTime'", TextView.class);
    target.equipDetailTemp = Utils.findRequiredViewAsType(source, R.id.equip_detail_temp, "field 'equipDetailTemp'", TextView.class);
    target.equipDetailTempStatus = Utils.findRequiredViewAsType(source, R.id.equip_detail_tempstatus, "field 'equipDetailTempStatus'", TextView.class);
    target.equipDetailLowLimit = Utils.findRequiredViewAsType(source, R.id.equip_detail_lowlimit, "field 'equipDetailLowLimit'", TextView.class);
    target.equipDetailUpLimit = Utils.findRequiredViewAsType(source, R.id.equip_detail_uplimit, "field 'equipDetailUpLimit'", TextView.class);
    target.equipDetailDeviceStatus = Utils.findRequiredViewAsType(source, R.id.equip_detail_devicestatus, "field 'equipDetailDeviceStatus'", TextView.class);
    target.layTime = Utils.findRequiredViewAsType(source, R.id.lay_time, "field 'layTime'", LinearLayout.class);
    // time1 to time4 follow the same find, cast, store and listen pattern as the back button, all
    // sharing one handler.
    view = Utils.findRequiredView(source, R.id.time1, "field 'tvTime1' and method 'onViewClicked'");
    target.tvTime1 = Utils.castView(view, R.id.time1, "field 'tvTime1'", TextView.class);
    view2131231503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time2, "field 'tvTime2' and method 'onViewClicked'");
    target.tvTime2 = Utils.castView(view, R.id.time2, "field 'tvTime2'", TextView.class);
    view2131231504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layTime2 is bound between time2 and time3 but has no click listener.
    target.layTime2 = Utils.findRequiredViewAsType(source, R.id.lay_time2, "field 'layTime2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.time3, "field 'tvTime3' and method 'onViewClicked'");
    target.tvTime3 = Utils.castView(view, R.id.time3, "field 'tvTime3'", TextView.class);
    view2131231505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time4, "field 'tvTime4' and method 'onViewClicked'");
    target.tvTime4 = Utils.castView(view, R.id.time4, "field 'tvTime4'", TextView.class);
    view2131231506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.statusBarLayout = Utils.findRequiredViewAsType(source, R.id.status_bar_layout, "field 'statusBarLayout'", LinearLayout.class);
    // The three list fields must be MyListView in the layout; a plain ListView with these ids
    // fails the type check.
    target.equipDetailListview = Utils.findRequiredViewAsType(source, R.id.equip_detail_listview, "field 'equipDetailListview'", MyListView.class);
    target.equipDetailListview2 = Utils.findRequiredViewAsType(source, R.id.equip_detail_listview2, "field 'equipDetailListview2'", MyListView.class);
    target.equipDetailListview3 = Utils.findRequiredViewAsType(source, R.id.equip_detail_listview3, "field 'equipDetailListview3'", MyListView.class);
  }

  /**
   * Clears all bound fields so the activity stops pointing at views, then detaches the five
   * listeners, which point back at the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    EquipMentDetailActivity target = this.target;
    // Guards against a second call after the bindings are gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call reaches the guard above even if this
    // one fails partway.
    this.target = null;

    target.layTopItem = null;
    target.layDeviceDetail = null;
    target.equipmentScrollView = null;
    target.buttonBack = null;
    target.titleText = null;
    target.equipDetailName = null;
    target.equipmentDetailModel = null;
    target.equipmentDetailSncode = null;
    target.equipDetailTime = null;
    target.equipDetailTemp = null;
    target.equipDetailTempStatus = null;
    target.equipDetailLowLimit = null;
    target.equipDetailUpLimit = null;
    target.equipDetailDeviceStatus = null;
    target.layTime = null;
    target.tvTime1 = null;
    target.tvTime2 = null;
    target.layTime2 = null;
    target.tvTime3 = null;
    target.tvTime4 = null;
    target.statusBarLayout = null;
    target.equipDetailListview = null;
    target.equipDetailListview2 = null;
    target.equipDetailListview3 = null;

    // Removing the listener drops the anonymous listener's reference to the activity; the stored
    // view is then released too.
    view2131230810.setOnClickListener(null);
    view2131230810 = null;
    view2131231503.setOnClickListener(null);
    view2131231503 = null;
    view2131231504.setOnClickListener(null);
    view2131231504 = null;
    view2131231505.setOnClickListener(null);
    view2131231505 = null;
    view2131231506.setOnClickListener(null);
    view2131231506 = null;
  }
}
