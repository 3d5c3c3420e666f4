/*
 * Drives the category tab, the search screen and the category child screen against the stub
 * server, checking which rows and titles they show, the extras their taps send, and how paging
 * ends. Screens are built with Robolectric, network answers are awaited with waitFor, and lists
 * are laid out with layOut before their children are read, because a ListView has no child views
 * until it is laid out. The helpers at the end are shared: fragment finds a tab's fragment in
 * MainActivity, and textsById collects only visible captions, so hidden slots in a row are not
 * counted.
 */
package com.belraro.ngsp;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belraro.ngsp.activities.CategoryChildActivity;
import com.belraro.ngsp.activities.SearchActivity;
import com.belraro.ngsp.adapters.CategoryAdapter;
import com.belraro.ngsp.beans.CategoryListBean;
import com.belraro.ngsp.fragments.CategoryFragment;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Categories, search labels, keyword search, and CategoryAdapter's row layout. */
public class CategorySearchTest extends AppTest {

    @Test
    public void categoryTabOpensPagedVideosOfCategory() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment lookup below expects the category fragment to be present after this tap.
        main.findViewById(R.id.rbtn_category).performClick();
        View page = fragment(main, CategoryFragment.class).getView();
        final ListView list = page.findViewById(R.id.listView);
        // The adapter counts rows, not categories: the three seeded categories fill a two-slot row
        // and a one-slot row, so 2 rows show 3 names.
        waitFor("categories", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        layOut(list);
        assertEquals(Arrays.asList("人物", "文化", "科技"), texts(list));

        // Tapping the left image of row 0 picks the first category. The started intent carries its
        // uuid, and the test hands that intent to CategoryChildActivity itself.
        list.getChildAt(0).findViewById(R.id.iv_leftView).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("cat01", intent.getStringExtra("cvid02Uuid"));
        CategoryChildActivity child = Robolectric.buildActivity(CategoryChildActivity.class, intent).setup().get();
        // The count waited on is the adapter's, which reaches 6 on the second page while 7 names
        // show, so these numbers are rows and not videos.
        waitForRows(child, 3);
        assertEquals("人物", texts(child.findViewById(R.id.titleBar)).get(0));
        assertEquals(Arrays.asList("急诊室故事", "菜市场的烟火气", "消防员的24小时"), videoNames(child));

        // Root and SpringView are the same view here. A dy of -800 drags up from y 900 to 100,
        // which pulls the footer and asks for the next page.
        pull(child.findViewById(R.id.springView), child.findViewById(R.id.springView), -800);
        waitForRows(child, 6);
        assertEquals(Arrays.asList("急诊室故事", "菜市场的烟火气", "消防员的24小时",
                "城市夜跑团", "快递分拣中心", "修表匠", "乡村教师"), videoNames(child));
        pull(child.findViewById(R.id.springView), child.findViewById(R.id.springView), -800);
        waitForRows(child, 8);
        // A further pull gets no new page: the end toast is awaited, and the row count must still
        // be 8.
        pull(child.findViewById(R.id.springView), child.findViewById(R.id.springView), -800);
        waitFor("end of category", () -> "没有更多了".equals(latestToast()));
        assertEquals(8, ((ListView) child.findViewById(R.id.common_listView)).getAdapter().getCount());
    }

    /** A reload that finds no categories any more empties the list shown. */
    @Test
    public void categoriesGoneOnReloadEmptyTheList() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.rbtn_category).performClick();
        final ListView list = fragment(controller.get(), CategoryFragment.class).getView().findViewById(R.id.listView);
        waitFor("categories", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        layOut(list);
        // After the server's categories are emptied, pausing and resuming the screen must make the
        // fragment fetch them again.
        server.clear("categories");
        controller.pause().resume();
        waitFor("no categories", () -> list.getAdapter().getCount() == 0);
        // Laying out again after the empty answer drops the rows built for the old data, so a
        // child count of 0 means none remain on screen.
        layOut(list);
        assertEquals(0, list.getChildCount());
    }

    /** Leaving the search screen while its labels load: no progress is left, and they load on return. */
    @Test
    public void labelsCancelledByPauseLoadOnResume() {
        // no idle before the pause: the labels' answer cannot be taken in time
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class)
                .create().start().resume().pause();
        // The latest dialog, shown while the labels load, must be closed by the pause alone, since
        // no answer has arrived to close it.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        controller.resume();
        final TagFlowLayout tags = controller.get().findViewById(R.id.tf_flowLayout);
        waitFor("labels", () -> tags.getChildCount() == 5);
    }

    @Test
    public void searchLabelTagOpensItsVideos() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        final TagFlowLayout tags = search.findViewById(R.id.tf_flowLayout);
        waitFor("labels", () -> tags.getChildCount() > 0);
        // only the recommended labels: 生活 is not one
        assertEquals(Arrays.asList("热点", "访谈", "纪实", "历史", "创新"), texts(tags));

        // Tag 1 is the second label, whose id lab02 goes out as cvid01labels. The child screen
        // titles itself with that label and lists its videos.
        tags.getChildAt(1).performClick();
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals("lab02", intent.getStringExtra("cvid01labels"));
        CategoryChildActivity child = Robolectric.buildActivity(CategoryChildActivity.class, intent).setup().get();
        waitForRows(child, 3);
        assertEquals("访谈", texts(child.findViewById(R.id.titleBar)).get(0));
        assertEquals(Arrays.asList("木版年画", "竹编匠心", "快递分拣中心"), videoNames(child));
    }

    @Test
    public void keywordSearchOpensPagedResults() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText input = search.findViewById(R.id.et_search_info);
        View go = search.findViewById(R.id.tv_delete);
        // Both the empty input and the blank input must be refused with the toast and start
        // nothing. getNextStartedActivity removes the intent it returns, so null here means
        // nothing was started since the last check.
        for (String empty : new String[]{"", "   "}) {
            input.setText(empty);
            go.performClick();
            idle();
            assertEquals("请输入内容", latestToast());
            assertNull(shadowOf(search).getNextStartedActivity());
        }

        input.setText("匠");
        go.performClick();
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals("1", intent.getStringExtra("type"));
        CategoryChildActivity child = Robolectric.buildActivity(CategoryChildActivity.class, intent).setup().get();
        waitForRows(child, 2);
        assertEquals("搜索结果", texts(child.findViewById(R.id.titleBar)).get(0));
        assertEquals(Arrays.asList("竹编匠心", "修表匠"), videoNames(child));

        // The two matches fit on one page, so a pull only brings the end toast and leaves the list
        // as it was.
        pull(child.findViewById(R.id.springView), child.findViewById(R.id.springView), -800);
        waitFor("end of results", () -> "没有更多了".equals(latestToast()));
        assertEquals(Arrays.asList("竹编匠心", "修表匠"), videoNames(child));
    }

    /** A keyword (type "1") or a label (type "2") without videos. */
    @Test
    public void searchWithoutMatchToastsNothingFound() {
        Intent[] intents = {
                new Intent(RuntimeEnvironment.getApplication(), CategoryChildActivity.class)
                        .putExtra("name", "不存在的题目").putExtra("type", "1"),
                new Intent(RuntimeEnvironment.getApplication(), CategoryChildActivity.class)
                        .putExtra("cvid01labels", "lab99").putExtra("titleName", "无").putExtra("type", "2")};
        for (Intent intent : intents) {
            // Resetting toasts for each intent keeps the first round's toast from satisfying the
            // second round's wait.
            ShadowToast.reset();
            CategoryChildActivity child = Robolectric.buildActivity(CategoryChildActivity.class, intent).setup().get();
            waitFor("nothing found", () -> "暂没有搜索内容".equals(latestToast()));
            assertEquals(0, ((ListView) child.findViewById(R.id.common_listView)).getAdapter().getCount());
        }
    }

    /** Rows alternate two/one: lists ending on a two-row (5), a one-row (6) and a half row (7). */
    @Test
    public void categoryAdapterMapsRowsToCategories() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Expected row counts for 5, 6 and 7 items. Rows go two, one, two, one, so 5 items take
        // 2+1+2 = 3 rows and 6 take 2+1+2+1 = 4. 7 items take those 4 plus a fifth two-slot row
        // that holds only item 6.
        int[] rows = {3, 4, 5};
        for (int n = 5; n <= 7; n++) {
            List<CategoryListBean> cats = new ArrayList<>();
            List<String> names = new ArrayList<>();
            List<String> uuids = new ArrayList<>();
            for (int i = 0; i < n; i++) {
                CategoryListBean c = new CategoryListBean();
                c.setCvid02Uuid("c" + i);
                c.setCvid02Category("n" + i);
                cats.add(c);
                names.add("n" + i);
                uuids.add("c" + i);
            }
            CategoryAdapter adapter = new CategoryAdapter(main, cats);
            assertEquals(rows[n - 5], adapter.getCount());
            List<String> shown = new ArrayList<>();
            List<String> tapped = new ArrayList<>();
            for (int p = 0; p < adapter.getCount(); p++) {
                View row = adapter.getView(p, null, null);
                for (int[] slot : new int[][]{{R.id.iv_leftView, R.id.tv_left},
                        {R.id.iv_rightView, R.id.tv_right}, {R.id.iv_oneView, R.id.tv_one}}) {
                    // A row layout may lack some slots, so a missing view is skipped, as is a
                    // hidden one; only visible slots count as showing an item.
                    View image = row.findViewById(slot[0]);
                    if (image != null && image.getVisibility() == View.VISIBLE) {
                        shown.add(((TextView) row.findViewById(slot[1])).getText().toString());
                        image.performClick();
                        // Each tap starts one activity, and taking it at once pairs every uuid
                        // with the slot just tapped, in item order.
                        tapped.add(shadowOf(main).getNextStartedActivity().getStringExtra("cvid02Uuid"));
                    }
                }
            }
            assertEquals(names, shown);
            assertEquals(uuids, tapped);
            // Only n == 7 has a half row (position 4), which the recycling checks need.
            if (n == 7) {
                // a recycled two-row shows its right slot again
                View half = adapter.getView(4, null, null);
                // The half row hid its right slot, so passing it as convertView for full position
                // 2 must make that slot visible again.
                View full = adapter.getView(2, half, null);
                assertEquals(View.VISIBLE, full.findViewById(R.id.iv_rightView).getVisibility());
                // and a recycled full two-row keeps no caption beside a lone item
                View lone = adapter.getView(4, adapter.getView(2, null, null), null);
                assertEquals("", ((TextView) lone.findViewById(R.id.tv_right)).getText().toString());
            }
        }
    }

    // ---- helpers (also used by SlideTest)

    static <F> F fragment(MainActivity main, Class<F> type) {
        // Returns the first fragment of that class in MainActivity's support fragment manager. If
        // none was added, the test fails with an AssertionError.
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Texts of the visible TextViews with that id under root, in layout order. */
    static List<String> textsById(View root, int id) {
        List<String> out = new ArrayList<>();
        // A view that is not visible is skipped together with its whole subtree, so the hidden
        // slots of a row add nothing.
        if (root.getVisibility() != View.VISIBLE) {
            return out;
        }
        // A matching TextView is taken before its children are searched, which keeps layout order.
        if (root.getId() == id && root instanceof TextView) {
            out.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(textsById(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return out;
    }

    private static void waitForRows(CategoryChildActivity child, final int rows) {
        final ListView list = child.findViewById(R.id.common_listView);
        // The ListView is looked up once, but the condition reads its adapter again on each poll.
        waitFor(rows + " date rows", () -> list.getAdapter().getCount() == rows);
    }

    private static List<String> videoNames(CategoryChildActivity child) {
        View list = child.findViewById(R.id.common_listView);
        // The list is laid out 8000 pixels tall so that every row gets a child view before the
        // captions are read.
        layOut(list);
        return textsById(list, R.id.tv_video_name);
    }
}
