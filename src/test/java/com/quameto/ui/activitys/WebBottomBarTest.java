/*
 * Checks the bottom bar of the web page opened with a title, an ad flag and a URL. Its icons must
 * be set, its arrows must follow the web history, and its buttons must drive the WebView and the
 * share chooser. Robolectric loads no pages, so history is built on the ShadowWebView and the page
 * client's onPageFinished is called by hand. Button effects are read from the shadow's invocation
 * counters.
 */
package com.quameto.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;

import com.quameto.kmer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** A link opened from a web popup: a page with back, forward, refresh and share on a bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class WebBottomBarTest {

    @Test
    public void theBarMovesThroughTheHistoryReloadsAndShares() {
        Application app = RuntimeEnvironment.getApplication();
        WebViewWithBottomBarActivity screen = Robolectric.buildActivity(WebViewWithBottomBarActivity.class,
                new Intent(app, WebViewWithBottomBarActivity.class).putExtra("title", "论坛").putExtra("show_ad", false)
                        .putExtra("url", "http://127.0.0.1:1/a")).setup().get();
        for (int button : new int[]{R.id.iv_share, R.id.iv_refresh, R.id.iv_close}) {
            // Each bar button must have an image drawable set, not only a background.
            assertNotNull(((ImageView) screen.findViewById(button)).getDrawable());
        }
        WebView web = screen.mWebview.getWebView();
        ShadowWebView shadow = shadowOf(web);
        assertEquals("http://127.0.0.1:1/a", shadow.getLastLoadedUrl());
        shadow.pushEntryToHistory("http://127.0.0.1:1/a"); // the user follows a link
        shadow.pushEntryToHistory("http://127.0.0.1:1/b");
        // The screen updates the arrows when a page finishes. With two history entries the right
        // arrow takes its on background and the left keeps its plain one.
        shadow.getWebViewClient().onPageFinished(web, "http://127.0.0.1:1/b");
        assertEquals(R.drawable.wsq_right_on, shadowOf(screen.iv_right.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.wsq_left, shadowOf(screen.iv_left.getBackground()).getCreatedFromResId());

        // Here iv_right triggers goBack and iv_left triggers goForward. Each counter must show
        // exactly one call.
        screen.findViewById(R.id.iv_right).performClick();
        assertEquals(1, shadow.getGoBackInvocations());
        screen.findViewById(R.id.iv_left).performClick();
        assertEquals(1, shadow.getGoForwardInvocations());
        screen.findViewById(R.id.iv_refresh).performClick();
        assertEquals(1, shadow.getReloadInvocations());

        screen.findViewById(R.id.iv_share).performClick();
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the actual share intent under EXTRA_INTENT, and its text begins with
        // the share string resource.
        Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).startsWith(app.getString(R.string.wsq_share_content)));

        screen.findViewById(R.id.iv_close).performClick();
        assertTrue(screen.isFinishing());
    }
}
