/*
 * Binds the order list screen's views into the fields of OrderListActivity and routes clicks on
 * four of them (the back button and the unpaid, finished and processed rows) to the activity's
 * single onViewClicked(View) handler. The constructor does all lookups and listener wiring at
 * once, and it fails fast if a required view is missing or has the wrong type. The click views are
 * kept in fields so that unbind can detach their listeners and clear every bound field. Unbind may
 * run only once per binding.
 */
package com.norlerix.smurfsclient.activity.order;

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

public class OrderListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the binding as cleared.
   */
  private OrderListActivity target;

  /**
   * Each clickable view is kept only so unbind can remove its listener; otherwise the listener
   * would keep the activity reachable after unbinding.
   */
  private View backClickView;

  private View nopayClickView;

  private View finishedClickView;

  private View processClickView;

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target) {
    // Uses the window's decor view as the lookup root, so it must run after the activity has set
    // its content view or the required lookups below will throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description text only feeds that error
    // message.
    view = Utils.findRequiredView(source, R.id.button_back, "field 'buttonBack' and method 'onViewClicked'");
    target.buttonBack = Utils.castView(view, R.id.button_back, "field 'buttonBack'", ImageView.class);
    backClickView = view;
    // All four listeners call the same onViewClicked with the clicked view, so the activity tells
    // the back button and the three rows apart by view id; the debouncing base drops rapid
    // repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Finds and casts in one step, throwing if the view is missing or not a TextView.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.orderNopayText = Utils.findRequiredViewAsType(source, R.id.order_nopay_text, "field 'orderNopayText'", TextView.class);
    target.orderNopayLine = Utils.findRequiredViewAsType(source, R.id.order_nopay_line, "field 'orderNopayLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_nopay, "field 'orderNopay' and method 'onViewClicked'");
    target.orderNopay = Utils.castView(view, R.id.order_nopay, "field 'orderNopay'", RelativeLayout.class);
    nopayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.orderFinishedText = Utils.findRequiredViewAsType(source, R.id.order_finished_text, "field 'orderFinishedText'", TextView.class);
    target.orderFinishedLine = Utils.findRequiredViewAsType(source, R.id.order_finished_line, "field 'orderFinishedLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_finished, "field 'orderFinished' and method 'onViewClicked'");
    target.orderFinished = Utils.castView(view, R.id.order_finished, "field 'orderFinished'", RelativeLayout.class);
    finishedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.orderProcessText = Utils.findRequiredViewAsType(source, R.id.order_processed_text, "field 'orderProcessText'", TextView.class);
    target.orderProcessLine = Utils.findRequiredViewAsType(source, R.id.order_processed_line, "field 'orderProcessLine'", TextView.class);
    // The layout id is order_processed while the field is orderProcess; changing either side must
    // keep this pairing.
    view = Utils.findRequiredView(source, R.id.order_processed, "field 'orderProcess' and method 'onViewClicked'");
    target.orderProcess = Utils.castView(view, R.id.order_processed, "field 'orderProcess'", RelativeLayout.class);
    processClickView = view;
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
    OrderListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target was nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree.
    target.buttonBack = null;
    target.titleText = null;
    target.orderNopayText = null;
    target.orderNopayLine = null;
    target.orderNopay = null;
    target.orderFinishedText = null;
    target.orderFinishedLine = null;
    target.orderFinished = null;
    target.orderProcessText = null;
    target.orderProcessLine = null;
    target.orderProcess = null;
    target.statusBarLayout = null;

    // Listeners are detached before the references are dropped, so later clicks can no longer
    // reach the activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
    nopayClickView.setOnClickListener(null);
    nopayClickView = null;
    finishedClickView.setOnClickListener(null);
    finishedClickView = null;
    processClickView.setOnClickListener(null);
    processClickView = null;
  }
}
