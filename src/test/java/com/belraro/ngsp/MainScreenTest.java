/*
 * Drives MainActivity under Robolectric and checks its tab switching, recreation, double
 * back-press exit, splash picture download, home banner, paged home list and title bar icons. Each
 * test starts the activity through start() or an ActivityController. It then looks up fragments in
 * the support fragment manager and finds views by walking the view tree with find. Starting
 * MainActivity fetches the splash picture to the paths in FileDownloadManager, so the @Before step
 * records which parent folders are missing and the @After step deletes the splash files and then
 * those folders. Clicks that open other screens are checked through the shadow activity's next
 * started intent.
 */
package com.belraro.ngsp;

import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belraro.ngsp.activities.MyActivity;
import com.belraro.ngsp.activities.SearchActivity;
import com.belraro.ngsp.activities.VideoActivity;
import com.belraro.ngsp.fragments.CategoryFragment;
import com.belraro.ngsp.fragments.Home_Fragment;
import com.belraro.ngsp.fragments.SlideFragment;
import com.belraro.ngsp.service.FileDownloadManager;
import com.belraro.ngsp.views.FullHeightListView;
import com.belraro.ngsp.views.banner.ConvenientBanner;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: its tabs, back key, splash picture, home banner, home list, title bar. */
public class MainScreenTest extends AppTest {

    /**
     * Set by start() or by a test that builds the activity itself. fragment, assertShown,
     * nextStarted and pressBack all read it, so it must be assigned before any of them is called.
     */
    private MainActivity activity;

    /** Folders of the splash paths that the test run makes (absolute: under Robolectric, the host's own). */
    private final List<File> madeDirs = new ArrayList<>();

    /**
     * Walks up from the splash file's folder and collects each ancestor that does not exist yet,
     * stopping at the first one that does. This lists them deepest first, which is the order in
     * which they can be deleted once empty.
     */
    @Before
    public void noteSplashDirs() {
        for (File d = new File(FileDownloadManager.saveNewPath).getParentFile(); d != null && !d.exists(); d = d.getParentFile()) {
            madeDirs.add(d);
        }
    }

    /** Every start of MainActivity asks for the splash picture: its files go again. */
    @After
    public void removeSplashFiles() {
        // Deletes the kept picture, the working download path and its .temp sibling. File.delete
        // only returns false for a file that was never made, so the cleanup does not fail when a
        // test skipped the download.
        for (String p : new String[]{FileDownloadManager.saveNewPath, FileDownloadManager.savePath,
                FileDownloadManager.savePath + ".temp"}) {
            new File(p).delete();
        }
        // Folders go after the files and deepest first, because File.delete removes only an empty
        // directory.
        for (File d : madeDirs) {
            d.delete();
        }
    }

    private MainActivity start() {
        // setup() runs create, start, resume and visible, so the fragments and their views exist
        // when this returns.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return activity;
    }

    /**
     * Returns the first fragment of the given class held by the activity's fragment manager. When
     * none matches it fails the test instead of returning null.
     */
    private Fragment fragment(Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Used before reading list or pager children, which only exist after a layout pass.
     */
    private View laidOut(Class<?> type) {
        return layOut(fragment(type).getView());
    }

    /**
     * Runs pending main-thread work first. Then, for each of the three tab fragments, it asserts
     * that the view is VISIBLE exactly when that fragment is the expected type, so one call checks
     * the shown tab and both hidden ones; the class name labels any failure.
     */
    private void assertShown(Class<?> type) {
        idle();
        for (Class<?> c : Arrays.asList(Home_Fragment.class, CategoryFragment.class, SlideFragment.class)) {
            assertEquals(c.getSimpleName(), c == type, fragment(c).getView().getVisibility() == View.VISIBLE);
        }
    }

    /**
     * Takes the next intent the shadow activity recorded and checks its target class. If nothing
     * was started the intent is null and getComponent throws, which also fails the test.
     */
    private Intent nextStarted(Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Depth-first and pre-order: the root is added first if it matches, then each child's subtree
     * in index order. So get(0) is the outermost, earliest matching view.
     */
    private static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }

    private void pressBack() {
        // A down event followed by an up event, the pair a real key press delivers.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** The three tabs; the start itself is tested in StartAppTest. */
    @Test
    public void radioButtonsSwitchHomeCategoryAndSlide() {
        start();
        assertShown(Home_Fragment.class);
        // rbtn_category must show CategoryFragment, rbtn_my must show SlideFragment, and rbtn_home
        // must return to Home_Fragment.
        activity.findViewById(R.id.rbtn_category).performClick();
        assertShown(CategoryFragment.class);
        activity.findViewById(R.id.rbtn_my).performClick();
        assertShown(SlideFragment.class);
        activity.findViewById(R.id.rbtn_home).performClick();
        assertShown(Home_Fragment.class);
    }

    /** Recreated (as on rotation), the screen holds each tab once and keeps the chosen one. */
    @Test
    public void recreatedMainScreenHoldsEachTabOnce() {
        // A controller is kept here, unlike in start(), because recreate() needs it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.rbtn_category).performClick();
        // recreate() destroys the activity and rebuilds it from its saved state. The field is
        // pointed at the new instance so that assertShown reads the new instance's fragments.
        activity = controller.recreate().get();
        // Exactly three children in rent_frame means the restored fragments were not added a
        // second time alongside new ones.
        assertEquals(3, ((ViewGroup) activity.findViewById(R.id.rent_frame)).getChildCount());
        assertShown(CategoryFragment.class);
    }

    @Test
    public void backTwiceWithinTwoSecondsFinishes() throws Exception {
        start();
        pressBack();
        // The first press only shows the toast and leaves the activity running.
        assertEquals("再按一次退出应用", latestToast());
        assertFalse(activity.isFinishing());

        // after the 2 s window a press only warns again
        waitFor("the 2 s window to close", () -> !(Boolean) field(activity, "isExit"));
        // Once isExit is false again, this press counts as a first press: it shows a second toast
        // and does not finish the activity.
        pressBack();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());

        // This press comes while isExit is still true, inside the window, so the activity
        // finishes.
        pressBack();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void splashPictureIsDownloadedAndKept() throws Exception {
        File kept = new File(FileDownloadManager.saveNewPath);
        // The finished picture is kept at saveNewPath. Deleting it first makes the download happen
        // during this run.
        kept.delete();
        // the host's part: Robolectric's StatFs reports no free space unless told
        ShadowStatFs.registerStats("/mnt/sdcard", 1000, 1000, 1000);
        start();
        // FileDownloader hands its messages to the main looper 10 ms apart
        waitFor("splash URL stored", () -> {
            // Each poll advances the main looper clock by 10 ms, so the downloader's delayed
            // messages are delivered.
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            return "http://app.example/media/splash.png".equals(MyApp.getSplshUrrl());
        });
        // Bytes 1 to 3 of the PNG signature spell PNG in ASCII. Reading four bytes and checking
        // the last three shows that an image was written to the kept path.
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(kept)) {
            assertEquals(4, in.read(head));
        }
        assertEquals("PNG", new String(head, 1, 3, "US-ASCII"));
        // The working download path must not remain once the picture is kept.
        assertFalse(new File(FileDownloadManager.savePath).exists());
    }

    @Test
    public void homeBannerShowsPagesAndOpensVideo() throws Exception {
        start();
        // Takes the first ConvenientBanner in the home fragment, then the first ViewPager inside
        // it, whose children are the banner pages.
        final ConvenientBanner banner = find(fragment(Home_Fragment.class).getView(), ConvenientBanner.class).get(0);
        final ViewPager pager = find(banner, ViewPager.class).get(0);
        waitFor("banner pages", () -> {
            // The home fragment is laid out again on each poll, because pager children appear only
            // after a layout pass once the banner data has arrived.
            laidOut(Home_Fragment.class);
            return pager.getChildCount() > 0;
        });
        View v30 = null;
        // Every page title must be one of the four banner titles. The page titled 海上风电 is kept to
        // check its picture and its click.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            String title = ((TextView) page.findViewById(R.id.tv_title)).getText().toString();
            assertTrue(title, Arrays.asList("海上风电", "航天少年", "自动驾驶路测", "竹编匠心").contains(title));
            if (title.equals("海上风电")) {
                v30 = page;
            }
        }
        final ImageView image = v30.findViewById(R.id.iv_image);
        waitFor("banner picture", () -> {
            // Each poll advances the looper by 20 ms so that Glide's callbacks run.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            // Glide fades from the placeholder to the loaded picture
            return image.getDrawable() instanceof TransitionDrawable
                    && ((TransitionDrawable) image.getDrawable()).getDrawable(1) instanceof GlideBitmapDrawable;
        });
        // Clicking the kept page must start VideoActivity with key_video_id set to v30.
        v30.performClick();
        Intent intent = nextStarted(VideoActivity.class);
        assertEquals("v30", intent.getStringExtra("key_video_id"));
    }

    @Test
    public void homeListShowsDateGroupsAndOpensVideo() {
        start();
        final ListView list = fragment(Home_Fragment.class).getView().findViewById(R.id.common_listView);
        // One banner header row plus three date-group rows makes up the first page.
        waitFor("home rows", () -> list.getCount() == 1 + 3);
        laidOut(Home_Fragment.class);
        // child 0 is the banner; the second date group shows its date and its three videos
        assertEquals(Arrays.asList("2024-05-07", "木版年画", "文化", "06:25", "菜市场的烟火气", "人物", "05:12",
                "自动驾驶路测", "科技", "04:59"), texts(list.getChildAt(2)));
        // The first date group's inner FullHeightListView must have four children, and clicking
        // the first of them must open video v30.
        ListView firstGroup = find(list.getChildAt(1), FullHeightListView.class).get(0);
        assertEquals(4, firstGroup.getChildCount());
        firstGroup.getChildAt(0).performClick();
        assertEquals("v30", nextStarted(VideoActivity.class).getStringExtra("key_video_id"));
    }

    @Test
    public void homeListPullsUpNextPagesAndPullsDownFirstPage() {
        start();
        View home = fragment(Home_Fragment.class).getView();
        final ListView list = home.findViewById(R.id.common_listView);
        View spring = home.findViewById(R.id.springView);
        waitFor("page 1", () -> list.getCount() == 1 + 3);
        // A negative distance pulls up for the next page. The counts after the header go 3, then
        // 6, then 8 date groups, so page 3 adds two.
        pull(home, spring, -300);
        waitFor("page 2 appended", () -> list.getCount() == 1 + 6);
        pull(home, spring, -300);
        waitFor("page 3 appended", () -> list.getCount() == 1 + 8);
        // A pull past the last page leaves the count at 1 + 8 and shows 没有更多了.
        pull(home, spring, -300);
        waitFor("no more toast", () -> "没有更多了".equals(latestToast()));
        assertEquals(1 + 8, list.getCount());
        // A positive distance pulls down and replaces the list with page 1. Its second date group
        // again begins with 2024-05-07.
        pull(home, spring, 300);
        waitFor("page 1 again", () -> list.getCount() == 1 + 3);
        laidOut(Home_Fragment.class);
        assertEquals("2024-05-07", texts(list.getChildAt(2)).get(0));
    }

    @Test
    public void titleBarIconsOpenMyAndSearch() {
        start();
        for (Class<?> tab : Arrays.asList(Home_Fragment.class, CategoryFragment.class)) {
            // Both the home and category fragments carry a titleBar. In each, the first view of
            // its first child must open MyActivity and the first view of its third child must open
            // SearchActivity.
            ViewGroup bar = fragment(tab).getView().findViewById(R.id.titleBar);
            ((ViewGroup) bar.getChildAt(0)).getChildAt(0).performClick();
            nextStarted(MyActivity.class);
            ((ViewGroup) bar.getChildAt(2)).getChildAt(0).performClick();
            nextStarted(SearchActivity.class);
        }
    }
}
