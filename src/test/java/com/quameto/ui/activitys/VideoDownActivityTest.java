/*
 * Exercises the offline video download screen: its list for each car type, its kemu tabs and a
 * real download into the video cache folder. The download test serves a 20000-byte body from a
 * local JDK HttpServer and wires a live DownloadService to the shadow bind call. It points the
 * first list item at that server and clicks the item's download button. The transfer runs on
 * another thread while UI updates arrive on the main looper, so the test alternates looper idling
 * and sleeping until the item reaches state 3 or fifteen seconds pass.
 */
package com.quameto.ui.activitys;

import static com.quameto.TestServer.find;
import static com.quameto.TestServer.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quameto.bean.video.HomeVideoItem;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.service.DownloadService;
import com.quameto.util.AppUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

/**
 * The download screen lists the bundled videos of each car type; tapping a video's download button
 * binds DownloadService, which fetches it into the video folder, and the row then offers delete.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDownActivityTest {

    @Test
    public void aTappedVideoIsDownloadedIntoTheVideoFolder() throws Exception {
        // Zeroed content is enough, since only the saved file's length is compared with
        // body.length.
        final byte[] body = new byte[20000];
        // Port 0 lets the system choose a free port, which is read back through getAddress when
        // the video URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v.mp4", ex -> {
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        // Marks external storage as mounted before the screen and the service run.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The binder of this running instance is returned for any bind to DownloadService, so the
        // screen's download goes through real service code inside the test process.
        DownloadService service = Robolectric.setupService(DownloadService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                service.onBind(null));
        // as on a device: unbinding does not report a disconnect
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);

        VideoDownActivity screen = Robolectric.buildActivity(VideoDownActivity.class,
                new Intent(app, VideoDownActivity.class).putExtra("kemuType", 2)).setup().get();
        // Runs the work posted during setup so the adapter is filled before it is read.
        ShadowLooper.idleMainLooper();
        ListView list = screen.findViewById(R.id.lv_down);
        // The adapter hands back the same HomeVideoItem the screen downloads. Changing its URL
        // here and polling its state below both act on the live item.
        HomeVideoItem video = (HomeVideoItem) list.getAdapter().getItem(0);
        assertEquals("倒车入库", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_title)).getText());
        // the bundled list names a remote address; the test serves the video on this machine
        video.setUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/v.mp4");
        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_down_down).performClick();
        // Each pass runs 10 ms of main-looper work and then sleeps 5 ms for the download thread.
        // The 15000 ms deadline keeps a stuck download from hanging the test, which then fails on
        // the asserts below.
        for (long end = System.currentTimeMillis() + 15000; video.getState() != 3 && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
        // stop(0) closes the server without waiting for open exchanges.
        server.stop(0);

        // A fresh row view is built so it reflects the item's new state: the go button is visible
        // and the download button is gone.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_down_go).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.btn_down_down).getVisibility());
        assertEquals(body.length, new File(AppUtils.getVideoCachePath(video.getFilename())).length());
    }

    @Test
    public void theOfflineListOpensForEachCarTypeWithItsLastRow() {
        Application app = RuntimeEnvironment.getApplication();
        // Expected last-row titles, indexed by car type 0 to 3.
        String[] lastRows = {"更多科目二离线视频", "货车坡道定点停车和起步", "客车坡道定点停车和起步", "安全装备"};
        for (int carType = 0; carType < 4; carType++) {
            // The car type is stored before each build, because the list the screen loads depends
            // on it.
            UserPrefs.setCarType(app, carType);
            VideoDownActivity screen = Robolectric.buildActivity(VideoDownActivity.class,
                    new Intent(app, VideoDownActivity.class).putExtra("kemuType", 2)).setup().get();
            ShadowLooper.idleMainLooper();
            ListView list = screen.findViewById(R.id.lv_down);
            // A ListView creates views only for visible positions, so the last position is
            // selected to bring its row into view for find.
            list.setSelection(list.getAdapter().getCount() - 1);
            ShadowLooper.idleMainLooper();
            assertNotNull(lastRows[carType], find(list, lastRows[carType]));
        }
    }

    @Test
    public void theKemu3TabOpensTheKemu3Videos() {
        Application app = RuntimeEnvironment.getApplication();
        VideoDownActivity screen = Robolectric.buildActivity(VideoDownActivity.class,
                new Intent(app, VideoDownActivity.class).putExtra("kemuType", 2)).setup().get();
        ShadowLooper.idleMainLooper();
        View root = screen.getWindow().getDecorView();
        tap(root, "科目三");
        // The one-second idle lets the tab switch the pager and load its list before the current
        // item is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ViewPager pager = screen.findViewById(R.id.video_down_viewpager);
        assertEquals(1, pager.getCurrentItem());
        assertNotNull(find(pager, "上车准备"));
    }
}
