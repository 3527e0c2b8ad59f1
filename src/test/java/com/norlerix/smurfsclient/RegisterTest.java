/*
 * Drives the registration screens under Robolectric and checks what each flow leaves in the shared
 * `server` state. The choice screen leads to the signed-customer path, a two-page form that ends
 * with a store code. The store path is also two pages and adds an SMS code, three list dialogs, a
 * shop photo and the geocoder. The helpers `type`, `toast` and `open` fill fields, read toasts and
 * bring up started screens. `signedFirstPage` and `registerStore` chain the pages so each test
 * only states its inputs and the records it expects.
 */
package com.norlerix.smurfsclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.norlerix.smurfsclient.activity.login.LoginActivity;
import com.norlerix.smurfsclient.activity.login.RegisterNo1Activity;
import com.norlerix.smurfsclient.activity.login.RegisterNo2Activity;
import com.norlerix.smurfsclient.activity.login.RegisterSelectActivity;
import com.norlerix.smurfsclient.activity.login.RegisterYes1Activity;
import com.norlerix.smurfsclient.activity.login.RegisterYes2Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import smurfs.server.State;

/** The registration choice and both registrations. */
public class RegisterTest extends AppTest {

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String toast() {
        // Toasts can be posted to the main looper, so the looper is drained first; otherwise the
        // latest toast could still be the one from an earlier step.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private static <T extends Activity> T open(Class<T> c, Intent intent) {
        // Checks that the started intent targets `c` before building it, so a flow that opened a
        // different screen fails here instead of building the wrong class.
        assertEquals(c.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    @Test
    public void registrationChoiceShowsTheStandInsPhoneAndOpensTheSignedRegistration() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_register);
        // The register link on the login screen must start `RegisterSelectActivity`; its intent is
        // then built into a live activity.
        final RegisterSelectActivity select = open(RegisterSelectActivity.class, waitForStarted(login));
        // Waits until the phone text contains the number instead of asserting at once, so text
        // that arrives after `setup()` still passes.
        waitFor(() -> ((TextView) select.findViewById(R.id.tv_phone)).getText().toString().contains("4008005678"));
        click(select, R.id.iv_vip);
        assertEquals(RegisterYes1Activity.class.getName(), waitForStarted(select).getComponent().getClassName());
        // After opening the signed registration, the choice screen closes itself.
        assertTrue(select.isFinishing());
    }

    /** Fills the first signed-registration page; returns it after the tap on next. */
    private static RegisterYes1Activity signedFirstPage(String phone) {
        RegisterYes1Activity a = Robolectric.buildActivity(RegisterYes1Activity.class).setup().get();
        type(a, R.id.et_nickName, "小王");
        type(a, R.id.et_name, "王店长");
        type(a, R.id.et_phoneNumber, phone);
        type(a, R.id.et_psw, "pass99");
        type(a, R.id.et_ag_psw, "pass99");
        // Both password fields match, so only the phone decides the outcome: a valid phone starts
        // the second page, which callers read with `waitForStarted`.
        click(a, R.id.btn_next);
        return a;
    }

    @Test
    public void signedCustomerRegistersWithAStoreCodeAndCanLogIn() {
        // A phone unused elsewhere, so the registration can succeed.
        RegisterYes2Activity two = open(RegisterYes2Activity.class, waitForStarted(signedFirstPage("13700000005")));
        type(two, R.id.et_code, "S002");
        ((CheckBox) two.findViewById(R.id.cb_protocol)).setChecked(true);
        click(two, R.id.tv_submit);
        // Success is seen as this toast, after which the page finishes.
        waitFor(() -> "注册成功".equals(toast()));
        assertTrue(two.isFinishing());

        // The account takes its name from `et_name`, not from the nickname field, and the store
        // code "S002" must resolve to store id "2".
        State.Account a = server.account("13700000005");
        assertEquals("王店长", a.name);
        assertEquals("2", a.storeId);
        assertNotNull(server.tokenFor("13700000005"));
    }

    @Test
    public void signedRegistrationRefusesAWrongPhoneAnUnknownStoreCodeAndAnExistingUser() {
        // "12345" is too short to be a phone number, so the first page shows this toast and starts
        // nothing; the null next activity proves the second page was never opened.
        signedFirstPage("12345");
        assertEquals("手机号输入错误", toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // A fresh phone with an unknown store code is refused by toast.
        RegisterYes2Activity two = open(RegisterYes2Activity.class, waitForStarted(signedFirstPage("13700000006")));
        ((CheckBox) two.findViewById(R.id.cb_protocol)).setChecked(true);
        type(two, R.id.et_code, "X999");
        click(two, R.id.tv_submit);
        waitFor(() -> "门店代码不存在".equals(toast()));

        // This phone already has an account in the server state, so a valid store code still ends
        // in the "user exists" toast.
        two = open(RegisterYes2Activity.class, waitForStarted(signedFirstPage("13800000001")));
        ((CheckBox) two.findViewById(R.id.cb_protocol)).setChecked(true);
        type(two, R.id.et_code, "S003");
        click(two, R.id.tv_submit);
        waitFor(() -> "用户已存在".equals(toast()));
        // The refused attempt with the unknown code made no account.
        assertNull(server.account("13700000006"));
    }

    /** Picks the row with this text in the list dialog now showing. */
    private static void pick(String row) {
        // `list` is called again on each check because the dialog may not exist yet; the `&&`
        // chain stops before touching a missing dialog or list. It also waits for rows, since a
        // list that shows before its items load would have a count of 0.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && list(ShadowDialog.getLatestDialog()) != null && list(ShadowDialog.getLatestDialog()).getCount() > 0);
        ListView list = list(ShadowDialog.getLatestDialog());
        // Items are compared with `equals` against the row text, so the adapter's items must be
        // the strings themselves; the first match is clicked.
        for (int i = 0; i < list.getCount(); i++) {
            if (row.equals(list.getItemAtPosition(i))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        // Names the missing row so a failed pick shows which text was absent.
        throw new AssertionError("no row " + row);
    }

    private static ListView list(Dialog d) {
        // The first `ListView` found depth-first under the dialog's decor view.
        return find((ViewGroup) d.getWindow().getDecorView(), ListView.class);
    }

    /**
     * Depth-first and pre-order: each child is tested, then searched into before its next sibling.
     * `g` itself is never tested, and null means no match.
     */
    private static <V extends View> V find(ViewGroup g, Class<V> type) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View v = g.getChildAt(i);
            if (type.isInstance(v)) {
                return type.cast(v);
            }
            if (v instanceof ViewGroup) {
                V found = find((ViewGroup) v, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void storeRegistersWithSmsCodeCityListsShopPhotoAndLocation() throws Exception {
        // Granted up front so the location, phone-state and storage checks on the store screens
        // pass without permission prompts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Address haidian = new Address(Locale.CHINA);
        haidian.setLatitude(39.984);
        haidian.setLongitude(116.316);
        // The host geocoder answers every lookup with this one address.
        shadowOf(SDKInitializer.getHostGeocoder()).setFromLocation(Collections.singletonList(haidian));
        // With a geocode result available, the first store registers and gets a token.
        State.Account a = registerStore("13600000007");
        assertEquals("赵老板", a.name);
        assertEquals("数据保存成功", toast());
        assertNotNull(server.tokenFor("13600000007"));

        // No fix and no geocode result before the submit: the store registers without coordinates.
        shadowOf(SDKInitializer.getHostGeocoder()).setFromLocation(Collections.emptyList());
        // The account's `storeId` points to a store record whose latitude is stored as an empty
        // string.
        assertEquals("", server.store(registerStore("13600000008").storeId).latitude);
    }

    /** A store's registration through both screens, with one shop photo; the account made. */
    private static State.Account registerStore(String phone) throws Exception {
        RegisterNo1Activity one = Robolectric.buildActivity(RegisterNo1Activity.class).setup().get();
        type(one, R.id.et_name, "赵老板");
        type(one, R.id.et_phoneNumber, phone);
        // Sending the code makes the server state record an SMS code for the phone; the test waits
        // for it and then types that same code.
        click(one, R.id.tv_send_code);
        waitFor(() -> server.lastSmsCode(phone) != null);
        type(one, R.id.et_code_phone, server.lastSmsCode(phone));
        type(one, R.id.et_one_pwd, "shop77");
        type(one, R.id.et_two_pwd, "shop77");
        click(one, R.id.btn_next);
        RegisterNo2Activity two = open(RegisterNo2Activity.class, waitForStarted(one));

        // Each tap opens a list dialog that `pick` waits for and answers by text, in province,
        // city, district order as a user would.
        click(two, R.id.tv_sheng);
        pick("北京市");
        click(two, R.id.tv_shi);
        pick("北京市");
        click(two, R.id.tv_qu);
        pick("海淀区");
        type(two, R.id.et_shop_name, "赵记便利");
        type(two, R.id.et_shoper, "赵老板");
        type(two, R.id.et_name_repair, "小赵");
        type(two, R.id.et_address, "中关村大街2号");
        ((CheckBox) two.findViewById(R.id.cb_protocol)).setChecked(true);

        // the shop photo: the picker hands back the chosen file's path
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shop.jpg");
        // A real 40×30 JPEG is written so the path handed back points to a file that exists and
        // decodes.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Drains the looper so the grid has laid out its cells before `getChildAt(0)` is read;
        // without it the child could be null.
        shadowOf(Looper.getMainLooper()).idle();
        ((GridView) two.findViewById(R.id.repair_mygridview)).getChildAt(0).findViewById(R.id.add_IB).performClick();
        // The tap starts the picker for a result; instead of running the picker, its result is
        // delivered directly with a "photos" list holding the one path.
        Intent picker = shadowOf(two).getNextStartedActivityForResult().intent;
        ArrayList<String> chosen = new ArrayList<>(Collections.singletonList(photo.getPath()));
        shadowOf(two).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("photos", chosen));

        click(two, R.id.tv_submit);
        // The screen finishing is the sign that the submit went through. The account is then read
        // back and can be null if none was made.
        waitFor(two::isFinishing);
        return server.account(phone);
    }
}
