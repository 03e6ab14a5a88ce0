/*
 * Robolectric tests for downloads built by DownloaderFactory against a JDK HttpServer bound to a
 * free port on 127.0.0.1. answer() serves a fixed 30000-byte body from a Range start, except on
 * /norange. It logs each request's path and Range header into requests, which tests compare to the
 * exact request sequence. download() starts a Downloader and polls until the Recorder sees
 * onFinished, idling the main looper so callbacks posted there run. The gate latch holds back the
 * second half of /slow until stop() opens it, which lets the cancel test find a partly written
 * .tmp file.
 */
package com.dortefen.android.lib.commons.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.quameto.bean.video.HomeVideoItem;
import com.quameto.dao.database.download.DownloadDbHelper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Downloads through DownloaderFactory, as DownloadService makes them, from a server on 127.0.0.1:
 * resume of a ".tmp" file by Range, a server without ranges, redirects, failures and cancel.
 */
@RunWith(RobolectricTestRunner.class)
public class FileDownloadTaskTest {

    private static final byte[] BODY = new byte[30000];

    static {
        for (int i = 0; i < BODY.length; i++) {
            // Byte i holds i % 251, so neighbouring offsets differ and a chunk written at the
            // wrong place fails the array comparisons; byte 252, for example, is 1.
            BODY[i] = (byte) (i % 251);
        }
    }

    /**
     * Server threads append while the test thread reads, hence a copy-on-write list.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final CountDownLatch gate = new CountDownLatch(1);
    private final Context app = RuntimeEnvironment.getApplication();
    private final File dir = app.getCacheDir();
    private HttpServer server;
    private String base;

    @Before
    public void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::answer);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        // Opens the gate first, so a /slow handler still blocked in await can finish before the
        // server stops.
        gate.countDown();
        server.stop(0);
    }

    /** /old/* and /loop redirect, /gone fails, /norange ignores Range, /slow holds back its end, /chunked sends no length. */
    private void answer(HttpExchange ex) throws java.io.IOException {
        String path = ex.getRequestURI().getPath();
        String range = ex.getRequestHeaders().getFirst("Range");
        requests.add(path + " " + range);
        if (path.startsWith("/old/") || path.equals("/loop")) {
            // Every /old/ path is sent to the same /new/b.mp4?k=1, while /loop points back at
            // itself without end.
            ex.getResponseHeaders().add("Location", base + (path.equals("/loop") ? "/loop" : "/new/b.mp4?k=1"));
            // A length of -1 tells HttpServer there is no body.
            ex.sendResponseHeaders(302, -1);
        } else if (path.equals("/gone")) {
            ex.sendResponseHeaders(500, -1);
        } else {
            // Strips non-digits from the header, so "bytes=12345-" gives 12345; no header, or
            // /norange, serves from 0.
            int from = range == null || path.equals("/norange") ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            if (from > 0) {
                // From 12345 this gives "bytes 12345-29999/30000".
                ex.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (BODY.length - 1) + "/" + BODY.length);
            }
            // A length of 0 makes HttpServer send the body chunked with no Content-Length;
            // otherwise it is the remainder, 17655 for a start of 12345.
            ex.sendResponseHeaders(from > 0 ? 206 : 200, path.equals("/chunked") ? 0 : BODY.length - from);
            try (OutputStream out = ex.getResponseBody()) {
                int half = path.equals("/slow") ? BODY.length / 2 : BODY.length;
                out.write(BODY, from, half - from);
                out.flush();
                // /slow stops after 15000 bytes and writes the rest only if the gate opens within
                // 20 s.
                if (half < BODY.length && gate.await(20, TimeUnit.SECONDS)) {
                    out.write(BODY, half, BODY.length - half);
                }
            } catch (Exception ignored) {
                // the client gave up
            }
        }
        ex.close();
    }

    private static class Recorder implements DownloadListener, DownloadCallback {
        final List<String> events = new CopyOnWriteArrayList<>();
        /**
         * Written by the downloader's callback and read by the polling loop in download(), so it
         * is volatile to make the change visible across threads.
         */
        volatile boolean finished;

        public void onStart(String url) {}
        public void onProgress(String url, long full, long current) {}
        public void onConnected(String url) {}
        public void onFileReady(String url, String path) {}
        public void onComplete(String url, String path) { events.add("complete " + new File(path).getName()); }
        public void onFailure(String url) { events.add("failure"); }
        public void onFinished(String url) { finished = true; }
    }

    private Recorder download(String path, String file, Recorder r) throws Exception {
        Downloader d = DownloaderFactory.getInstance().createDownloader(base + path, new File(dir, file).getPath(), r, r);
        d.startDownload();
        // A 15 s deadline keeps a stuck download from hanging the run; the assert below then
        // reports it.
        for (long end = System.currentTimeMillis() + 15000; !r.finished && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        assertTrue("download of " + path + " ended", r.finished);
        return r;
    }

    private File partial(String name, byte[] bytes) throws Exception {
        // The downloader resumes from a file named after the target plus ".tmp", so this file
        // stands for an earlier interrupted download.
        File tmp = new File(dir, name + ".tmp");
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            out.write(bytes);
        }
        return tmp;
    }

    private int storedState(String path) {
        HomeVideoItem item = new HomeVideoItem();
        item.setUrl(base + path);
        // loadProgress fills the item's state from the stored row matched by its URL.
        DownloadDbHelper.getInstance(app).loadProgress(Collections.singletonList(item));
        return item.getState();
    }

    @Test
    public void resumesTheTempFileWithRangeAndRenamesIt() throws Exception {
        File tmp = partial("v.mp4", Arrays.copyOf(BODY, 12345));
        Recorder r = download("/v.mp4", "v.mp4", new Recorder());

        // Exactly one request, resuming at the 12345 bytes already on disk.
        assertEquals("[/v.mp4 bytes=12345-]", requests.toString());
        assertEquals("[complete v.mp4]", r.events.toString());
        assertArrayEquals(BODY, Files.readAllBytes(new File(dir, "v.mp4").toPath()));
        assertFalse(tmp.exists());
        assertEquals("the video's row is done", 3, storedState("/v.mp4"));
    }

    @Test
    public void aServerWithoutRangesRewritesTheTempFile() throws Exception {
        // The partial file holds zeros, so a downloader that appended the unranged body would
        // leave 42345 bytes, not BODY.
        partial("n.bin", new byte[12345]);
        download("/norange", "n.bin", new Recorder());

        assertArrayEquals(BODY, Files.readAllBytes(new File(dir, "n.bin").toPath()));
    }

    @Test
    public void aRedirectNamesTheFileAfterTheNewAddress() throws Exception {
        partial("b.mp4", Arrays.copyOf(BODY, 100));
        Recorder r = download("/old/a.mp4", "a.mp4", new Recorder());

        // The resume file is looked up under the redirect target's name, taken from the path
        // without its query, so only the second request carries a Range.
        assertEquals("[/old/a.mp4 null, /new/b.mp4 bytes=100-]", requests.toString());
        assertEquals("[complete b.mp4]", r.events.toString());
        assertArrayEquals(BODY, Files.readAllBytes(new File(dir, "b.mp4").toPath()));
        assertFalse(new File(dir, "a.mp4").exists());
    }

    @Test
    public void aRedirectToANameWithoutAPartialFileAsksForTheWholeBody() throws Exception {
        partial("a.mp4", Arrays.copyOf(BODY, 100));
        Recorder r = download("/old/a.mp4", "a.mp4", new Recorder());

        // The first request resumes from a.mp4.tmp, but after the redirect there is no b.mp4.tmp,
        // so the whole body is asked for.
        assertEquals("[/old/a.mp4 bytes=100-, /new/b.mp4 null]", requests.toString());
        assertEquals("[complete b.mp4]", r.events.toString());
        assertArrayEquals(BODY, Files.readAllBytes(new File(dir, "b.mp4").toPath()));
    }

    @Test
    public void aChunkedBodyWithoutALengthCompletesAndIsRenamed() throws Exception {
        Recorder r = download("/chunked", "c.bin", new Recorder());

        assertEquals("[complete c.bin]", r.events.toString());
        assertArrayEquals(BODY, Files.readAllBytes(new File(dir, "c.bin").toPath()));
        // The body arrives without a length, so it has to be treated as complete at end of stream,
        // or the .tmp file would never be renamed.
        assertFalse(new File(dir, "c.bin.tmp").exists());
    }

    @Test
    public void failuresAndEndlessRedirectsReportFailure() throws Exception {
        for (String path : new String[] {"/gone", "/loop"}) {
            Recorder r = download(path, "f.bin", new Recorder());
            assertEquals(path, "[failure]", r.events.toString());
            assertFalse(new File(dir, "f.bin").exists());
        }
        // /gone makes one request and /loop makes five, so the downloader gives up after four
        // redirects.
        assertEquals("the first call and four redirects", 1 + 5, requests.size());
    }

    @Test
    public void cancelStopsKeepsTheTempFileAndMarksTheRowStopped() throws Exception {
        Recorder r = new Recorder();
        Downloader d = DownloaderFactory.getInstance().createDownloader(base + "/slow", new File(dir, "s.mp4").getPath(), r, r);
        d.startDownload();
        File tmp = new File(dir, "s.mp4.tmp");
        // Waits, without idling the looper, until the first half has reached the .tmp file, so the
        // cancel lands mid-body.
        for (long end = System.currentTimeMillis() + 10000; tmp.length() == 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(5);
        }
        d.cancel();

        assertEquals("[failure]", r.events.toString());
        assertTrue(r.finished);
        assertTrue(tmp.length() > 0);
        assertFalse(new File(dir, "s.mp4").exists());
        // Cancel keeps the partial file, which stays available for a later resume, and the row
        // records the stopped state.
        assertEquals(4, storedState("/slow"));
    }
}
