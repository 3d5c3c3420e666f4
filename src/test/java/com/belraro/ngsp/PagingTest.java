/*
 * Checks list paging in TestLoadedActivity and CategoryChildActivity through pull gestures on
 * springView, and the caching done by HttpVolley.cachePost. launch gives each activity a full
 * create-to-visible setup. A negative pull distance loads the next page and a positive one returns
 * to page 1. The cache test counts the listener's answers and reads the server's play counters,
 * since each request the server hears adds one play.
 */
package com.belraro.ngsp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.belraro.ngsp.activities.CategoryChildActivity;
import com.belraro.ngsp.activities.TestLoadedActivity;
import com.belraro.ngsp.beans.HomeListBean;
import com.belraro.ngsp.http.HttpVolley;
import com.belraro.ngsp.http.VolleyListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** TestLoadedActivity, cachePost, and the paging of BaseDataActivity: pull-up appends the next page, "没有更多了" at
 * the end, pull-down goes back to page 1. */
public class PagingTest extends AppTest {

    private static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start, resume and visible before returning
        // it.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** TestLoadedActivity: empty at first, each pull-up adds ten rows, a pull-down empties it again. */
    @Test
    public void testLoadedActivityPagesItsList() {
        Context app = RuntimeEnvironment.getApplication();
        TestLoadedActivity activity = launch(TestLoadedActivity.class, new Intent(app, TestLoadedActivity.class));
        View root = activity.findViewById(android.R.id.content);
        View spring = activity.findViewById(R.id.springView);
        ListView list = activity.findViewById(R.id.common_listView);
        assertTrue(texts(activity.findViewById(R.id.titleBar)).contains("测试"));
        // Nothing is loaded before the first pull.
        assertEquals(0, list.getCount());
        pull(root, spring, -300);
        pull(root, spring, -300);
        // Two pulls up give 20 rows. Row 10 is 测试0 again, so each page of ten starts its numbering
        // anew.
        assertEquals(20, list.getCount());
        layOut(root);
        assertEquals(Arrays.asList("测试0", "测试1"), texts(list).subList(0, 2));
        assertEquals("测试0", texts(list).get(10));
        // A pull down empties the list again.
        pull(root, spring, 300);
        assertEquals(0, list.getCount());
    }

    @Test
    public void categoryListPagesToTheEndAndRefreshesToPageOne() {
        // as CategoryAdapter starts it for 人物
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryChildActivity.class)
                .putExtra("titleName", "人物").putExtra("cvid02Uuid", "cat01");
        CategoryChildActivity activity = launch(CategoryChildActivity.class, intent);
        View root = activity.findViewById(android.R.id.content);
        View spring = activity.findViewById(R.id.springView);
        final ListView list = activity.findViewById(R.id.common_listView);
        // Category cat01 loads pages of 3, 3 and 2 rows. A fourth pull up finds no more and leaves
        // the count at 8.
        waitFor("page 1", () -> list.getCount() == 3);
        pull(root, spring, -300);
        waitFor("page 2 appended", () -> list.getCount() == 6);
        pull(root, spring, -300);
        waitFor("page 3 appended", () -> list.getCount() == 8);
        pull(root, spring, -300);
        waitFor("the end", () -> "没有更多了".equals(latestToast()));
        assertEquals(8, list.getCount());
        pull(root, spring, 300);
        waitFor("page 1 again", () -> list.getCount() == 3);
        // After the refresh, the first video in the first row is v28 again, as on page 1.
        assertEquals("v28", ((HomeListBean.RowsBean) list.getItemAtPosition(0)).getList().get(0).getCvid01_uuid());
    }

    /** A repeated cachePost is answered from Volley's cache; the server hears it once. */
    @Test
    public void cachePostAnswersARepeatFromVolleysCache() {
        // Both the success and the error paths append, so a failure still moves the counts waitFor
        // watches and shows up in the comparison.
        final List<String> answers = new ArrayList<>();
        VolleyListener listener = new VolleyListener() {
            @Override
            public void onSuccess(String s) {
                answers.add(s);
            }

            @Override
            public void onError(VolleyError error) {
                answers.add("error " + error);
            }
        };
        Context app = RuntimeEnvironment.getApplication();
        String url = "http://ngsp.example/appTvid01Video/updateSelective.ph";
        // each call the server hears adds a play
        HttpVolley.cachePost(app, url, "plays", plays("v30"), listener);
        waitFor("first answer", () -> answers.size() == 1);
        // Same URL, tag and parameters: the answer must equal the first one, and v30's plays must
        // rise by one only, from 12345.
        HttpVolley.cachePost(app, url, "plays", plays("v30"), listener);
        waitFor("second answer", () -> answers.size() == 2);
        assertEquals(answers.get(0), answers.get(1));
        assertTrue(answers.get(0), answers.get(0).contains("40000"));
        assertEquals(12345 + 1, server.video("v30").getIntValue("cvid01Plays"));

        // other parameters are another entry: the server hears them
        int before = server.video("v29").getIntValue("cvid01Plays");
        // Different parameters form a separate cache entry, so the server hears this call and
        // v29's plays rise.
        HttpVolley.cachePost(app, url, "plays", plays("v29"), listener);
        waitFor("third answer", () -> answers.size() >= 3);
        assertEquals(before + 1, server.video("v29").getIntValue("cvid01Plays"));
        // a kept answer is not refreshed behind the listener's back either
        assertEquals(3, answers.size());
        assertEquals(12345 + 1, server.video("v30").getIntValue("cvid01Plays"));
    }

    private static Map<String, String> plays(String video) {
        // Form parameters for the update: the video's uuid and cvid01Plays set to 1.
        Map<String, String> params = new HashMap<>();
        params.put("cvid01Uuid", video);
        params.put("cvid01Plays", "1");
        return params;
    }
}
