/*
 * Drives the exam-ready screen and the score screen under Robolectric, with preferences fixed to
 * car type 0 and kemu type 1 before each test. The first test clicks the start and share buttons,
 * reads the intent each click launched, then posts a finish event on the default EventBus to close
 * the page. The second test stores two answers and two exam results through QuestionDao, opens the
 * scores for kemu 1, and follows one record's dialog into the result screen.
 */
package com.quameto.mvp.activitys.exam;

import static com.quameto.ui.activitys.exercise.ExercisePracticeTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.quameto.TestServer;
import com.quameto.bean.Question;
import com.quameto.dao.database.QuestionDao;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.mvp.model.CommentEvents;
import com.quameto.ui.activitys.exam.ExamActivity;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** The page before a mock exam and the scores of the exams taken. */
@RunWith(RobolectricTestRunner.class)
public class ExamScoreTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test so both screens and every QuestionDao call read car type 0 and kemu
     * type 1; the user name set here is the one the result screen is expected to show.
     */
    @Before
    public void smallCarKemu1() {
        UserPrefs.setCarType(app, 0);
        UserPrefs.setKemuType(app, 1);
        UserPrefs.setUserName(app, "Lee");
    }

    /**
     * The found view is cast to TextView, so a non-text id fails with ClassCastException and an id
     * missing from root fails with NullPointerException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void readyPageStartsTheExamOpensTheScoresAndClosesAfterTheResult() {
        ReadyToExamActivity r = Robolectric.buildActivity(ReadyToExamActivity.class,
                new Intent(app, ReadyToExamActivity.class)).setup().get();
        r.findViewById(R.id.tv_start_exam).performClick();
        // started is imported from ExercisePracticeTest, not TestServer; the assertions treat its
        // return as the intent this click launched.
        Intent exam = started();
        assertEquals(ExamActivity.class.getName(), exam.getComponent().getClassName());
        // The kemuType extra mirrors the kemu preference of 1 set in setup; 0 is only the fallback
        // when the extra is absent, so a missing extra fails the check.
        assertEquals(1, exam.getIntExtra("kemuType", 0));
        r.findViewById(R.id.iv_btn_share).performClick();
        assertEquals(1, started().getIntExtra(MyScoreActivity.INTENT_DEFAULT_KEMU, 0));
        EventBus.getDefault().post(new CommentEvents.FinishEvent());
        // isFinishing is read right after the post, with no looper idle in between.
        assertTrue(r.isFinishing());
    }

    @Test
    public void scoresShowTheBestExamTheCountsAndAnExamsDetail() throws Exception {
        // The test needs at least four order questions for car 0 and kemu 1, because of subList(0,
        // 4) below.
        List<Question> order = QuestionDao.getOrderQuestions(app, 0, 1);
        // The first question is recorded with an answer the scores count as wrong (one error
        // expected) and is flagged to show among wrong ones; the second gets its true answer and
        // counts as right.
        order.get(0).my_answer = "9";
        order.get(0).is_show_in_wrong = true;
        QuestionDao.recordAnswer(app, order.get(0), 0, 1);
        order.get(1).my_answer = order.get(1).answerTrue;
        QuestionDao.recordAnswer(app, order.get(1), 0, 1);
        QuestionDao.saveExamResult(app, 92, 500, "", 0, 1, order.subList(0, 4), 3, "学员");
        // The short sleep gives the second save a later clock time, so the order of the two
        // records does not depend on both landing in the same millisecond.
        Thread.sleep(5);
        QuestionDao.saveExamResult(app, 80, 600, "", 0, 1, order.subList(0, 4), 2, "学员"); // the latest
        View m = Robolectric.buildActivity(MyScoreActivity.class, new Intent(app, MyScoreActivity.class)
                .putExtra(MyScoreActivity.INTENT_DEFAULT_KEMU, 1)).setup().get().getWindow().getDecorView();
        // Runs work queued on the main looper during setup before any text is read.
        ShadowLooper.idleMainLooper();
        assertEquals("92分", text(m, R.id.tv_max_score));
        // The three counts are joined with spaces so one assertion checks them all; the error and
        // right counts of 1 come from the two recordAnswer calls.
        assertEquals("23 1 1", text(m, R.id.tv_undo_num) + " " + text(m, R.id.tv_error_num) + " " + text(m, R.id.tv_right_num));
        AdapterView<?> list = (AdapterView<?>) m.findViewById(R.id.listView1);
        // The click passes a null view, so the list's listener must not touch it; the dialog read
        // next is the one this click opened.
        list.performItemClick(null, 1, list.getItemIdAtPosition(1));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("50%", text(dialog, R.id.tv_record_right_rate));
        TestServer.tap(dialog, "查看详情");
        // The intent the detail button launched is built straight into a ResultActivity, so the
        // test checks the launched screen itself.
        View detail = Robolectric.buildActivity(ResultActivity.class, started()).setup().get().getWindow().getDecorView();
        ShadowLooper.idleMainLooper();
        // The best score stays 92 even though the latest record scored 80.
        assertTrue(TestServer.find(detail, "历史最好成绩：92分") != null);
        assertEquals("Lee", text(detail, R.id.tv_result_user_name)); // the user's name, not the record's
    }
}
