/*
 * Checks MyActivity and MyFragment for a logged-in and a logged-out user: profile name,
 * unread-message badge, settings launch, nickname change and avatar change. post and click are
 * shared with MyListsTest: post sends a URL-encoded form to the server's .ph API, and click idles
 * after each tap. The avatar tests open the head dialog and answer the camera or gallery request.
 * They then check the crop request, write the crop output themselves, return the crop result and
 * read back the head URL the server stored. MediaStoreHost is registered under the MediaStore
 * authority so that the camera path can get a content Uri.
 */
package com.belraro.ngsp;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belraro.ngsp.activities.LoginActivity;
import com.belraro.ngsp.activities.MyActivity;
import com.belraro.ngsp.activities.SetActivity;
import com.belraro.ngsp.fragments.MyFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.DataInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** My page (MyActivity, and MyFragment hosted in MainActivity), nickname, avatar. */
public class MyPageTest extends AppTest {
    /**
     * The head URL that a failed upload must leave in place.
     */
    private static final String HEAD = "http://app.example/media/usr-demo-head.png";

    /** A form POST to the server's own API. */
    static void post(String path, String form) throws IOException {
        // The path gets the .ph suffix. Only the response code is read, and any code other than
        // 200 fails the calling test.
        HttpURLConnection c = (HttpURLConnection) new URL("http://app.example/" + path + ".ph").openConnection();
        // setDoOutput makes HttpURLConnection send the form as a POST body.
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes("UTF-8"));
        assertEquals(200, c.getResponseCode());
    }

    /** A tap; idling reopens ButterKnife's debounce, which all bound views share. */
    static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * Resource id the unread icon's drawable was created from. The tests expect yxx while messages
     * are unread and wuxiaoxi when none are.
     */
    private static int badge(View page) {
        return shadowOf(((ImageView) page.findViewById(R.id.iv_message)).getDrawable()).getCreatedFromResId();
    }

    private static String head() {
        // Reads the stored head URL of the user with this phone number directly from the server.
        return server.user("13800138000").getString("cusr01HeadPortrait");
    }

    private static MyActivity profileShown(ActivityController<MyActivity> controller) {
        // Waits until edt_name shows 演示用户, which shows the profile has loaded, then returns the
        // activity.
        final EditText name = controller.get().findViewById(R.id.edt_name);
        waitFor("profile", () -> "演示用户".equals(name.getText().toString()));
        return controller.get();
    }

    @Test
    public void myPageShowsProfileAndUnreadBadge() throws Exception {
        logIn();
        ActivityController<MyActivity> controller = Robolectric.buildActivity(MyActivity.class).setup();
        final View page = profileShown(controller).getWindow().getDecorView();
        waitFor("unread badge", () -> badge(page) == R.drawable.yxx);
        // When logged in, the phone text view is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.tv_phone).getVisibility());

        // Marks every one of usr-demo's messages as read on the server. After a pause and resume
        // the badge must switch to wuxiaoxi.
        for (JSONObject m : server.messages("usr-demo")) {
            post("appSysNews/updateById", "newsIsRead=1&newsUuid=" + m.getString("newsUuid"));
        }
        controller.pause().resume();
        waitFor("no unread badge", () -> badge(page) == R.drawable.wuxiaoxi);
    }

    @Test
    public void loggedOutPageAsksToLogIn() {
        MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();
        TextView phone = activity.findViewById(R.id.tv_phone);
        assertEquals("请登录", phone.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.edt_name).getVisibility());
        // Tapping the head while logged out only shows the 请登录 toast and opens no dialog. Tapping
        // the phone text opens LoginActivity.
        click(activity.findViewById(R.id.iv_head));
        assertEquals("请登录", latestToast());
        assertNull(ShadowDialog.getLatestDialog());
        click(phone);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myFragmentShowsProfileAndOpensSettings() {
        logIn();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // commitNow puts MyFragment into rent_frame synchronously, so its views are in the decor
        // view as soon as the call returns.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.rent_frame, new MyFragment()).commitNow();
        final View page = activity.getWindow().getDecorView();
        final EditText name = page.findViewById(R.id.edt_name);
        waitFor("profile", () -> "演示用户".equals(name.getText().toString()));
        waitFor("unread badge", () -> badge(page) == R.drawable.yxx);
        click(page.findViewById(R.id.iv_seting));
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetActivity.class.getName(), settings.getComponent().getClassName());
        // The settings intent must carry the loaded nickname as the extra "name".
        assertEquals("演示用户", settings.getStringExtra("name"));
    }

    @Test
    public void nicknameIsSentAndStored() {
        logIn();
        EditText name = profileShown(Robolectric.buildActivity(MyActivity.class).setup()).findViewById(R.id.edt_name);
        name.setText("新昵称");
        // IME_ACTION_SEND does what the keyboard's send key does: it sends the new name to the
        // server.
        name.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor("name stored", () -> "新昵称".equals(server.user("13800138000").getString("cusr01Name")));
        waitFor("toast", () -> "修改用户信息成功".equals(latestToast()));
    }

    /** The host's MediaStore as a camera intent needs it (apps below API 30): a Uri for the file. */
    public static class MediaStoreHost extends ContentProvider {
        /**
         * Argument of the latest call(), static so the camera test can compare it with the crop
         * request's data path.
         */
        static String scanned;

        /**
         * Answers every call with the same content Uri in EXTRA_STREAM, whatever the method is,
         * and records the argument.
         */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            scanned = arg;
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }

        /**
         * The remaining provider operations do nothing: query, getType and insert return null, and
         * delete and update report zero rows.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Opens the avatar dialog, picks a source, answers it, and returns the crop request. */
    private static Intent cropAfter(MyActivity activity, int source, Intent answer) {
        // The first recorded request is the camera or gallery request. It is answered with
        // RESULT_OK and answer, after which the activity must start a crop request.
        ShadowActivity shadow = shadowOf(activity);
        click(activity.findViewById(R.id.iv_head));
        click(ShadowDialog.getLatestDialog().findViewById(source));
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, answer);
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        return crop;
    }

    /** Writes the cropped picture where the crop request asks, as the crop app would. */
    private static byte[] cropped(Intent crop, String content) throws IOException {
        // The crop request names its output file through a file Uri in EXTRA_OUTPUT. The same
        // bytes are returned so they can be compared with what the server stores.
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream o = new FileOutputStream(out.getPath())) {
            o.write(content.getBytes("UTF-8"));
        }
        return content.getBytes("UTF-8");
    }

    @Test
    public void cameraAvatarIsCroppedUploadedAndStored() throws Exception {
        // Registered before the activity asks the media provider for a camera Uri.
        Robolectric.setupContentProvider(MediaStoreHost.class, MediaStore.AUTHORITY);
        logIn();
        MyActivity activity = profileShown(Robolectric.buildActivity(MyActivity.class).setup());
        // A camera answer carries no data, hence null.
        Intent crop = cropAfter(activity, R.id.dialog_userinfo_avatar_paizhao, null);
        // The crop input must be the file path the activity passed to the media provider.
        assertEquals(MediaStoreHost.scanned, crop.getData().getPath());
        byte[] picture = cropped(crop, "cropped head");
        // Returning the crop result makes the activity upload the picture.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent());

        // The head becomes an /upload/ URL once stored. Its bytes must match the written picture
        // exactly, with nothing after them.
        waitFor("head stored", () -> head().contains("/upload/"));
        try (DataInputStream in = new DataInputStream(new URL(head()).openStream())) {
            byte[] stored = new byte[picture.length];
            in.readFully(stored);
            assertArrayEquals(picture, stored);
            assertEquals(-1, in.read());
        }
    }

    @Test
    public void galleryAvatarGoesToCropAndAFailedUploadKeepsTheHead() throws Exception {
        logIn();
        MyActivity activity = profileShown(Robolectric.buildActivity(MyActivity.class).setup());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The Uri in the gallery answer must become the crop input unchanged.
        Intent crop = cropAfter(activity, R.id.dialog_userinfo_avatar_xiangce, new Intent().setData(picked));
        assertEquals(picked, crop.getData());
        // An empty crop output. Its upload must end in the 上传失败 toast, with the head still equal
        // to HEAD.
        cropped(crop, "");
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent());
        waitFor("upload refused", () -> "上传失败".equals(latestToast()));
        assertEquals(HEAD, head());
    }
}
