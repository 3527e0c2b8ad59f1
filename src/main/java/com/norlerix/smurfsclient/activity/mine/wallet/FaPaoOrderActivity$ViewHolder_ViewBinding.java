/*
 * Binds the row views of FaPaoOrderActivity.ViewHolder. The constructor looks up each row view by
 * ID inside the inflated row layout and assigns it to the holder. It fails fast if a view is
 * missing or has the wrong type. unbind nulls those same fields and then drops target, so a second
 * unbind call throws instead of running silently.
 */
package com.norlerix.smurfsclient.activity.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlerix.smurfsclient.R;

public class FaPaoOrderActivity$ViewHolder_ViewBinding implements Unbinder {
  private FaPaoOrderActivity.ViewHolder target;

  @UiThread
  public FaPaoOrderActivity$ViewHolder_ViewBinding(FaPaoOrderActivity.ViewHolder target,
      View source) {
    // target is kept so that unbind can later clear the same holder's fields; unbind sets it to
    // null, which marks the binding as spent.
    this.target = target;

    target.tvBianhao = Utils.findRequiredViewAsType(source, R.id.tv_bianhao, "field 'tvBianhao'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvJineKaipiao = Utils.findRequiredViewAsType(source, R.id.tv_jine_kaipiao, "field 'tvJineKaipiao'", TextView.class);
    target.tvJine = Utils.findRequiredViewAsType(source, R.id.tv_jine, "field 'tvJine'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // tv_select is bound as an ImageView, because getView swaps its image between the checked and
    // unchecked icons.
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaPaoOrderActivity.ViewHolder target = this.target;
    // A null target means unbind already ran once, so a repeat call is reported as an error rather
    // than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBianhao = null;
    target.tvType = null;
    target.tvJineKaipiao = null;
    target.tvJine = null;
    target.tvTime = null;
    target.tvSelect = null;
  }
}
