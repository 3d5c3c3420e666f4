/*
 * Checks the lists that MyActivity shows in its favourites, history and cache tabs, and the
 * message list of MessageActivity, against the server's stored data. Rows are read after a forced
 * 1080 by 1920 layout, opened with performItemClick, and deleted by a synthetic left swipe
 * followed by a click on the menu's 删除 view. For the two server-backed tabs, videoTab posts two
 * entries to the server, then checks the opened intent, the deletion on the server and the row
 * count. The cache tab is filled through NSDb instead. The message test also checks the read
 * flag's round trip through MessageInfoActivity.
 */
package com.belraro.ngsp;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSONObject;
import com.belraro.ngsp.activities.MessageActivity;
import com.belraro.ngsp.activities.MessageInfoActivity;
import com.belraro.ngsp.activities.MyActivity;
import com.belraro.ngsp.activities.VideoActivity;
import com.belraro.ngsp.db.NSDb;
import com.belraro.ngsp.model.DownloadVideoModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.function.Supplier;

import static com.belraro.ngsp.MyPageTest.click;
import static com.belraro.ngsp.MyPageTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Favourites, history and cache tabs of MyActivity; messages. */
public class MyListsTest extends AppTest {

    /**
     * Measures and lays out the list at a fixed 1080 by 1920 so its rows exist. It then maps the
     * adapter position to a child index by subtracting the first visible position; a position that
     * is off screen gives null.
     */
    private static View row(ListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Swipes the row to the left as a finger would, then taps the "删除" its menu shows. */
    private static void swipeDelete(ListView list, int position) {
        View row = row(list, position);
        // Uses the row's vertical middle, so every event stays on the same row.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down at x 900, move to 700, up at 400: a 500 pixel drag to the left over 60 ms. The
        // row's menu must open from this, as the next assertion checks.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 900, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_MOVE, 700, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 400, y, 0));
        View delete = withText(row, "删除");
        // The menu holding 删除 must be visible before the click, so a swipe that opened nothing
        // fails here instead of ending in a click that does nothing.
        assertTrue(((View) delete.getParent()).isShown());
        click(delete);
    }

    /** Taps a row and returns the intent it started. */
    private static Intent tap(Activity activity, ListView list, int position) {
        // Clicks with the row view, its position, and an id equal to the position. The started
        // intent is then taken from the shadow activity, or null if nothing was started.
        list.performItemClick(row(list, position), position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static MyActivity myPage(int tab) {
        MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();
        ((RadioGroup) activity.findViewById(R.id.rg_btn)).check(tab);
        // Idles so that work posted by the tab change runs before the caller reads the list.
        idle();
        return activity;
    }

    private static String title(String uuid) {
        // Title the server holds for a video uuid, used to check what a row displays.
        return server.video(uuid).getString("cvid01Title");
    }

    /** A tab of video rows filled from the server: shown, a tap opens the video, a swipe deletes it there. */
    private static void videoTab(int tab, int listId, String insert, String key, Supplier<List<JSONObject>> stored)
            throws Exception {
        logIn();
        // Two entries, for v29 and v30, are added for usr-demo before the page opens, so the first
        // load lists both.
        post(insert, "cusrUserUuid=usr-demo&" + key + "=v29");
        post(insert, "cusrUserUuid=usr-demo&" + key + "=v30");
        MyActivity activity = myPage(tab);
        final ListView list = activity.findViewById(listId);
        waitFor("rows", () -> list.getCount() == 2);
        // Which video the first row shows is not fixed. The test reads its id from the intent and
        // checks the title and labels against that id.
        Intent open = tap(activity, list, 0);
        assertEquals(VideoActivity.class.getName(), open.getComponent().getClassName());
        String shown = open.getStringExtra("key_video_id");
        assertTrue(texts(row(list, 0)).contains(title(shown)));
        assertEquals(server.video(shown).getString("cvid01Labels"), open.getStringExtra("key_video_Labels"));

        // Deleting the first row must leave one stored entry on the server, and that entry must be
        // the other video.
        swipeDelete(list, 0);
        waitFor("deleted on server", () -> stored.get().size() == 1);
        assertNotEquals(shown, stored.get().get(0).getString(key));
        waitFor("row gone", () -> list.getCount() == 1);
    }

    @Test
    public void favouritesListOpenAndSwipeDelete() throws Exception {
        // Favourites are added through appSysCollection/insert and keyed by collSourceUuid.
        // History uses appSysScanrecord/insertSelective with scanSourceUuid.
        videoTab(R.id.rb_shoucang, R.id.lv_my_shoucang, "appSysCollection/insert", "collSourceUuid",
                () -> server.favourites("usr-demo"));
    }

    @Test
    public void historyListOpenAndSwipeDelete() throws Exception {
        videoTab(R.id.rb_history, R.id.lv_history, "appSysScanrecord/insertSelective", "scanSourceUuid",
                () -> server.history("usr-demo"));
    }

    private static void saveDownload(String uuid, String state, File file) throws Exception {
        // Saves a record whose id and file id are both the uuid, with title and labels taken from
        // the server and the state as given. The file itself is not created here.
        DownloadVideoModel m = new DownloadVideoModel();
        m.set_id(uuid);
        m.setFileID(uuid);
        m.setFileName(title(uuid));
        m.setLabels(server.video(uuid).getString("cvid01Labels"));
        m.setSavePath(file.getPath());
        m.setDownState(state);
        NSDb.db.save(m);
    }

    @Test
    public void cacheListShowsFinishedDownloadsOpenAndDelete() throws Exception {
        File done = new File(RuntimeEnvironment.getApplication().getFilesDir(), "v07.mp4");
        new FileOutputStream(done).close();
        // v07 has an existing empty file and state 3; v08 has state 1 and no file. The cache list
        // must show only v07.
        saveDownload("v07", "3", done);
        saveDownload("v08", "1", new File(done.getParent(), "v08.mp4"));
        MyActivity activity = myPage(R.id.rb_huancun);
        ListView list = activity.findViewById(R.id.sml_listView);
        assertEquals(1, list.getCount());
        assertTrue(texts(row(list, 0)).contains(title("v07")));
        Intent open = tap(activity, list, 0);
        assertEquals("v07", open.getStringExtra("key_video_id"));
        assertEquals(server.video("v07").getString("cvid01Labels"), open.getStringExtra("key_video_Labels"));

        swipeDelete(list, 0);
        // The swipe opens a confirmation dialog, and its btn_ok carries out the deletion.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        assertEquals("删除成功!", latestToast());
        // Confirming removes the file and the v07 record but keeps v08, and the list becomes
        // empty.
        assertFalse(done.exists());
        assertNull(NSDb.db.findById(DownloadVideoModel.class, "v07"));
        assertEquals(1, NSDb.db.findAll(DownloadVideoModel.class).size());
        assertEquals(0, list.getCount());
    }

    /**
     * Finds usr-demo's message on the server by newsUuid. It returns null when the message is
     * absent, so a getString call on the result would then throw.
     */
    private static JSONObject message(String id) {
        for (JSONObject m : server.messages("usr-demo")) {
            if (id.equals(m.getString("newsUuid"))) {
                return m;
            }
        }
        return null;
    }

    @Test
    public void messagesListOpenMarksReadAndSwipeDelete() throws Exception {
        logIn();
        ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class).setup();
        final ListView list = controller.get().findViewById(R.id.lv_news);
        waitFor("messages", () -> list.getCount() == 2);
        // The first of the two rows must show the unread marker.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.v_msg_unread).getVisibility());
        assertTrue(texts(list).containsAll(java.util.Arrays.asList("欢迎加入", "使用指南")));

        Intent open = tap(controller.get(), list, 0);
        assertEquals(MessageInfoActivity.class.getName(), open.getComponent().getClassName());
        final String id = open.getStringExtra("newsID");
        // Builds MessageInfoActivity from the exact intent the tap produced, so it gets the same
        // newsID.
        MessageInfoActivity info = Robolectric.buildActivity(MessageInfoActivity.class, open).setup().get();
        // Opening the message must set newsIsRead to 1 on the server, and the WebView must have
        // loaded that message's newsContent.
        waitFor("read on server", () -> "1".equals(message(id).getString("newsIsRead")));
        assertEquals(message(id).getString("newsContent"),
                shadowOf((WebView) info.findViewById(R.id.wb_about_us)).getLastLoadData().data);

        // After a pause and resume of the list screen, the opened row's unread marker must be
        // GONE.
        controller.pause().resume();
        waitFor("shown read", () -> row(list, 0).findViewById(R.id.v_msg_unread).getVisibility() == View.GONE);
        // Deletes the row at position 1, not the opened one, so the only message left on the
        // server must carry the opened id.
        swipeDelete(list, 1);
        waitFor("message deleted", () -> server.messages("usr-demo").size() == 1);
        assertEquals(id, server.messages("usr-demo").get(0).getString("newsUuid"));
        waitFor("row gone", () -> list.getCount() == 1);
    }
}
