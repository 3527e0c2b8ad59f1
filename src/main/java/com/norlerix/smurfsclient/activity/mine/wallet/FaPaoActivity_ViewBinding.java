/*
 * Binds the views of an FaPaoActivity layout to that activity's fields and connects its back
 * button and tv_shenqing to their click handlers. unbind undoes both. The constructor searches a
 * root view for each id. A view that the click handlers need is also kept in a field of this
 * binder, so unbind can remove its listener after the activity's fields are nulled. unbind can
 * succeed only once per binder.
 */
package com.norlerix.smurfsclient.activity.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlerix.smurfsclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FaPaoActivity_ViewBinding implements Unbinder {
  private FaPaoActivity target;

  /**
   * Holds the back button view apart from target.buttonBack, so unbind can still reach it to
   * detach the listener after that field has been cleared.
   */
  private View buttonBackClick;
  private View tvShenqingClick;

  @UiThread
  public FaPaoActivity_ViewBinding(FaPaoActivity target) {
    // Searches the window's whole decor view, so this constructor finds the views only after the
    // activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaPaoActivity_ViewBinding(final FaPaoActivity target, View source) {
    this.target = target;

    View view;
    target.statusBarLayout = Utils.findRequiredViewAsType(source, R.id.status_bar_layout, "field 'statusBarLayout'", LinearLayout.class);
    // The view is looked up once and then used both for the field and for the listener, so lookup
    // and cast are done as two steps here.
    view = Utils.findRequiredView(source, R.id.button_back, "field 'buttonBack' and method 'onButtonBackClicked'");
    target.buttonBack = Utils.castView(view, R.id.button_back, "field 'buttonBack'", ImageView.class);
    buttonBackClick = view;
    // The DebouncingOnClickListener ignores a repeat tap that arrives before the main thread
    // re-enables clicks, so a quick double tap calls onButtonBackClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonBackClicked();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.buttonRight = Utils.findRequiredViewAsType(source, R.id.button_right, "field 'buttonRight'", ImageView.class);
    target.unreadMessage = Utils.findRequiredViewAsType(source, R.id.unread_message, "field 'unreadMessage'", TextView.class);
    target.tvsqJine = Utils.findRequiredViewAsType(source, R.id.tv_sqjine, "field 'tvsqJine'", TextView.class);
    target.tvsqJine2 = Utils.findRequiredViewAsType(source, R.id.tv_sqjine2, "field 'tvsqJine2'", TextView.class);
    // Same pattern as the back button: the same view becomes the tvShenqing field, is saved for
    // unbind and gets a click listener.
    view = Utils.findRequiredView(source, R.id.tv_shenqing, "field 'tvShenqing' and method 'onTvShenqingClicked'");
    target.tvShenqing = Utils.castView(view, R.id.tv_shenqing, "field 'tvShenqing'", TextView.class);
    tvShenqingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvShenqingClicked();
      }
    });
    target.fapiaolv_view = Utils.findRequiredViewAsType(source, R.id.fapiao_view, "field 'fapiaolv_view'", RecyclerView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.fapiao_refreshLayout = Utils.findRequiredViewAsType(source, R.id.fapiao_refreshLayout, "field 'fapiao_refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaPaoActivity target = this.target;
    // Because target is cleared right after this check, a second unbind call finds null and throws
    // instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarLayout = null;
    target.buttonBack = null;
    target.titleText = null;
    target.buttonRight = null;
    target.unreadMessage = null;
    target.tvsqJine = null;
    target.tvsqJine2 = null;
    target.tvShenqing = null;
    target.fapiaolv_view = null;
    target.ivEmpty = null;
    target.fapiao_refreshLayout = null;

    // Listeners are removed through the saved views, since the activity's own fields are already
    // null at this point.
    buttonBackClick.setOnClickListener(null);
    buttonBackClick = null;
    tvShenqingClick.setOnClickListener(null);
    tvShenqingClick = null;
  }
}
