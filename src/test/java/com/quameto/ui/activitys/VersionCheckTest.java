/*
 * Drives the settings screen's update row and the rating screen under Robolectric, with TestServer
 * answering the version request by its path. Each test starts the server, sets the shadowed
 * connectivity state through network, builds the activity and clicks a row. It then checks toasts,
 * the latest dialog and the recorded requests. Dialog text is read from the dialog window's decor
 * view. A started download shows up as a service connection owned by the DownloadManager
 * singleton.
 */
package com.quameto.ui.activitys;

import static com.quameto.TestServer.answer;
import static com.quameto.TestServer.find;
import static com.quameto.TestServer.request;
import static com.quameto.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;

import com.quameto.TestServer;
import com.quameto.kmer.R;
import com.quameto.util.DownloadManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** 检查更新 on the settings screen, and the rating screen. */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {

    /**
     * The Robolectric application, used for system services, string resources and the shadow that
     * records started activities and bound services.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Replaces the active network with a shadow NetworkInfo of the given type. The connected flag
     * picks both isConnected and the CONNECTED or DISCONNECTED state, so network(TYPE_WIFI, false)
     * gives the app a Wi-Fi network that is present but down.
     */
    private void network(int type, boolean connected) {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, connected,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    @Test
    public void aNewerVersionIsOfferedAndItsDownloadStarts() throws Exception {
        TestServer.start();
        network(ConnectivityManager.TYPE_WIFI, true);
        // Code 99 is meant as a newer build than the installed one, so the dialog offers the
        // update. The description carries HTML, and the test later finds only its text, 更快, in the
        // dialog.
        answer("version", "{\"code\":99,\"title\":\"新版 9.9\",\"description\":\"<b>更快</b>\",\"url\":\"http://127.0.0.1:1/k.apk\"}");
        SetActivity screen = Robolectric.buildActivity(SetActivity.class).setup().get();
        screen.findViewById(R.id.rl_update).performClick();
        assertEquals(app.getString(R.string.toast_checking_update), ShadowToast.getTextOfLatestToast());
        // The check finishes off the main thread, so the test polls until a dialog exists instead
        // of asserting right after the click.
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(find(dialog, "新版 9.9"));
        assertNotNull(find(dialog, "更快"));
        assertTrue(request("version").contains("productid=21"));

        // Confirming hands the download to DownloadManager, which binds a service; the
        // bound-connections check shows the bind was requested without any real download.
        dialog.findViewById(R.id.version_ok).performClick();
        assertEquals("开始下载...", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(app).getBoundServiceConnections().contains(DownloadManager.getInstance()));
    }

    @Test
    public void offlineOrUpToDateTheUserIsToldSo() throws Exception {
        TestServer.start();
        network(ConnectivityManager.TYPE_WIFI, false);
        SetActivity screen = Robolectric.buildActivity(SetActivity.class).setup().get();
        screen.findViewById(R.id.rl_update).performClick();
        // With the network down the check stops at a toast, which is why only one request is
        // counted at the end of this test.
        assertEquals(app.getString(R.string.network_disable), ShadowToast.getTextOfLatestToast());

        network(ConnectivityManager.TYPE_WIFI, true);
        answer("version", "{\"code\":1,\"title\":\"1.0\",\"url\":\"http://127.0.0.1:1/k.apk\"}");
        screen.findViewById(R.id.rl_update).performClick();
        waitFor("the answer", () -> ShadowDialog.getLatestDialog() != null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The up-to-date dialog shows the no-update text and not the server's title. The single
        // recorded request belongs to the second click, so the offline click sent none.
        assertNotNull(find(dialog, app.getString(R.string.dialog_version_no_update)));
        assertNull(find(dialog, "1.0"));
        assertEquals(1, TestServer.requests.size());
    }

    @Test
    public void aGoodRatingOpensTheStorePageOfThisApp() {
        SetCommentActivity screen = Robolectric.buildActivity(SetCommentActivity.class).setup().get();
        screen.findViewById(R.id.tv_good).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store page is opened by a market URI built from the running package name.
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), store.getData());
    }
}
