/*
 * Opens the gift page and checks that it loads the server's mygift page from the local TestServer.
 * It then checks that back walks the WebView history before finishing. Two entries are pushed on
 * the shadow history. The first back click steps from the second entry to the first, and the
 * second click has nothing left to go back to, so it closes the screen.
 */
package com.quameto.ui.activitys.cargift;

import static com.quameto.TestServer.find;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.quameto.TestServer;
import com.quameto.kmer.R;
import com.quameto.ui.views.CommonWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 我的礼包: the server's gift page; back steps through the page's history before closing. */
@RunWith(RobolectricTestRunner.class)
public class CarGiftTest {

    @Test
    public void myGiftsPageThenBackThroughItsHistory() throws Exception {
        TestServer.start();
        CarGiftActivity gifts = Robolectric.buildActivity(CarGiftActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CarGiftActivity.class)).setup().get();
        assertNotNull(find(gifts.getWindow().getDecorView(), "我的礼包"));
        WebView web = ((CommonWebView) gifts.findViewById(R.id.common_web_view)).getWebView();
        String page = shadowOf(web).getLastLoadedUrl();
        // The page URL is built from the started TestServer's loopback base.
        assertTrue(page, page.startsWith("http://127.0.0.1:") && page.contains("/api/cargift/web/mygift"));

        shadowOf(web).pushEntryToHistory("http://127.0.0.1/gift/1");
        shadowOf(web).pushEntryToHistory("http://127.0.0.1/gift/2");
        gifts.getIvBtnBack().performClick();
        assertFalse(gifts.isFinishing());
        gifts.getIvBtnBack().performClick();
        assertTrue(gifts.isFinishing());
    }
}
