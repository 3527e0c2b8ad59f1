/*
 * Makes one POST per opening and turns the reply into one outcome: the map screen, a hint toast,
 * or a return to login. A progress dialog covers the request. It is dismissed both when xUtils
 * finishes the call and when the activity is destroyed. Success and error both close this screen.
 */
package com.norlerix.smurfsclient.activity.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.norlerix.smurfsclient.base.BaseActivity;
import com.norlerix.smurfsclient.bean.EngineerLocationBean;
import com.norlerix.smurfsclient.utils.DialogUtils;
import com.norlerix.smurfsclient.utils.ExitAppToLogin;
import com.norlerix.smurfsclient.utils.FinalContent;
import com.norlerix.smurfsclient.utils.SPUtil;
import com.norlerix.smurfsclient.utils.StringUtils;
import com.norlerix.smurfsclient.utils.ToastUtlis;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 工程师位置 (order states 5 and 89): asks the back end where the engineer of the order (extra
 * "orderId") is, customer/getRepairManLocation answering an EngineerLocationBean, and shows that
 * point on EngineerAddressActivity's map. Without a position yet it says so and closes.
 */
public class PlanRouteActivity extends BaseActivity {
    private Dialog myDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myDialog = DialogUtils.CreateDialog(this);
        myDialog.show();
        RequestParams params = new RequestParams(FinalContent.finalUrl + "/Smurfs/app/customer/getRepairManLocation");
        // The session token saved by SPUtil goes in the header; the order id is the only body
        // field.
        params.addHeader("token", SPUtil.getInstance().getData("token"));
        params.addBodyParameter("id", getIntent().getStringExtra("orderId"));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Gson gives null for an empty body, and showLocation takes a null bean through
                // its last branch.
                showLocation(new Gson().fromJson(result, EngineerLocationBean.class));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtlis.show(PlanRouteActivity.this, "获取工程师位置失败");
                finish();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                myDialog.dismiss();
            }
        });
    }

    private void showLocation(EngineerLocationBean bean) {
        // The user may have left while the request was in flight; no toast or navigation is shown
        // then.
        if (isFinishing()) {
            return;
        }
        String code = bean == null ? null : bean.code;
        // These three codes send the user to log in again.
        if ("902000".equals(code) || "902001".equals(code) || "902002".equals(code)) {
            ToastUtlis.show(this, "token失效，请重新登录!");
            new ExitAppToLogin(this).ToLogin();
        } else if (("900610".equals(code) || "900002".equals(code)) && bean.obj != null
                && !StringUtils.isEmpty(bean.obj.lat) && !StringUtils.isEmpty(bean.obj.lon)) {
            Intent intent = new Intent(this, EngineerAddressActivity.class);
            intent.putExtra("lat", bean.obj.lat);
            intent.putExtra("lon", bean.obj.lon);
            startActivity(intent);
        } else if ("900610".equals(code) || "900002".equals(code)) {
            ToastUtlis.show(this, "等待维修师推送位置");
        } else {
            // Other codes take FinalContent's message, or the generic failure text when it has
            // none.
            String hint = FinalContent.getErrorStr(code);
            ToastUtlis.show(this, hint == null ? "获取工程师位置失败" : hint);
        }
        // Runs after every branch, so backing out of the map skips this screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        myDialog.dismiss();
    }
}
