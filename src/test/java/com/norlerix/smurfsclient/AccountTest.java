/*
 * Drives the mine page's account screens in Robolectric against the back end that AppTest starts,
 * signed in as PHONE before each test. Each test opens a screen, types and taps through it, and
 * waits on the main looper for the asynchronous replies. It then checks both what the screen shows
 * and what the server or SPUtil now holds. The static helpers are shared steps: opening
 * activities, finding views inside dialogs, picking list rows, passing results between activities,
 * and setting up the geocoder reply the store screens read.
 */
package com.norlerix.smurfsclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.MapView;
import com.norlerix.smurfsclient.activity.login.LoginActivity;
import com.norlerix.smurfsclient.activity.mine.AboutUsActivity;
import com.norlerix.smurfsclient.activity.mine.EditNameActivity;
import com.norlerix.smurfsclient.activity.mine.EditPasswordActivity;
import com.norlerix.smurfsclient.activity.mine.EditSexActivity;
import com.norlerix.smurfsclient.activity.mine.EditStoreActivity;
import com.norlerix.smurfsclient.activity.mine.FeedBackActivity;
import com.norlerix.smurfsclient.activity.mine.FinishActivity;
import com.norlerix.smurfsclient.activity.mine.NewPhoneActivity;
import com.norlerix.smurfsclient.activity.mine.OldPhoneActivity;
import com.norlerix.smurfsclient.activity.mine.PayMoneyInfo2Activity;
import com.norlerix.smurfsclient.activity.mine.PayMoneyInfoActivity;
import com.norlerix.smurfsclient.activity.mine.PersonalActivity;
import com.norlerix.smurfsclient.activity.mine.RegionSelectActivity;
import com.norlerix.smurfsclient.activity.mine.SelectImageActivity;
import com.norlerix.smurfsclient.activity.mine.ShopActivity;
import com.norlerix.smurfsclient.utils.MD5;
import com.norlerix.smurfsclient.utils.SPUtil;
import com.norlerix.smurfsclient.utils.StringUtils;
import com.zzti.fengongge.imagepicker.PhotoSelectorActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import smurfs.server.State;

/** The account screens of the mine page. */
public class AccountTest extends AppTest {
    /**
     * The account signed in before each test; phoneChangeNeedsBothSmsCodes moves it to another
     * number, so later steps of that test cannot use it.
     */
    static final String PHONE = "13800000001";

    /**
     * JUnit runs AppTest's freshProcess before this, so the login lands in a reset server and a
     * freshly dropped SPUtil.
     */
    @Before
    public void login() {
        loginAs(PHONE);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through creation, start and resume, so its views exist and
        // its first requests are under way when it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent());
    }

    static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * Unlike click, this takes any view, such as a dialog's button, and idles only afterwards, so
     * what the tap posts has run before the next check.
     */
    static void tap(View v) {
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * When the expected toast never comes within waitFor's time, the error names the last toast
     * that was shown.
     */
    static void waitForToast(String text) {
        try {
            waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("no toast " + text + "; the latest: " + ShadowToast.getTextOfLatestToast(), e);
        }
    }

    static void assertStarted(Class<?> expected, Intent intent) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    /** The first view of the type inside root (root itself included). */
    static <T extends View> T find(View root, Class<T> type) {
        // Depth first in child order, so with two EditTexts in a dialog the first one laid out
        // wins; null means none anywhere under root.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The TextView inside root that shows text. */
    static TextView findText(View root, String text) {
        // The whole text must match exactly; a partial or padded label is not found.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the list row showing text (the list's adapter holds the rows' texts). */
    static void pick(AdapterView<?> list, String text) {
        // Polled because the rows may arrive from the back end after the screen opens. The first
        // row whose item's String.valueOf equals text is clicked with position and id both i, so a
        // duplicate label always picks the earlier row.
        waitFor(() -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                    list.performItemClick(null, i, i);
                    return true;
                }
            }
            return false;
        });
        // Runs what the item click posted, such as the next level of the list or a result, before
        // the caller checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static Object field(Object o, String name) throws Exception {
        // Looks only at fields declared on the object's own class, not inherited ones; the checked
        // exceptions it throws are let through by waitFor's Callable.
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** A picture on the device, as the image picker hands it on. */
    static File picture() throws Exception {
        // Each call overwrites the same cache file with a fresh 64x48 PNG.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Picks the picture through SelectImageActivity and the picker for a screen that asked with request 110. */
    static void pickPicture(Activity screen) throws Exception {
        // Follows the chain the app uses: the screen starts SelectImageActivity with request 110,
        // its album entry starts the picker with limit 1, and the picker's result carries one path
        // under photos.
        ShadowActivity.IntentForResult select = shadowOf(screen).getNextStartedActivityForResult();
        assertStarted(SelectImageActivity.class, select.intent);
        assertEquals(110, select.requestCode);
        SelectImageActivity s = open(SelectImageActivity.class, select.intent);
        click(s, R.id.tv_album);
        ShadowActivity.IntentForResult picker = shadowOf(s).getNextStartedActivityForResult();
        assertStarted(PhotoSelectorActivity.class, picker.intent);
        assertEquals(1, picker.intent.getIntExtra("limit", 0));
        ArrayList<String> photos = new ArrayList<>(Collections.singletonList(picture().getPath()));
        // receiveResult hands SelectImageActivity the picker's reply as if the picker had
        // returned; it then finishes with result code 101.
        shadowOf(s).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("photos", photos));
        assertTrue(s.isFinishing());
        assertEquals(101, shadowOf(s).getResultCode());
        // The screen sees request 110 come back with code 101 and SelectImageActivity's result
        // intent.
        shadowOf(screen).receiveResult(select.intent, 101, shadowOf(s).getResultIntent());
    }

    @Test
    public void newPictureIsUploadedAndKept() throws Exception {
        PersonalActivity a = open(PersonalActivity.class);
        click(a, R.id.personal_photo_button);
        pickPicture(a);

        // The stored pic is set once the upload's reply arrives; it must match the server's copy
        // and be fetchable over HTTP with status 200.
        waitFor(() -> !StringUtils.isEmpty(SPUtil.getInstance().getData("pic")));
        String pic = server.account(PHONE).pic;
        assertEquals(pic, SPUtil.getInstance().getData("pic"));
        HttpURLConnection c = (HttpURLConnection) new URL(pic).openConnection();
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void nameIsSavedAndShownBack() {
        EditNameActivity e = open(EditNameActivity.class);
        // The field starts with the name that loginAs stored from the profile.
        assertEquals("张店长", shown(e, R.id.et_personal_name));
        type(e, R.id.et_personal_name, "王店长");
        click(e, R.id.tv_name_submit);

        // A successful save moves on to FinishActivity rather than staying on the form.
        assertStarted(FinishActivity.class, waitForStarted(e));
        assertEquals("王店长", server.account(PHONE).name);
        assertEquals("王店长", shown(open(PersonalActivity.class), R.id.personal_name));
    }

    @Test
    public void sexIsSavedAndShownBack() {
        EditSexActivity e = open(EditSexActivity.class);
        click(e, R.id.edit_sex_female);
        click(e, R.id.edit_sex_submit);

        assertStarted(FinishActivity.class, waitForStarted(e));
        // Female is sent as "0", and the personal screen turns it back into "女".
        assertEquals("0", server.account(PHONE).sex);
        assertEquals("女", shown(open(PersonalActivity.class), R.id.personal_sex));
    }

    @Test
    public void passwordChangeNeedsTheOldPassword() {
        EditPasswordActivity e = open(EditPasswordActivity.class);
        type(e, R.id.edit_old_pwd, "111111");
        type(e, R.id.edit_new_pwd1, "654321");
        type(e, R.id.edit_new_pwd2, "654321");
        click(e, R.id.edit_pwd_submit);
        // With a wrong old password the toast comes and the stored hash stays that of "123456";
        // hashes are compared ignoring letter case.
        waitForToast("密码错误");
        assertTrue(server.account(PHONE).password.equalsIgnoreCase(MD5.getMD5("123456")));

        // Only the old field is retyped; the new ones still hold "654321".
        type(e, R.id.edit_old_pwd, "123456");
        click(e, R.id.edit_pwd_submit);
        assertStarted(LoginActivity.class, waitForStarted(e));
        assertTrue(server.account(PHONE).password.equalsIgnoreCase(MD5.getMD5("654321")));
        // A changed password sends the user back to login with the stored token cleared.
        assertTrue(StringUtils.isEmpty(SPUtil.getInstance().getData("token")));
    }

    @Test
    public void phoneChangeNeedsBothSmsCodes() {
        String newPhone = "13900000009";
        OldPhoneActivity o = open(OldPhoneActivity.class, new Intent().putExtra("arg", PHONE));
        click(o, R.id.tv_send_code);
        waitFor(() -> server.lastSmsCode(PHONE) != null);
        // A leading x keeps the real code in view yet makes it wrong, so the screen must refuse it
        // and start nothing.
        type(o, R.id.et_code_phone, "x" + server.lastSmsCode(PHONE));
        click(o, R.id.tv_next);
        waitForToast("短信验证码错误");
        assertNull(shadowOf(o).getNextStartedActivity());

        type(o, R.id.et_code_phone, server.lastSmsCode(PHONE));
        click(o, R.id.tv_next);
        Intent next = waitForStarted(o);
        assertStarted(NewPhoneActivity.class, next);

        NewPhoneActivity n = open(NewPhoneActivity.class, next);
        type(n, R.id.et_phoneNumber, newPhone);
        click(n, R.id.tv_send_code);
        waitFor(() -> server.lastSmsCode(newPhone) != null);
        type(n, R.id.et_code_phone, server.lastSmsCode(newPhone));
        click(n, R.id.tv_submit);
        // The change ends in a dialog whose message holds "123456"; by then the server has the
        // account under newPhone and none under PHONE.
        waitFor(() -> latestDialog() != null && latestDialog().isShowing());
        assertTrue(((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString().contains("123456"));
        assertEquals(newPhone, server.account(newPhone).loginName);
        assertNull(server.account(PHONE));

        // button1 is the dialog's positive button; it leads to LoginActivity with the token
        // cleared.
        tap(latestDialog().findViewById(android.R.id.button1));
        assertStarted(LoginActivity.class, shadowOf(n).getNextStartedActivity());
        assertTrue(StringUtils.isEmpty(SPUtil.getInstance().getData("token")));
    }

    /** Answers the Baidu stand-in's geocoder with one place. */
    static void geocoderFinds(String province, String city, String district, double lat, double lng) {
        // Initialized so that getHostGeocoder exists; the reply is one Address whose line is the
        // three region names followed by "科技园路1号".
        SDKInitializer.initialize(RuntimeEnvironment.getApplication());
        Address place = new Address(Locale.CHINA);
        place.setAdminArea(province);
        place.setLocality(city);
        place.setSubLocality(district);
        place.setAddressLine(0, province + city + district + "科技园路1号");
        place.setLatitude(lat);
        place.setLongitude(lng);
        shadowOf(SDKInitializer.getHostGeocoder()).setFromLocation(Collections.singletonList(place));
    }

    static boolean marked(EditStoreActivity s) {
        // True once the map holds any overlay.
        return !((MapView) s.findViewById(R.id.bmapView)).getMap().getOverlays().isEmpty();
    }

    @Test
    public void storeAddressIsSavedWithThePickedRegion() {
        geocoderFinds("上海市", "上海市", "浦东新区", 31.23, 121.52);
        EditStoreActivity s = open(EditStoreActivity.class);
        click(s, R.id.rl_region);
        ShadowActivity.IntentForResult region = shadowOf(s).getNextStartedActivityForResult();
        assertStarted(RegionSelectActivity.class, region.intent);
        RegionSelectActivity r = open(RegionSelectActivity.class, region.intent);
        // The same list is refilled for each level. Waiting for the title to move to city and then
        // district keeps a pick from landing on the previous level's rows.
        AdapterView<?> list = (AdapterView<?>) r.findViewById(R.id.lv_region);
        pick(list, "上海市");
        waitFor(() -> "选择市".equals(shown(r, R.id.title_text)));
        pick(list, "上海市");
        waitFor(() -> "选择区/县".equals(shown(r, R.id.title_text)));
        pick(list, "浦东新区");
        // After the district the region screen sets RESULT_CODE, and its result intent is handed
        // back to EditStoreActivity.
        assertEquals(RegionSelectActivity.RESULT_CODE, shadowOf(r).getResultCode());
        shadowOf(s).receiveResult(region.intent, RegionSelectActivity.RESULT_CODE, shadowOf(r).getResultIntent());

        // The region text joins the three names, so Shanghai reads as "上海市" twice.
        assertEquals("上海市上海市浦东新区", shown(s, R.id.tv_store_address));
        waitFor(() -> marked(s));
        type(s, R.id.et_store_address_detail, "上海市上海市浦东新区世纪大道8号");
        click(s, R.id.tv_submit);
        waitForToast("数据保存成功");
        State.Store store = server.store("1");
        // The saved ids are those of the picked names, while longitude is the geocoder's 121.52
        // given above; the detail text is also stored as address in SPUtil.
        assertEquals("310115", store.townid);
        assertEquals("310100", store.cityid);
        assertEquals("上海市上海市浦东新区世纪大道8号", store.address);
        assertEquals("121.52", store.longitude);
        assertEquals("上海市上海市浦东新区世纪大道8号", SPUtil.getInstance().getData("address"));
    }

    @Test
    public void locatedStoreFindsItsRegionIdsBeyondTheFirstCity() throws Exception {
        // Shenzhen is the second city of its province in the stand-in's list.
        geocoderFinds("广东省", "深圳市", "南山区", 22.54, 113.93);
        // A stored position lets the screen fill the region text itself, without the region
        // picker.
        SPUtil.getInstance().putData("latitude", "22.54");
        SPUtil.getInstance().putData("longitude", "113.93");
        EditStoreActivity s = open(EditStoreActivity.class);
        waitFor(() -> "广东省深圳市南山区".equals(shown(s, R.id.tv_store_address)));
        // The ids come from three getCityList replies in turn (province, city, district).
        waitFor(() -> "440305".equals(field(s, "quId")));
        type(s, R.id.et_store_address_detail, "广东省深圳市南山区科技园路1号");
        click(s, R.id.tv_submit);
        waitForToast("数据保存成功");
        assertEquals("440305", server.store("1").townid);
        assertEquals("440300", server.store("1").cityid);
        assertEquals("广东省深圳市南山区科技园路1号", server.store("1").address);
    }

    @Test
    public void beijingStoreKeepsItsRegionIdsWhenOnlyTheStreetChanges() {
        geocoderFinds("北京市", "北京市", "海淀区", 39.984, 116.316);
        EditStoreActivity s = open(EditStoreActivity.class);
        // Only the street text changes; province, city and district ids stay 110000, 110100 and
        // 110108.
        waitFor(() -> "110108".equals(field(s, "quId")));
        type(s, R.id.et_store_address_detail, "北京市北京市海淀区中关村大街2号");
        click(s, R.id.tv_submit);
        waitForToast("数据保存成功");
        State.Store store = server.store("1");
        assertEquals("110000 110100 110108", store.provinceid + " " + store.cityid + " " + store.townid);
        assertEquals("北京市北京市海淀区中关村大街2号", store.address);
    }

    /** Opens the store screen the way the app does: from the personal screen, after it has fetched the balance. */
    static EditStoreActivity storeScreen(String balance) {
        PersonalActivity p = open(PersonalActivity.class);
        // ClientApplication.money is set by the personal screen; setBalance(PHONE, "0") shows up
        // there as "0.00", so callers pass that form.
        waitFor(() -> balance.equals(ClientApplication.money));
        click(p, R.id.ll_store_container);
        Intent i = shadowOf(p).getNextStartedActivity();
        assertStarted(EditStoreActivity.class, i);
        return open(EditStoreActivity.class, i);
    }

    /** Searches the store dialog for key and taps the store, then confirms. */
    static void switchTo(EditStoreActivity s, String key, String store) {
        // Tapping the store name opens the search dialog. The key goes into its first EditText and
        // the "搜索" label runs the search. Picking a row closes that dialog and opens a confirm
        // dialog, which becomes the latest one.
        click(s, R.id.lay_name);
        Dialog search = latestDialog();
        assertTrue(search.isShowing());
        find(search.getWindow().getDecorView(), EditText.class).setText(key);
        tap(findText(search.getWindow().getDecorView(), "搜索"));
        pick(find(search.getWindow().getDecorView(), AdapterView.class), store);
        Dialog confirm = latestDialog();
        assertTrue(((TextView) confirm.findViewById(android.R.id.message)).getText().toString().contains(store));
        // The confirm dialog's message must name the store; its positive button carries out the
        // switch.
        tap(confirm.findViewById(android.R.id.button1));
    }

    @Test
    public void storeSwitchIsStoredAndNeedsANewLogin() {
        // A zero balance lets the switch go through.
        server.setBalance(PHONE, "0");
        EditStoreActivity s = storeScreen("0.00");
        switchTo(s, "望京", "蓝精灵便利店(望京店)");

        // The account now holds store "2", the 望京 store. The app then asks for a new login, and
        // that dialog's negative button, button2, is the one that starts LoginActivity.
        waitFor(() -> "2".equals(server.account(PHONE).storeId));
        waitFor(() -> latestDialog().isShowing() && latestDialog().findViewById(android.R.id.message) != null
                && ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString().contains("请重新登录"));
        tap(latestDialog().findViewById(android.R.id.button2));
        assertStarted(LoginActivity.class, shadowOf(s).getNextStartedActivity());
    }

    @Test
    public void storeSwitchIsRefusedWithABalanceOrAHeldStore() {
        EditStoreActivity s = storeScreen("500.00");
        click(s, R.id.lay_name);
        // With 500.00 the tap on the name only toasts; the null check covers the case where no
        // dialog was ever shown.
        assertEquals("门店账户存在余额，请先申请退款再转换门店", ShadowToast.getTextOfLatestToast());
        assertFalse(latestDialog() != null && latestDialog().isShowing());

        // The contracted store 1 already has its account.
        loginAs("13800000002");
        // The second account's balance is zeroed so the refusal can only come from the store
        // already having an account; its storeId stays "4".
        server.setBalance("13800000002", "0");
        switchTo(storeScreen("0.00"), "中关村", "蓝精灵便利店(中关村店)");
        waitForToast("门店已有报修员");
        assertEquals("4", server.account("13800000002").storeId);
    }

    @Test
    public void feedbackIsStored() {
        FeedBackActivity f = open(FeedBackActivity.class);
        type(f, R.id.feedback_content, "希望增加夜间服务");
        click(f, R.id.feedback_submit);

        // The feedback text lands on the server as a one-item list, and FinishActivity opened with
        // the same intent shows the thank-you hint.
        Intent next = waitForStarted(f);
        assertStarted(FinishActivity.class, next);
        assertEquals(Collections.singletonList("希望增加夜间服务"), server.account(PHONE).feedback);
        FinishActivity done = open(FinishActivity.class, next);
        assertEquals("提交完成感谢您的意见", shown(done, R.id.finish_hint));
    }

    @Test
    public void paymentAccountIsShown() {
        PayMoneyInfo2Activity a = open(PayMoneyInfo2Activity.class);
        // Polled because the account number comes from the back end; the two screens show the same
        // account with different label formats.
        waitFor(() -> shown(a, R.id.company_account_pay).contains("6222000011112222"));
        assertEquals("账  户  名：蓝精灵科技有限公司", shown(a, R.id.company_account));
        assertEquals("开  户  行：中国工商银行北京中关村支行", shown(a, R.id.company_account_name));

        PayMoneyInfoActivity list = open(PayMoneyInfoActivity.class);
        // Waits until the company_account view exists at all before reading it.
        waitFor(() -> list.findViewById(R.id.company_account) != null);
        assertEquals("公司账号 : 6222000011112222", shown(list, R.id.company_account));
        assertEquals("账户名 : 蓝精灵科技有限公司", shown(list, R.id.company_account_name));
    }

    @Test
    public void aboutOffersACallToTheHotline() {
        // The hotline comes from the stored servicephone.
        SPUtil.getInstance().putData("servicephone", "4008001234");
        AboutUsActivity a = open(AboutUsActivity.class);
        assertEquals("4008001234", shown(a, R.id.tv_phone));
        click(a, R.id.rl_phone);
        Dialog d = latestDialog();
        assertEquals("4008001234", ((TextView) d.findViewById(R.id.default_content)).getText().toString());
        assertEquals("呼叫", ((TextView) d.findViewById(R.id.default_sure)).getText().toString());
        // Tapping 呼叫 starts ACTION_DIAL with a tel: URI, which opens the dialer without placing
        // the call, and leaves AboutUsActivity.promptStr null.
        tap(d.findViewById(R.id.default_sure));
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:4008001234", call.getDataString());
        assertNull(AboutUsActivity.promptStr);

        // The shop screen only needs to open with its title.
        assertEquals("商城", shown(open(ShopActivity.class), R.id.title_text));
    }
}
