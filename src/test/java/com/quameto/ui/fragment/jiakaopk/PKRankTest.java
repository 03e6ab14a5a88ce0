/*
 * Exercises the PK ranking board and the PK record against canned server replies for user 42.
 * Setup registers one board reply containing a prompt and a single row, 小王 with 12 wins, and
 * board() waits for that row to appear. The tests open the board from the PK home, switch its tabs
 * and colour line, open the record and pull it down to reload, and start a new round only while a
 * challenge remains. They also take the network away to check the offline message and the retry.
 */
package com.quameto.ui.fragment.jiakaopk;

import static com.quameto.TestServer.answer;
import static com.quameto.TestServer.find;
import static com.quameto.TestServer.started;
import static com.quameto.TestServer.tap;
import static com.quameto.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quameto.TestServer;
import com.quameto.bean.login.LoginUserInfo;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.jiakaopk.PKExamActivity;
import com.quameto.ui.activitys.jiakaopk.PKHomeActivity;
import com.quameto.ui.activitys.jiakaopk.PKRankActivity;
import com.quameto.ui.activitys.jiakaopk.PKRecordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** 驾考PK排行榜: opened from the PK home, the board and its prompt shown, the tabs, the record and a new round. */
@RunWith(RobolectricTestRunner.class)
public class PKRankTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        UserPrefs.saveLoginUser(app, new Gson().fromJson("{\"realUserCode\":\"42\",\"nickname\":\"Lee\",\"sex\":\"0\",\"expireTime\":"
                + (System.currentTimeMillis() + 86400000L) + "}", LoginUserInfo.class));
        // Every board load gets this reply, so 小王 appearing anywhere is the signal that the board
        // has loaded.
        answer("gamepk/scorerank", "{\"code\":0,\"result\":{\"prompt\":\"你今天排第5名\",\"infolist\":[{\"username\":\"小王\",\"wincount\":12}],"
                + "\"myscoreaction\":{\"actiontype\":\"loadpage\",\"pagetype\":\"myscore\"},"
                + "\"matchaction\":{\"actiontype\":\"loadpage\",\"pagetype\":\"matchuser\"}}}");
    }

    private PKRankActivity board() throws Exception {
        PKRankActivity rank = Robolectric.buildActivity(PKRankActivity.class).setup().get();
        waitFor("the board", () -> find(rank.getWindow().getDecorView(), "小王") != null);
        return rank;
    }

    @Test
    public void theBoardOpensFromThePKHomeAndShowsTheRanking() throws Exception {
        answer("gamepk/index", "{\"code\":0,\"result\":{\"leftcount\":3,\"wincount\":3,\"losecount\":1}}");
        // The activity manager is made to report PKHomeActivity as the top task before the home
        // screen is built.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, PKHomeActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        PKHomeActivity home = Robolectric.buildActivity(PKHomeActivity.class).setup().get();
        home.getBtnRight().performClick();
        assertEquals(PKRankActivity.class.getName(), started().getComponent().getClassName());
        PKRankActivity rank = board();
        assertEquals("你今天排第5名", ((TextView) rank.findViewById(R.id.activity_pk_rank_toast)).getText().toString());
        assertNotNull(find(rank.getWindow().getDecorView(), "12")); // the wins on the row
        // the week tab shows the second board and colours the line with the week's colour
        rank.findViewById(R.id.activity_pk_rank_week).performClick();
        // The week tab moves the pager to page 1 and colours the line with pk_rank_tab2.
        assertEquals(1, ((ViewPager) rank.findViewById(R.id.fragment_pager)).getCurrentItem());
        assertEquals(rank.getResources().getColor(R.color.pk_rank_tab2),
                ((ColorDrawable) rank.findViewById(R.id.activity_pk_rank_line).getBackground()).getColor());
        rank.findViewById(R.id.activity_pk_rank_record).performClick();
        assertEquals(PKRecordActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void anEmptyRecordIsPulledDownForTheNewRecords() throws Exception {
        answer("gamepk/myscore", "{\"code\":0,\"result\":{\"lastpage\":true,\"infolist\":[]}}");
        PKRecordActivity record = Robolectric.buildActivity(PKRecordActivity.class).setup().get();
        // The empty view shows first; the reply is then replaced with a one-row list for the
        // reload.
        waitFor("the empty record", () -> record.findViewById(R.id.activity_pk_record_empty).isShown());
        answer("gamepk/myscore", "{\"code\":0,\"result\":{\"lastpage\":true,\"infolist\":[{\"win\":true,"
                + "\"musername\":\"小张\",\"score\":90,\"mscore\":80}]}}");
        View list = record.findViewById(R.id.activity_pk_record_list);
        // One downward drag at x=100 from y=100 to y=400, 300 pixels in all, with every event
        // given the same timestamp.
        long t = SystemClock.uptimeMillis();
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 200},
                {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            // obtain takes downTime, eventTime, action, x, y and metaState; each event is recycled
            // once dispatched.
            MotionEvent event = MotionEvent.obtain(t, t, step[0], 100, step[1], 0);
            list.dispatchTouchEvent(event);
            event.recycle();
        }
        waitFor("the pulled record", () -> find(record.getWindow().getDecorView(), "小张") != null);
        // Exactly two myscore requests are expected: the one made on opening and the one made by
        // the pull.
        assertEquals(2, TestServer.requests.stream().filter(r -> r.contains("gamepk/myscore")).count());
    }

    @Test
    public void aNewRoundFromTheBoardNeedsAChallengeLeft() throws Exception {
        // With no challenges left, the change button only shows a toast and starts nothing; after
        // the count is set to 1 it opens the exam.
        UserPrefs.setPkCount(app, 0);
        PKRankActivity rank = board();
        rank.findViewById(R.id.activity_pk_rank_change).performClick();
        assertEquals("您今天的挑战次数已用完， 请明天再来继续吧", ShadowToast.getTextOfLatestToast());
        assertNull(started());
        UserPrefs.setPkCount(app, 1);
        rank.findViewById(R.id.activity_pk_rank_change).performClick();
        assertEquals(PKExamActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void offlineTheTabsSayWhyAndTheBoardOffersARetry() throws Exception {
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        // The current network info is kept so it can be restored before the retry.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        PKRankActivity rank = Robolectric.buildActivity(PKRankActivity.class).setup().get();
        rank.findViewById(R.id.activity_pk_rank_month).performClick();
        assertEquals("网络连接已断开", ShadowToast.getTextOfLatestToast());
        // Offline, the month tab shows the disconnect toast and the line takes the divider colour,
        // not a tab colour.
        assertEquals(rank.getResources().getColor(R.color.answer_item_divider),
                ((ColorDrawable) rank.findViewById(R.id.activity_pk_rank_line).getBackground()).getColor());
        shadowOf(network).setActiveNetworkInfo(online);
        // The retry is tapped inside the network-error layout by its text, and the board must then
        // load its row.
        tap(rank.findViewById(R.id.ll_network_error), "网络不给力，点击重新加载");
        waitFor("the board", () -> find(rank.getWindow().getDecorView(), "小王") != null);
    }
}
