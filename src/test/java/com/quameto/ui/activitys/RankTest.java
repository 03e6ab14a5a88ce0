/*
 * Tests the rank screen for kemutype 4 against canned api/rank answers, with a connected network
 * faked before each test. One test checks the listed entry, the parameters the request carried,
 * the user's own result lines, and that the action button starts the exam-ready screen. The other
 * test serves a refusing answer first and waits for the reload view. It then swaps in the good
 * answer before tapping, which shows that a retry fetches again.
 */
package com.quameto.ui.activitys;

import static com.quameto.TestServer.answer;
import static com.quameto.TestServer.started;
import static com.quameto.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.quameto.TestServer;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.exam.ReadyToTestActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** 名次: the province's rank list for the subject, the user's place, and a failed load retried. */
@RunWith(RobolectricTestRunner.class)
public class RankTest {

    /**
     * One list entry, plus params where hasexamed is true and onboard is false. That gives the
     * "not on the board" message and a detail line built from bestscore 90 and time 10分.
     */
    private static final String RANK = "{\"code\":0,\"result\":{\"rank\":{\"infolist\":[{\"nickname\":\"小王\",\"score\":98,"
            + "\"time\":\"5分\"}],\"params\":{\"hasexamed\":true,\"onboard\":false,\"bestscore\":90,\"time\":\"10分\"}}}}";
    private Application app;
    private RankActivity screen;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // Every test runs with a connected Wi-Fi network reported.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    private void open() {
        // The kemutype extra of 4 reaches the request as kemutype=4.
        screen = Robolectric.buildActivity(RankActivity.class, new Intent(app, RankActivity.class).putExtra("kemutype", 4))
                .setup().get();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theRankListAndTheUsersPlaceAreShownAndAnExamIsOffered() throws Exception {
        answer("api/rank", RANK);
        open();
        waitFor("the list", () -> TestServer.find(screen.getWindow().getDecorView(), "小王") != null);
        assertTrue(TestServer.request("api/rank").contains("kemutype=4"));
        // The province id goes out as 1 even though these tests never set one.
        assertTrue(TestServer.request("api/rank").contains("provinceid=1"));
        assertEquals("你暂未上榜，继续加油", text(R.id.tv_rank_my_result));
        assertEquals("最好成绩：90分 用时：10分", text(R.id.tv_rank_my_result_detail));
        screen.findViewById(R.id.btn_rank_my_action).performClick();
        assertEquals(ReadyToTestActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void aRefusedLoadOffersAReloadThatFetchesAgain() throws Exception {
        // A non-zero code 1 is the refusal that brings up the reload view.
        answer("api/rank", "{\"code\":1}");
        open();
        View reload = screen.findViewById(R.id.flyt_rank_reload);
        waitFor("the reload", () -> reload.getVisibility() == View.VISIBLE);
        // The answer is replaced before the tap, so the second request gets the full list.
        answer("api/rank", RANK);
        reload.performClick();
        waitFor("the list", () -> TestServer.find(screen.getWindow().getDecorView(), "小王") != null);
    }
}
