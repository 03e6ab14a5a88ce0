/*
 * Checks that the buy-car-knowledge entry of the guide screen opens the web page screen, titled
 * with the topic and pointed at an article address under the server base url stored in the app's
 * settings.
 */
package com.quameto.ui.activitys;

import static com.quameto.TestServer.started;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.quameto.TestServer;
import com.quameto.kmer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 购车指南: a guide topic opens its article page on the forum server. */
@RunWith(RobolectricTestRunner.class)
public class DriveGuideTest {

    @Test
    public void aGuideTopicOpensItsArticle() throws Exception {
        TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        AllDriveGuideActivity screen = Robolectric.buildActivity(AllDriveGuideActivity.class,
                new Intent(app, AllDriveGuideActivity.class)).setup().get();
        // The click itself starts the web page screen; started() returns that intent so its extras
        // can be compared.
        screen.findViewById(R.id.buy_car_knowledge).performClick();
        Intent page = started();
        assertEquals(WebViewNormalActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("购车基本知识", page.getStringExtra("title"));
        // The expected address is built from the "server_base_url" value in the "settings"
        // preferences, so the test follows whatever base is stored there, with a fixed article
        // path appended.
        assertEquals(app.getSharedPreferences("settings", 0).getString("server_base_url", null)
                + "forum/news/h5/detail/306760116703518720", page.getStringExtra("url"));
    }
}
