/*
 * Robolectric tests run the home activity against a local test server that answers its version,
 * full-screen ad and banner requests with canned JSON. Each test starts the server and registers
 * answers by path before building the activity. It then polls with TestServer.waitFor until the
 * background responses reach the UI. Only then does it check dialogs, views, stored preferences
 * and the request strings the server recorded. The update test also fakes a connected Wi-Fi
 * network, mounted external storage and a bound download service, so that confirming the offered
 * version leads to a real package request.
 */
package com.quameto.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.quameto.TestServer;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.service.DownloadService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The home page's server-fed parts: the version check, the full-screen ad and the top banner. */
@RunWith(RobolectricTestRunner.class)
public class NewHomeServerTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        // The server starts before any test registers an answer or builds an activity.
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void newerVersionIsOfferedAndDownloaded() throws Exception {
        // The package URL is the stored server_base_url preference plus "app.apk", so the download
        // goes to the test server, where TestServer.request("app.apk") can see it.
        String apk = app.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("server_base_url", "") + "app.apk";
        // Version code 2 with an HTML description; the dialog is expected to show only the text
        // "faster", without the tags.
        TestServer.answer("ad/version", "{\"code\":2,\"title\":\"Version 2\",\"description\":\"<b>faster</b>\",\"url\":\"" + apk + "\"}");
        // Reports an active, connected Wi-Fi network, one of the conditions set up for the
        // download path.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Hands the binder of a real DownloadService to any bindService call for that component,
        // so the confirm click reaches a working service inside the test.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                Robolectric.buildService(DownloadService.class).create().get().onBind(null));
        Robolectric.buildActivity(NewHomeActivity.class).setup();
        // The dialog appears after the background response. Requiring a version_name view makes
        // sure this is the update dialog and not some other one.
        TestServer.waitFor("update dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.version_name) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Version 2", ((TextView) dialog.findViewById(R.id.version_name)).getText().toString());
        assertEquals("faster", ((TextView) dialog.findViewById(R.id.version_description)).getText().toString());

        // Confirming shows the start toast at once; the package request itself arrives later and
        // is polled for.
        dialog.findViewById(R.id.version_ok).performClick();
        assertEquals("开始下载...", ShadowToast.getTextOfLatestToast());
        TestServer.waitFor("the package download", () -> TestServer.request("app.apk") != null);
    }

    @Test
    public void sameVersionShowsNothingButAdAndBannerShow() throws Exception {
        // Version code 1 is the case the test treats as the same version, so no update dialog is
        // expected.
        TestServer.answer("ad/version", "{\"code\":1,\"title\":\"Version 1\"}");
        TestServer.answer("ad/homead", "{\"round\":1,\"title\":\"Ad\",\"url\":\"http://127.0.0.1/ad\"}");
        TestServer.answer("ad/banad", "{\"code\":0,\"result\":{\"hometopbanad\":{\"code\":\"b1\",\"data\":"
                + "[{\"title\":\"Banner\",\"imageurl\":\"http://127.0.0.1/b.png\"}]}}}");
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        // The test reads the activity's mFullScreenADView field directly and waits until the ad
        // view has been created.
        TestServer.waitFor("home ad", () -> home.mFullScreenADView != null);
        WebView ad = (WebView) findByType(home.mFullScreenADView, WebView.class);
        assertEquals("http://127.0.0.1/ad", shadowOf(ad).getLastLoadedUrl());

        View banner = home.findViewById(R.id.ad_banner);
        TestServer.waitFor("banner", () -> banner.getVisibility() == View.VISIBLE);
        // The code "b1" of the hometopbanad block is stored as the home banner ad version.
        assertEquals("b1", UserPrefs.getBannerHomeAdVersion(app));
        assertTrue(TestServer.request("ad/banad").contains("type=hometopbanad"));
        // No dialog of any kind was shown during this test.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * instance of type, or null when none is found; a view that is not a ViewGroup ends that
     * branch.
     */
    static View findByType(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findByType(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
