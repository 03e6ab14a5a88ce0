/*
 * Tests the VIP home for one subject and the drawer that pages between two subjects. setUp starts
 * TestServer, sets car type 0 and kemu type 4, and saves a user signed in for one more day. It
 * also primes vip/course/synch with phraseid 2 and chapterid 1, a reply every test reuses. The
 * home must show progress, pass the synced phase and chapter to the course screen, and cope with
 * its background figures finishing after it is destroyed.
 */
package com.quameto.mvp.activitys.vip;

import static com.quameto.TestServer.answer;
import static com.quameto.TestServer.find;
import static com.quameto.TestServer.request;
import static com.quameto.TestServer.started;
import static com.quameto.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quameto.TestServer;
import com.quameto.bean.login.LoginUserInfo;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.mvp.activitys.exam.ReadyToExamActivity;
import com.quameto.ui.activitys.vip.VIPExpertCourseActivity;
import com.quameto.ui.activitys.vip.VIPValidInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/** The VIP home of one subject and the two-subject VIP drawer. */
@RunWith(RobolectricTestRunner.class)
public class VipHomeTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        UserPrefs.setCarType(app, 0);
        UserPrefs.setKemuType(app, 4);
        UserPrefs.saveLoginUser(app, new Gson().fromJson("{\"realUserCode\":\"42\",\"nickname\":\"Lee\",\"sex\":\"0\",\"expireTime\":"
                + (System.currentTimeMillis() + 86400000L) + "}", LoginUserInfo.class));
        answer("vip/course/synch", "{\"code\":0,\"result\":{\"phraseid\":2,\"chapterid\":1}}");
    }

    @Test
    public void homeShowsTheSyncedProgressAndOpensTheCourseAtIt() throws Exception {
        Activity home = Robolectric.buildActivity(VIPHomeActivity.class, new Intent(app, VIPHomeActivity.class)).setup().get();
        View root = home.getWindow().getDecorView();
        TextView progress = root.findViewById(R.id.tv_exercise_text);
        waitFor("the progress", () -> progress.getText().length() > 0);
        assertEquals("完成33%", progress.getText().toString());
        assertNotNull(find(root, "及格0次"));
        // The sync request carries the subject set in UserPrefs, 4.
        assertTrue(request("vip/course/synch").contains("subjectType=4"));

        root.findViewById(R.id.vip_expert_course).performClick();
        Intent course = started();
        assertEquals(VIPExpertCourseActivity.class.getName(), course.getComponent().getClassName());
        // The synced phraseid and chapterid arrive as the course screen's phase and chapter
        // extras; the default 0 in each read makes a missing extra fail.
        assertEquals(2, course.getIntExtra(VIPExpertCourseActivity.VIP_SERVER_PHASE, 0));
        assertEquals(1, course.getIntExtra(VIPExpertCourseActivity.VIP_SERVER_CHAPTER, 0));
        root.findViewById(R.id.vip_expert_difficulty).performClick();
        Intent exam = started();
        assertEquals(ReadyToExamActivity.class.getName(), exam.getComponent().getClassName());
        // The difficulty entry opens the exam screen with vip_test_type 2 and the current kemuType
        // 4.
        assertEquals(2, exam.getIntExtra("vip_test_type", 0));
        assertEquals(4, exam.getIntExtra("kemuType", 0));
        home.findViewById(R.id.tv_check_valid_time).performClick();
        assertEquals(VIPValidInfoActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void leavingTheHomeBeforeItsFiguresAreReadyDoesNotCrash() throws Exception {
        List<Runnable> held = new ArrayList<>(); // the figures are counted only after the user has left
        // AsyncTask work is queued in the list instead of running, so it can be run only once the
        // activity is destroyed.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        ActivityController<VIPHomeActivity> home = Robolectric.buildActivity(VIPHomeActivity.class,
                new Intent(app, VIPHomeActivity.class)).setup();
        View loading = home.get().findViewById(R.id.loading_view_base_fragment);
        home.pause().stop().destroy();
        // Direct running is restored before draining, so any task the held ones post runs at once
        // too.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        held.forEach(Runnable::run);
        // The loading view, taken while the activity was live, must end GONE once the late work
        // runs, with no exception from the destroyed activity.
        waitFor("the late figures", () -> loading.getVisibility() == View.GONE);
    }

    @Test
    public void drawerSwitchesBetweenSubjectOneAndFour() throws Exception {
        Activity drawer = Robolectric.buildActivity(VIPDrawerLayoutActivity.class,
                new Intent(app, VIPDrawerLayoutActivity.class)).setup().get();
        ViewPager pager = drawer.findViewById(R.id.content_viewpager);
        // The drawer's first page syncs subject 1, whatever kemu type UserPrefs holds.
        waitFor("subject one", () -> request("vip/course/synch") != null);
        assertTrue(request("vip/course/synch").contains("subjectType=1"));
        // rbTwo moves the pager to page 1, whose sync asks for subject 4; paging back to 0 checks
        // rbOne, so buttons and pager follow each other both ways.
        drawer.findViewById(R.id.rbTwo).performClick();
        assertEquals(1, pager.getCurrentItem());
        waitFor("subject four", () -> TestServer.requests.toString().contains("subjectType=4"));
        pager.setCurrentItem(0);
        assertTrue(((RadioButton) drawer.findViewById(R.id.rbOne)).isChecked());
        drawer.findViewById(R.id.txvDoInfo).performClick();
        assertEquals(VIPValidInfoActivity.class.getName(), started().getComponent().getClassName());
    }
}
