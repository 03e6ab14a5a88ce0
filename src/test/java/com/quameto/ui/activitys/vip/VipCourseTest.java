/*
 * Walks the VIP course screens under Robolectric for a logged-in user 42, with car type 0 and
 * subject 1 set in setUp. vipPage opens the VIP page the way a purchase's success screen does and
 * waits for the synced progress. expertCourse then opens the five-phase pager from that page, so
 * course tests call the two in that order. Each test first registers the vip/course/synch answer
 * that sets how far the user has come. It then checks screen texts, the phase stored in UserPrefs
 * and the requests TestServer recorded. Exams are opened and answered through
 * ExercisePracticeTest's open and page helpers.
 */
package com.quameto.ui.activitys.vip;

import static com.quameto.TestServer.answer;
import static com.quameto.TestServer.request;
import static com.quameto.TestServer.started;
import static com.quameto.TestServer.waitFor;
import static com.quameto.ui.activitys.exercise.ExercisePracticeTest.open;
import static com.quameto.ui.activitys.exercise.ExercisePracticeTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quameto.App;
import com.quameto.TestServer;
import com.quameto.bean.login.LoginUserInfo;
import com.quameto.bean.vip.VIPCheckStatus;
import com.quameto.b.account.AccountManager;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.exam.ExamActivity;
import com.quameto.ui.activitys.exam.ReadyToTestActivity;
import com.quameto.ui.activitys.exam.ResultActivity;
import com.quameto.ui.activitys.exam.VIPIntelligentMoniExamActivity;
import com.quameto.ui.activitys.exam.VIPPhaseExamActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The VIP course after purchase: the VIP page, the expert course and its phase tests, the VIP exams, the validity. */
@RunWith(RobolectricTestRunner.class)
public class VipCourseTest {

    private Application app;

    /**
     * Car type, subject and login are stored before each test, which is why synch requests carry
     * userid=42 and subjectType=1.
     */
    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        UserPrefs.setCarType(app, 0);
        UserPrefs.setKemuType(app, 1);
        UserPrefs.saveLoginUser(app, new Gson().fromJson("{\"realUserCode\":\"42\",\"nickname\":\"Lee\",\"sex\":\"0\",\"expireTime\":"
                + (System.currentTimeMillis() + 86400000L) + "}", LoginUserInfo.class));
    }

    /**
     * Reads a TextView's text by id from an activity. The View overload below does the same inside
     * one pager page.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Returns the latest recorded synch request, or null if none was sent. Each match overwrites
     * the last, so a synch sent after a phase test is the one returned.
     */
    private static String lastSynch() {
        String last = null;
        for (String r : TestServer.requests) {
            last = r.contains("vip/course/synch") ? r : last;
        }
        return last;
    }

    /** The VIP page as the success screen of a purchase opens it. */
    private VIPActivity vipPage() throws Exception {
        // A status with vipstatus 1 is handed to the success screen. Its btn_know starts
        // VIPActivity, which is built from that started intent.
        VIPCheckStatus paid = new Gson().fromJson("{\"vipstatus\":1,\"begintime\":\"2024-01-01\",\"endtime\":\"2025-01-01\"}",
                VIPCheckStatus.class);
        Robolectric.buildActivity(SuccessGetVipActivity.class, new Intent().putExtra("vip_check_status", paid)).setup().get()
                .findViewById(R.id.btn_know).performClick();
        VIPActivity vip = Robolectric.buildActivity(VIPActivity.class, started()).setup().get();
        // Waiting for the 完成 prefix lets the synch answer reach the page before tests read its
        // texts.
        waitFor("the progress", () -> text(vip, R.id.tv_exercixe_progress).startsWith("完成"));
        return vip;
    }

    /** The expert course as the VIP page opens it, loaded. */
    private ViewPager expertCourse(VIPActivity vip) throws Exception {
        // vip_expert_course starts the course activity. Its pager must hold all five phases before
        // pages are looked up.
        vip.findViewById(R.id.vip_expert_course).performClick();
        Activity course = Robolectric.buildActivity(VIPExpertCourseActivity.class, started()).setup().get();
        ViewPager pager = (ViewPager) course.findViewById(R.id.gallery_stage);
        waitFor("the phases", () -> pager.getAdapter().getCount() == 5);
        // Idles the main looper so pending posts run before pages are found by tag.
        ShadowLooper.idleMainLooper();
        return pager;
    }

    @Test
    public void vipPageShowsTheSyncedProgressAndOpensTheExpertCourseThere() throws Exception {
        answer("vip/course/synch", "{\"code\":0,\"result\":{\"phraseid\":2,\"chapterid\":1}}");
        VIPActivity vip = vipPage();
        // phase 2 chapter 1 of 5 phases of 2 chapters: 3 of 10 chapters done
        assertEquals("完成30%", text(vip, R.id.tv_exercixe_progress));
        assertEquals("平均分0", text(vip, R.id.tv_exam_average_score));
        assertEquals("及格0次", text(vip, R.id.tv_exam_finished_times));
        assertTrue(request("vip/course/synch").contains("userid=42"));
        assertTrue(request("vip/course/synch").contains("subjectType=1"));
        // The pass-rate panel is checked only after the looper has advanced two seconds.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, vip.findViewById(R.id.ll_pass_rate).getVisibility());
        assertEquals("59%", text(vip, R.id.tv_pass_rate)); // 50 + 30 * 0.3

        ViewPager pager = expertCourse(vip);
        // Pager index 1 is phase 2, and the phase stored in UserPrefs matches that index.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, UserPrefs.getVipCurrentPhase(app, "42", 1, 0));
        View second = pager.findViewWithTag(1);
        assertEquals("第二阶段", text(second, R.id.tv_which_phase));
        assertEquals("2/2", text(second, R.id.tv_phase_index));
        View third = pager.findViewWithTag(2);
        // Phase 3 lies beyond the synced progress, so its page shows the lock and its start button
        // is disabled.
        assertEquals(View.VISIBLE, third.findViewById(R.id.iv_expert_locked).getVisibility());
        assertFalse(third.findViewById(R.id.btn_vip_start).isEnabled());
    }

    @Test
    public void passingAPhaseTestOpensTheNextPhase() throws Exception {
        answer("vip/course/synch", "{\"code\":0,\"result\":{\"phraseid\":1,\"chapterid\":2}}"); // both chapters of phase 1 done
        ViewPager pager = expertCourse(vipPage());
        // Clicking phase 1's page opens that phase. Its test button only becomes visible after
        // loading.
        pager.findViewWithTag(0).performClick();
        Activity phase = Robolectric.buildActivity(VIPPhaseActivity.class, started()).setup().get();
        View button = phase.findViewById(R.id.tv_button);
        waitFor("the test button", () -> button.getVisibility() == View.VISIBLE);
        button.performClick();
        Activity ready = Robolectric.buildActivity(ReadyToTestActivity.class, started()).setup().get();
        assertEquals("第一阶段", text(ready, R.id.tv_test_tip));
        ready.findViewById(R.id.btn_monikaoshi).performClick();
        ExamActivity exam = open(VIPPhaseExamActivity.class, started()).get();
        assertEquals(8, exam.getQuestions().size()); // the questions of phase 1's two chapters
        // Each question gets its right option: item1 when answerTrue is "1", item2 otherwise. All
        // 8 answers are correct and the phase test is passed.
        for (int i = 0; i < 8; i++) {
            exam.setCurrentItem(i);
            page(exam,
                    "1".equals(exam.getQuestions().get(i).answerTrue) ? R.id.rlyt_answer_item1 : R.id.rlyt_answer_item2).performClick();
        }
        exam.tvBottom[2].performClick(); // 交卷
        Activity result = Robolectric.buildActivity(ResultActivity.class, started()).setup().get();
        assertEquals("恭喜你通过第一阶段测试", text(result, R.id.tv_pass_phase_exam));
        // Passing leaves the stored phase at 1, while a new synch request sends phrase 2 to the
        // server.
        assertEquals(1, UserPrefs.getVipCurrentPhase(app, "42", 1, 0));
        waitFor("the next phase sent", () -> lastSynch().contains("phraseid=2"));
        assertTrue(lastSynch().contains("userteacherid=0")); // the car type, under its own name

        // a failed phase test moves nothing
        ((App) app).setPageCount(60);
        result = Robolectric.buildActivity(ResultActivity.class, new Intent().putExtra("vip_test_type", 0)
                .putExtra("vip_intent_phase", 1)).setup().get();
        assertEquals("", text(result, R.id.tv_pass_phase_exam));
        assertEquals(1, UserPrefs.getVipCurrentPhase(app, "42", 1, 0));
    }

    @Test
    public void aMotorcycleCourseOfOneChapterPhasesShowsTheFirstPhase() throws Exception {
        UserPrefs.setCarType(app, 3); // every motorcycle phase has a single chapter
        // A synch answer without a result leaves the course at its first phase.
        answer("vip/course/synch", "{\"code\":0}");
        ViewPager pager = expertCourse(vipPage());
        View first = pager.findViewWithTag(0);
        assertEquals("第一阶段", text(first, R.id.tv_which_phase));
        assertEquals("1/1", text(first, R.id.tv_phase_index));
    }

    @Test
    public void intelligentExamIsAMockExamReportedAsItsOwnType() throws Exception {
        answer("vip/course/synch", "{\"code\":0}");
        vipPage().findViewById(R.id.vip_intelligent_exam).performClick();
        Activity ready = Robolectric.buildActivity(ReadyToTestActivity.class, started()).setup().get();
        assertEquals("智能模拟考试", text(ready, R.id.btn_monikaoshi));
        ready.findViewById(R.id.btn_monikaoshi).performClick();
        ExamActivity exam = open(VIPIntelligentMoniExamActivity.class,
                started()).get();
        // The intelligent exam holds 25 questions. It is submitted unanswered, and the dialog's
        // tv_discuss_gotxt leads on to an intent with vip_test_type 1.
        assertEquals(25, exam.getQuestions().size());
        exam.tvBottom[2].performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_discuss_gotxt).performClick();
        assertEquals(1, started().getIntExtra("vip_test_type", -1));
    }

    @Test
    public void validityComesFromTheServerAndAnExpiredVipIsShownTheLimit() throws Exception {
        answer("vip/course/synch", "{\"code\":0}");
        VIPActivity vip = vipPage();
        // The check answer is registered after the VIP page loads and before the validity screen
        // is built. Its dates fill the validity text.
        answer("vip/check", "{\"code\":0,\"result\":{\"vipstatus\":1,\"begintime\":\"2024-01-01\",\"endtime\":\"2025-01-01\"}}");
        vip.findViewById(R.id.tv_check_valid_time).performClick();
        Intent open = started();
        Activity info = Robolectric.buildActivity(VIPValidInfoActivity.class, open).setup().get();
        waitFor("the validity", () -> "有效期：2024-01-01至2025-01-01".equals(text(info, R.id.tv_valid_content)));
        assertEquals(View.GONE, info.findViewById(R.id.tv_exceed_limit).getVisibility());
        // The login level follows the check answer's vipstatus: 1 here, and 3 once the answer
        // reports vipstatus 3.
        assertEquals(1, AccountManager.getInstance(app).getLoginLevel());
        assertTrue(request("vip/check").contains("userid=42"));

        answer("vip/check", "{\"code\":0,\"result\":{\"vipstatus\":3}}");
        // The same intent builds a second validity screen, this time against the vipstatus 3
        // answer.
        Activity expired = Robolectric.buildActivity(VIPValidInfoActivity.class, open).setup().get();
        waitFor("the limit", () -> expired.findViewById(R.id.tv_exceed_limit).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, expired.findViewById(R.id.ll_register_container).getVisibility());
        assertEquals(3, AccountManager.getInstance(app).getLoginLevel());
    }
}
