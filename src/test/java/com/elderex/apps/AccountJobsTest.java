/*
 * Drives the app's account screens end to end under Robolectric against a local test server,
 * checking both what the screens show and what the server stores. Each test builds real
 * activities, types into their fields, clicks views and then polls with AppTestSupport.await until
 * a toast, a view's text or the server state matches. setUp runs first and clears both the saved
 * session and the in-memory user, so every test starts signed out. Most tests sign in through the
 * helper logIn, which drives the real login screen. Shared helpers find tap targets by their shown
 * text, answer input dialogs and feed pictures through the picker and crop flow.
 */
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

    /**
     * Comes from AppTestSupport and is used both to read the stored users, tokens, codes and
     * bindings and, in one test, to be stopped so that requests fail.
     */
    private Server server;

    /**
     * Runs before each test; without it a session left by an earlier test would make the login and
     * logout assertions meaningless.
     */
    @Before
    public void setUp() {
        server = AppTestSupport.server();
        // The saved data and the static currentUser are cleared separately, because a user still
        // held in memory could otherwise count as signed in.
        UserSession.clearUserData();
        UserSession.currentUser = null;
    }

    /**
     * Walks the login screen through four cases: agreement box unticked, wrong password, back
     * arrow, and correct password.
     */
    @Test
    public void logsInWithPhoneAndPassword() {
        // setup() takes the activity through create, start and resume, so its views and listeners
        // are in place before any click.
        loginActivity activity = Robolectric.buildActivity(loginActivity.class).setup().get();
        EditText phone = activity.findViewById(R.id.member);
        EditText password = activity.findViewById(R.id.password);
        phone.setText("13800000002");
        password.setText("123456");
        // The password is typed hidden.
        assertTrue(password.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);

        // Agreement box unticked: the screen's own warning, no request.
        activity.findViewById(R.id.button_login).performClick();
        // ForumJobsTest.toastText reads the latest toast; the check here is synchronous because
        // the warning comes from the screen itself, with no request made.
        assertEquals("请先阅读并同意用户协议", ForumJobsTest.toastText());
        assertFalse(UserSession.isLoggedIn());

        // Wrong password: the server's message.
        activity.findViewById(R.id.button_agree).performClick();
        // The same activity is reused, so the agreement box ticked above stays ticked for this
        // attempt and for the later good one.
        password.setText("wrong");
        activity.findViewById(R.id.button_login).performClick();
        // The server's reply comes back asynchronously, so the test polls until that toast appears
        // instead of asserting at once.
        AppTestSupport.await(() -> "登录失败：密码错误".equals(ForumJobsTest.toastText()));
        assertFalse(UserSession.isLoggedIn());

        // The toolbar's back arrow closes a login screen.
        loginActivity other = Robolectric.buildActivity(loginActivity.class).setup().get();
        // The back arrow is found as an ImageButton child of the toolbar rather than by an id;
        // every ImageButton child is clicked.
        android.view.ViewGroup bar = other.findViewById(R.id.toolbar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof android.widget.ImageButton) {
                bar.getChildAt(i).performClick();
            }
        }
        // A second login screen is used so that closing it does not finish the one the remaining
        // steps still type into.
        assertTrue(other.isFinishing());

        // Good password: session saved, screen closed.
        password.setText("123456");
        activity.findViewById(R.id.button_login).performClick();
        // Finishing the activity is the sign that the login succeeded, so the test waits for it
        // before reading the session.
        AppTestSupport.await(activity::isFinishing);
        assertTrue(UserSession.isLoggedIn());
        assertEquals("小明", UserSession.currentUser.getUserName());
        // The session token must be the same token the server holds for user 10002, showing that
        // it was taken from the login reply.
        assertEquals(server.state().users.get("10002").get("token").getAsString(), UserSession.getToken());
    }

    /**
     * Follows the full sign-up chain: register screen, verify-code screen, set-password screen,
     * and then a fresh login with the new password.
     */
    @Test
    public void registersWithTheSmsCodeAndLogsInWithTheNewPassword() {
        String phoneNumber = "13900000123";
        registerActivity register = Robolectric.buildActivity(registerActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.phoneNumber)).setText(phoneNumber);
        register.findViewById(R.id.button_agree).performClick();
        // Sets the stored send_code_time in MMKV to 0 before the code button is tapped, so every
        // run begins from the same stored value.
        MMKV.defaultMMKV().encode("send_code_time", 0L);
        tapTarget(register.getWindow().getDecorView(), "获取验证码").performClick();
        // Each started activity is caught from the shadow and then rebuilt with that same intent,
        // so its extras carry on to the next step.
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(verifyCodeActivity.class.getName(), next.getComponent().getClassName());

        verifyCodeActivity verify = Robolectric.buildActivity(verifyCodeActivity.class, next).setup().get();
        // The code is sent in the background, so the test waits until the server has recorded one
        // for this phone number.
        AppTestSupport.await(() -> server.state().smsCodes.containsKey(phoneNumber));
        // A wrong code is refused and cleared.
        verify.binding.codeInput.setText("000000".equals(server.state().smsCodes.get(phoneNumber)) ? "111111" : "000000");
        AppTestSupport.await(() -> verify.binding.messageText.getText().toString().contains("验证码错误"));
        // Typing alone submits the code, since no button is clicked; the screen then finishes and
        // starts the password step.
        verify.binding.codeInput.setText(server.state().smsCodes.get(phoneNumber));
        AppTestSupport.await(verify::isFinishing);
        next = shadowOf(verify).getNextStartedActivity();
        assertEquals(setPasswordActivity.class.getName(), next.getComponent().getClassName());

        // Both password fields are filled with the same value, and both are checked to be masked
        // before submitting.
        setPasswordActivity setPassword = Robolectric.buildActivity(setPasswordActivity.class, next).setup().get();
        ((EditText) setPassword.findViewById(R.id.password)).setText("pass1234");
        ((EditText) setPassword.findViewById(R.id.password2)).setText("pass1234");
        assertTrue(((EditText) setPassword.findViewById(R.id.password)).getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
        assertTrue(((EditText) setPassword.findViewById(R.id.password2)).getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
        tapTarget(setPassword.getWindow().getDecorView(), "注册账号").performClick();
        AppTestSupport.await(setPassword::isFinishing);
        // Registering also signs the user in, so the session already holds the new phone number
        // before any separate login.
        assertEquals("注册成功", ForumJobsTest.toastText());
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

    /**
     * The QQ button has no QQ app to call under Robolectric, so a failure toast is expected;
     * WeChat is simulated by writing the uuid and sending the broadcast.
     */
    @Test
    public void quickLoginsByUuidAndReportsMissingQqAndWechat() {
        fastLoginActivity activity = Robolectric.buildActivity(fastLoginActivity.class).setup().get();
        activity.binding.qqLoginButton.performClick();
        AppTestSupport.await(() -> "登录失败：未安装QQ".equals(ForumJobsTest.toastText()));

        // The WeChat answer leaves the uuid in MMKV and broadcasts action 3: an unbound uuid is refused.
        MMKV.defaultMMKV().encode("uid_wechat", "WX-UNBOUND");
        // The broadcast goes to the activity that is already running, which then reads uid_wechat
        // from MMKV.
        activity.sendBroadcast(new Intent("loginActivity").putExtra("action", 3));
        AppTestSupport.await(() -> "登录失败：该账号未绑定，请先注册或登录后绑定".equals(ForumJobsTest.toastText()));
        assertFalse(UserSession.isLoggedIn());

        // A bound one logs in as its user.
        MMKV.defaultMMKV().encode("uid_wechat", "QQ-OPENID-10002");
        // This uuid is bound on the server to user 10002, so the login that follows should sign in
        // as that user.
        activity.sendBroadcast(new Intent("loginActivity").putExtra("action", 3));
        AppTestSupport.await(activity::isFinishing);
        assertEquals("小明", UserSession.currentUser.getUserName());
        assertEquals(server.state().users.get("10002").get("token").getAsString(), UserSession.getToken());
    }

    /**
     * Checks the name, signature and sex editors on the account screen, each against both the
     * screen and the stored server record.
     */
    @Test
    public void editsNameSignatureAndSexOnTheServer() {
        logIn("13800000003", "123456");
        accountActivity activity = Robolectric.buildActivity(accountActivity.class).setup().get();
        assertEquals("小红", ((TextView) activity.findViewById(R.id.userName)).getText().toString());

        // Each row shows its word and is the one tapped.
        View screen = activity.getWindow().getDecorView();
        // tapTarget returns the clickable view holding the word, and its id shows that the row the
        // user taps is the one the test clicks.
        assertEquals(R.id.itemName, tapTarget(screen, "昵称").getId());
        assertEquals(R.id.itemSignatrue, tapTarget(screen, "签名").getId());
        // A name with a special sign gets the screen's own warning; a plain one is saved.
        answerInput(activity, R.id.itemName, "小红#1");
        assertEquals("昵称请不要包含特殊符号", ForumJobsTest.toastText());
        answerInput(activity, R.id.itemName, "小红红");
        AppTestSupport.await(() -> "小红红".equals(((TextView) activity.findViewById(R.id.userName)).getText().toString()));
        // The server record is read only after the displayed name has changed, because the screen
        // updates once the server has replied.
        assertEquals("小红红", server.state().users.get("10003").get("userName").getAsString());

        answerInput(activity, R.id.itemSignatrue, "新的签名");
        AppTestSupport.await(() -> "新的签名".equals(((TextView) activity.findViewById(R.id.signature)).getText().toString()));
        assertEquals("新的签名", server.state().users.get("10003").get("signature").getAsString());
        // The in-memory user must be updated as well, or other screens would keep showing the old
        // signature.
        assertEquals("新的签名", UserSession.currentUser.getSignature());

        // Sex: the wheel turned to 保密 and confirmed.
        tapTarget(screen, "性别").performClick();
        // The sex picker is an androidx AlertDialog; its wheel is found by id and driven directly
        // instead of being scrolled.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout wheel = dialog.findViewById(R.id.wheel_option);
        // Selecting position 0 on the wheel picks 保密, which the server stores as -1 according to
        // the wait below.
        wheel.onWheelSelected(wheel.getWheelView(), 0);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.await(() -> server.state().users.get("10003").get("sex").getAsInt() == -1);
        assertEquals("保密", ((TextView) activity.findViewById(R.id.sexy)).getText().toString());
    }

    /**
     * Covers QQ unbinding, changing the password and changing it back, and unbind failures once
     * the server has stopped.
     */
    @Test
    public void changesPasswordAndUnbindsQq() {
        logIn("13800000003", "123456");
        com.google.gson.JsonObject bound = new com.google.gson.JsonObject();
        bound.addProperty("userId", "10003");
        bound.addProperty("uuid", "QQ-OPENID-10003");
        bound.addProperty("uuid_type", "qq");
        bound.addProperty("uuid_name", "小红的QQ");
        bound.addProperty("uuid_icon", "");
        // A binding is placed straight into the server's map under the key "qq:" plus uuid before
        // the screen loads, so the screen has a bound QQ to show.
        server.state().uuids.put("qq:QQ-OPENID-10003", bound);
        myAccountActivity activity = Robolectric.buildActivity(myAccountActivity.class).setup().get();
        AppTestSupport.await(() -> "小红的QQ".equals(activity.binding.qqText.getText().toString()));
        assertEquals("13800000003", activity.binding.phoneText.getText().toString());

        // Unbinding QQ: confirmed in the dialog, gone on the server.
        activity.binding.qqLayout.performClick();
        // The confirm dialog is shown through the main looper, so the looper is run until idle
        // before the dialog is fetched.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.await(() -> !server.state().uuids.containsKey("qq:QQ-OPENID-10003"));
        assertEquals("未绑定", activity.binding.qqText.getText().toString());

        // A new password logs in; then the old one is set back.
        answerInput(activity, R.id.passwordLayout, "newpass1");
        AppTestSupport.await(() -> "修改密码成功".equals(ForumJobsTest.toastText()));
        // The message stays shown until the toast's last half second
        assertEquals(1f, toastAlphaAfterItsAnimation(), 0f);
        // After the success toast its animation still ends at full opacity; once 1.5 seconds of
        // main-looper time pass, the current animation ends at 0, a fade-out.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
        assertEquals(0f, toastAlphaAfterItsAnimation(), 0f);
        UserSession.clearUserData();
        // Signing in with the new password proves the server stored it; the password is then set
        // back so the user's password is "123456" again.
        logIn("13800000003", "newpass1");
        assertTrue(UserSession.isLoggedIn());
        myAccountActivity again = Robolectric.buildActivity(myAccountActivity.class).setup().get();
        // The old success toast is cleared first, so the wait below can only match a toast from
        // this second change.
        ShadowToast.reset();
        answerInput(again, R.id.passwordLayout, "123456");
        AppTestSupport.await(() -> "修改密码成功".equals(ForumJobsTest.toastText()));

        // An unbind the server never gets is reported as failed, for QQ and for WeChat
        server.state().uuids.put("qq:QQ-OPENID-10003", bound);
        // deepCopy keeps the QQ record unchanged while the copy is switched to the wechat type and
        // stored under its own key.
        com.google.gson.JsonObject wechat = bound.deepCopy();
        wechat.addProperty("uuid_type", "wechat");
        server.state().uuids.put("wechat:QQ-OPENID-10003", wechat);
        myAccountActivity third = Robolectric.buildActivity(myAccountActivity.class).setup().get();
        // The copy kept the QQ entry's uuid_name, so the WeChat row shows the same name, and that
        // text tells the test the screen has loaded.
        AppTestSupport.await(() -> "小红的QQ".equals(third.binding.wechatText.getText().toString()));
        // Once the server is stopped, every unbind request fails, and each row must report the
        // failure instead of showing itself as unbound.
        server.stop();
        for (View layout : new View[]{third.binding.qqLayout, third.binding.wechatLayout}) {
            ShadowToast.reset();
            layout.performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            AppTestSupport.await(() -> "解绑失败".equals(ForumJobsTest.toastText()));
        }
    }

    // The alpha the latest toast's current animation leaves its view at when it ends
    private static float toastAlphaAfterItsAnimation() {
        // Measures the animation at its full duration from a start time of 0, which gives the
        // alpha it leaves once it has run to the end, whatever point it has actually reached.
        android.view.animation.Animation animation = ShadowToast.getLatestToast().getView().getAnimation();
        android.view.animation.Transformation end = new android.view.animation.Transformation();
        animation.setStartTime(0);
        animation.getTransformation(animation.getDuration(), end);
        return end.getAlpha();
    }

    /**
     * Taps each entry on the standalone mine screen and checks which activity it starts, in the
     * same order as the two arrays.
     */
    @Test
    public void mineHubShowsTheUserOpensItsEntriesAndLogsOut() {
        logIn("13800000002", "123456");
        mineActivity activity = Robolectric.buildActivity(mineActivity.class).setup().get();
        assertEquals("小明", activity.binding.nameText.getText().toString());

        View[] entries = {activity.binding.userLayout, activity.binding.coinText, activity.binding.libraryText,
                activity.binding.myAppsText, activity.binding.policyText, activity.binding.privacyText,
                activity.binding.settingText, activity.binding.switchAccountText, activity.binding.changeIconText};
        // screens[i] is the simple class name that entries[i] must start; the policy and privacy
        // entries both open the in-app browser.
        String[] screens = {"personActivity", "coinActivity", "libraryActivity", "myAppListActivity", "urlBrowseActivity",
                "urlBrowseActivity", "settingActivity", "fastLoginActivity", "iconActivity"};
        for (int i = 0; i < entries.length; i++) {
            entries[i].performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            // getNextStartedActivity removes the intent it returns, so each loop pass sees only
            // what its own click started.
            assertNotNull(screens[i], next);
            assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().endsWith("." + screens[i]));
        }

        // The account row unfolds its menu; log out there shows the sign-in prompt again.
        activity.binding.accountLayout.performClick();
        assertEquals(View.VISIBLE, activity.binding.accountMenu.getVisibility());
        activity.binding.logoutText.performClick();
        // Logging out sets the name text back to the sign-in prompt, and after that the user row
        // opens quick login instead of the profile.
        AppTestSupport.await(() -> "登录 / 注册".equals(activity.binding.nameText.getText().toString()));
        assertEquals("已退出登录", ForumJobsTest.toastText());
        assertFalse(UserSession.isLoggedIn());
        activity.binding.userLayout.performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith(".fastLoginActivity"));
    }

    /**
     * Sets a birthday and a city through their wheel dialogs, checks that they persist when the
     * screen is opened again, then resets each one.
     */
    @Test
    public void setsBirthdayAndCityThatShowOnReturn() {
        logIn("13800000003", "123456");
        accountActivity activity = Robolectric.buildActivity(accountActivity.class).setup().get();
        assertEquals("未设置", ((TextView) activity.findViewById(R.id.birthday)).getText().toString());

        // Birthday: the wheels turned to 2000-03-05 and confirmed.
        tapTarget(activity.getWindow().getDecorView(), "生日").performClick();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout date = dialog.findViewById(R.id.wheel_option);
        // The year wheel is indexed from 1900, so 2000 is index 100; the month and day wheels
        // count from zero, so 2 and 4 pick March and the 5th.
        date.onWheelSelected(date.getYearWheelView(), 2000 - 1900);
        date.onWheelSelected(date.getMonthWheelView(), 2);
        date.onWheelSelected(date.getDayWheelView(), 4);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.await(() -> "2000年3月5日".equals(server.state().users.get("10003").get("birth").getAsString()));
        assertEquals("2000年3月5日", ((TextView) activity.findViewById(R.id.birthday)).getText().toString());
        // The star sign is worked out from the chosen birthday and shown in its own row, next to
        // the stored birth text.
        assertEquals("双鱼座", ((TextView) activity.findViewById(R.id.constellation)).getText().toString());

        // City: province and city wheels turned to 广东省 深圳市 and confirmed.
        tapTarget(activity.getWindow().getDecorView(), "城市").performClick();
        androidx.appcompat.app.AlertDialog cityDialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        com.elderex.apps.myViews.picker.view.DivisionPickerView picker = cityDialog.findViewById(R.id.wheel_sheng);
        // The city adapter is searched after the province scroll, so this step relies on it
        // holding the chosen province's cities by then.
        picker.provincePicker.scrollToIndex(indexOf(picker.provinceAdapter, "广东省"), true);
        picker.cityPicker.scrollToIndex(indexOf(picker.cityAdapter, "深圳市"), true);
        cityDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.await(() -> "深圳市".equals(server.state().users.get("10003").get("city").getAsString()));
        assertEquals("深圳市", ((TextView) activity.findViewById(R.id.city)).getText().toString());

        // On return the screen shows both, and the sign the birthday gives.
        accountActivity again = Robolectric.buildActivity(accountActivity.class).setup().get();
        assertEquals("2000年3月5日", ((TextView) again.findViewById(R.id.birthday)).getText().toString());
        assertEquals("深圳市", ((TextView) again.findViewById(R.id.city)).getText().toString());
        assertEquals("双鱼座", ((TextView) again.findViewById(R.id.constellation)).getText().toString());
        // The sign's own row only tells where it comes from.
        tapTarget(again.getWindow().getDecorView(), "星座").performClick();
        assertEquals("设置生日后自动识别星座", ForumJobsTest.toastText());

        // Reset clears the birthday on the server.
        tapTarget(again.getWindow().getDecorView(), "生日").performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        AppTestSupport.await(() -> server.state().users.get("10003").get("birth").getAsString().isEmpty());
        assertEquals("保密", ((TextView) again.findViewById(R.id.birthday)).getText().toString());
        // And the city's reset clears the city.
        tapTarget(again.getWindow().getDecorView(), "城市").performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        AppTestSupport.await(() -> server.state().users.get("10003").get("city").getAsString().isEmpty());
        assertEquals("保密", ((TextView) again.findViewById(R.id.city)).getText().toString());
        // Confirming without turning a wheel takes the city the wheels show.
        tapTarget(again.getWindow().getDecorView(), "城市").performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming without moving either wheel stores 北京市, the city the wheels stand on when the
        // dialog first opens.
        AppTestSupport.await(() -> "北京市".equals(server.state().users.get("10003").get("city").getAsString()));
    }

    /**
     * Scans the adapter in order and returns the first item whose text equals name; a missing name
     * fails the test with that name as the message.
     */
    static int indexOf(com.elderex.apps.myViews.picker.view.DivisionAdapter adapter, String name) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (name.equals(adapter.getItem(i).getText())) {
                return i;
            }
        }
        throw new AssertionError(name);
    }

    /**
     * Uploads an avatar and a cover through the picker and crop flow, then fetches each stored URL
     * to compare its bytes.
     */
    @Test
    public void uploadsAvatarAndCoverToTheImageHost() throws Exception {
        logIn("13800000003", "123456");
        // The media permissions are granted in advance, so picking a picture opens the picker with
        // no permission prompt in the way.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(app.media.MediaPermissions.getPermissions());
        accountActivity activity = Robolectric.buildActivity(accountActivity.class).setup().get();
        assertEquals(R.id.itemIcon, tapTarget(activity.getWindow().getDecorView(), "头像").getId());
        assertEquals(R.id.itemHeader, tapTarget(activity.getWindow().getDecorView(), "封面").getId());

        byte[] avatar = "avatar-bytes".getBytes(java.nio.charset.StandardCharsets.UTF_8);
        pickAndCrop(activity, R.id.itemIcon, avatar);
        // The stored icon URL must sit under the image host's /icon/ path, and the cover's under
        // /cover/, which shows the two kinds are kept apart.
        AppTestSupport.await(() -> server.state().users.get("10003").get("userIcon").getAsString().startsWith(server.imageUrl() + "/icon/"));
        AppTestSupport.await(() -> "更改头像成功".equals(ForumJobsTest.toastText()));
        String iconUrl = server.state().users.get("10003").get("userIcon").getAsString();
        assertEquals(iconUrl, UserSession.currentUser.getUserIcon());
        // The bytes served at the URL must equal the bytes written as the crop's output, so what
        // was uploaded is exactly the cropped file.
        assertTrue(java.util.Arrays.equals(avatar, fetch(iconUrl)));

        byte[] cover = "cover-bytes".getBytes(java.nio.charset.StandardCharsets.UTF_8);
        pickAndCrop(activity, R.id.itemHeader, cover);
        AppTestSupport.await(() -> server.state().users.get("10003").get("header").getAsString().startsWith(server.imageUrl() + "/cover/"));
        AppTestSupport.await(() -> "更改封面成功".equals(ForumJobsTest.toastText()));
        String coverUrl = server.state().users.get("10003").get("header").getAsString();
        assertEquals(coverUrl, UserSession.currentUser.getHeader());
        assertTrue(java.util.Arrays.equals(cover, fetch(coverUrl)));
    }

    /**
     * Uses the dedicated avatar screen: changes the picture, then restores the default after a
     * confirm dialog.
     */
    @Test
    public void changesTheAvatarOnItsOwnScreenAndRestoresTheDefault() throws Exception {
        logIn("13800000002", "123456");
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(app.media.MediaPermissions.getPermissions());
        com.elderex.apps.person.iconActivity activity = Robolectric.buildActivity(com.elderex.apps.person.iconActivity.class).setup().get();
        byte[] avatar = "new-avatar".getBytes(java.nio.charset.StandardCharsets.UTF_8);
        pickAndCrop(activity, R.id.button_change, avatar);
        AppTestSupport.await(() -> "更改头像成功".equals(ForumJobsTest.toastText()));
        String iconUrl = server.state().users.get("10002").get("userIcon").getAsString();
        assertTrue(iconUrl, iconUrl.startsWith(server.imageUrl() + "/icon/"));
        assertTrue(java.util.Arrays.equals(avatar, fetch(iconUrl)));
        assertEquals(iconUrl, UserSession.currentUser.getUserIcon());

        // The default: asked first, then the fixed picture is set on the server.
        activity.binding.defaultButton.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("您确定要恢复默认头像吗？", ForumJobsTest.dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.await(() -> "恢复头像成功".equals(ForumJobsTest.toastText()));
        // The default is a fixed picture whose URL ends with /momo7.jpg, and the session must
        // carry that same URL.
        assertTrue(server.state().users.get("10002").get("userIcon").getAsString().endsWith("/momo7.jpg"));
        assertEquals(server.state().users.get("10002").get("userIcon").getAsString(), UserSession.currentUser.getUserIcon());
    }

    /** Clicks the row, hands a picture to the picker's result listener and answers the crop it starts. */
    static void pickAndCrop(android.app.Activity activity, int row, byte[] cropped) throws Exception {
        // The picker takes no second start within 600 ms of its last one (a time kept over tests).
        java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
        // The field is private and static, so it is opened by reflection and set on a null
        // instance.
        last.setAccessible(true);
        last.setLong(null, 0L);
        // Advancing the main looper by a second, together with the zeroed click time, gets past
        // the 600 ms guard noted above.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        java.io.File picked = new java.io.File(activity.getCacheDir(), "picked.jpg");
        // The picked file needs only to exist; the crop output written below is what gets
        // uploaded.
        java.nio.file.Files.write(picked.toPath(), new byte[]{1, 2, 3});
        activity.findViewById(row).performClick();
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setRealPath(picked.getPath());
        // Calling the result listener directly stands in for the user choosing this file in the
        // picker's own screen.
        com.luck.picture.lib.config.SelectorProviders.getInstance().getSelectorConfig().onResultCallListener
                .onResult(new java.util.ArrayList<>(java.util.List.of(media)));
        // The picker's result starts a crop for a result, and its intent names the file the crop
        // is expected to write.
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        android.net.Uri output = crop.getParcelableExtra(com.yalantis.ucrop.UCrop.EXTRA_OUTPUT_URI);
        java.nio.file.Files.write(new java.io.File(output.getPath()).toPath(), cropped);
        // Delivering RESULT_OK with the same output URI lets the screen read the cropped bytes and
        // begin the upload.
        shadowOf(activity).receiveResult(crop, android.app.Activity.RESULT_OK,
                new Intent().putExtra(com.yalantis.ucrop.UCrop.EXTRA_OUTPUT_URI, output));
    }

    /**
     * Opens the URL with the standard URL stream and reads the whole body; try-with-resources
     * closes the stream even when reading fails.
     */
    static byte[] fetch(String url) throws java.io.IOException {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /**
     * Account deletion needs two dialogs, each confirmed with the negative button, and the second
     * must be a different dialog from the first.
     */
    @Test
    public void logsOffAfterTwoConfirmations() {
        logIn("13800000004", "123456");
        String token = UserSession.getToken();
        myAccountActivity activity = Robolectric.buildActivity(myAccountActivity.class).setup().get();
        activity.binding.logoffText.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AlertDialog first = (AlertDialog) ShadowDialog.getLatestDialog();
        first.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AlertDialog second = (AlertDialog) ShadowDialog.getLatestDialog();
        // Checking the dialog's identity ensures the second click goes to the new dialog rather
        // than again to the first.
        assertTrue(second != first);
        second.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppTestSupport.await(activity::isFinishing);
        assertEquals("账号已注销", ForumJobsTest.toastText());
        assertFalse(UserSession.isLoggedIn());
        assertFalse(server.state().users.containsKey("10004"));
        // Both the user record and its token are gone from the server, so the old token can no
        // longer be used.
        assertFalse(server.state().tokens.containsKey(token));

        // The old password no longer signs in.
        loginActivity login = Robolectric.buildActivity(loginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.member)).setText("13800000004");
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        login.findViewById(R.id.button_agree).performClick();
        login.findViewById(R.id.button_login).performClick();
        // toastText is checked for null first, because no toast may have appeared yet while
        // polling.
        AppTestSupport.await(() -> ForumJobsTest.toastText() != null && ForumJobsTest.toastText().startsWith("登录失败"));
        assertFalse(UserSession.isLoggedIn());
    }

    /**
     * With no WeChat app present, both the quick-login button and the account screen's WeChat row
     * report that, and the row stays unbound.
     */
    @Test
    public void wechatButtonsReportThatWechatIsNotInstalled() {
        fastLoginActivity login = Robolectric.buildActivity(fastLoginActivity.class).setup().get();
        login.binding.wechatLoginButton.performClick();
        AppTestSupport.await(() -> "您还未安装微信".equals(ForumJobsTest.toastText()));

        logIn("13800000002", "123456");
        ShadowToast.reset();
        myAccountActivity account = Robolectric.buildActivity(myAccountActivity.class).setup().get();
        account.binding.wechatLayout.performClick();
        AppTestSupport.await(() -> "您还未安装微信".equals(ForumJobsTest.toastText()));
        assertEquals("未绑定", account.binding.wechatText.getText().toString());
    }

    /**
     * The same hub as before, this time as the fourth tab of the main screen, where each entry is
     * reached by the word it shows.
     */
    @Test
    public void mineTabShowsTheUserOpensItsEntriesAndLogsOut() {
        logIn("13800000002", "123456");
        // The main screen is given this permission before it is built, so its start-up does not
        // stop at a prompt.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions("com.android.permission.GET_INSTALLED_APPS");
        com.elderex.apps.MainActivity main = Robolectric.buildActivity(com.elderex.apps.MainActivity.class).setup().get();
        // Page index 3 is the mine tab, and fragments.get(3) below is taken as its PersonFragment.
        main.binding.viewPager.setCurrentItem(3, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Laying out the window gives views real heights, which tapTarget needs for its 48dp
        // check.
        ForumJobsTest.laidOut(main.getWindow().getDecorView());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        app.dispatch.PersonFragment mine = (app.dispatch.PersonFragment) main.fragments.get(3);
        assertNotNull(mine.binding);
        assertEquals("小明", mine.binding.versionText.getText().toString());
        // On this tab versionText carries the user name and nameText the phone number with a +86
        // prefix.
        assertEquals("+8613800000002", mine.binding.nameText.getText().toString());

        // Each entry is tapped by the word it shows; the web pages open under that word.
        View page = mine.requireView();
        // The second word is whatever the tag chip shows, and that chip opens the in-app browser.
        String[] words = {"小明", mine.binding.tagChip.getText().toString(), "我的钱包", "我的收藏", "我的应用",
                "用户协议", "隐私政策", "设备管理", "帮助与反馈", "设置"};
        String[] screens = {"personActivity", "urlBrowseActivity", "coinActivity", "libraryActivity", "myAppListActivity",
                "urlBrowseActivity", "urlBrowseActivity", "deviceManagerActivity", "urlBrowseActivity", "settingActivity"};
        // Empties the queue of started activities, so the loop's first check does not see one
        // started during setup.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drops what the start opened
        }
        for (int i = 0; i < words.length; i++) {
            tapTarget(page, words[i]).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertNotNull(screens[i], next);
            assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().endsWith("." + screens[i]));
            // Only indices 5 and 6, the agreement and privacy pages, are checked to pass their
            // shown word as the browser's title extra.
            if (i >= 5 && i <= 6) {
                assertEquals(words[i], next.getStringExtra("title"));
            }
        }
        main.findViewById(R.id.icon_pic).performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getComponent().getClassName().endsWith(".iconActivity"));

        // The arrow unfolds the account menu: another account logs in there, and log out shows the signed-out page.
        mine.binding.avatar.performClick();
        assertEquals(View.VISIBLE, mine.binding.submenuLayout.getVisibility());
        tapTarget(page, "添加账号").performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getComponent().getClassName().endsWith(".fastLoginActivity"));
        tapTarget(page, "退出登录").performClick();
        // After logout, versionText switches to 未登录, and tapping that word leads to quick login.
        AppTestSupport.await(() -> "未登录".equals(mine.binding.versionText.getText().toString()));
        assertFalse(UserSession.isLoggedIn());
        tapTarget(page, "未登录").performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getComponent().getClassName().endsWith(".fastLoginActivity"));
    }

    /**
     * What a user taps to reach the shown word: the nearest clickable view holding it, laid out at least
     * 48dp tall.
     */
    static View tapTarget(View root, String word) {
        // Lays out the whole window first, so isShown and getHeight give real values for the view
        // that is found.
        ForumJobsTest.laidOut(root.getRootView());
        View view = shownText(root, word);
        assertNotNull(word, view);
        // Climbs from the text to its parents until one is clickable or the view tree runs out, as
        // a tap would reach the row.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        // The height is in pixels, so 48dp is scaled by density; at density 2 the view must be at
        // least 96 px tall.
        assertTrue(word, view.isClickable() && view.getHeight() >= 48 * view.getResources().getDisplayMetrics().density);
        return view;
    }

    /**
     * Searches depth-first, parent before children, and returns the first visible TextView whose
     * whole text equals word.
     */
    private static View shownText(View view, String word) {
        if (view instanceof TextView && view.isShown() && word.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = shownText(((android.view.ViewGroup) view).getChildAt(i), word);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Logs in through the login screen. */
    static void logIn(String phoneNumber, String password) {
        // Drives the real login screen with the agreement ticked; the session is set once the
        // screen finishes, and callers check the result themselves.
        loginActivity login = Robolectric.buildActivity(loginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.member)).setText(phoneNumber);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.button_agree).performClick();
        login.findViewById(R.id.button_login).performClick();
        AppTestSupport.await(login::isFinishing);
    }

    /** Clicks a row, types into the input dialog it opens and confirms. */
    static void answerInput(android.app.Activity activity, int row, String text) {
        // The latest dialog is noted before the click, so the wait can tell a newly opened dialog
        // from an older one.
        AlertDialog before = (AlertDialog) ShadowDialog.getLatestDialog();
        activity.findViewById(row).performClick();
        AppTestSupport.await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) AppDetailsJobsTest.findEditText(dialog.getWindow().getDecorView())).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper after confirming lets work posted by the dialog run; callers
        // still wait for the server's reply.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
