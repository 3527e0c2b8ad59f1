/*
 * Drives LoginActivity and the screens it leads to: password and SMS-code login, refused logins,
 * the banner and quick-repair tile, the forgotten-password reset through ForgetPasswordActivity,
 * and OtherLoginActivity, reached when the chat client is disconnected because the account logged
 * in on another device. Results are read from three places: the PromptDialog the login shows when
 * it ends, the latest toast after the main looper is idled, and what SPUtil, EMClient and the
 * server hold afterwards. Each test builds its own LoginActivity through login(), and only the
 * last test starts from loginAs.
 */
package com.norlerix.smurfsclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.norlerix.smurfsclient.activity.MainActivity;
import com.norlerix.smurfsclient.activity.home.RepairYesAdd1Activity;
import com.norlerix.smurfsclient.activity.login.ForgetPasswordActivity;
import com.norlerix.smurfsclient.activity.login.LoginActivity;
import com.norlerix.smurfsclient.activity.login.OtherLoginActivity;
import com.norlerix.smurfsclient.dialog.PromptDialog;
import com.norlerix.smurfsclient.utils.MD5;
import com.norlerix.smurfsclient.utils.SPUtil;
import com.norlerix.smurfsclient.utils.StringUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Login, forgotten password and logged-in-elsewhere. */
public class LoginTest extends AppTest {

    private static LoginActivity login() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The text of the prompt dialog LoginActivity shows when the login ends. */
    private static String prompt() {
        // Other dialogs, such as a loading dialog, can be the latest one while a login runs, so
        // the wait asks for a showing PromptDialog specifically.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PromptDialog && ShadowDialog.getLatestDialog().isShowing());
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.prompt_text)).getText().toString();
    }

    private static String toast() {
        // Idling lets a toast posted to the main looper appear before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void passwordLoginStoresTheProfileAndOpensMain() {
        LoginActivity a = login();
        type(a, R.id.login_username, "13800000001");
        type(a, R.id.login_password, "123456");
        click(a, R.id.login_submit);
        assertEquals("登录成功", prompt());
        assertEquals("张店长", SPUtil.getInstance().getData("name"));
        // The stored id and the chat client's current user are both the server account's id, the
        // same id ChatTest logs in to the chat with.
        assertEquals(server.account("13800000001").id, SPUtil.getInstance().getData("id"));
        assertEquals(server.account("13800000001").id, EMClient.getInstance().getCurrentUser());

        // Only pressing the prompt's sure button leads on to MainActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.prompt_sure).performClick();
        assertEquals(MainActivity.class.getName(), waitForStarted(a).getComponent().getClassName());
    }

    @Test
    public void wrongPasswordUnknownUserAndEmptyFieldAreRefused() {
        LoginActivity a = login();
        type(a, R.id.login_username, "13800000001");
        type(a, R.id.login_password, "654321");
        click(a, R.id.login_submit);
        assertEquals("密码错误", prompt());
        ShadowDialog.getLatestDialog().findViewById(R.id.prompt_sure).performClick();
        // A wrong password must leave no token stored.
        assertTrue(StringUtils.isEmpty(SPUtil.getInstance().getData("token")));

        // The wrong password is still in its field, so this attempt checks an unknown number
        // rather than the password.
        type(a, R.id.login_username, "13900000000");
        click(a, R.id.login_submit);
        assertEquals("没有找到用户", prompt());
        Dialog answered = ShadowDialog.getLatestDialog();
        answered.findViewById(R.id.prompt_sure).performClick();

        type(a, R.id.login_password, "");
        click(a, R.id.login_submit);
        assertEquals("密码不能为空", toast());
        // An empty password is refused by a toast before any request, so no new dialog appears and
        // the latest dialog is still the answered prompt.
        assertSame(answered, ShadowDialog.getLatestDialog()); // no call made: no loading dialog
    }

    @Test
    public void smsLoginWithTheCodeTheStandInSent() {
        LoginActivity a = login();
        // Switching the login type is what shows the SMS-code fields used below.
        click(a, R.id.tv_login_type);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_login_type_security).getVisibility());
        type(a, R.id.login_username_security, "13800000002");
        click(a, R.id.bt_get_security_code);
        // Both the code recorded by the server and the sent toast are required before the code is
        // typed.
        waitFor(() -> server.lastSmsCode("13800000002") != null && "验证码已发送".equals(toast()));

        type(a, R.id.login_password_security, server.lastSmsCode("13800000002"));
        click(a, R.id.login_submit);
        assertEquals("登录成功", prompt());
        assertEquals("李老板", SPUtil.getInstance().getData("name"));
    }

    @Test
    public void bannersAndQuickRepairTile() {
        LoginActivity a = login();
        // The banner's first child is cast to ViewPager to read how many pages it holds.
        final ViewPager top = (ViewPager) ((ConvenientBanner) a.findViewById(R.id.banner)).getChildAt(0);
        // The banner and the ad tile are filled in after loading, so both the adapter and the
        // tile's click listener are waited for.
        waitFor(() -> top.getAdapter() != null && a.findViewById(R.id.rl_guanggao).hasOnClickListeners());
        assertEquals(2, top.getAdapter().getCount());
        click(a, R.id.rl_guanggao);
        assertEquals(server.baseUrl() + "/Smurfs/static/html/repair.html",
                waitForStarted(a).getStringExtra(WebViewActivity.URL_KEY));

        click(a, R.id.quick);
        Intent quick = waitForStarted(a);
        assertEquals(RepairYesAdd1Activity.class.getName(), quick.getComponent().getClassName());
        // The quick tile starts the repair report with repairType "0".
        assertEquals("0", quick.getStringExtra("repairType"));
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        LoginActivity a = login();
        click(a, R.id.forget);
        Intent forget = waitForStarted(a);
        assertEquals(ForgetPasswordActivity.class.getName(), forget.getComponent().getClassName());

        ForgetPasswordActivity f = Robolectric.buildActivity(ForgetPasswordActivity.class, forget).setup().get();
        type(f, R.id.et_phoneNumber, "13800000001");
        click(f, R.id.tv_send_code);
        waitFor(() -> "获取验证码成功".equals(toast()));
        String code = server.lastSmsCode("13800000001");
        // The wrong code always differs from the sent one: if the server sent "000000", "111111"
        // is typed, otherwise "000000".
        type(f, R.id.et_code_phone, code.equals("000000") ? "111111" : "000000");
        type(f, R.id.et_psw, "abc123");
        type(f, R.id.et_ag_psw, "abc123");
        click(f, R.id.tv_submit);
        waitFor(() -> "短信验证码错误".equals(toast()));

        type(f, R.id.et_code_phone, code);
        click(f, R.id.tv_submit);
        waitFor(() -> "重置密码成功".equals(toast()));
        assertTrue(f.isFinishing());
        // The server stores the new password as its MD5, so the expected value is computed the
        // same way.
        assertEquals(MD5.getMD5("abc123"), server.account("13800000001").password);
    }

    @Test
    public void loggedInElsewhereTellsTheUserAndGoesToLogin() {
        loginAs("13800000001");
        // Idling after the disconnect lets the app react; the next screen is read from the
        // application, not from an activity.
        EMClient.getInstance().disconnect(EMError.USER_LOGIN_ANOTHER_DEVICE);
        shadowOf(Looper.getMainLooper()).idle();
        Intent other = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OtherLoginActivity.class.getName(), other.getComponent().getClassName());

        OtherLoginActivity o = Robolectric.buildActivity(OtherLoginActivity.class, other).setup().get();
        click(o, R.id.tv_sure);
        assertEquals(LoginActivity.class.getName(), waitForStarted(o).getComponent().getClassName());
        // Going back to login from this screen also leaves no token stored.
        assertTrue(StringUtils.isEmpty(SPUtil.getInstance().getData("token")));
    }
}
