/*
 * Tests the car-model list against canned replies for one path. setUp serves a first page holding
 * one model with two pictures and waits until it shows. One test then opens the model's detail
 * page and share sheet; the other drags the list upwards so that page 2 is asked for. Runs on a
 * configuration 1000dp high.
 */
package com.quameto.ui.activitys;

import static com.quameto.TestServer.answer;
import static com.quameto.TestServer.find;
import static com.quameto.TestServer.started;
import static com.quameto.TestServer.tap;
import static com.quameto.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.quameto.TestServer;
import com.quameto.kmer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** 美女车模: the list from the car-model platform, a model's pictures, paging on pull-up. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class CarModelTest {

    /**
     * Status 0 carries data. The content field is itself a JSON string, so its quotes are escaped
     * twice. Its two imgurls give the detail pager two pages, hence the counters 1/2 and 2/2.
     */
    private static final String PAGE = "{\"status\":0,\"result\":[{\"id\":\"5\",\"time\":0,\"title\":\"Red Racer\","
            + "\"titleimg\":\"http://127.0.0.1/t.jpg\",\"content\":\"{\\\"imgurls\\\":[{\\\"imgurl\\\":\\\"http://127.0.0.1/1.jpg\\\"},"
            + "{\\\"imgurl\\\":\\\"http://127.0.0.1/2.jpg\\\"}]}\"}]}";

    /**
     * Decor view of the list screen, set in setUp and searched by both tests.
     */
    private View root;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // The reply is registered before the activity is built, so it is in place when the screen
        // asks for the first page.
        answer("thirdplat/loadcarmodels", PAGE);
        Activity list = Robolectric.buildActivity(CarModelActivity.class).setup().get();
        root = list.getWindow().getDecorView();
        waitFor("car models", () -> find(root, "Red Racer") != null);
    }

    @Test
    public void listOpensAModelsPicturesAndSharesThem() {
        // The first request asks for pageNum=1 and carries productid=21.
        String sent = TestServer.request("thirdplat/loadcarmodels");
        assertTrue(sent, sent.contains("pageNum=1") && sent.contains("productid=21"));

        tap(root, "查看详情");
        Intent open = started();
        assertEquals(CarModelDetailActivity.class.getName(), open.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(CarModelDetailActivity.class, open).setup().get();
        View page = detail.getWindow().getDecorView();
        assertNotNull(find(page, "Red Racer"));
        // The counter shows picture 1 of 2; after setCurrentItem(1) it must read 2/2.
        assertNotNull(find(page, "1/2"));
        ((ViewPager) detail.findViewById(R.id.vp_car_model_detail)).setCurrentItem(1);
        assertNotNull(find(page, "2/2"));

        // The share click starts a chooser that wraps the send intent. Its text holds a
        // share/carmodel link with the title, and ends with both picture urls joined by a comma.
        detail.findViewById(R.id.iv_btn_share).performClick();
        String text = started().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("share/carmodel?") && text.contains("&title=Red Racer&")
                && text.endsWith("&url=http://127.0.0.1/1.jpg,http://127.0.0.1/2.jpg"));
    }

    @Test
    public void pullUpAsksTheNextPageAndTellsTheLastOne() throws Exception {
        // From now on the path answers status 1, so the page 2 request gets no data.
        answer("thirdplat/loadcarmodels", "{\"status\":1,\"statusmsg\":\"no data\"}");
        View list = root.findViewById(R.id.lv_car_model_list);
        // A drag at x 100 that goes down at y 600, moves to 400 and then 200, and lifts at 200:
        // 400 px upwards. All events share one down time.
        long now = SystemClock.uptimeMillis();
        for (float[] step : new float[][]{{MotionEvent.ACTION_DOWN, 600}, {MotionEvent.ACTION_MOVE, 400},
                {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_UP, 200}}) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, (int) step[0], 100, step[1], 0));
        }
        waitFor("the last-page notice", () -> "已经是最后一页了".equals(ShadowToast.getTextOfLatestToast()));
        // The last recorded request asked for pageNum=2.
        assertTrue(TestServer.requests.get(TestServer.requests.size() - 1).contains("pageNum=2"));
        // The empty reply leaves the first page's row in place.
        assertNotNull(find(root, "Red Racer"));
    }
}
