/*
 * Shows the signed-in user's account details, which it reads from SPUtil preferences, and opens
 * the editor screens for name, sex, store, password and phone number. Replacing the avatar takes
 * two server calls. The photo row opens SelectImageActivity with request 110, and a 101 result
 * gives a local path. Message 5 compresses that file and uploads it with UpdatePhotoFile. On
 * success the returned URL goes into imageURL and message 1 runs UpdatePhoto, which registers it,
 * saves it as "pic" and redraws through message 3. Network callbacks only set fields and post
 * codes to mhandler, which does the UI work. onResume also refreshes the cashable balance into
 * ClientApplication.money.
 */
package com.norlerix.smurfsclient.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlerix.smurfsclient.ClientApplication;
import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.base.BaseActivity;
import com.norlerix.smurfsclient.bean.CashablebalanceBean;
import com.norlerix.smurfsclient.http.HttpListener;
import com.norlerix.smurfsclient.utils.DialogUtils;
import com.norlerix.smurfsclient.utils.EaseUtils;
import com.norlerix.smurfsclient.utils.ExitAppToLogin;
import com.norlerix.smurfsclient.utils.FinalContent;
import com.norlerix.smurfsclient.utils.SPUtil;
import com.norlerix.smurfsclient.utils.StringUtils;
import com.norlerix.smurfsclient.utils.ToastUtlis;
import com.norlerix.smurfsclient.view.xUtilsImageUtils;
import com.nanchen.compresshelper.CompressHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 个人信息
 */

public class PersonalActivity extends BaseActivity {


    @BindView(R.id.button_back)
    ImageView buttonBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.personal_photo)
    ImageView personalPhoto;
    @BindView(R.id.personal_photo_button)
    RelativeLayout personalPhotoButton;
    @BindView(R.id.personal_name_button)
    RelativeLayout personal_name_button;
    @BindView(R.id.personal_name)
    TextView personalName;
    @BindView(R.id.personal_sex)
    TextView personalSex;
    @BindView(R.id.personal_sex_button)
    RelativeLayout personalSexButton;
    @BindView(R.id.personal_phone)
    TextView personalPhone;
    @BindView(R.id.personal_editpwd_button)
    RelativeLayout personalEditpwdButton;
    @BindView(R.id.ll_store_container)
    LinearLayout ll_store_container;
    @BindView(R.id.personal_store)
    TextView personalStore;
    @BindView(R.id.personal_store_address)
    TextView personalStoreAddress;
    @BindView(R.id.status_bar_layout)
    LinearLayout statusBarLayout;
    /**
     * Loading dialog. initUI creates it once and reuses it; it is shown during the upload, hidden
     * by messages 2 and 3, and dismissed in onDestroy.
     */
    private Dialog myDialog;


    /**
     * Text for message 2: the network callbacks set it before they post, and the handler shows it
     * as a toast only when it is non-empty.
     */
    private String ResultStr;
    private String imageuri;

    /**
     * Value of "obj" from the upload response; UpdatePhoto sends it as "imgurl" and, on success,
     * stores it as "pic".
     */
    private String imageURL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        ButterKnife.bind(this);
        setStateBar(statusBarLayout);
    }

    /**
     * initUI runs on every resume, so values changed on the editor screens appear when the user
     * returns here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initUI();
        //获取用户余额信息
        getMoney();

    }

    /**
     * Fills the views from stored preferences; the null check keeps one dialog instance across
     * repeated resumes.
     */
    private void initUI() {
        if (myDialog == null) {
            myDialog = DialogUtils.CreateDialog(this);
        }
        buttonBack.setVisibility(View.VISIBLE);
        titleText.setText("账户管理");
        // 控件显示图片
        String photoUrl = SPUtil.getInstance().getData("pic").contains("static") ?
                SPUtil.getInstance().getData("pic").substring(SPUtil.getInstance().getData("pic").indexOf("static"),
                        SPUtil.getInstance().getData("pic").length()) : "";
        // photoUrl keeps the part of the stored "pic" that starts at the first "static", so
        // "a/b/static/x.jpg" becomes "static/x.jpg", and appends it to finalUrlImage; a value
        // without "static" gives "", which loads just the base URL.
        xUtilsImageUtils.display(personalPhoto, FinalContent.finalUrlImage + photoUrl, true);
        personalName.setText(SPUtil.getInstance().getData("name"));
        personalPhone.setText(SPUtil.getInstance().getData("loginName"));
        personalStore.setText(SPUtil.getInstance().getData("company"));
        personalStoreAddress.setText(SPUtil.getInstance().getData("address"));
    }

    /**
     * Stored sex "0" shows 女; any other value, or an empty one, shows 男.
     */
    @Override
    protected void onStart() {
        super.onStart();
        String sex = SPUtil.getInstance().getData("sex");
        if (!StringUtils.isEmpty(sex)) {
            if (sex.equals("0")) {
                personalSex.setText("女");

            } else {
                personalSex.setText("男");
            }
        } else {
            personalSex.setText("男");
        }

    }

    /**
     * Only the photo row waits for a result, under request code 110, which onActivityResult
     * matches. The other rows open editors without a result, and their changes come back through
     * onResume.
     */
    @OnClick({R.id.button_back,  R.id.personal_photo_button,
            R.id.personal_name_button, R.id.personal_sex_button, R.id.personal_editpwd_button,
            R.id.ll_store_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_back:
                finish();
                break;
            case R.id.personal_photo_button://用户头像
                startActivityForResult(new Intent(PersonalActivity.this, SelectImageActivity.class), 110);
                break;
            case R.id.personal_name_button://修改个人昵称
                startActivity(new Intent(PersonalActivity.this, EditNameActivity.class));
                break;
            case R.id.personal_sex_button://个人修改性别
                startActivity(new Intent(PersonalActivity.this, EditSexActivity.class));
                break;
            case R.id.ll_store_container://修改店铺信息
                startActivity(new Intent(PersonalActivity.this, EditStoreActivity.class));
                break;
            case R.id.personal_editpwd_button://修改密码
                startActivity(new Intent(PersonalActivity.this, EditPasswordActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 110 with result code 101 is handled. Any other result, such as the user
        // backing out of the picker, leaves the photo unchanged. A 101 result is expected to carry
        // an "imageUri" extra.
        if (requestCode == 110) {
            if (resultCode == 101) {
                imageuri = data.getStringExtra("imageUri");
                if (!StringUtils.isEmpty(imageuri) && imageuri.contains("file://")) {
                    imageuri = imageuri.replace("file://", "");
                }
                mhandler.sendEmptyMessage(5);
            }
        }
    }

    /**
     * Callbacks post codes here: 1 registers the uploaded image, 2 hides the dialog and shows
     * ResultStr, 3 hides the dialog and redraws the avatar, 5 compresses and uploads imageuri, and
     * 6 ends the session on a token error. Returning false lets the Handler's own handleMessage
     * run as well.
     */
    private Handler mhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                UpdatePhoto();
            } else if (msg.what == 2) {
                myDialog.hide();
                if (!StringUtils.isEmpty(ResultStr)) {
                    ToastUtlis.show(PersonalActivity.this, ResultStr);
                }
            } else if (msg.what == 3) {
                myDialog.hide();
                // Same "static" suffix rule as initUI, now applied to the "pic" value that
                // UpdatePhoto has just saved.
                String photoUrl = SPUtil.getInstance().getData("pic").contains("static") ?
                        SPUtil.getInstance().getData("pic").substring(SPUtil.getInstance().getData("pic").indexOf("static"),
                                SPUtil.getInstance().getData("pic").length()) : "";
                xUtilsImageUtils.display(personalPhoto, FinalContent.finalUrlImage + photoUrl, true);
            }else if(msg.what == 5){

                myDialog.show();
                File file = new File(imageuri);
                if (file != null) {


                    // The compressed copy, scaled to fit within 810×1440, is what gets uploaded,
                    // not the picked original.
                    File newFile = new CompressHelper.Builder(PersonalActivity.this)
                            .setMaxWidth(810)
                            .setMaxHeight(1440)
                            .build()
                            .compressToFile(new File(imageuri));
                    UpdatePhotoFile(newFile);
                } else ToastUtlis.show(PersonalActivity.this, "获取图片失败");

            }else if (msg.what == 6){
                ToastUtlis.show(PersonalActivity.this,"token失效，请重新登录!");
                // Token error codes log the user out: go to the login screen, then close this
                // screen.
                new ExitAppToLogin(PersonalActivity.this).ToLogin();
                finish();
            }
            return false;
        }
    });

    /**
     * 压缩图片

     */
    private void compressImage(Bitmap image, String effectedfile) {
        myDialog.show();
        try {
            // JPEG quality starts at 100 and drops on each pass until the output is small enough.
            int options = 100;
            // 创建字节流数组输出流对象
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // 将bitmap压缩之后存于字节流数组输出流中
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            // Size is measured in whole KB by integer division, so the loop ends once the output
            // is below 101 KB. For example, 150 KB at quality 100 triggers a retry at quality 80.
            while (((baos.toByteArray()).length / 1024) > 100) {
                baos.reset();
                if ((baos.toByteArray().length / 1024) > 200) {
                    options -= 100;
                } else {
                    options -= 20;
                }
                image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            }
            // 创建输出流对象
            FileOutputStream fos = new FileOutputStream(effectedfile);
            // 将字节流数组输出流对象中的数据写入输出流对象中
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
            if (!StringUtils.isEmpty(effectedfile)) {
                if (effectedfile.contains("file://")) {
                    effectedfile = effectedfile.replace("file://", "");
                }
                File file = new File(effectedfile);
                UpdatePhotoFile(file);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传对应的文件
     *
     * @param file
     */


    private void UpdatePhotoFile(File file) {
        // Multipart POST with the token header, the image as "in" and "type" "0". In the response,
        // "code" 900002 means "obj" holds the stored image URL, which leads to message 1. Codes
        // 902000, 902001 and 902002 lead to message 6. Any other code is mapped by getErrorStr for
        // message 2. A missing or empty code, or a body that isn't valid JSON, gives a fixed
        // failure text.
        String url = FinalContent.finalUrl + "/Smurfs/app/account/uploadImg";
        RequestParams params = new RequestParams(url);
        params.addHeader("token", SPUtil.getInstance().getData("token"));
        params.setMultipart(true);//xUtils 3.8 sends a File as its path unless the body is multipart
        params.addBodyParameter("in", file);
        params.addBodyParameter("type", "0");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String code = jsonObject.getString("code");
                    if (!StringUtils.isEmpty(code)) {
                        if (code.equals("900002")) {
                            imageURL = jsonObject.getString("obj");
                            mhandler.sendEmptyMessage(1);
                        } else if ("902000".equals(code) || "902001".equals(code) || "902002".equals(code)) {
                            mhandler.sendEmptyMessage(6);
                        } else {
                            ResultStr = FinalContent.getErrorStr(code);

                            mhandler.sendEmptyMessage(2);
                        }
                    } else {
                        ResultStr = "上传头像失败";
                        mhandler.sendEmptyMessage(2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ResultStr = "上传头像失败";
                    mhandler.sendEmptyMessage(2);
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // On a transport failure, the exception's message becomes the toast text.
                ResultStr = throwable.getMessage();
                mhandler.sendEmptyMessage(2);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Second step: the server is told to use imageURL as the avatar. Success is code 900004; token
     * and error codes are handled as in the upload.
     */
    private void UpdatePhoto() {
        String url = FinalContent.finalUrl + "/Smurfs/app/account/modifyPic";
        RequestParams params = new RequestParams(url);
        params.addHeader("token", SPUtil.getInstance().getData("token"));
        params.addBodyParameter("imgurl", imageURL);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String code = jsonObject.getString("code");
                    if (!StringUtils.isEmpty(code)) {
                        if (code.equals("900004")) {
                            // "pic" must be saved before message 3 is sent, because message 3
                            // builds the avatar URL from it.
                            SPUtil.getInstance().putData("pic", imageURL);
                            mhandler.sendEmptyMessage(3);
                        } else if ("902000".equals(code) || "902001".equals(code) || "902002".equals(code)) {
                            mhandler.sendEmptyMessage(6);
                        } else {
                            ResultStr = FinalContent.getErrorStr(code);
                            mhandler.sendEmptyMessage(2);
                        }
                    } else {
                        ResultStr = "上传头像失败";
                        mhandler.sendEmptyMessage(2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ResultStr = "上传头像失败";
                    mhandler.sendEmptyMessage(2);
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                ResultStr = throwable.getMessage();
                mhandler.sendEmptyMessage(2);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing releases the dialog's window along with the activity.
        myDialog.dismiss();
    }

    /**
     * Opens the phone-rebinding flow only when the shown phone, trimmed, is exactly 11 characters
     * and all digits, e.g. "12345678901". Otherwise a non-cancelable alert with only an OK button
     * appears.
     */
    @OnClick(R.id.personal_phone_button)
    public void onViewClicked() {//换绑手机号
        String phone = personalPhone.getText().toString().trim();
        if (phone.length() == 11 && isNumeric(phone)) {
            EaseUtils.openActivity(mContext, phone, OldPhoneActivity.class);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle("提示");
            builder.setMessage("您的手机号不合法,请联系客服");
            builder.setPositiveButton("确定", null);
            builder.setCancelable(false);
            builder.create().show();
        }
    }

    /**
     * matches() requires the whole string to be digits. Because of "*", an empty string also
     * passes, so the caller's length check is what rejects it.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * Requests the cashable balance with "type" "5"; the reply is parsed as CashablebalanceBean
     * and delivered to httpListener.
     */
    private void getMoney() {
        RequestParams params = getParame(FinalContent.getCashablebalance);
        params.addBodyParameter("type", "5");
        addRequest(params, httpListener, CashablebalanceBean.class, true);

    }

    HttpListener<CashablebalanceBean> httpListener = new HttpListener<CashablebalanceBean>() {

        @Override
        public void onSucceed(CashablebalanceBean cashablebalanceBean, int i) {
            cashablebalanceBean.getCode();
            boolean success = cashablebalanceBean.isSuccess();
            // On success the balance is stored globally, with a null value stored as "0". An
            // unsuccessful reply leaves the previous ClientApplication.money untouched.
            if (success) {
                String cashablebalance1 = cashablebalanceBean.getObj().getCashablebalance();
                if (cashablebalance1 != null) {
                    ClientApplication.money = cashablebalance1;
                } else {
                    ClientApplication.money = "0";
                }
                LogUtil.e("-------------余额为：" + ClientApplication.money);

            }


        }
    };
}
