/*
 * Walks the self-study exam screen from a home city without online booking, through the city
 * picker, to the booking web page, then reopens the screen to check the state kept. The picker is
 * built from the intent the first screen launched, and its result is handed back with
 * receiveResult, because Robolectric does not pass results between separately built activities by
 * itself.
 */
package com.quameto.mvp.activitys.selfexam;

import static com.quameto.TestServer.answer;
import static com.quameto.TestServer.find;
import static com.quameto.TestServer.started;
import static com.quameto.TestServer.tap;
import static com.quameto.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.quameto.TestServer;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.WebViewNormalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** 自学直考: news, a city not open, a city picked, booking in it; the open city remembered. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SelfExamTest {

    @Test
    public void aCityIsPickedAndBooked() throws Exception {
        TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // Home city id 110; the first screen is expected to report that this city has no online
        // booking and to hide the reservation row.
        UserPrefs.setCityId(app, "110");
        UserPrefs.setCityName(app, "杭州");
        // One article with isLastPage 1 and no images, so the news list holds a single row.
        answer("listnews/101/articles", "{\"code\":0,\"result\":{\"list\":{\"isLastPage\":1,\"articles\":[{\"title\":\"Exam rules\","
                + "\"pv\":\"5\",\"ctime\":\"today\",\"imgages\":[]}]}}}");
        Activity screen = Robolectric.buildActivity(SelfExamActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        waitFor("the news", () -> find(root, "Exam rules") != null);
        assertNotNull(find(root, "*您所在的城市暂不支持网上预约"));
        assertEquals(View.GONE, screen.findViewById(R.id.rl_exam_reservation).getVisibility());

        tap(root, "切换城市");
        Intent pick = started();
        // The city answer is registered after the picker intent exists but before the picker is
        // built, so the picker's own load receives it.
        answer("selfexam/city", "{\"code\":0,\"result\":[{\"id\":\"35\",\"name\":\"天津\"},{\"id\":\"110\",\"name\":\"杭州\"}]}");
        Activity cities = Robolectric.buildActivity(SelfExamCityActivity.class, pick).setup().get();
        waitFor("the cities", () -> find(cities.getWindow().getDecorView(), "天津") != null);
        tap(cities.getWindow().getDecorView(), "天津");
        // Tapping a city finishes the picker at once.
        assertTrue(cities.isFinishing());
        // The picker's result code and data are delivered to the first screen as the result for
        // the pick intent, which then shows 天津 and the booking row.
        shadowOf(screen).receiveResult(pick, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertNotNull(find(root, "天津"));
        assertNotNull(find(root, "自学直考预约"));

        screen.findViewById(R.id.rl_exam_reservation).performClick();
        Intent booking = started();
        assertEquals(WebViewNormalActivity.class.getName(), booking.getComponent().getClassName());
        // The booking URL ends with the picked city id, 35 for 天津.
        assertTrue(booking.getStringExtra("url"), booking.getStringExtra("url").endsWith("api/selfexam?cityid=35"));

        // A freshly built screen shows the reservation row, so the picked city outlives the first
        // screen; 杭州 must still appear in the list header.
        Activity again = Robolectric.buildActivity(SelfExamActivity.class).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.rl_exam_reservation).getVisibility());
        waitFor("the home city in the list's header", () -> find(again.getWindow().getDecorView(), "杭州") != null);
    }
}
