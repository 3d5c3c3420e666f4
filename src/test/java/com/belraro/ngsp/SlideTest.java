/*
 * Checks the Slide tab inside MainActivity and the two topic screens against the shared test
 * server. Each test waits for server data to fill a list or banner, lays the views out so their
 * rows exist, then compares the texts gathered by texts and textsById. Clicks are verified by the
 * Intent they start: its target class and its htid, htbt or key_video_id extra. The last test
 * builds SlideInfoListAdapter directly to check what a recycled row shows.
 */
package com.belraro.ngsp;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.belraro.ngsp.activities.MyActivity;
import com.belraro.ngsp.activities.SlideActivity;
import com.belraro.ngsp.activities.SlideInfoActivity;
import com.belraro.ngsp.activities.VideoActivity;
import com.belraro.ngsp.adapters.SlideInfoListAdapter;
import com.belraro.ngsp.beans.HuaTiInfoBean;
import com.belraro.ngsp.fragments.SlideFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.belraro.ngsp.CategorySearchTest.fragment;
import static com.belraro.ngsp.CategorySearchTest.textsById;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Slide tab, SlideActivity and SlideInfoActivity. */
public class SlideTest extends AppTest {

    @Test
    public void slideTabShowsSideBannerAndTopicGroups() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicking rbtn_my switches MainActivity to the tab whose SlideFragment view is read
        // below.
        main.findViewById(R.id.rbtn_my).performClick();
        View page = fragment(main, SlideFragment.class).getView();
        final ListView groups = page.findViewById(R.id.lv_huati);
        final ViewGroup banner = page.findViewById(R.id.banner);
        // The server supplies two topic groups.
        waitFor("topic groups", () -> groups.getAdapter() != null && groups.getAdapter().getCount() == 2);
        // Banner pages exist only after layout, so each poll lays the banner out again before
        // reading its titles.
        waitFor("side banner", () -> {
            layOut(banner);
            return textsById(banner, R.id.tv_huati_tiale).contains("方言的味道");
        });
        assertTrue(textsById(banner, R.id.tv_huati_tiale).containsAll(Arrays.asList("菜市场的烟火气", "量子计算入门")));

        layOut(groups);
        // Group headers and their topics come out as one text list in screen order: two headers,
        // each followed by its topics.
        assertEquals(Arrays.asList("本周话题", "城市故事", "匠心", "未来已来", "专题回顾", "老手艺", "青年说"), texts(groups));
        ((View) withText(groups, "匠心").getParent()).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SlideInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("top02", intent.getStringExtra("htid"));
        assertEquals("匠心", intent.getStringExtra("htbt"));

        ViewGroup titleBar = page.findViewById(R.id.titleBar);
        ((ViewGroup) titleBar.getChildAt(0)).getChildAt(0).performClick();
        assertEquals(MyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void slideActivityTopicRowOpensTopic() {
        SlideActivity slide = Robolectric.buildActivity(SlideActivity.class).setup().get();
        final ListView topics = slide.findViewById(R.id.lv_huati);
        final ViewGroup banner = slide.findViewById(R.id.banner);
        // SlideActivity lists five topics, one per row.
        waitFor("topics", () -> topics.getAdapter() != null && topics.getAdapter().getCount() == 5);
        waitFor("side banner", () -> {
            layOut(banner);
            return textsById(banner, R.id.tv_title).contains("方言的味道");
        });

        layOut(topics);
        assertEquals(Arrays.asList("城市故事", "匠心", "未来已来", "老手艺", "青年说"), texts(topics));
        // Position 3 is the fourth row, so the topic id is top04.
        topics.performItemClick(topics.getChildAt(3), 3, 3);
        Intent intent = shadowOf(slide).getNextStartedActivity();
        assertEquals(SlideInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("top04", intent.getStringExtra("htid"));
        assertEquals("老手艺", intent.getStringExtra("htbt"));
    }

    @Test
    public void slideInfoPagesTopicVideosAndOpensCard() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SlideInfoActivity.class)
                .putExtra("htid", "top01").putExtra("htbt", "城市故事");
        SlideInfoActivity info = Robolectric.buildActivity(SlideInfoActivity.class, intent).setup().get();
        final ListView list = info.findViewById(R.id.common_listView);
        // The first page holds two topic rows, which contain three videos between them.
        waitFor("first page", () -> list.getAdapter().getCount() == 2);
        assertTrue(texts(info.findViewById(R.id.titleBar)).contains("城市故事"));
        layOut(list);
        assertEquals(Arrays.asList("人物", "文化"), textsById(list, R.id.tv_info_title));
        assertEquals(Arrays.asList("城市夜行者", "木版年画", "京剧后台"), textsById(list, R.id.tv_video_name));

        // A pull of -800 on the springView loads the next page. That page adds one row, and its
        // two videos follow the earlier three.
        pull(info.findViewById(R.id.springView), info.findViewById(R.id.springView), -800);
        waitFor("second page", () -> list.getAdapter().getCount() == 3);
        layOut(list);
        List<String> names = textsById(list, R.id.tv_video_name);
        assertEquals(Arrays.asList("城市夜行者", "木版年画", "京剧后台", "量子计算入门", "芯片背后的人"), names);
        // A further pull finds no more data: a toast says so and the row count stays at 3.
        pull(info.findViewById(R.id.springView), info.findViewById(R.id.springView), -800);
        waitFor("end of topic", () -> "没有更多了".equals(latestToast()));
        assertEquals(3, list.getAdapter().getCount());

        View card = withText(list, "木版年画");
        // Climbs from the name text up to the card that is a direct child of the row's GridView,
        // which is the view that takes the click.
        while (!(card.getParent() instanceof GridView)) {
            card = (View) card.getParent();
        }
        card.performClick();
        Intent video = shadowOf(info).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("v26", video.getStringExtra("key_video_id"));
    }

    /** A row without videos hides its title; the recycled view shows the next row's title again. */
    @Test
    public void slideInfoRowTitleShowsAgainWhenRecycled() {
        SlideInfoActivity info = Robolectric.buildActivity(SlideInfoActivity.class,
                new Intent().putExtra("htid", "top01")).setup().get();
        // Row 0 has an empty video list and row 1 has a single video.
        HuaTiInfoBean.RowsBean empty = new HuaTiInfoBean.RowsBean();
        empty.setName("空");
        empty.setList(new ArrayList<HuaTiInfoBean.RowsBean.ListBean>());
        HuaTiInfoBean.RowsBean full = new HuaTiInfoBean.RowsBean();
        full.setName("人物");
        full.setList(Arrays.asList(new HuaTiInfoBean.RowsBean.ListBean()));
        SlideInfoListAdapter adapter = new SlideInfoListAdapter(info, Arrays.asList(empty, full), R.layout.item_slide_info);
        View row = adapter.getView(0, null, null);
        assertEquals(View.GONE, row.findViewById(R.id.tv_info_title).getVisibility());
        // Passing row 0's view back as convertView for row 1 checks that the title hidden for the
        // empty row is made visible again.
        row = adapter.getView(1, row, null);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_info_title).getVisibility());
    }
}
