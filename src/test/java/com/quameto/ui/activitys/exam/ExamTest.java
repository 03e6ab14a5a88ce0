/*
 * Drives the subject-one mock exam for a small car through Robolectric. ReadyToTestActivity asks
 * for the real name and starts the exam, ExamActivity runs its clock and takes answers, and
 * hand-in stores an ExamResoult that is read back with QuestionDao. ResultActivity,
 * ExamReviewActivity and ExamOfStatisticsActivity then show that stored row. Each test relies on
 * the car type and subject set in smallCarKemu1, since the stored result is looked up with the
 * same 1 and 0.
 */
package com.quameto.ui.activitys.exam;

import static com.quameto.ui.activitys.exercise.ExercisePracticeTest.open;
import static com.quameto.ui.activitys.exercise.ExercisePracticeTest.page;
import static com.quameto.ui.activitys.exercise.ExercisePracticeTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.TextView;

import com.quameto.bean.ExamResoult;
import com.quameto.dao.database.QuestionDao;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The mock exam: clock, answers, hand-in, the stored score, the result and the history. */
@RunWith(RobolectricTestRunner.class)
public class ExamTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test so the exam draws subject-one questions for car type 0, the same pair
     * later passed to getLatestExamResult.
     */
    @Before
    public void smallCarKemu1() {
        UserPrefs.setCarType(app, 0);
        UserPrefs.setKemuType(app, 1);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps option 1 or 2 of the question on screen: the right one of a true/false question or not. */
    private static void answer(ExamActivity a, boolean right) {
        // answerTrue "1" marks option 1 as the right one. For example, with answerTrue "2" and
        // right false, first is false, first == right holds, and option 1, the wrong one, is
        // tapped.
        boolean first = a.getQuestions().get(a.getCurrentItem()).answerTrue.equals("1");
        page(a, first == right ? R.id.rlyt_answer_item1 : R.id.rlyt_answer_item2).performClick();
    }

    @Test
    public void examRunsTheClockAndHandInStoresTheScore() throws Exception {
        Activity ready = Robolectric.buildActivity(ReadyToTestActivity.class).setup().get();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_realname)).setText("小明"); // asked at once
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_discuss_gotxt).performClick();
        assertEquals("小明", UserPrefs.getUserName(app));
        ready.findViewById(R.id.btn_monikaoshi).performClick();
        ExamActivity a = open(ExamActivity.class, started()).get();
        assertEquals(25, a.getQuestions().size()); // 9 true/false and 16 single choice questions, 4 points each
        String clock = a.tvBottom[0].getText().toString();
        // Sleeps past one second and then runs the queued main-looper work, so the clock's next
        // tick can change the text read before.
        Thread.sleep(1100);
        ShadowLooper.idleMainLooper();
        assertNotEquals(clock, a.tvBottom[0].getText().toString());
        answer(a, true); // the first questions are true/false ones
        a.tvBottom[2].performClick(); // 交卷
        // One of the 25 questions was answered, so the confirmation counts 24 left.
        assertEquals("你还有24题未做，确定交卷吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_discuss_gotxt).performClick();
        Intent result = started();
        ExamResoult stored = QuestionDao.getLatestExamResult(app, 1, 0);
        assertEquals(stored.id, result.getIntExtra("examId", 0));
        // One right answer at 4 points gives 4. The 24 unanswered questions score nothing, and
        // they are the 24 that the review opens below.
        assertEquals(4, stored.score);
        assertEquals(1, stored.right_count);
        assertEquals(25, stored.question_count);
        assertEquals("考试不及格，继续努力", stored.result_name);
        Activity shown = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
        assertEquals("4分", text(shown, R.id.tv_result_info_score));
        shown.findViewById(R.id.tv_result_look_error).performClick(); // 查看错题
        assertEquals(24, open(ExamReviewActivity.class, started()).get().getQuestions().size());

        // The history for subject 1 lists the single exam stored above, and its right-count cell
        // shows the same 1 as right_count.
        Activity history = Robolectric.buildActivity(ExamOfStatisticsActivity.class, new Intent().putExtra("kemu_type", 1)).setup().get();
        assertEquals(1, ((AdapterView<?>) history.findViewById(R.id.listView1)).getAdapter().getCount());
        assertEquals("1", text(history, R.id.tv_right_num));
    }

    @Test
    public void moreThanTenPointsWrongFailsTheExamAtOnce() throws Exception {
        ExamActivity a = open(ExamActivity.class, new Intent(app, ExamActivity.class).putExtra("kemuType", 1)).get();
        // Answers the first three questions wrongly, each a true/false one, so 3 × 4 = 12 points
        // are lost, more than the ten the test's name allows.
        for (int i = 0; i < 3; i++) {
            a.setCurrentItem(i);
            answer(a, false);
        }
        assertEquals("你已答错10题，考试不合格，是否交卷？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_discuss_subtitle)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_discuss_gotxt).performClick();
        // Handing in after the early failure still stores a row, with score 0 since nothing was
        // right.
        assertEquals(0, QuestionDao.getLatestExamResult(app, 1, 0).score);
        assertEquals(ResultActivity.class.getName(), started().getComponent().getClassName());
    }
}
