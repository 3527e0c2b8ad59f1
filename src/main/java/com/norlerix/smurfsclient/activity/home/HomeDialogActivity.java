/*
 * Shows a menu of service options (install, repair, customer service and a phone call) and routes
 * each tap to another activity or to a call, closing itself after each navigation. onCreate binds
 * views and reads the saved "fit" value, which decides which repair screen opens. It then builds a
 * confirmation dialog and posts a request for the customer-service number, whose reply is written
 * to ClientApplication.phone1. The call button copies that shared field into the static promptStr,
 * checks or requests the CALL_PHONE permission and dials. onRequestPermissionsResult dials after a
 * grant, and onDestroy clears promptStr.
 */
package com.norlerix.smurfsclient.activity.home;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.norlerix.smurfsclient.ClientApplication;
import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.bean.PhoneBackBean;
import com.norlerix.smurfsclient.dialog.DefaultDialog;
import com.norlerix.smurfsclient.utils.FinalContent;
import com.norlerix.smurfsclient.utils.SPUtil;
import com.norlerix.smurfsclient.utils.StringUtils;
import com.norlerix.smurfsclient.utils.ToastUtlis;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HomeDialogActivity extends Activity {
    /**
     * The number dialled by the call button and by onRequestPermissionsResult. It is static, so it
     * outlives this instance until onDestroy resets it.
     */
    public static String promptStr;
    private static final int REQUESTCODE = 8;//拨打电话权限的请求码
    @BindView(R.id.home_dialog_repair)
    ImageView homeDialogRepair;
    @BindView(R.id.home_dialog_customer)
    ImageView homeDialogCustomer;
    @BindView(R.id.home_dialog_call)
    ImageView homeDialogCall;
    @BindView(R.id.home_dialog)
    RelativeLayout homeDialog;
    /**
     * Read once in onCreate. "2" sends repair taps to RepairNoAddSelectctivity; any other value,
     * including null, sends them to RepairYesAdd1Activity.
     */
    String fit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_dialog);
        ButterKnife.bind(this);
        fit = SPUtil.getInstance().getData("fit");
        // The confirm button dismisses the dialog, dials via CallPhone and closes this activity;
        // the cancel button only dismisses the dialog.
        promptDialog = new DefaultDialog(HomeDialogActivity.this, R.style.MyDialogStyle, new DefaultDialog.DialogListener() {
            @Override
            public void onclick(View view) {
                switch (view.getId()) {
                    case R.id.default_sure:
                        promptDialog.dismiss();
                        CallPhone();
                        finish();
                        break;
                    case R.id.default_cannel:
                        promptDialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        // The request is asynchronous, so a call tap made before the reply arrives uses whatever
        // value phone1 already had, or shows the empty-number toast.
        getPhone();

    }

    /**
     * Assigned in onCreate, before any click handler can reach it.
     */
    private DefaultDialog promptDialog;

    /**
     * home_dialog_install has no bound field; only its click is wired to this handler.
     */
    @OnClick({R.id.home_dialog, R.id.home_dialog_call, R.id.home_dialog_customer, R.id.home_dialog_repair, R.id.home_dialog_install})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the outer layout just closes this dialog-style activity.
            case R.id.home_dialog:
                finish();
                break;
            case R.id.home_dialog_install:
                // Install reuses the repair-selection screen, and the "state" extra tells that
                // screen which flow to run.
                Intent intent = new Intent(HomeDialogActivity.this, RepairNoAddSelectctivity.class);
                intent.putExtra("state", "安装服务");
                startActivity(intent);
                finish();
                break;
            case R.id.home_dialog_repair:
                LogUtil.d("-------:APP报修," + "fit:" + fit);
                // Putting the constant first keeps a null fit from throwing; null falls through to
                // the else branch.
                if ("2".equals(fit)) {
                    Intent intent1 = new Intent(HomeDialogActivity.this, RepairNoAddSelectctivity.class);
                    intent1.putExtra("state", "APP报修");
                    startActivity(intent1);
                    finish();
                } else {
                    Intent intent2 = new Intent(HomeDialogActivity.this, RepairYesAdd1Activity.class);
                    intent2.putExtra("repairType", "1");
                    startActivity(intent2);
                    finish();
                }
                break;
            case R.id.home_dialog_customer:
                Intent intent1 = new Intent(HomeDialogActivity.this, CustomerActivity.class);
                startActivity(intent1);
                finish();
                break;
            case R.id.home_dialog_call:
                // Read at tap time so the latest number fetched by getPhone is used.
                promptStr = ClientApplication.phone1;
                if (!StringUtils.isEmpty(promptStr)) {
                    if (ContextCompat.checkSelfPermission(HomeDialogActivity.this,
                            Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        // 申请权限
                        if (ActivityCompat.shouldShowRequestPermissionRationale(HomeDialogActivity.this,
                                Manifest.permission.CALL_PHONE)) {
                            new AlertDialog.Builder(HomeDialogActivity.this)
                                    .setMessage("app需要开启权限才能使用此功能")
                                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri = Uri.parse("package:" + getPackageName());
                                            intent.setData(uri);
                                            startActivity(intent);
                                        }
                                    })
                                    .setNegativeButton("取消", null).create().show();
                        } else {
                            // The permission prompt is asynchronous, so the check just below still
                            // sees no grant and returns. The call is then placed from
                            // onRequestPermissionsResult.
                            ActivityCompat.requestPermissions(HomeDialogActivity.this,
                                    new String[]{Manifest.permission.CALL_PHONE}, REQUESTCODE);//动态申请权限

                            Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + promptStr));
                            if (ActivityCompat.checkSelfPermission(HomeDialogActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                                return;
                            }
                            startActivity(callIntent);

                        }
                    } else {
                        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + promptStr));
                        // The outer check already confirmed the grant, so this returns only if the
                        // permission was revoked in between.
                        if (ActivityCompat.checkSelfPermission(HomeDialogActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                            return;
                        }
                        startActivity(callIntent);
                    }
                } else {
                    // Reached when no number is stored, for example when getPhone has not yet
                    // succeeded.
                    ToastUtlis.show(HomeDialogActivity.this, "没有预留客服电话,请选择其他方式报修！");
                }
                break;

            default:
                break;
        }
    }

    /**
     * Dials the number stored under "servicephone" in SPUtil. Within this class it is called only
     * from the confirm button of promptDialog.
     */
    private void CallPhone() {
        Intent intentCall = new Intent();
        intentCall.setAction(Intent.ACTION_CALL);
        intentCall.setData(Uri.parse(SPUtil.getInstance().getData("servicephone")));
        startActivity(intentCall);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared static number when this instance is destroyed, so it does not carry
        // over.
        promptStr = null;

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Handles the result of the CALL_PHONE request made with REQUESTCODE above.
            case REQUESTCODE:
                // An empty results array comes back when the request is interrupted; the length
                // check keeps the index below from throwing.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Dials promptStr as set by the call button before the request was made.
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + promptStr)));
                } else {
                    ToastUtlis.show(this, "需要打电话权限");
                }
                break;
        }
    }

    private void getPhone() {
        // Posts paramKey "1" and itemKey "1" to the parameter lookup endpoint; the reply's
        // obj.value is taken as the service number.
        RequestParams params = new RequestParams(FinalContent.finalUrl + "/Smurfs/app/account/selectParamInfo");
        params.addBodyParameter("paramKey", "1");
        params.addBodyParameter("itemKey", "1");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtil.e("------------------获取客服电话result:" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // getString throws JSONException when "code" is absent; the catch below only
                    // logs it, so phone1 stays unchanged.
                    String code = jsonObject.getString("code");
                    if (!StringUtils.isEmpty(code)) {
                        // Only code 900000 counts as success; any other code leaves phone1 as it
                        // was.
                        if (code.equals("900000")) {
                            Gson gson = new Gson();
                            // The same response text is parsed a second time, by Gson into
                            // PhoneBackBean, to read obj.value.
                            PhoneBackBean backBean = gson.fromJson(s, PhoneBackBean.class);
                            ClientApplication.phone1 = backBean.obj.value;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // A failure is only logged, and phone1 keeps its previous value.
                LogUtil.e("------------------selectParamInfo:" + throwable);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });

    }
}
