/*
 * Shows the signed-in user's profile page. Name, account, VIP text and avatar are read from SPUtil
 * keys when the view is created. onStart reloads the avatar if the stored "pic" value differs from
 * the one captured at creation, and shows or hides the unread badge using HuanxinUtils. Each menu
 * row goes through onViewClicked to its activity, while the logout row opens a confirm dialog
 * whose sure button calls ExitAppToLogin and finishes the host activity. ButterKnife binds the
 * views in onCreateView and unbinds them in onDestroyView, so the view fields hold values only
 * between those two calls.
 */
package com.norlerix.smurfsclient.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.activity.home.CustomerActivity;
import com.norlerix.smurfsclient.activity.home.UseExplainActivity2;
import com.norlerix.smurfsclient.activity.login.LoginActivity;
import com.norlerix.smurfsclient.activity.mine.AboutUsActivity;
import com.norlerix.smurfsclient.activity.mine.FeedBackActivity;
import com.norlerix.smurfsclient.activity.mine.PayMoneyInfo2Activity;
import com.norlerix.smurfsclient.activity.mine.PersonalActivity;
import com.norlerix.smurfsclient.activity.mine.ShopActivity;
import com.norlerix.smurfsclient.activity.mine.WalletActivity;
import com.norlerix.smurfsclient.dialog.DefaultDialog;
import com.norlerix.smurfsclient.dialog.StaticDialog;
import com.norlerix.smurfsclient.huanxin.HuanxinUtils;
import com.norlerix.smurfsclient.utils.DialogUtils;
import com.norlerix.smurfsclient.utils.ExitAppToLogin;
import com.norlerix.smurfsclient.utils.FinalContent;
import com.norlerix.smurfsclient.utils.SPUtil;
import com.norlerix.smurfsclient.utils.StringUtils;
import com.norlerix.smurfsclient.view.xUtilsImageUtils;

public class MineFragment extends Fragment {
    @BindView(R.id.mine_photo)
    ImageView minePhoto;
    @BindView(R.id.mine_name)
    TextView mineName;
    @BindView(R.id.mine_vip)
    TextView mineVip;
    @BindView(R.id.mine_account)
    TextView mineAccount;
    @BindView(R.id.mine_account_button)
    RelativeLayout mineAccountButton;
    @BindView(R.id.mine_feedback_button)
    RelativeLayout mineFeedbackButton;
    @BindView(R.id.mine_customer_button)
    RelativeLayout mineCustomerButton;
    @BindView(R.id.mine_unread_num)
    TextView mineUnreadNum;
    @BindView(R.id.mine_useexplain_button)
    RelativeLayout mineUseexplainButton;
    @BindView(R.id.mine_pay_money_button)
    RelativeLayout minePayMoneyButton;
    @BindView(R.id.mine_shop_button)
    RelativeLayout mineShopButton;
    @BindView(R.id.mine_about_button)
    RelativeLayout mineAboutButton;
    @BindView(R.id.mine_exitlogin_button)
    RelativeLayout mineExitloginButton;
    /**
     * Set by ButterKnife.bind in onCreateView. onDestroyView calls unbind on it, which sets every
     * bound view field back to null.
     */
    Unbinder unbinder;
    /**
     * The root view is kept across view recreation, so the layout is inflated only once per
     * fragment instance.
     */
    private View view;
    /**
     * Built in initUI. The handler dismisses it for every message, so it must exist before any
     * message is delivered.
     */
    private Dialog myDialog;
    private DefaultDialog defaultDialog;//提示框
    /**
     * Value of "pic" captured in onCreateView before initUI runs. onStart compares the current
     * stored value against it to decide whether to reload the avatar.
     */
    private String photoStr;

    @SuppressLint("HandlerLeak")
    private Handler mhandler = new Handler() {

        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            // Every message closes the loading dialog; only what == 1 also goes to LoginActivity
            // and finishes the host activity.
            myDialog.dismiss();
            if (msg.what == 1) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // A cached root from an earlier onCreateView is reused instead of being inflated again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_mine, container, false);
        }
        // 缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        // Binding runs on every onCreateView, even when the cached view is reused, because
        // onDestroyView cleared the previous binding.
        unbinder = ButterKnife.bind(this, view);
        // Must be read before initUI, which loads the avatar only when this value is non-empty.
        photoStr = SPUtil.getInstance().getData("pic");

        initUI();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Example: a stored value "upload/static/a.png" keeps "static/a.png" and appends it to
        // FinalContent.finalUrlImage. A value without "static" leaves firStr empty, so only the
        // base URL is passed to display.
        String newPhoto = SPUtil.getInstance().getData("pic");
        if (!StringUtils.isEmpty(newPhoto)) {
            // If photoStr was empty at creation, initUI loaded no image, so the else branch loads
            // it as soon as a value exists.
            if(!StringUtils.isEmpty(photoStr)){
                if(!photoStr.equals(newPhoto)){
                    String firStr ="";
                    if (newPhoto.contains("static")) {

                        firStr = newPhoto.substring(newPhoto.indexOf("static"), newPhoto.length());
                    }
                    //加载图像
                    xUtilsImageUtils.display(minePhoto, FinalContent.finalUrlImage + firStr, true);
                }

            }else {
                String firStr ="";
                if (newPhoto.contains("static")) {

                    firStr = newPhoto.substring(newPhoto.indexOf("static"), newPhoto.length());
                }
                //加载图像
                xUtilsImageUtils.display(minePhoto, FinalContent.finalUrlImage + firStr, true);
            }

        }
        // Only the badge's visibility changes here; the count itself is not written into
        // mineUnreadNum.
        HuanxinUtils huanxinUtils = new HuanxinUtils();
        int unreadNum = huanxinUtils.GetUnreadNum();
        if (unreadNum > 0) {
            mineUnreadNum.setVisibility(View.VISIBLE);
        } else {
            mineUnreadNum.setVisibility(View.INVISIBLE);
        }
    }

    private void initUI() {

        myDialog = DialogUtils.CreateDialog(getActivity());
        // Logout confirmation. The listener switches on the id of the clicked button inside the
        // dialog: cancel only dismisses, sure exits to login.
        defaultDialog = new DefaultDialog(getActivity(), R.style.MyDialogStyle, new DefaultDialog.DialogListener() {
            @Override
            public void onclick(View view) {
                switch (view.getId()) {
                    case R.id.default_cannel:
                        defaultDialog.dismiss();
                        break;
                    case R.id.default_sure:
                        //到登录页面
                        ExitAppToLogin exitAppToLogin = new ExitAppToLogin(getActivity());
                        exitAppToLogin.ToLogin();//退出应用 同时跳到登录页面
                        // Finishes the host activity after ExitAppToLogin has started its work.
                        getActivity().finish();

                        break;
                }
            }
        });
        //显示具体数据
        mineName.setText(SPUtil.getInstance().getData("nickname"));
        // The "账号:" prefix is concatenated before the stored login name.
        mineAccount.setText("账号:" + SPUtil.getInstance().getData("loginName"));

        Log.i(">>>>>>>>>>>>", "initUI: "+SPUtil.getInstance().getData("vip"));
        mineVip.setText(SPUtil.getInstance().getData("vip"));

        // Uses the same "static" suffix extraction as onStart, reading "pic" from SPUtil again
        // rather than using photoStr.
        if (!StringUtils.isEmpty(photoStr)) {
            String firStr ="";
            if (SPUtil.getInstance().getData("pic").contains("static")) {
                firStr = SPUtil.getInstance().getData("pic").substring(SPUtil.getInstance().getData("pic").indexOf("static"), SPUtil.getInstance().getData("pic").length());
            }
            //加载图像
            xUtilsImageUtils.display(minePhoto, FinalContent.finalUrlImage + firStr, true);

        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, every bound view field is null, so views must be touched only between
        // onCreateView and this call.
        unbinder.unbind();
    }

    /**
     * mine_wallet_button has no bound field in this class; it is listed only so that its clicks
     * reach this method.
     */
    @OnClick({R.id.mine_account_button, R.id.mine_feedback_button, R.id.mine_customer_button,
            R.id.mine_useexplain_button, R.id.mine_pay_money_button, R.id.mine_shop_button,
            R.id.mine_about_button, R.id.mine_exitlogin_button,R.id.mine_wallet_button})
    public void onViewClicked(View view) {

        // Each routing case starts a new activity on top and leaves the host activity running.
        switch (view.getId()) {

            case R.id.mine_wallet_button:
                startActivity(new Intent(getActivity(), WalletActivity.class));
                break;
            case R.id.mine_account_button://个人中心
                startActivity(new Intent(getActivity(), PersonalActivity.class));
                break;
            case R.id.mine_feedback_button://意见反馈
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;
            case R.id.mine_customer_button://客服
                startActivity(new Intent(getActivity(), CustomerActivity.class));
                break;
            case R.id.mine_useexplain_button://使用说明
                startActivity(new Intent(getActivity(), UseExplainActivity2.class));
                break;
            case R.id.mine_pay_money_button://消费详情
                startActivity(new Intent(getActivity(), PayMoneyInfo2Activity.class));
                break;
            case R.id.mine_shop_button://商城
                startActivity(new Intent(getActivity(), ShopActivity.class));
                break;
            case R.id.mine_about_button://关于我们
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            case R.id.mine_exitlogin_button:
                // This call only shows the dialog. The logout itself happens in defaultDialog's
                // default_sure case set up in initUI.
                new StaticDialog().init_dialog(defaultDialog);
                break;
        }
    }
}
