/*
 * Tests the exam-progress flow of a student bound through the partner server, using student info
 * saved in UserPrefs and canned partner answers. The user centre routes a tap on the progress row
 * either to the progress screen or to the check screen. The progress screen shows the overall
 * percentage, hours per subject and per-exam rows. A passed row opens a share screen, while a
 * failed row starts nothing. Further tests cover the error view with its retry, the coin total,
 * and binding a student chosen by mobile number, which saves the student and opens home.
 */
package com.quameto.ui.activitys;

import static com.quameto.TestServer.answer;
import static com.quameto.TestServer.started;
import static com.quameto.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quameto.TestServer;
import com.quameto.b.account.AccountManager;
import com.quameto.bean.ApiSaiboStudentInfo;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** 考证进度: the bound student's progress from the partner server, a passed exam shared, and binding a student. */
@RunWith(RobolectricTestRunner.class)
public class SaiboProgressTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Builds the activity through its full setup lifecycle with the given intent and returns the
     * instance.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void progressOfTheBoundStudentIsShownAndAPassedExamIsShared() throws Exception {
        // S1 and U9 are the ids later sent as schoolid and stuid.
        UserPrefs.saveSaiboUserInfo(app, new Gson().fromJson("{\"thirdinfoid\":\"S1\",\"thirduserid\":\"U9\"}",
                ApiSaiboStudentInfo.class));
        // Hours per subject, overall progress 60 and two exam rows: 科目一 passed with 95, 科目二 failed
        // with 70.
        answer("partner/examdetail", "{\"code\":0,\"result\":{\"km1xs\":12,\"km2xs\":16,\"km3xs\":24,\"km4xs\":4,"
                + "\"process\":60,\"ksxq\":[{\"course\":\"科目一\",\"score\":95,\"ispass\":1},"
                + "{\"course\":\"科目二\",\"score\":70,\"ispass\":0}]}}");
        // With SAIBO_USER set, the progress row leads to SaiboExamProgressActivity.
        ProgressActivity centre = open(ProgressActivity.class,
                new Intent(app, ProgressActivity.class).putExtra(ProgressActivity.SAIBO_USER, true));
        centre.findViewById(R.id.rl_exam_progress).performClick();
        Intent intent = started();
        assertEquals(SaiboExamProgressActivity.class.getName(), intent.getComponent().getClassName());

        // The exam screen is opened from the captured intent, so it carries the same extras the
        // user centre sent.
        SaiboExamProgressActivity screen = open(SaiboExamProgressActivity.class, intent);
        // The adapter field stays null until the answer has been handled.
        waitFor("the progress", () -> screen.adapter != null);
        // Position 1 is the second ksxq entry, 科目二.
        assertEquals("科目二", ((TextView) screen.adapter.getView(1, null, screen.listView).findViewById(R.id.tv_title)).getText());
        assertEquals("60", text(screen, R.id.tv_progress_all));
        assertEquals("16", text(screen, R.id.tv_kemu2_time));
        assertTrue(TestServer.request("partner/examdetail").contains("schoolid=S1"));
        assertTrue(TestServer.request("partner/examdetail").contains("stuid=U9"));
        // Tapping the failed row starts no activity, so started() returns null.
        screen.listView.performItemClick(null, 1, 1);
        assertNull(started());
        // Tapping the passed row starts the share screen with the score 95 in the "sorce" extra.
        screen.listView.performItemClick(null, 0, 0);
        intent = started();
        assertEquals(95, intent.getIntExtra("sorce", 0));

        SaiboShareSorceActivity share = open(SaiboShareSorceActivity.class, intent);
        // The headline combines the course name with the score used as a percentage.
        assertEquals("科目一考试成绩超越了全国95%的考生", text(share, R.id.saibo_h));
        assertEquals("95分", text(share, R.id.kemu_info_sorce));
    }

    @Test
    public void theUserCentreShowsTheCoinsAndSendsAnUncheckedStudentToTheCheck() throws Exception {
        UserPrefs.setProId(app, "25");
        // The coin path ends with the current account's user id, so the answer has to be keyed the
        // same way.
        answer("apicoin/total/" + AccountManager.getInstance(app).getUserId(), "{\"code\":0,\"result\":{\"total\":120}}");
        ProgressActivity centre = open(ProgressActivity.class, new Intent(app, ProgressActivity.class));
        // The coin total arrives asynchronously; polling waits for the formatted "120 金币".
        waitFor("the coins", () -> "120 金币".equals(text(centre, R.id.tv_coin_num)));
        centre.findViewById(R.id.rl_exam_progress).performClick();
        // Without the SAIBO_USER extra and without saved student info, the same row goes to
        // SaiboCheckInfoActivity.
        assertEquals(SaiboCheckInfoActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void aFailedLoadShowsTheErrorViewAndItsTapRetries() throws Exception {
        // Only a school id is saved, and no examdetail answer is registered yet. The test expects
        // this first load to fail and show the error view.
        UserPrefs.saveSaiboUserInfo(app, new Gson().fromJson("{\"thirdinfoid\":\"S1\"}", ApiSaiboStudentInfo.class));
        SaiboExamProgressActivity screen = open(SaiboExamProgressActivity.class,
                new Intent(app, SaiboExamProgressActivity.class));
        View error = screen.findViewById(R.id.ll_network_error);
        waitFor("the error view", () -> error.getVisibility() == View.VISIBLE);
        // The answer is registered only after the error appears, so the retry triggered by the tap
        // succeeds.
        answer("partner/examdetail", "{\"code\":0,\"result\":{\"process\":30,\"ksxq\":[]}}");
        error.performClick();
        waitFor("the progress", () -> "30".equals(text(screen, R.id.tv_progress_all)));
        // Once the retry succeeds, the error view is hidden again.
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void theChosenStudentIsBoundAndSavedThenHomeOpens() throws Exception {
        // A connected network is reported for the student lookup and save.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Three entries, the middle one null. The assertions show that the null gets no row:
        // position 0 is 张三, and position 1 binds 李四 with thirdinfoid B and face f.png.
        answer("user/getuser", "{\"code\":0,\"result\":{\"userinfos\":[{\"id\":7,\"realname\":\"张三\",\"thirdinfoid\":\"A\"},"
                + "null,{\"id\":8,\"realname\":\"李四\",\"face\":\"f.png\",\"thirdinfoid\":\"B\"}]}}");
        answer("user/saveuser", "{\"code\":0}");
        SaiboSelectInfoActivity screen = open(SaiboSelectInfoActivity.class,
                new Intent(app, SaiboSelectInfoActivity.class).putExtra("mobile", "13800138000"));
        // listView may still be null before the answer arrives, so both the field and its child
        // rows are polled.
        waitFor("the students", () -> screen.listView != null && screen.listView.getChildCount() > 0);
        assertTrue(TestServer.request("user/getuser").contains("realmobile=13800138000"));
        assertEquals("张三", ((TextView) screen.listView.getChildAt(0).findViewById(R.id.tv_name)).getText());
        screen.listView.performItemClick(null, 1, 1);
        screen.findViewById(R.id.btnCommit).performClick();
        // The screen finishes after a successful save and starts home.
        waitFor("home", screen::isFinishing);
        assertEquals(NewHomeActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(TestServer.request("user/saveuser").contains("face=f.png"));
        // The chosen student replaces the saved student info.
        assertEquals("B", UserPrefs.getSaiboUserInfo(app).getThirdinfoid());
    }

    @Test
    public void noStudentForTheNumberOffersTheWayBack() throws Exception {
        // Code 1 means no student matched the number, which shows the no-data view.
        answer("user/getuser", "{\"code\":1}");
        SaiboSelectInfoActivity screen = open(SaiboSelectInfoActivity.class,
                new Intent(app, SaiboSelectInfoActivity.class).putExtra("mobile", "13800138000"));
        waitFor("no data", () -> screen.findViewById(R.id.ll_saibo_nodata).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.tv_nodata_back).performClick();
        assertEquals(SaiboCheckInfoActivity.class.getName(), started().getComponent().getClassName());
    }
}
