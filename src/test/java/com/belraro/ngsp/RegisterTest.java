/*
 * Drives the register and forgotten-password screens end to end under Robolectric against the
 * shared test server. Each test reaches its screen through openFromLogin, which clicks the link on
 * a freshly set-up LoginActivity and rebuilds the screen from the Intent it started. The tests
 * then type into the four form fields and read the resulting toast through submit and tap.
 * sendCode has to run before any submit that should succeed, because it asks the server for a code
 * and reads it back with server.lastCode. The validation tests run a table of inputs and expected
 * toasts in order, then check that neither the server nor the login state changed.
 */
package com.belraro.ngsp;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.belraro.ngsp.activities.ForgetPwdActivity;
import com.belraro.ngsp.activities.LoginActivity;
import com.belraro.ngsp.activities.RegisterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register and forgotten password, each opened from LoginActivity as the app does. */
public class RegisterTest extends AppTest {
    /**
     * A number the server does not yet hold: registering it succeeds, and the forgotten-password
     * screen rejects it as unknown.
     */
    private static final String NEW_PHONE = "13912345678";
    /**
     * A number the server already holds. Its stored password is abc123 before any change, and it
     * logs in as usr-demo.
     */
    private static final String DEMO_PHONE = "13800138000";

    /** Opens LoginActivity and the screen its link (R.id.btn_register / tv_gorget_pwd) starts. */
    private static <T extends Activity> T openFromLogin(Class<T> type, int link) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(link).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        // The started Intent must target the expected class. It is then handed to the new
        // activity, so the screen receives the same extras the app would give it.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The cast fails with ClassCastException if the id names a view that is not an EditText.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Fills the form, taps the button and waits for the toast it leads to. */
    private static String submit(Activity a, int button, String phone, String code, String pwd, String again) {
        // All four fields are set on every call, so text from one validation case never carries
        // over into the next.
        type(a, R.id.edt_phone, phone);
        type(a, R.id.edt_code, code);
        type(a, R.id.edt_set_pwd, pwd);
        type(a, R.id.edt_again_pwd, again);
        return tap(a, button);
    }

    private static String tap(Activity a, int button) {
        // Clearing earlier toasts first means the wait below can only be satisfied by a toast that
        // this click produced. Without it, a leftover toast would end the wait at once and be
        // returned.
        ShadowToast.reset();
        a.findViewById(button).performClick();
        waitFor("toast", () -> latestToast() != null);
        return latestToast();
    }

    /** Taps 获取验证码 and waits for the code and the countdown on the button. */
    private static String sendCode(Activity a, String phone) {
        type(a, R.id.edt_phone, phone);
        final Button getCode = a.findViewById(R.id.btn_getcode);
        // The code request must first succeed with its own toast; only then is the countdown
        // checked.
        assertEquals("获取验证码成功", tap(a, R.id.btn_getcode));
        // The regex accepts the fixed prefix, one or more digits and a trailing s, so any number
        // of seconds left matches.
        waitFor("countdown", () -> getCode.getText().toString().matches("重新获取\\d+s"));
        // The button stays disabled for the whole countdown.
        assertFalse(getCode.isEnabled());
        // The code is taken from the server's record, not from the UI, so the test can type the
        // real code.
        return server.lastCode(phone);
    }

    @Test
    public void registerThenLoggedIn() {
        RegisterActivity a = openFromLogin(RegisterActivity.class, R.id.btn_register);
        String code = sendCode(a, NEW_PHONE);
        // The toast is not checked here. Success is judged by the login state awaited below.
        submit(a, R.id.btn_register, NEW_PHONE, code, "pass123", "pass123");
        waitFor("logged in", MyApp::isLogin);
        // The server record holds the password exactly as typed, and the app's uid equals the uuid
        // the server gave the new user.
        assertEquals("pass123", server.user(NEW_PHONE).getString("cusr01Password"));
        assertEquals(server.user(NEW_PHONE).getString("cusr01Uuid"), MyApp.getUid());
        assertEquals(NEW_PHONE, MyApp.getPhone());
        // A successful registration starts MainActivity and finishes the register screen.
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void registerValidation() {
        RegisterActivity a = openFromLogin(RegisterActivity.class, R.id.btn_register);
        type(a, R.id.edt_phone, "");
        assertEquals("请输入手机号码", tap(a, R.id.btn_getcode));
        type(a, R.id.edt_phone, DEMO_PHONE);
        assertEquals("用户已经存在", tap(a, R.id.btn_getcode));       // isExistPhone 40004
        // A rejected request must not leave a code recorded for the number.
        assertNull(server.lastCode(DEMO_PHONE));
        // Each row holds phone, code, password, repeat and the expected toast. Each row is built
        // to fail at one check, showing the order of the checks. For example, the row with a phone
        // of three spaces fails on special characters, not on the empty-phone check. Only the last
        // row passes every local check and depends on the server's answer.
        String[][] cases = {
                {"", "123456", "pass123", "pass123", "请输入手机号"},
                {"   ", "123456", "pass123", "pass123", "手机号存在特殊字符"},
                {NEW_PHONE, " ", "pass123", "pass123", "请输入验证码"},
                {NEW_PHONE, "123456", "", "", "请输入密码"},
                {NEW_PHONE, "123456", "   ", "   ", "密码存在特殊字符"},
                {NEW_PHONE, "123456", "pass-123", "pass-123", "密码存在特殊字符"},
                {NEW_PHONE, "123456", "pass1", "pass1", "密码至少6位"},
                {NEW_PHONE, "123456", "pass123", "pass124", "两次输入的密码不一致"},
                {NEW_PHONE, "123456", "pass123", "pass123", "验证不正确或过期"}, // no code sent: 40003
        };
        for (String[] c : cases) {
            // The joined row is used as the assertion message, so a failure names the case that
            // broke.
            assertEquals(String.join("/", c), c[4], submit(a, R.id.btn_register, c[0], c[1], c[2], c[3]));
        }
        // After all the failing submits, no user exists for the new number and nobody is logged
        // in.
        assertNull(server.user(NEW_PHONE));
        assertFalse(MyApp.isLogin());
    }

    @Test
    public void forgotPasswordThenNewPasswordLogsIn() {
        ForgetPwdActivity a = openFromLogin(ForgetPwdActivity.class, R.id.tv_gorget_pwd);
        String code = sendCode(a, DEMO_PHONE);
        // The success toast, the finishing screen and the server's stored password together show
        // that the change was applied.
        assertEquals("修改成功", submit(a, R.id.btn_submit, DEMO_PHONE, code, "new456", "new456"));
        assertTrue(a.isFinishing());
        assertEquals("new456", server.user(DEMO_PHONE).getString("cusr01Password"));

        // A fresh LoginActivity confirms that the new password is accepted by the server and
        // yields the usr-demo uid.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edt_phone, DEMO_PHONE);
        type(login, R.id.edt_pwd, "new456");
        assertEquals("登录成功", tap(login, R.id.btn_login));
        assertEquals("usr-demo", MyApp.getUid());
    }

    @Test
    public void forgotPasswordValidation() {
        ForgetPwdActivity a = openFromLogin(ForgetPwdActivity.class, R.id.tv_gorget_pwd);
        type(a, R.id.edt_phone, "");
        assertEquals("请输入手机号码", tap(a, R.id.btn_getcode));
        type(a, R.id.edt_phone, NEW_PHONE);
        assertEquals("用户不存在，请注册。", tap(a, R.id.btn_getcode));   // isExistPhone 40000
        // An unregistered number gets no code recorded either.
        assertNull(server.lastCode(NEW_PHONE));
        // Every row here fails a local check before any code is sent. The server-side code failure
        // is tested separately below.
        String[][] cases = {
                {"", "123456", "new456", "new456", "请输入手机号"},
                {DEMO_PHONE, "", "new456", "new456", "请输入验证码"},
                {DEMO_PHONE, "123456", "", "", "请输入密码"},
                {DEMO_PHONE, "123456", "new-456", "new-456", "密码存在特殊字符"},
                {DEMO_PHONE, "123456", "new45", "new45", "密码至少6位"},
                {DEMO_PHONE, "123456", "new456", "new457", "两次输入的密码不一致"},
        };
        for (String[] c : cases) {
            assertEquals(String.join("/", c), c[4], submit(a, R.id.btn_submit, c[0], c[1], c[2], c[3]));
        }
        // a wrong code (40003) changes nothing
        String code = sendCode(a, DEMO_PHONE);
        // Picks a six-digit code that is guaranteed to differ from the real one. If the sent code
        // happens to be 000000, 111111 is used; otherwise 000000.
        String wrong = code.equals("000000") ? "111111" : "000000";
        assertEquals("验证不正确或过期", submit(a, R.id.btn_submit, DEMO_PHONE, wrong, "new456", "new456"));
        // The stored password is still the original abc123.
        assertEquals("abc123", server.user(DEMO_PHONE).getString("cusr01Password"));
        // The screen stays open after a failed change.
        assertFalse(a.isFinishing());
    }
}
