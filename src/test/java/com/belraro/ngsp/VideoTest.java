/*
 * Exercises VideoActivity against the shared test server: detail loading, play counting, playback
 * on Wi-Fi and on mobile data, sharing, comments, favourites and the screens it opens. open builds
 * the screen with the id and label extras its callers pass, then waits until the video name is
 * filled in. network sets the active connection type through ConnectivityManager's shadow, before
 * a screen opens. count reads a counter from the server's video record, so tests take a baseline
 * first and then wait for it to grow. The click helper idles after each click, so posted work has
 * run before the next assertion.
 */
package com.belraro.ngsp;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belraro.ngsp.activities.CategoryChildActivity;
import com.belraro.ngsp.activities.LoginActivity;
import com.belraro.ngsp.activities.VideoActivity;
import com.sina.sinavideo.sdk.VDVideoView;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** VideoActivity against the server. */
public class VideoTest extends AppTest {

    /** v29 方言的味道, labels lab05,lab01 (创新, 热点). */
    static final String ID = "v29";
    /**
     * These two labels become the two tags the detail test expects, in the same order.
     */
    static final String LABELS = "lab05,lab01";

    /** Opens VideoActivity the way its callers do and waits for the detail. */
    static VideoActivity open(String id, String labels) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class);
        // The video id selects the server record. The labels feed the tag row and, in turn, the
        // category screen a tag opens.
        intent.putExtra("key_video_id", id);
        intent.putExtra("key_video_Labels", labels);
        final VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        final TextView name = activity.findViewById(R.id.tv_video_name);
        // The detail arrives asynchronously, and a non-empty name marks it as shown.
        waitFor("video detail", () -> name.getText().length() > 0);
        return activity;
    }

    /** The active network: Wi-Fi or mobile data. */
    static void network(boolean wifi) {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
        // Installs a connected network, of Wi-Fi type or mobile type, as the active one. The play
        // tests rely on this to decide between starting at once and asking first.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                wifi ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    }

    static int count(String id, String key) {
        // fastjson's getIntValue returns 0 when the key is missing.
        return server.video(id).getIntValue(key);
    }

    static void click(VideoActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the click lets dialogs, toasts and visibility changes appear before the
        // caller asserts.
        idle();
    }

    @Test
    public void detailShowsVideoAndCountsPlay() {
        // The baseline is taken before opening, because opening the detail already adds one play.
        final int plays = count(ID, "cvid01Plays");
        VideoActivity activity = open(ID, LABELS);
        assertEquals("方言的味道", ((TextView) activity.findViewById(R.id.tv_video_name)).getText().toString());
        WebView web = activity.findViewById(R.id.web_video_info);
        assertTrue(shadowOf(web).getLastLoadData().data.contains("一段关于方言的味道的短片"));
        ListView recommends = activity.findViewById(R.id.common_listView);
        // Three recommendations are listed, and their heading is visible.
        assertEquals(3, recommends.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_jingcai).getVisibility());
        TagFlowLayout tags = activity.findViewById(R.id.tf_flowLayout);
        assertEquals("[创新, 热点]", texts(tags).toString());
        waitFor("play counted", () -> count(ID, "cvid01Plays") == plays + 1);
    }

    @Test
    public void playOnWifiStartsPlayerAndAddsHistory() {
        logIn();
        network(true);
        final int plays = count(ID, "cvid01Plays");
        VideoActivity activity = open(ID, LABELS);
        VDVideoView player = activity.findViewById(R.id.vv1);
        // The player's first list entry holds v29's media URL. Nothing plays until the play button
        // is pressed.
        assertEquals("http://video-service.example/media/v29.mp4", player.getListInfo().getVideoInfo(0).mPlayUrl);
        assertFalse(player.isPlaying());
        click(activity, R.id.iv_isplay);
        assertTrue(player.isPlaying());
        assertEquals(0, player.getCurrentIndex());
        // Once playback starts, the play button is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_isplay).getVisibility());
        waitFor("history record", () -> server.history("usr-demo").size() == 1);
        assertEquals(ID, server.history("usr-demo").get(0).getString("scanSourceUuid"));
        // Opening counts one play and pressing play counts another, so the total is plays + 2. The
        // detail test never presses play and sees only plus 1.
        waitFor("open and play counted", () -> count(ID, "cvid01Plays") == plays + 2);
        // the end of the video brings the play button back
        player.notifyCompletion();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_isplay).getVisibility());
    }

    @Test
    public void playOnMobileAsksFirst() {
        // On mobile data, pressing play shows a confirmation dialog, and the player stays stopped
        // until it is confirmed.
        network(false);
        VideoActivity activity = open(ID, LABELS);
        VDVideoView player = activity.findViewById(R.id.vv1);
        click(activity, R.id.iv_isplay);
        assertFalse(player.isPlaying());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("当前处于非WIFI状态"));
        dialog.findViewById(R.id.btn_ok).performClick();
        idle();
        assertTrue(player.isPlaying());
        assertFalse(dialog.isShowing());
        // logged out: nothing is recorded
        assertTrue(server.history("usr-demo").isEmpty());
        // an error also brings the play button back
        player.notifyError(1, 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_isplay).getVisibility());
    }

    @Test
    public void shareFromDialogAndPlayerCountsShares() {
        // One share comes from the dialog's tv_weixin option and one from the player's tv_sina_qq
        // control; each adds one to the server's share count.
        final int shares = count(ID, "cvid01Shares");
        VideoActivity activity = open(ID, LABELS);
        click(activity, R.id.iv_share);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_weixin).performClick();
        idle();
        assertEquals("分享成功", latestToast());
        assertFalse(dialog.isShowing());
        waitFor("share counted", () -> count(ID, "cvid01Shares") == shares + 1);
        click(activity, R.id.tv_sina_qq);
        waitFor("player share counted", () -> count(ID, "cvid01Shares") == shares + 2);
    }

    /** A video whose detail failed to load: share says so instead of opening. */
    @Test
    public void shareWithoutDetailFails() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("key_video_id", "v-none").putExtra("key_video_Labels", LABELS);
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        // v-none has no server record, so loading ends in a failure toast instead of a name.
        waitFor("detail failed", () -> latestToast().startsWith("数据获取失败"));
        click(activity, R.id.iv_share);
        assertEquals("分享失败", latestToast());
    }

    @Test
    public void commentsShownAndAddedWhenLoggedIn() {
        logIn();
        final VideoActivity activity = open("v30", "lab06");
        final TextView num = activity.findViewById(R.id.tv_add_pinglun_num);
        // v30 starts with two comments on the server.
        waitFor("comment count", () -> "2".equals(num.getText().toString()));
        click(activity, R.id.ll_add_pinglun_num);
        Dialog list = ShadowDialog.getLatestDialog();
        assertTrue(texts(list.getWindow().getDecorView()).contains("已有2条留言"));
        assertEquals(2, ((ListView) list.findViewById(R.id.lv_pinglun_info)).getAdapter().getCount());
        list.dismiss();

        click(activity, R.id.ll_add_pinglun);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        EditText edit = popup.getContentView().findViewById(R.id.ent_pinglun_info);
        View send = popup.getContentView().findViewById(R.id.btn_send);
        // The send button stays disabled until the edit holds text.
        assertFalse(send.isEnabled());
        edit.getText().append("讲得真好");
        assertTrue(send.isEnabled());
        send.performClick();
        waitFor("comment sent", () -> "评论成功".equals(latestToast()));
        waitFor("count grows", () -> "3".equals(num.getText().toString()));
        // The new comment is the third one stored for usr-demo, after the two already there. It
        // carries the logged-in user's name.
        JSONObject mine = server.comments("usr-demo").get(2);
        assertEquals("讲得真好", mine.getString("commContent"));
        assertEquals("演示用户", mine.getString("cusrUserName"));
        // the list shown on opening it again holds the new comment
        waitFor("comment listed", () -> {
            click(activity, R.id.ll_add_pinglun_num);
            Dialog again = ShadowDialog.getLatestDialog();
            ListView rows = again.findViewById(R.id.lv_pinglun_info);
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 1920);
            again.dismiss();
            return rows.getAdapter().getCount() == 3 && texts(rows).contains("讲得真好");
        });
    }

    @Test
    public void loggedOutCommentFavouriteAndCacheOpenLogin() {
        VideoActivity activity = open(ID, LABELS);
        int[] ids = {R.id.ll_add_pinglun, R.id.ll_add_shoucang, R.id.ll_add_huancun};
        // A parallel array to ids. Comment and favourite share one toast, and cache shows a
        // different one; every one of them must also start LoginActivity.
        String[] toasts = {"请登录", "请登录", "请先登录"};
        for (int i = 0; i < ids.length; i++) {
            click(activity, ids[i]);
            assertEquals(toasts[i], latestToast());
            assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // Nothing reached the server: the two existing comments remain, and no favourite was
        // added.
        assertTrue(server.comments("usr-demo").size() == 2 && server.favourites("usr-demo").isEmpty());
    }

    @Test
    public void favouriteStateAddAndRemove() {
        logIn();
        VideoActivity activity = open(ID, LABELS);
        final TextView fav = activity.findViewById(R.id.tv_add_shoucang);
        // The label starts in its not-favourited form for this user.
        assertEquals("收藏", fav.getText().toString());
        click(activity, R.id.ll_add_shoucang);
        waitFor("added", () -> "已收藏".equals(fav.getText().toString()));
        assertEquals(ID, server.favourites("usr-demo").get(0).getString("collSourceUuid"));

        // A second screen for the same video must read the favourite state from the server when it
        // opens. Clicking it again removes the favourite.
        VideoActivity second = open(ID, LABELS);
        final TextView fav2 = second.findViewById(R.id.tv_add_shoucang);
        waitFor("state on open", () -> "已收藏".equals(fav2.getText().toString()));
        click(second, R.id.ll_add_shoucang);
        waitFor("removed", () -> "收藏".equals(fav2.getText().toString()));
        assertTrue(server.favourites("usr-demo").isEmpty());
    }

    @Test
    public void labelTagAndRecommendationOpenTheirScreens() {
        VideoActivity activity = open(ID, LABELS);
        TagFlowLayout tags = activity.findViewById(R.id.tf_flowLayout);
        // The second tag is lab01, the second label in LABELS. Its category screen therefore opens
        // with that label and its tag text as the title.
        tags.getChildAt(1).performClick();
        Intent category = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryChildActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("lab01", category.getStringExtra("cvid01labels"));
        assertEquals("热点", category.getStringExtra("titleName"));
        CategoryChildActivity child = Robolectric.buildActivity(CategoryChildActivity.class, category).setup().get();
        final ListView videos = child.findViewById(R.id.common_listView);
        waitFor("label videos", () -> videos.getAdapter().getCount() > 0);

        ListView recommends = activity.findViewById(R.id.common_listView);
        recommends.measure(0, 0);
        recommends.layout(0, 0, 1080, 1920);
        // The first recommendation's first text is taken as its title. It must equal the name
        // shown by the video that recommendation opens.
        String title = texts(recommends.getChildAt(0)).get(0);
        recommends.getChildAt(0).performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        // Opening a recommendation finishes the current video screen.
        assertTrue(activity.isFinishing());
        VideoActivity next = Robolectric.buildActivity(VideoActivity.class, video).setup().get();
        final TextView name = next.findViewById(R.id.tv_video_name);
        waitFor("recommended video", () -> name.getText().length() > 0);
        assertEquals(title, name.getText().toString());
    }
}
