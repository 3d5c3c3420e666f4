/*
 * Exercises LoginActivity against the stub server: phone login, its input checks and the server's
 * refusals, the three third-party logins, and the logo Glide loads. Each login is judged by the
 * toast, by the state MyApp stores, and by the MainActivity start a success triggers before the
 * screen finishes.
 */
package com.belraro.ngsp;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.EditText;
import android.widget.ImageView;

import com.belraro.ngsp.activities.LoginActivity;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** LoginActivity with phone and password, with QQ / WeChat / Weibo, and its logo. */
public class LoginTest extends AppTest {

    private LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Types phone and password, taps 登录 and waits until the server's answer is shown. */
    private static void login(LoginActivity a, String phone, String pwd) {
        ((EditText) a.findViewById(R.id.edt_phone)).setText(phone);
        ((EditText) a.findViewById(R.id.edt_pwd)).setText(pwd);
        // Clearing the last toast means the wait below holds only for this click's answer; on a
        // reused screen it would otherwise see the previous toast.
        ShadowToast.reset();
        a.findViewById(R.id.btn_login).performClick();
        waitFor("login answer", () -> latestToast() != null);
    }

    @Test
    public void loginWithPhoneAndPassword() throws Exception {
        LoginActivity a = open();
        login(a, "13800138000", "abc123");
        assertEquals("登录成功", latestToast());
        assertTrue(MyApp.isLogin());
        assertEquals("usr-demo", MyApp.getUid());
        assertEquals("13800138000", MyApp.getPhone());
        // JPush keeps the alias in a static field, read by reflection to see that the uid became
        // the alias.
        Field alias = JPushInterface.class.getDeclaredField("alias");
        alias.setAccessible(true);
        assertEquals("usr-demo", alias.get(null));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void loginValidationAndServerRefusals() {
        LoginActivity a = open();
        // Each case trips exactly one check, so its toast names that check. A blank value gets the
        // special-character message, not the empty or format one.
        String[][] cases = {
                {"", "abc123", "请输入手机号"},
                {"   ", "abc123", "手机号存在特殊字符"},
                {"12800138000", "abc123", "手机号格式不正确"},
                {"13800138000", "", "请输入密码"},
                {"13800138000", "   ", "密码存在特殊字符"},
                {"13800138000", "abc-123", "密码格式不正确"},
                {"13800138000", "abc12", "密码不少于6位"},
                {"13900000001", "abc123", "用户不存在"},           // server 400106
                {"13800138000", "abc124", "登陆失败,请检查用户名和密码是否正确。"}, // server 400105
        };
        for (String[] c : cases) {
            login(a, c[0], c[1]);
            // The input pair labels any failure. The same screen is reused, so after all cases it
            // must still be open and the user logged out.
            assertEquals(c[0] + "/" + c[1], c[2], latestToast());
        }
        assertFalse(MyApp.isLogin());
        assertFalse(a.isFinishing());
    }

    @Test
    public void loginWithQqWeChatAndWeibo() {
        int[] icons = {R.id.iv_qq, R.id.iv_weixin, R.id.iv_weibo};
        String[] uids = new String[icons.length];
        for (int i = 0; i < icons.length; i++) {
            // The user is logged out before each round, so waitFor(MyApp::isLogin) holds only
            // after this provider's login.
            MyApp.SetLoginState(false);
            LoginActivity a = open();
            a.findViewById(icons[i]).performClick();
            waitFor("third-party login", MyApp::isLogin);
            uids[i] = MyApp.getUid();
            // a new user on the server, welcomed with its two messages
            assertEquals(2, server.messages(uids[i]).size());
            assertTrue(a.isFinishing());
            assertEquals(MainActivity.class.getName(),
                    shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
        assertNotEquals(uids[0], uids[1]);
        assertNotEquals(uids[1], uids[2]);
        // the second QQ sign-in gets the same user back (400107)
        MyApp.setActAndPwd(null, null, null);
        MyApp.SetLoginState(false);
        open().findViewById(R.id.iv_qq).performClick();
        waitFor("second QQ login", MyApp::isLogin);
        assertEquals(uids[0], MyApp.getUid());
        // Still two messages: the returning user gets no second welcome.
        assertEquals(2, server.messages(uids[0]).size());
    }

    @Test
    public void loginScreenShowsServerLogo() {
        final ImageView logo = open().findViewById(R.id.iv_login_logo);
        // Glide's picture, cross-faded from the placeholder unless it came from Glide's memory cache
        waitFor("logo", () -> {
            Drawable d = logo.getDrawable();
            // Layer 1 of a TransitionDrawable is the picture being faded in.
            return (d instanceof TransitionDrawable ? ((TransitionDrawable) d).getDrawable(1) : d) instanceof GlideDrawable;
        });
    }
}
