package com.elderex.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.elderex.apps.person.accountActivity;
import com.elderex.apps.person.mineActivity;
import com.elderex.apps.person.myAccountActivity;
import com.elderex.apps.userLogin.fastLoginActivity;
import com.elderex.apps.userLogin.loginActivity;
import com.elderex.apps.userLogin.registerActivity;
import com.elderex.apps.userLogin.setPasswordActivity;
import com.elderex.apps.userLogin.verifyCodeActivity;
import com.elderex.server.Server;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.session.UserSession;

/** The account jobs: log in with phone and password, register with an SMS code, quick login, account screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private Server server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        UserSession.clearUserData();
        UserSession.currentUser = null;
    }

    @Test
    public void logsInWithPhoneAndPassword() {
        loginActivity activity = Robolectric.buildActivity(loginActivity.class).setup().get();
        EditText phone = activity.findViewById(R.id.member);
        EditText password = activity.findViewById(R.id.password);
        phone.setText("13800000002");
        password.setText("123456");

        // Agreement box unticked: the screen's own warning, no request.
        activity.findViewById(R.id.button_login).performClick();
        assertEquals("请先阅读并同意用户协议", toastText());
        assertFalse(UserSession.isLoggedIn());

        // Wrong password: the server's message.
        activity.findViewById(R.id.button_agree).performClick();
        password.setText("wrong");
        activity.findViewById(R.id.button_login).performClick();
        AppTestSupport.await(() -> "登录失败：密码错误".equals(toastText()));
        assertFalse(UserSession.isLoggedIn());

        // Good password: session saved, screen closed.
        password.setText("123456");
        activity.findViewById(R.id.button_login).performClick();
        AppTestSupport.await(activity::isFinishing);
        assertTrue(UserSession.isLoggedIn());
        assertEquals("小明", UserSession.currentUser.getUserName());
        assertEquals(server.state().users.get("10002").get("token").getAsString(), UserSession.getToken());
    }

    @Test
    public void registersWithTheSmsCodeAndLogsInWithTheNewPassword() {
        String phoneNumber = "13900000123";
        registerActivity register = Robolectric.buildActivity(registerActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.phoneNumber)).setText(phoneNumber);
        register.findViewById(R.id.button_agree).performClick();
        MMKV.defaultMMKV().encode("send_code_time", 0L);
        register.findViewById(R.id.button_login).performClick();
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(verifyCodeActivity.class.getName(), next.getComponent().getClassName());

        verifyCodeActivity verify = Robolectric.buildActivity(verifyCodeActivity.class, next).setup().get();
        AppTestSupport.await(() -> server.state().smsCodes.containsKey(phoneNumber));
        // A wrong code is refused and cleared.
        verify.binding.codeInput.setText("000000".equals(server.state().smsCodes.get(phoneNumber)) ? "111111" : "000000");
        AppTestSupport.await(() -> verify.binding.messageText.getText().toString().contains("验证码错误"));
        verify.binding.codeInput.setText(server.state().smsCodes.get(phoneNumber));
        AppTestSupport.await(verify::isFinishing);
        next = shadowOf(verify).getNextStartedActivity();
        assertEquals(setPasswordActivity.class.getName(), next.getComponent().getClassName());

        setPasswordActivity setPassword = Robolectric.buildActivity(setPasswordActivity.class, next).setup().get();
        ((EditText) setPassword.findViewById(R.id.password)).setText("pass1234");
        ((EditText) setPassword.findViewById(R.id.password2)).setText("pass1234");
        setPassword.findViewById(R.id.button_login).performClick();
        AppTestSupport.await(setPassword::isFinishing);
        assertEquals("注册成功", toastText());
        assertTrue(UserSession.isLoggedIn());
        assertEquals(phoneNumber, UserSession.currentUser.getPhoneNumber());

        // The new account logs in with its password.
        UserSession.clearUserData();
        loginActivity login = Robolectric.buildActivity(loginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.member)).setText(phoneNumber);
        ((EditText) login.findViewById(R.id.password)).setText("pass1234");
        login.findViewById(R.id.button_agree).performClick();
        login.findViewById(R.id.button_login).performClick();
        AppTestSupport.await(login::isFinishing);
        assertEquals(phoneNumber, UserSession.currentUser.getPhoneNumber());
    }

    @Test
    public void quickLoginsByUuidAndReportsMissingQqAndWechat() {
        fastLoginActivity activity = Robolectric.buildActivity(fastLoginActivity.class).setup().get();
        activity.binding.qqLoginButton.performClick();
        AppTestSupport.await(() -> "登录失败：未安装QQ".equals(toastText()));

        // The WeChat answer leaves the uuid in MMKV and broadcasts action 3: an unbound uuid is refused.
        MMKV.defaultMMKV().encode("uid_wechat", "WX-UNBOUND");
        activity.sendBroadcast(new Intent("loginActivity").putExtra("action", 3));
        AppTestSupport.await(() -> "登录失败：该账号未绑定，请先注册或登录后绑定".equals(toastText()));
        assertFalse(UserSession.isLoggedIn());

        // A bound one logs in as its user.
        MMKV.defaultMMKV().encode("uid_wechat", "QQ-OPENID-10002");
        activity.sendBroadcast(new Intent("loginActivity").putExtra("action", 3));
        AppTestSupport.await(activity::isFinishing);
        assertEquals("小明", UserSession.currentUser.getUserName());
        assertEquals(server.state().users.get("10002").get("token").getAsString(), UserSession.getToken());
    }

    @Test
    public void editsNameSignatureAndSexOnTheServer() {
        logIn("13800000003", "123456");
        accountActivity activity = Robolectric.buildActivity(accountActivity.class).setup().get();
        assertEquals("小红", ((TextView) activity.findViewById(R.id.userName)).getText().toString());

        // A name with a special sign gets the screen's own warning; a plain one is saved.
        answerInput(activity, R.id.itemName, "小红#1");
        assertEquals("昵称请不要包含特殊符号", toastText());
        answerInput(activity, R.id.itemName, "小红红");
        AppTestSupport.await(() -> "小红红".equals(((TextView) activity.findViewById(R.id.userName)).getText().toString()));
        assertEquals("小红红", server.state().users.get("10003").get("userName").getAsString());

        answerInput(activity, R.id.itemSignatrue, "新的签名");
        AppTestSupport.await(() -> "新的签名".equals(((TextView) activity.findViewById(R.id.signature)).getText().toString()));
        assertEquals("新的签名", server.state().users.get("10003").get("signature").getAsString());
        assertEquals("新的签名", UserSession.currentUser.getSignature());

        // Sex: the wheel turned to 保密 and confirmed.
        activity.findViewById(R.id.itemSex).performClick();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout wheel = dialog.findViewById(R.id.wheel_option);
        wheel.onWheelSelected(wheel.getWheelView(), 0);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.await(() -> server.state().users.get("10003").get("sex").getAsInt() == -1);
        assertEquals("保密", ((TextView) activity.findViewById(R.id.sexy)).getText().toString());
    }

    @Test
    public void changesPasswordAndUnbindsQq() {
        logIn("13800000003", "123456");
        com.google.gson.JsonObject bound = new com.google.gson.JsonObject();
        bound.addProperty("userId", "10003");
        bound.addProperty("uuid", "QQ-OPENID-10003");
        bound.addProperty("uuid_type", "qq");
        bound.addProperty("uuid_name", "小红的QQ");
        bound.addProperty("uuid_icon", "");
        server.state().uuids.put("qq:QQ-OPENID-10003", bound);
        myAccountActivity activity = Robolectric.buildActivity(myAccountActivity.class).setup().get();
        AppTestSupport.await(() -> "小红的QQ".equals(activity.binding.qqText.getText().toString()));
        assertEquals("13800000003", activity.binding.phoneText.getText().toString());

        // Unbinding QQ: confirmed in the dialog, gone on the server.
        activity.binding.qqLayout.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.await(() -> !server.state().uuids.containsKey("qq:QQ-OPENID-10003"));
        assertEquals("未绑定", activity.binding.qqText.getText().toString());

        // A new password logs in; then the old one is set back.
        answerInput(activity, R.id.passwordLayout, "newpass1");
        AppTestSupport.await(() -> "修改密码成功".equals(toastText()));
        UserSession.clearUserData();
        logIn("13800000003", "newpass1");
        assertTrue(UserSession.isLoggedIn());
        myAccountActivity again = Robolectric.buildActivity(myAccountActivity.class).setup().get();
        ShadowToast.reset();
        answerInput(again, R.id.passwordLayout, "123456");
        AppTestSupport.await(() -> "修改密码成功".equals(toastText()));
    }

    @Test
    public void mineHubShowsTheUserOpensItsEntriesAndLogsOut() {
        logIn("13800000002", "123456");
        mineActivity activity = Robolectric.buildActivity(mineActivity.class).setup().get();
        assertEquals("小明", activity.binding.nameText.getText().toString());

        View[] entries = {activity.binding.userLayout, activity.binding.coinText, activity.binding.libraryText,
                activity.binding.myAppsText, activity.binding.policyText, activity.binding.privacyText,
                activity.binding.settingText, activity.binding.switchAccountText, activity.binding.changeIconText};
        String[] screens = {"personActivity", "coinActivity", "libraryActivity", "myAppListActivity", "urlBrowseActivity",
                "urlBrowseActivity", "settingActivity", "fastLoginActivity", "iconActivity"};
        for (int i = 0; i < entries.length; i++) {
            entries[i].performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertNotNull(screens[i], next);
            assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().endsWith("." + screens[i]));
        }

        // The account row unfolds its menu; log out there shows the sign-in prompt again.
        activity.binding.accountLayout.performClick();
        assertEquals(View.VISIBLE, activity.binding.accountMenu.getVisibility());
        activity.binding.logoutText.performClick();
        AppTestSupport.await(() -> "登录 / 注册".equals(activity.binding.nameText.getText().toString()));
        assertEquals("已退出登录", toastText());
        assertFalse(UserSession.isLoggedIn());
        activity.binding.userLayout.performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith(".fastLoginActivity"));
    }

    /** Logs in through the login screen. */
    static void logIn(String phoneNumber, String password) {
        loginActivity login = Robolectric.buildActivity(loginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.member)).setText(phoneNumber);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.button_agree).performClick();
        login.findViewById(R.id.button_login).performClick();
        AppTestSupport.await(login::isFinishing);
    }

    /** Clicks a row, types into the input dialog it opens and confirms. */
    static void answerInput(android.app.Activity activity, int row, String text) {
        AlertDialog before = (AlertDialog) ShadowDialog.getLatestDialog();
        activity.findViewById(row).performClick();
        AppTestSupport.await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) findEditText(dialog.getWindow().getDecorView())).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static View findEditText(View view) {
        if (view instanceof EditText) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The app's toasts: plain ones, or ToastUtil's own view with its text in toast_text. */
    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        if (view != null && view.findViewById(R.id.toast_text) != null) {
            return ((TextView) view.findViewById(R.id.toast_text)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
