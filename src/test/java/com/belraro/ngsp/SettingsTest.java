/*
 * Exercises the settings screen and the pages it leads to, under Robolectric and against the
 * shared test server. start builds every screen with the same name extra, which the form tests
 * expect to reach the server as the nickname. dialogTexts and tapDialog read, and press buttons
 * in, whichever dialog was shown last. The tests cover the mobile-data switch, cache clearing,
 * logout, the server texts shown in a WebView, and the three submission forms, both logged in and
 * logged out.
 */
package com.belraro.ngsp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belraro.ngsp.activities.AboutUsActivity;
import com.belraro.ngsp.activities.IHaveTouGaoActivity;
import com.belraro.ngsp.activities.LoginActivity;
import com.belraro.ngsp.activities.MianZeShengMingActivity;
import com.belraro.ngsp.activities.SetActivity;
import com.belraro.ngsp.activities.TeamWorkActivity;
import com.belraro.ngsp.activities.UserFanKuiActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static com.belraro.ngsp.MyPageTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings, about us and disclaimer, feedback, contribution and cooperation forms. */
public class SettingsTest extends AppTest {

    private static <T extends Activity> T start(Class<T> screen) {
        // A fixed name extra is given to every screen. The settings rows forward it only to the
        // three form screens.
        return Robolectric.buildActivity(screen, new Intent().putExtra("name", "演示用户")).setup().get();
    }

    private static List<String> dialogTexts() {
        // Gathers texts from the latest dialog's whole decor view, so callers can check a message
        // without knowing its view id.
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static void tapDialog(String button) {
        // Clicks the view in the latest dialog whose text is button.
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button));
    }

    @Test
    public void mobileDataSwitchIsStoredAndRowsOpenTheirScreens() {
        // The preference is set to true before the screen opens, so the checked box shows the
        // screen reads the stored value when it is created.
        MyApp.setWifiOr4G(true);
        SetActivity activity = start(SetActivity.class);
        CheckBox box = activity.findViewById(R.id.cb_wifi);
        assertTrue(box.isChecked());
        click(box);
        // After one click, the box must be unchecked and the stored value false; the assertion
        // fails if either is still true.
        assertFalse(box.isChecked() || MyApp.getWifiOr4G());
        click(box);
        assertTrue(box.isChecked() && MyApp.getWifiOr4G());

        // rows and screens are parallel arrays, so index i pairs each row with the screen it must
        // start.
        int[] rows = {R.id.rl_user_fankui, R.id.rl_have_tougao, R.id.rl_entry_hezuo, R.id.rl_about_us, R.id.rl_shengming};
        Class<?>[] screens = {UserFanKuiActivity.class, IHaveTouGaoActivity.class, TeamWorkActivity.class,
                AboutUsActivity.class, MianZeShengMingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(activity.findViewById(rows[i]));
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // Only the first three screens, the forms, receive the name extra. The about and
            // disclaimer screens get none.
            assertEquals(i < 3 ? "演示用户" : null, started.getStringExtra("name"));
        }
    }

    @Test
    public void clearImageCacheShowsSizeThenClears() throws Exception {
        // A 2048-byte file is placed in the image cache directory under the app's cache dir, so
        // the dialog has a known size to report.
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
        cache.mkdirs();
        final File picture = new File(cache, "picture.0");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[2048]);
        }
        click(start(SetActivity.class).findViewById(R.id.rl_clear));
        Dialog dialog = ShadowDialog.getLatestDialog();
        final TextView size = dialog.findViewById(R.id.cache);
        // 2048 bytes are shown as 2.00KB, that is 2048 divided by 1024 with two decimals. The test
        // waits until that text appears.
        waitFor("size", () -> "2.00KB".equals(size.getText().toString()));
        click(dialog.findViewById(R.id.btn_ok));
        // Confirming deletes the file. The toast is checked only after the file is gone.
        waitFor("cleared", () -> !picture.exists());
        assertEquals("缓存清理成功", latestToast());
    }

    @Test
    public void logoutClearsLoginAndOpensLogin() {
        click(start(SetActivity.class).findViewById(R.id.rl_tuichu));
        // While logged out, the logout row opens no dialog.
        assertNull(ShadowDialog.getLatestDialog());

        logIn();
        SetActivity activity = start(SetActivity.class);
        click(activity.findViewById(R.id.rl_tuichu));
        assertTrue(dialogTexts().contains("您确定退出吗？"));
        // Confirming clears the uid and the login flag, starts LoginActivity, finishes settings
        // and shows a toast.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        assertNull(MyApp.getUid());
        assertFalse(MyApp.isLogin());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("退出登录成功", latestToast());
    }

    private static String webText(Activity activity) {
        // Returns the data of the last load recorded by the WebView's shadow. The about and
        // disclaimer screens both use the wb_about_us id.
        return shadowOf((WebView) activity.findViewById(R.id.wb_about_us)).getLastLoadData().data;
    }

    @Test
    public void aboutUsAndDisclaimerShowServerTexts() {
        final AboutUsActivity about = start(AboutUsActivity.class);
        // Each page's WebView is filled once the server text arrives, so the test polls until the
        // expected phrase is present.
        waitFor("about us", () -> webText(about).contains("我们用短视频记录身边的人和事"));
        final MianZeShengMingActivity disclaimer = start(MianZeShengMingActivity.class);
        waitFor("disclaimer", () -> webText(disclaimer).contains("观点不代表本平台立场"));
    }

    /** A server without either text: both pages fall back to "暂无简介". */
    @Test
    public void aboutUsAndDisclaimerWithoutServerTextsShowNoIntro() {
        // Removing both server entries sends each page down its fallback path.
        server.clear("aboutUs");
        server.clear("siteTexts");
        final AboutUsActivity about = start(AboutUsActivity.class);
        waitFor("about us", () -> webText(about).contains("暂无简介"));
        final MianZeShengMingActivity disclaimer = start(MianZeShengMingActivity.class);
        waitFor("disclaimer", () -> webText(disclaimer).contains("暂无简介"));
    }

    /** Fills a form: the contact type chosen in its popup, then contact and content typed. */
    private static void fill(Activity form, int type, String contact, String content) {
        click(form.findViewById(R.id.tv_type));
        // The contact-type picker is a popup window. Clicking item type by position and id must
        // both select it and close the popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) popup.getContentView().findViewById(R.id.lv_pinglun_type)).performItemClick(null, type, type);
        assertFalse(popup.isShowing());
        ((EditText) form.findViewById(R.id.edt_input)).setText(contact);
        ((EditText) form.findViewById(R.id.edt_content)).setText(content);
    }

    @Test
    public void feedbackIsValidatedSentAndConfirmed() {
        logIn();
        UserFanKuiActivity form = start(UserFanKuiActivity.class);
        // Contact way 2 shows the label checked on the next line. Content of only spaces counts as
        // empty, so the first submit is refused on the device with a toast.
        fill(form, 2, "demo@app.example", "  ");
        assertEquals("邮箱", ((TextView) form.findViewById(R.id.tv_type)).getText().toString());
        click(form.findViewById(R.id.btn_submit));
        assertEquals("请输入内容", latestToast());

        ((EditText) form.findViewById(R.id.edt_content)).setText("播放很流畅");
        click(form.findViewById(R.id.btn_submit));
        waitFor("success dialog", () -> dialogTexts().contains("已发送成功"));
        // The first submission stored for usr-demo carries type 0 for feedback, contact way 2 from
        // the popup, and the name extra as the nickname.
        JSONObject sent = server.submissions("usr-demo").get(0);
        assertEquals("0", sent.getString("setType"));
        assertEquals("2", sent.getString("setContactway"));
        assertEquals("demo@app.example", sent.getString("setContactcontent"));
        assertEquals("播放很流畅", sent.getString("setContent"));
        assertEquals("演示用户", sent.getString("setNickname"));
        // Confirming the success dialog finishes the form.
        tapDialog("确定");
        assertTrue(form.isFinishing());
    }

    @Test
    public void contributionAndCooperationAreSentWithTheirTypes() {
        logIn();
        IHaveTouGaoActivity contribution = start(IHaveTouGaoActivity.class);
        fill(contribution, 0, "10001", "一段投稿");
        click(contribution.findViewById(R.id.btn_submit));
        waitFor("contribution", () -> dialogTexts().contains("已投稿成功"));
        TeamWorkActivity cooperation = start(TeamWorkActivity.class);
        fill(cooperation, 1, "13800138000", "想要合作");
        click(cooperation.findViewById(R.id.btn_submit));
        waitFor("cooperation", () -> dialogTexts().contains("已发送成功"));

        // Submissions are kept in the order sent. The contribution carries type 3 with contact way
        // 1, and the cooperation carries type 2 with contact way 0; each contact way is the
        // position picked in fill.
        List<JSONObject> sent = server.submissions("usr-demo");
        assertEquals("3/1/一段投稿", sent.get(0).getString("setType") + "/" + sent.get(0).getString("setContactway")
                + "/" + sent.get(0).getString("setContent"));
        assertEquals("2/0/想要合作", sent.get(1).getString("setType") + "/" + sent.get(1).getString("setContactway")
                + "/" + sent.get(1).getString("setContent"));
    }

    @Test
    public void loggedOutFormsAskToLogIn() {
        // Each form opened while logged out answers submit with a login dialog.
        for (Class<? extends Activity> screen : java.util.Arrays.asList(
                UserFanKuiActivity.class, IHaveTouGaoActivity.class, TeamWorkActivity.class)) {
            Activity form = start(screen);
            ((EditText) form.findViewById(R.id.edt_content)).setText("内容");
            click(form.findViewById(R.id.btn_submit));
            assertTrue(dialogTexts().contains("您需要登录"));
            tapDialog("确定");
            // Confirming the login dialog closes it but leaves the form open.
            assertFalse(ShadowDialog.getLatestDialog().isShowing() || form.isFinishing());
        }
    }
}
