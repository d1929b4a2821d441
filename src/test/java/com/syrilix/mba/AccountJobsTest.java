/*
 * Runs the account tasks end to end through the real login, register, password-recovery,
 * personal-info and logout screens, starting from the tab at index 3 of MainActivity. Each test
 * taps views, fills EditTexts and answers dialogs, then polls with waitFor until the expected
 * result shows, because requests finish asynchronously. Server state is checked separately through
 * ask, which posts with the logged-in user's default parameters, while SharedUtil reads the
 * locally stored session values. SMS codes are read by smsCode from what the backend prints to
 * System.out.
 */
package com.syrilix.mba;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.syrilix.mba.activity.DetailActivity;
import com.syrilix.mba.activity.FindPwdActivity;
import com.syrilix.mba.activity.LoginActivity;
import com.syrilix.mba.activity.MainActivity;
import com.syrilix.mba.activity.RegisterActivity;
import com.syrilix.mba.base.BaseApplication;
import com.syrilix.mba.base.BaseProtocol;
import com.syrilix.mba.fragment.MeUnbindFragment;
import com.syrilix.mba.fragment.PersonalInfoFragment;
import com.syrilix.mba.utils.NetUtil;
import com.syrilix.mba.utils.SharedUtil;
import com.syrilix.mba.utils.costant.ConstantNetUtil;
import com.syrilix.mba.view.QuickOptionDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The account jobs, each from the Me tab through the real screens to the stand-in (issue 4). */
public class AccountJobsTest extends AppTest {

    @Test
    public void logInFromTheMeTabShowsTheUserAndTheSignInButton() throws Exception {
        String phone = newPhone();
        register(phone, "secret1");
        Fragment me = meTab();
        // A fresh MainActivity shows the logged-out label before any login.
        assertEquals("未登录", text(me.getView(), R.id.tv_nick_name));
        me.getView().findViewById(R.id.ll_login).performClick();
        logInOn(next(LoginActivity.class), phone, "secret1");
        // Waiting on the sign-in button text lets the Me tab finish its reload before the header
        // is checked.
        waitFor(() -> "签到拿积分".equals(text(me.getView(), R.id.btn_sign_in)));
        // The header masks the middle of the phone number: for 13800001234 it expects "138 ****
        // 1234".
        assertEquals(phone.substring(0, 3) + " **** " + phone.substring(7), text(me.getView(), R.id.tv_nick_name));
        // The locally stored uid must equal the one the server reports for this session.
        assertEquals(ask(ConstantNetUtil.URL_GET_PERSONAL_INFO).getJSONObject("data").getInt("uid"),
                SharedUtil.getInt("uid", 0));
        // The password must not be kept in shared preferences after login.
        assertEquals("", SharedUtil.getString("password", ""));
    }

    @Test
    public void logInRefusesAnEmptyFieldAndAWrongPassword() throws Exception {
        String phone = newPhone();
        register(phone, "secret1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An empty phone field must be refused on screen with a prompt.
        type(login, R.id.et_name, "");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> texts(login.getWindow().getDecorView()).contains("请输入手机号码"));
        type(login, R.id.et_name, phone);
        type(login, R.id.pwd, "secret9");
        login.findViewById(R.id.btn_login).performClick();
        // The login tap raises an alert dialog; confirming it lets the login go on, as in logInOn.
        positive();
        // Taken right after confirming, the latest dialog is treated as the request's progress
        // dialog and awaited until it closes.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        // A wrong password leaves the login screen open, the login flag unset and uid 0.
        assertFalse(login.isFinishing());
        assertFalse(BaseApplication.hasLoginOn);
        assertEquals(0, SharedUtil.getInt("uid", 0));
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn() {
        Fragment me = meTab();
        me.getView().findViewById(R.id.ll_login).performClick();
        LoginActivity login = next(LoginActivity.class);
        login.findViewById(R.id.btn_register).performClick();
        RegisterActivity reg = next(RegisterActivity.class);
        String phone = newPhone();
        type(reg, R.id.et_phone, phone);
        // Requesting the code starts the button's countdown, checked next.
        String code = smsCode(reg.findViewById(R.id.btn_auth_code), phone);
        // the 60 s countdown has started (on the test clock it may have run out already)
        assertTrue(text(reg.getWindow().getDecorView(), R.id.btn_auth_code).startsWith("重新发送"));
        fillRegister(reg, code);
        reg.findViewById(R.id.btn_submit).performClick();
        // Waits for an AlertDialog specifically, because a progress dialog shows first.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("注册成功,点击确定返回登陆页面", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message));
        positive();
        // Confirming the success dialog closes the register screen, going back to the same login
        // screen, which is reused below.
        waitFor(reg::isFinishing);
        logInOn(login, phone, "secret1");
        waitFor(() -> "签到拿积分".equals(text(me.getView(), R.id.btn_sign_in)));
    }

    @Test
    public void registerRefusesAWrongSmsCode() throws Exception {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        String phone = newPhone();
        type(reg, R.id.et_phone, phone);
        String code = smsCode(reg.findViewById(R.id.btn_auth_code), phone);
        // Picks a code that cannot match: 000001 if the real code is 000000, else 000000.
        fillRegister(reg, code.equals("000000") ? "000001" : "000000");
        reg.findViewById(R.id.btn_submit).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        // The progress dialog is still the latest, so no result dialog followed it.
        assertEquals(progress, ShadowDialog.getLatestDialog());
        assertFalse(reg.isFinishing());
        // the account does not exist: the code can still be asked for this phone
        assertEquals("success", ask(ConstantNetUtil.URL_AUTHCODE_REGISTER, "phoneno", phone).getString("result"));
    }

    @Test
    public void retrievePasswordBySmsThenLogInWithTheNewOne() throws Exception {
        String phone = newPhone();
        register(phone, "secret1");
        Fragment me = meTab();
        me.getView().findViewById(R.id.ll_login).performClick();
        LoginActivity login = next(LoginActivity.class);
        login.findViewById(R.id.tv_find_pwd).performClick();
        FindPwdActivity find = next(FindPwdActivity.class);
        type(find, R.id.et_mobile, phone);
        // The recovery screen has its own field and button ids, but smsCode reads the code the
        // same way.
        String code = smsCode(find.findViewById(R.id.btn_get_auth_code), phone);
        type(find, R.id.et_auth_code, code);
        type(find, R.id.et_new_pwd, "secret2");
        find.findViewById(R.id.btn_change_pwd).performClick();
        // A successful change closes the screen and shows a toast.
        waitFor(find::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // The new password must work on the login screen still open underneath.
        logInOn(login, phone, "secret2");
        waitFor(() -> "签到拿积分".equals(text(me.getView(), R.id.btn_sign_in)));
    }

    @Test
    public void personalInfoLoadsAndEachDialogSendsItsField() throws Exception {
        signUp();
        Fragment me = meTab();
        DetailActivity detail = personalInfo(me);
        View v = detail.getWindow().getDecorView();
        // Each edit goes through its row's dialog and must show at once in the row's text view.
        edit(v, R.id.ll_nickname, R.id.tv_nickname, "小明");
        edit(v, R.id.ll_qq_num, R.id.tv_qq_num, "12345");
        edit(v, R.id.ll_weichat_num, R.id.tv_weichat_num, "ming_wx");
        edit(v, R.id.ll_interesting_school, R.id.tv_interesting_school, "北方大学");
        v.findViewById(R.id.ll_interesting_subject).performClick();
        AlertDialog subjects = (AlertDialog) ShadowDialog.getLatestDialog();
        // Ticks the items at positions 1 and 2 of the multi-choice list before confirming.
        subjects.getListView().performItemClick(null, 1, 1);
        subjects.getListView().performItemClick(null, 2, 2);
        subjects.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The row joins the chosen subjects with commas in list order.
        waitFor(() -> text(v, R.id.tv_interesting_subject).equals("英语二,数学"));
        // Polls the server until both subjects are saved, because the submit is asynchronous.
        waitFor(() -> ask(ConstantNetUtil.URL_GET_PERSONAL_INFO).optJSONObject("data").optJSONArray("interSubjects").length() == 2);
        JSONObject held = ask(ConstantNetUtil.URL_GET_PERSONAL_INFO).getJSONObject("data");
        // All five fields are compared as one string so a mismatch shows every value at once.
        assertEquals("小明 12345 ming_wx 北方大学 [\"英语二\",\"数学\"]", held.getString("nickname") + " " + held.getString("qq")
                + " " + held.getString("weixin") + " " + held.getString("interSchool") + " " + held.getJSONArray("interSubjects"));
        // The nickname change also reaches the Me tab header.
        waitFor(() -> "小明".equals(text(me.getView(), R.id.tv_nick_name)));
    }

    @Test
    public void avatarFromTheAlbumIsCroppedUploadedAndStored() throws Exception {
        signUp();
        DetailActivity detail = personalInfo(meTab());
        // The avatar row opens QuickOptionDialog; its album option must close it and start a pick.
        detail.findViewById(R.id.ll_head_img).performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        assertTrue(options instanceof QuickOptionDialog);
        options.findViewById(R.id.tv_select).performClick();
        assertFalse(options.isShowing());
        ShadowActivity shadow = shadowOf(detail);
        // ShadowActivity records activities started for a result, so the test can answer them.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Returning a picked image must make the app start a crop on that same Uri.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(picked, crop.getData());
        Bitmap photo = Bitmap.createBitmap(75, 75, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // The crop result carries a 75 × 75 red bitmap in the data extra.
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        // The head key in shared preferences is filled only once the upload has finished.
        waitFor(() -> !SharedUtil.getString("head", "").isEmpty());
        String head = SharedUtil.getString("head", "");
        assertEquals(head, ask(ConstantNetUtil.URL_GET_PERSONAL_INFO).getJSONObject("data").getString("head"));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // The uploaded bytes must equal this exact encoding, so the app has to compress the bitmap
        // as JPEG at quality 75.
        photo.compress(Bitmap.CompressFormat.JPEG, 75, jpeg);
        assertArrayEquals(jpeg.toByteArray(), NetUtil.get(NetUtil.getImgUrl(head)));
        waitFor(() -> "更新头像成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void profileRewardIsGrantedOnceTheProfileIsComplete() throws Exception {
        signUp();
        // Completes every profile field on the server before the screen opens, so it loads a full
        // profile.
        ask(ConstantNetUtil.URL_SUBMIT_PERSONAL_INFO, "nickname", "小红", "qq", "54321", "weixin", "hong_wx",
                "interSchool", "南方大学", "interSubjects", "逻辑");
        DetailActivity detail = personalInfo(meTab());
        assertEquals("小红", text(detail.getWindow().getDecorView(), R.id.tv_nickname));
        assertEquals("逻辑", text(detail.getWindow().getDecorView(), R.id.tv_interesting_subject));
        View reward = detail.findViewById(R.id.rl_container_get_reward);
        View submit = detail.findViewById(R.id.btn_personal_submit);
        // A complete profile shows the reward row with a clickable submit button.
        assertEquals(View.VISIBLE, reward.getVisibility());
        assertTrue(submit.isClickable());
        submit.performClick();
        waitFor(() -> reward.getVisibility() == View.GONE);
        assertEquals("领取成功，获得50积分", ShadowToast.getTextOfLatestToast());
        // The balance must be exactly the 50 just granted, so the new account must have had no
        // points before.
        assertEquals(50, ask(ConstantNetUtil.URL_MY_POINT).getJSONObject("data").getInt("point"));
    }

    @Test
    public void logOutWithThePasswordShowsLoggedOutAgain() throws Exception {
        String phone = signUp();
        Fragment me = meTab();
        DetailActivity info = personalInfo(me);
        // Logout opens a second DetailActivity hosting MeUnbindFragment, which asks for the
        // password.
        info.findViewById(R.id.btn_logout).performClick();
        DetailActivity unbind = next(DetailActivity.class);
        Fragment f = unbind.getSupportFragmentManager().findFragmentById(R.id.fl_container_detail);
        assertTrue(f instanceof MeUnbindFragment);
        waitFor(() -> loaded(f));
        // The unbind screen shows the full, unmasked phone number.
        assertEquals(phone, text(f.getView(), R.id.tv_unbound_user_name));
        type(unbind, R.id.et_unbound_pwd, "secret1");
        unbind.findViewById(R.id.btn_unbound_user).performClick();
        waitFor(unbind::isFinishing);
        // Finishing the unbind screen must also close the personal info screen below it.
        assertTrue(info.isFinishing());
        assertEquals("已注销", ShadowToast.getTextOfLatestToast());
        // The default of -1 proves the uid was written back as 0 rather than just removed.
        assertEquals(0, SharedUtil.getInt("uid", -1));
        assertEquals("未登录", text(me.getView(), R.id.tv_nick_name));
        // Once logged out, the sign-in button is hidden.
        assertEquals(View.GONE, me.getView().findViewById(R.id.btn_sign_in).getVisibility());
    }

    @Test
    public void dailySignInGrantsPointsAndTheButtonSaysSo() throws Exception {
        signUp();
        Fragment me = meTab();
        waitFor(() -> "签到拿积分".equals(text(me.getView(), R.id.btn_sign_in)));
        me.getView().findViewById(R.id.btn_sign_in).performClick();
        // Signing in changes the button text and grants 10 points to the new account.
        waitFor(() -> "今日已签到".equals(text(me.getView(), R.id.btn_sign_in)));
        assertEquals("签到成功，获得10积分", ShadowToast.getTextOfLatestToast());
        assertEquals(10, ask(ConstantNetUtil.URL_MY_POINT).getJSONObject("data").getInt("point"));
    }

    @Test
    public void aSecondSignInTheSameDayIsRefused() throws Exception {
        signUp();
        Fragment me = meTab();
        waitFor(() -> "签到拿积分".equals(text(me.getView(), R.id.btn_sign_in)));
        // signed in meanwhile, which the shown button does not know
        assertEquals("success", ask(ConstantNetUtil.SIGN_IN).getString("result"));
        me.getView().findViewById(R.id.btn_sign_in).performClick();
        waitFor(() -> "今日已签到".equals(text(me.getView(), R.id.btn_sign_in)));
        // The tap must grant no second reward (no success toast, balance still 10), yet the button
        // still switches to the signed-in text.
        assertNotEquals("签到成功，获得10积分", ShadowToast.getTextOfLatestToast());
        assertEquals(10, ask(ConstantNetUtil.URL_MY_POINT).getJSONObject("data").getInt("point"));
    }

    // ------------------------------------------------------------------ helpers

    /** A new MainActivity with its Me tab shown; returns the tab's fragment. */
    private static Fragment meTab() {
        // The Me tab's layout may not be ready right after setup, so the login row is awaited.
        Fragment me = tab(Robolectric.buildActivity(MainActivity.class).setup().get(), 3);
        waitFor(() -> me.getView().findViewById(R.id.ll_login) != null);
        return me;
    }

    /** The Me header when logged in opens the personal info screen; returns it once loaded. */
    private static DetailActivity personalInfo(Fragment me) {
        // The same header row opens the login screen while logged out, so the test waits for a
        // logged-in header first.
        waitFor(() -> !text(me.getView(), R.id.tv_nick_name).equals("未登录"));
        me.getView().findViewById(R.id.ll_login).performClick();
        DetailActivity detail = next(DetailActivity.class);
        Fragment f = detail.getSupportFragmentManager().findFragmentById(R.id.fl_container_detail);
        assertTrue(f instanceof PersonalInfoFragment);
        // Returns only after the fragment has loaded, so callers can read its fields at once.
        waitFor(() -> loaded(f));
        return detail;
    }

    private static void logInOn(LoginActivity login, String phone, String password) {
        type(login, R.id.et_name, phone);
        type(login, R.id.pwd, password);
        login.findViewById(R.id.btn_login).performClick();
        // Confirms the alert the login tap raises; the login screen finishes only on success.
        positive();
        waitFor(login::isFinishing);
    }

    private static void fillRegister(RegisterActivity reg, String code) {
        type(reg, R.id.et_auth_code, code);
        type(reg, R.id.et_pwd, "secret1");
        type(reg, R.id.et_pwd_again, "secret1");
        // Both password fields get secret1, the password that later logins in these tests use.
        type(reg, R.id.et_email, "student@school.example");
    }

    /** Taps "get code" and reads the code from the SMS, which the stand-in prints to System.out. */
    private static String smsCode(View button, String phone) {
        PrintStream out = System.out;
        ByteArrayOutputStream sms = new ByteArrayOutputStream();
        // Autoflush pushes each printed line into the buffer while it is being polled.
        System.setOut(new PrintStream(sms, true));
        // The pattern includes the phone, so codes printed for other numbers are ignored.
        Matcher m = Pattern.compile("SMS code (\\d+) for " + phone).matcher("");
        try {
            button.performClick();
            // reset re-reads the growing buffer on every poll; after a successful find the matcher
            // keeps the captured group for the return.
            waitFor(() -> m.reset(sms.toString()).find());
        } finally {
            // Restores the console even when the wait fails.
            System.setOut(out);
        }
        // The send-success toast is awaited too, so the screen has handled the reply before the
        // test goes on.
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        return m.group(1);
    }

    /** Taps a row of the personal info screen and answers its edit dialog with value. */
    private static void edit(View screen, int row, int shown, String value) {
        screen.findViewById(row).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) find(dialog.getWindow().getDecorView(), EditText.class)).setText(value);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !dialog.isShowing());
        assertEquals(value, text(screen, shown));
    }

    private static View find(View v, Class<?> type) {
        // Depth-first search in child order; returns the root itself if it matches, and null if
        // nothing does.
        if (type.isInstance(v)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Presses the positive button of the latest dialog, which must be an AlertDialog.
     */
    private static void positive() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The stand-in's reply to the logged-in user (the app's default params plus kv). */
    private static JSONObject ask(String url, String... kv) {
        Map<String, String> params = BaseProtocol.getDefaultParams();
        // kv holds key, value pairs; an odd count throws when the last key has no value, and keys
        // given here override the defaults.
        for (int i = 0; i < kv.length; i += 2) {
            params.put(kv[i], kv[i + 1]);
        }
        try {
            // The reply bytes are decoded with the platform charset and parsed as one JSON object.
            return new JSONObject(new String(NetUtil.post(url, params)));
        } catch (Exception e) {
            // Wraps checked failures so ask can be called inside waitFor conditions.
            throw new RuntimeException(e);
        }
    }
}
