/*
 * Checks the video screens end to end under Robolectric: the older-video grid and its offline
 * list, and an exam-tab video that downloads and then opens full screen. The first test reads each
 * screen's outgoing intent through the started helper and builds the next screen from that intent.
 * The second test serves a fixed-size body from an in-process HTTP server and binds the screen to
 * a real DownloadService instance. It then waits for the size text to show that the transfer
 * finished, and checks that the file size matches and that the cached path is passed to the
 * full-screen player.
 */
package com.quameto.ui.activitys.video;

import static com.quameto.TestServer.find;
import static com.quameto.TestServer.started;
import static com.quameto.TestServer.tap;
import static com.quameto.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quameto.bean.video.HomeVideoItem;
import com.quameto.bean.video.VideoActionParam;
import com.quameto.kmer.R;
import com.quameto.service.DownloadService;
import com.quameto.ui.activitys.MoreVideoDownloadActivity;
import com.quameto.ui.activitys.NewHomeActivity;
import com.quameto.util.AppUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.net.InetSocketAddress;

/**
 * 考试视频: the older videos' grid opens a video and the offline list; a video from the exam tab is
 * downloaded and goes full screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamVideoTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds the "extparam" extra by parsing JSON with Gson into the serializable VideoActionParam
     * that the screens exchange.
     */
    private static VideoActionParam param(String json) {
        return new Gson().fromJson(json, VideoActionParam.class);
    }

    @Test
    public void theOldVideoGridOpensAVideoAndTheOfflineDownloads() throws Exception {
        // Subject 2 is requested through kemutype 2, and the assertions below expect the kemu2_old
        // folder for it.
        OldVideoActivity screen = Robolectric.buildActivity(OldVideoActivity.class, new Intent(app, OldVideoActivity.class)
                .putExtra("extparam", param("{\"kemutype\":2}")).putExtra("title", "老版视频")).setup().get();
        View root = screen.getWindow().getDecorView();
        // The grid's titles are only looked for after setup returns, so the test waits until the
        // row is findable before tapping it.
        waitFor("the grid", () -> find(root, "侧方停车") != null);
        tap(root, "侧方停车");
        Intent video = started();
        assertEquals(ExamVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("侧方停车", video.getStringExtra("title"));
        // The URL path is kemu2_old/cefang_tingche.mp4 and the cached name joins the same parts
        // with underscores, so both must change together.
        assertEquals("http://video.example/kemu2_old/cefang_tingche.mp4", video.getStringExtra("url"));
        assertEquals("kemu2_old_cefang_tingche.mp4", ((VideoActionParam) video.getSerializableExtra("extparam")).getVideoname());

        tap(root, "离线");
        Intent more = started();
        assertEquals(MoreVideoDownloadActivity.class.getName(), more.getComponent().getClassName());
        MoreVideoDownloadActivity downloads = Robolectric.buildActivity(MoreVideoDownloadActivity.class, more).setup().get();
        View list = downloads.getWindow().getDecorView();
        ListView rows = downloads.findViewById(R.id.lv_down);
        // The count must exceed 1 because the second item, at index 1, is read below.
        waitFor("the offline list", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 1);
        assertTrue(find(list, "科目二视频下载") != null);
        HomeVideoItem second = (HomeVideoItem) rows.getAdapter().getItem(1);
        assertEquals("侧方停车", second.getTitle());
        assertTrue(second.getUrl(app).contains("_old/"));
    }

    @Test
    public void aVideoFromTheExamTabDownloadsFromItsAddressAndShowsItsSize() throws Exception {
        // 3 * 1024 * 1024 / 2 is 1,572,864 bytes, which is exactly 1.5 MB, so the finished size
        // text must read "1.5MB".
        final byte[] body = new byte[3 * 1024 * 1024 / 2];
        // Port 0 lets the system choose a free port, which is read back through getAddress when
        // the item's URL is rewritten.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v.mp4", ex -> {
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        // External storage is reported as mounted and a Wi-Fi network as connected before the
        // download service is created.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Binding to DownloadService hands back this instance's binder, so the screen talks to the
        // service within the test process.
        DownloadService service = Robolectric.setupService(DownloadService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                service.onBind(null));
        // as on a device: unbinding does not report a disconnect
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);

        // from the exam tab of the home screen, as a new user with the small car
        GridView grid = Robolectric.buildActivity(NewHomeActivity.class).setup().get().findViewById(R.id.gv_video_list);
        // Item 0 of the grid is the video expected to be 倒车入库, which the screen's title is checked
        // against below.
        HomeVideoItem item = (HomeVideoItem) grid.getAdapter().getItem(0);
        // the bundled list names a remote address; the test serves the video on this machine
        item.setUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/v.mp4");
        // the small test screen leaves the grid no height, so the tap goes to the grid itself
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        ExamVideoActivity screen = Robolectric.buildActivity(ExamVideoActivity.class, started()).setup().get();
        assertTrue(find(screen.getWindow().getDecorView(), "倒车入库") != null);

        screen.findViewById(R.id.btn_center).performClick();
        TextView size = screen.findViewById(R.id.tv_center_text);
        try {
            // The server is stopped in finally so its port is released even when the wait fails.
            waitFor("the download", () -> "1.5MB".equals(size.getText().toString()));
        } finally {
            server.stop(0);
        }
        assertEquals(3, screen.mProgressBtn.getState());
        // The cached file having the body's full length shows that the whole response was written
        // to the path the player receives.
        assertEquals(body.length, new File(AppUtils.getVideoCachePath("kemu2_daoche_ruku.mp4")).length());
        // the downloaded file is what the full-screen player gets
        screen.findViewById(R.id.iv_zoom).performClick();
        Intent full = started();
        assertEquals(FullVideoActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(AppUtils.getVideoCachePath("kemu2_daoche_ruku.mp4"), full.getStringExtra("path"));
    }
}
