/*
 * Binds every view field of FaPaoDetailActivity to its id in a root view. It routes back button
 * taps to onViewClicked and later clears all of this in unbind. The one-argument constructor
 * passes the window's decor view to the two-argument one, which does all the lookups. Only the
 * back button has a listener, so it is the one view this binder keeps for itself. The binder holds
 * the activity until unbind and refuses a second unbind.
 */
package com.norlerix.smurfsclient.activity.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlerix.smurfsclient.R;

public class FaPaoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to tell whether it has already run.
   */
  private FaPaoDetailActivity target;

  /**
   * The only listener-bearing view, saved so unbind can detach its listener after
   * target.buttonBack is nulled.
   */
  private View buttonBackClick;

  @UiThread
  public FaPaoDetailActivity_ViewBinding(FaPaoDetailActivity target) {
    // Works only once setContentView has run, since the ids are searched for under the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaPaoDetailActivity_ViewBinding(final FaPaoDetailActivity target, View source) {
    this.target = target;

    View view;
    target.statusBarLayout = Utils.findRequiredViewAsType(source, R.id.status_bar_layout, "field 'statusBarLayout'", LinearLayout.class);
    // The error text names both the field and the onViewClicked method, because this view serves
    // both; a missing button_back throws before any listener is set.
    view = Utils.findRequiredView(source, R.id.button_back, "field 'buttonBack' and method 'onViewClicked'");
    target.buttonBack = Utils.castView(view, R.id.button_back, "field 'buttonBack'", ImageView.class);
    buttonBackClick = view;
    // Repeat taps that come before the main thread re-enables clicks are dropped, so finish is not
    // triggered twice by one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.buttonRight = Utils.findRequiredViewAsType(source, R.id.button_right, "field 'buttonRight'", ImageView.class);
    target.unreadMessage = Utils.findRequiredViewAsType(source, R.id.unread_message, "field 'unreadMessage'", TextView.class);
    // Each et_ id is cast to TextView, so the layout may hold either a TextView or a subclass such
    // as EditText. Any other type throws at bind time.
    target.tvFapiaopeixing = Utils.findRequiredViewAsType(source, R.id.tv_fapiaopeixing, "field 'tvFapiaopeixing'", TextView.class);
    target.etTaitouleixing = Utils.findRequiredViewAsType(source, R.id.et_taitouleixing, "field 'etTaitouleixing'", TextView.class);
    target.etTaitou = Utils.findRequiredViewAsType(source, R.id.et_taitou, "field 'etTaitou'", TextView.class);
    target.etBeizhu = Utils.findRequiredViewAsType(source, R.id.et_beizhu, "field 'etBeizhu'", TextView.class);
    target.etYinhang = Utils.findRequiredViewAsType(source, R.id.et_yinhang, "field 'etYinhang'", TextView.class);
    target.etYinhangka = Utils.findRequiredViewAsType(source, R.id.et_yinhangka, "field 'etYinhangka'", TextView.class);
    target.etKaihuhang = Utils.findRequiredViewAsType(source, R.id.et_kaihuhang, "field 'etKaihuhang'", TextView.class);
    target.etZhucedizhi = Utils.findRequiredViewAsType(source, R.id.et_zhucedizhi, "field 'etZhucedizhi'", TextView.class);
    target.etZhucedianhua = Utils.findRequiredViewAsType(source, R.id.et_zhucedianhua, "field 'etZhucedianhua'", TextView.class);
    // Bound as a LinearLayout and an ImageView; if the layout ids change type, binding fails here
    // before the activity shows anything.
    target.llZhuanpiao = Utils.findRequiredViewAsType(source, R.id.ll_zhuanpiao, "field 'llZhuanpiao'", LinearLayout.class);
    target.etXingyong = Utils.findRequiredViewAsType(source, R.id.et_xingyong, "field 'etXingyong'", TextView.class);
    target.ivYingyezhizhao = Utils.findRequiredViewAsType(source, R.id.iv_yingyezhizhao, "field 'ivYingyezhizhao'", ImageView.class);
    target.etShouhuo = Utils.findRequiredViewAsType(source, R.id.et_shouhuo, "field 'etShouhuo'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", TextView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", TextView.class);
    target.etFapiaobianhao = Utils.findRequiredViewAsType(source, R.id.et_fapiaobianhao, "field 'etFapiaobianhao'", TextView.class);
    target.etKaipiaoshijina = Utils.findRequiredViewAsType(source, R.id.et_kaipiaoshijina, "field 'etKaipiaoshijina'", TextView.class);
    target.etKuaidi = Utils.findRequiredViewAsType(source, R.id.et_kuaidi, "field 'etKuaidi'", TextView.class);
    target.etKuaididanhao = Utils.findRequiredViewAsType(source, R.id.et_kuaididanhao, "field 'etKuaididanhao'", TextView.class);
    // The last lookup; a missing view at any earlier lookup throws, so all fields are set only if
    // every lookup succeeds.
    target.etKaipiaobeizhu = Utils.findRequiredViewAsType(source, R.id.et_kaipiaobeizhu, "field 'etKaipiaobeizhu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaPaoDetailActivity target = this.target;
    // The first unbind nulls target below, so any later call ends here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views. Any use of a field
    // after unbind would hit null.
    target.statusBarLayout = null;
    target.buttonBack = null;
    target.titleText = null;
    target.buttonRight = null;
    target.unreadMessage = null;
    target.tvFapiaopeixing = null;
    target.etTaitouleixing = null;
    target.etTaitou = null;
    target.etBeizhu = null;
    target.etYinhang = null;
    target.etYinhangka = null;
    target.etKaihuhang = null;
    target.etZhucedizhi = null;
    target.etZhucedianhua = null;
    target.llZhuanpiao = null;
    target.etXingyong = null;
    target.ivYingyezhizhao = null;
    target.etShouhuo = null;
    target.etPhone = null;
    target.etAddress = null;
    target.etEmail = null;
    target.etFapiaobianhao = null;
    target.etKaipiaoshijina = null;
    target.etKuaidi = null;
    target.etKuaididanhao = null;
    target.etKaipiaobeizhu = null;

    // Done after the fields are cleared, through the saved view, so the back button no longer
    // calls into a finished activity.
    buttonBackClick.setOnClickListener(null);
    buttonBackClick = null;
  }
}
