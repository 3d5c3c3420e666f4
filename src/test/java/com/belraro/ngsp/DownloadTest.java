/*
 * Checks VideoActivity's cache button together with DownloadService. Each click writes a state
 * into the DownloadVideoModel row in NSDb and starts the service with an action; runService plays
 * the host and hands that intent to a single service instance. The states seen here are "1" while
 * running, "2" paused, "3" done and "4" failed. One test puts a local HttpServer, the gate,
 * between the app and the video so that a transfer can be held halfway, paused and resumed.
 * cleanUp runs before and after each test, so no saved file or gate outlives it.
 */
package com.belraro.ngsp;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.belraro.ngsp.activities.VideoActivity;
import com.belraro.ngsp.db.NSDb;
import com.belraro.ngsp.model.DownloadVideoModel;
import com.belraro.ngsp.service.DownloadService;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.xutils.common.util.ProcessLock;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import static com.belraro.ngsp.VideoTest.click;
import static com.belraro.ngsp.VideoTest.network;
import static com.belraro.ngsp.VideoTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Caching a video through DownloadService, and the download states it keeps in NSDb. */
public class DownloadTest extends AppTest {

    /** Where VideoActivity saves v29 (方言的味道). */
    static final File SAVED = new File("/mnt/sdcard/system/fonts/power/ext4/GodddessTribal/方言的味道");

    /**
     * Only pauseStoresCancelledStateAndResumeFinishes creates it; cleanUp stops it when it is set.
     */
    private HttpServer gate;
    /** The running DownloadService: like the host, later intents go to the same instance. */
    private ServiceController<DownloadService> service;

    @Before
    public void prepare() {
        // Deletes files an earlier run may have left, so the length checks see only this test's
        // download.
        cleanUp();
    }

    @After
    public void cleanUp() {
        SAVED.delete();
        new File(SAVED + ".tmp").delete();
        if (gate != null) {
            gate.stop(0);
        }
    }

    static DownloadVideoModel row(String id) throws Exception {
        return NSDb.db.findById(DownloadVideoModel.class, id);
    }

    static String state(String id) throws Exception {
        DownloadVideoModel m = row(id);
        // Null while the video has no row, so waits can poll before the service writes one.
        return m == null ? null : m.getDownState();
    }

    /** The host's part: hands the intent the app started to DownloadService, created once. */
    Intent runService() {
        // getNextStartedService removes the intent it returns, so each call consumes the next
        // start, in order.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Created on first use only, so a pause intent reaches the same instance that runs the
        // download it must stop.
        if (service == null) {
            service = Robolectric.buildService(DownloadService.class, intent).create();
        }
        // Every delivery uses start id 1 with no flags.
        service.withIntent(intent).startCommand(0, 1);
        return intent;
    }

    static String cacheText(VideoActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_add_huancun)).getText().toString();
    }

    @Test
    public void cacheOnWifiDownloadsWithProgress() throws Exception {
        logIn();
        network(true);
        final VideoActivity activity = open("v29", "lab05,lab01");
        click(activity, R.id.ll_add_huancun);
        assertEquals("开始缓存!", latestToast());
        // The click writes "1" before the service runs; runService then returns the start intent
        // it delivered.
        assertEquals("1", state("v29"));
        assertEquals("DownloadStart", runService().getAction());
        waitFor("download done", () -> "3".equals(state("v29")));
        waitFor("progress shown", () -> "100.00%".equals(cacheText(activity)));
        // The expected size comes from the server's metadata for v29; both the saved file and the
        // row's file size must match it.
        long size = server.video("v29").getLongValue("cvid01VideoSize");
        assertEquals(size, SAVED.length());
        assertEquals(size, (long) row("v29").getFileSize());

        VideoActivity again = open("v29", "lab05,lab01");
        assertEquals("已完成", cacheText(again));
        click(again, R.id.ll_add_huancun);
        assertEquals("该视频已经缓存完成,请到缓存列表查看!", latestToast());
        // Clicking a finished video only shows a toast; no service start is queued.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void mobileDataAsksFirstAndOneDownloadAtATime() throws Exception {
        logIn();
        network(false);
        Application app = RuntimeEnvironment.getApplication();
        VideoActivity first = open("v29", "lab05,lab01");
        click(first, R.id.ll_add_huancun);
        // On mobile data the click opens a confirmation dialog and starts nothing until OK is
        // pressed.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("当前是移动网络,您确定缓存该视频?"));
        assertNull(shadowOf(app).getNextStartedService());
        ask.findViewById(R.id.btn_ok).performClick();
        assertEquals("开始缓存!", latestToast());
        assertEquals("DownloadStart", shadowOf(app).getNextStartedService().getAction());
        assertEquals("1", state("v29"));

        // a second video waits while one is running
        VideoActivity second = open("v28", "lab04");
        // While v29 is in state "1", a second video is refused with a toast and nothing is
        // started.
        click(second, R.id.ll_add_huancun);
        assertEquals("已有缓存视频,请暂停缓存,或缓存完成后再下载!", latestToast());
        assertNull(shadowOf(app).getNextStartedService());

        // pausing the first frees the way; the setting lets mobile data cache without asking
        click(first, R.id.ll_add_huancun);
        assertEquals("暂停缓存!", latestToast());
        assertEquals("2", state("v29"));
        assertEquals("DownloadPaus", shadowOf(app).getNextStartedService().getAction());
        // The setting for caching over mobile data lets the second click start at once, so only
        // the first dialog was ever shown.
        MyApp.setWifiOr4G(true);
        click(second, R.id.ll_add_huancun);
        assertEquals("开始缓存!", latestToast());
        assertEquals("DownloadStart", shadowOf(app).getNextStartedService().getAction());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void pauseStoresCancelledStateAndResumeFinishes() throws Exception {
        logIn();
        network(true);
        final byte[] video = read(server.video("v29").getString("cvid01Video"));
        final CountDownLatch open = new CountDownLatch(1);
        // a slow network: half of the video, then nothing until the gate opens
        gate = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 10);
        gate.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "gate");
            t.setDaemon(true);
            return t;
        }));
        gate.createContext("/", (HttpExchange ex) -> {
            String range = ex.getRequestHeaders().getFirst("Range");
            // The first number in a Range header such as bytes=500- is the offset to serve from;
            // without the header the whole video is sent from 0.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D*(\\d+)-.*", "$1"));
            ex.getResponseHeaders().set("Accept-Ranges", "bytes");
            if (from > 0) {
                ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (video.length - 1) + "/" + video.length);
            }
            ex.sendResponseHeaders(from > 0 ? 206 : 200, video.length - from);
            OutputStream out = ex.getResponseBody();
            try {
                // For a 1000-byte video, a request from 0 sends bytes 0–499 and then blocks on the
                // latch. A request from 500 sends nothing before waiting, then bytes 500–999.
                int half = Math.max(from, video.length / 2);
                out.write(video, from, half - from);
                out.flush();
                open.await(10, TimeUnit.SECONDS);
                out.write(video, half, video.length - half);
            } catch (Exception e) {
                // the app let go of the transfer
            }
            ex.close();
        });
        gate.start();
        // a download of v29 paused earlier, from the slow network into the app's files
        File saved = new File(RuntimeEnvironment.getApplication().getFilesDir(), "v29.mp4");
        DownloadVideoModel model = new DownloadVideoModel();
        model.set_id("v29");
        model.setFileID("v29");
        model.setFileName("方言的味道");
        model.setDownPath("http://127.0.0.1:" + gate.getAddress().getPort() + "/v29.mp4");
        model.setSavePath(saved.getPath());
        model.setDownState("2");
        NSDb.db.saveOrUpdate(model);

        final VideoActivity activity = open("v29", "lab05,lab01");
        assertEquals("已暂停", cacheText(activity));
        click(activity, R.id.ll_add_huancun);
        assertEquals("1", state("v29"));
        runService();
        // The gate sends only the first half, so a percentage shows while the transfer is held.
        waitFor("progress", () -> cacheText(activity).endsWith("%"));

        click(activity, R.id.ll_add_huancun);
        assertEquals("暂停缓存!", latestToast());
        runService();
        // The pause makes the service cancel the transfer. The row's file size matching the video
        // length shows the state was stored, and no finished file exists yet.
        waitFor("cancelled and stored", () -> row("v29").getFileSize() == video.length);
        assertEquals("2", state("v29"));
        assertFalse(saved.exists());
        // the cancelled transfer lets go of the file when the next bytes reach it
        open.countDown();
        waitFor("transfer let go", () -> {
            // tryLock succeeds only once no transfer holds the file's lock. It is released at once
            // so the resumed download can take it.
            ProcessLock lock = ProcessLock.tryLock(saved.getPath() + "_lock", true);
            if (lock != null) {
                lock.release();
            }
            return lock != null;
        });

        click(activity, R.id.ll_add_huancun);
        assertEquals("开始缓存!", latestToast());
        runService();
        // Completion needs state "3", a file of full length, and complete equal to the video
        // length.
        waitFor("resumed download done", () -> "3".equals(state("v29")));
        assertEquals(video.length, saved.length());
        assertEquals(video.length, (long) row("v29").getComplete());
        waitFor("progress shown", () -> "100.00%".equals(cacheText(activity)));
    }

    @Test
    public void failedDownloadIsStoredAsFailed() throws Exception {
        logIn();
        network(true);
        DownloadVideoModel model = new DownloadVideoModel();
        model.set_id("v29");
        model.setFileID("v29");
        // A download path the test does not serve, so the transfer must fail.
        model.setDownPath("http://video-service.example/media/missing.mp4");
        model.setSavePath(new File(RuntimeEnvironment.getApplication().getFilesDir(), "missing.mp4").getPath());
        model.setDownState("1");
        // The intent is started directly, as the app would start it, carrying the model under the
        // service's key; runService then delivers it.
        RuntimeEnvironment.getApplication().startService(new Intent(RuntimeEnvironment.getApplication(), DownloadService.class)
                .setAction("DownloadStart").putExtra(DownloadService.KEY_DOWNLOAD_MODEL, model));
        runService();
        waitFor("failed", () -> "4".equals(state("v29")));
        // A fresh VideoActivity reads the failed state back from NSDb.
        assertEquals("失败!", cacheText(open("v29", "lab05,lab01")));
    }

    static byte[] read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // Reads the whole answer into memory; the stream is closed even when reading fails.
            return in.readAllBytes();
        }
    }
}
