/*
 * Covers what the practice variants do beyond plain order practice, on the bank for car type 0 and
 * kemu type 1 that is set before each test. Answers are written straight into QuestionDao through
 * the answer helper. Screens are opened with ExercisePracticeTest's open and read through its page
 * and text helpers. started reads the next intent the application launched. The order list is
 * loaded once per test instance and indexed by position, so indices such as 5 or 7 refer to that
 * ordering.
 */
package com.quameto.ui.activitys.exercise;

import static com.quameto.ui.activitys.exercise.ExercisePracticeTest.open;
import static com.quameto.ui.activitys.exercise.ExercisePracticeTest.page;
import static com.quameto.ui.activitys.exercise.ExercisePracticeTest.started;
import static com.quameto.ui.activitys.exercise.ExercisePracticeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.AdapterView;

import com.quameto.b.account.AccountManager;
import com.quameto.bean.Question;
import com.quameto.dao.database.QuestionDao;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.exercise.record.ErrorQuestionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** What each practice variant does differently: the end of the list, memorising, random, the image, the car type. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseModesTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final List<Question> order = QuestionDao.getOrderQuestions(app, 0, 1);

    @Before
    public void smallCarKemu1() {
        UserPrefs.setCarType(app, 0);
        UserPrefs.setKemuType(app, 1);
    }

    /**
     * Stores the question at index as answered: a right answer copies answerTrue, a wrong one
     * stores "9" and sets is_show_in_wrong, and recordAnswer writes it for car 0, kemu 1.
     */
    private void answer(int index, boolean right) {
        Question q = order.get(index);
        q.my_answer = right ? q.answerTrue : "9";
        q.is_show_in_wrong = !right;
        QuestionDao.recordAnswer(app, q, 0, 1);
    }

    /**
     * Moves the pager and idles the looper so that the new page's fragment is current before
     * anything reads it.
     */
    private static void show(QuestionBaseActivity a, int index) {
        a.getmQuestionPager().setCurrentItem(index);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theLastAnswerOffersTheWrongOnesAlone() throws Exception {
        ExerciseActivity a = open(ExerciseActivity.class, new Intent(app, ExerciseActivity.class)).get();
        page(a, R.id.rlyt_answer_item2).performClick(); // 错误; the answer is 正确
        // Index 24 is the last of 25; answering it brings up the end-of-list dialog.
        show(a, 24);
        page(a, R.id.rlyt_answer_item1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_discuss_canceltxt).performClick(); // 查看错题
        // Only the first answer was wrong, so reviewing the wrong ones leaves exactly that
        // question.
        assertEquals(1, a.getQuestions().size());
        assertEquals(order.get(0).id, a.getQuestions().get(0).id);
    }

    @Test
    public void memorisingShowsTheAnswersStoresNoneAndKeepsItsOwnPlace() throws Exception {
        ActivityController<ExerciseBeitiActivity> c = open(ExerciseBeitiActivity.class, new Intent(app, ExerciseBeitiActivity.class));
        // The memorising screen shows the answer with no tap.
        assertTrue(text(c.get(), R.id.tv_bestanswer).startsWith("答案：正确"));
        show(c.get(), 3);
        c.pause().stop().destroy();
        // Leaving it at index 3 stores no answer, so all 25 stay undone, and order practice still
        // opens at 1/25 while memorising reopens at its own place, 4/25.
        assertEquals(25, QuestionDao.countUndoneQuestions(app, 0, 1));
        assertEquals("1/25", open(ExerciseActivity.class, new Intent(app, ExerciseActivity.class)).get().tvBottom[0].getText().toString());
        assertEquals("4/25", open(ExerciseBeitiActivity.class, new Intent(app, ExerciseBeitiActivity.class)).get().tvBottom[0].getText().toString());
    }

    @Test
    public void theErrorListMemorisesTheWrongAnswers() throws Exception {
        // Indices 2 and 5 go wrong; the error list's memorise entry starts
        // ExerciseErrorBeitiActivity with these two in bank order, so index 5 comes second.
        answer(2, false);
        answer(5, false);
        Robolectric.buildActivity(ErrorQuestionActivity.class).setup().get().findViewById(R.id.rl_list_beiti).performClick();
        ExerciseErrorBeitiActivity a = open(ExerciseErrorBeitiActivity.class, started()).get();
        assertEquals("1/2", a.tvBottom[0].getText().toString());
        assertEquals(order.get(5).id, a.getQuestions().get(1).id);
    }

    @Test
    public void randomPracticeOpensOnTheQuestionNotYetRight() throws Exception {
        // Answering every question right except index 7 leaves 7 as the only one not yet right,
        // and random practice must open on it wherever the shuffle puts it.
        for (int i = 0; i < order.size(); i++) {
            if (i != 7) {
                answer(i, true);
            }
        }
        ExericeRandomActivity a = open(ExericeRandomActivity.class, new Intent(app, ExericeRandomActivity.class)).get();
        assertEquals(order.get(7).id, a.getQuestions().get(a.getCurrentItem()).id);
    }

    @Test
    public void randomPracticeWithEveryQuestionWrongStartsAtTheFirst() throws Exception {
        for (Question q : order) { // each answered with another of its options
            // Stores option 1 unless 1 is the right answer, then option 2, so every question is
            // stored wrong.
            q.my_answer = "1".equals(q.answerTrue) ? "2" : "1";
            q.is_show_in_wrong = true;
            QuestionDao.recordAnswer(app, q, 0, 1);
        }
        UserPrefs.setOrderMode(AccountManager.getInstance(app).getUserId(), 1, false); // random chosen before
        OrdeExerciseActivity a = open(OrdeExerciseActivity.class, new Intent(app, OrdeExerciseActivity.class)).get();
        // With every question wrong and none unanswered, random practice falls back to the first
        // item and shows 1/25.
        assertEquals(0, a.getCurrentItem());
        assertEquals("1/25", a.tvBottom[0].getText().toString());
    }

    @Test
    public void theQuestionImageOpensFullScreenAndATapClosesIt() throws Exception {
        ExerciseChapterActivity q = open(ExerciseChapterActivity.class, new Intent(app, ExerciseChapterActivity.class).putExtra("cid", 2)).get();
        page(q, R.id.iv_question).performClick();
        ExericesImageActivity a = Robolectric.buildActivity(ExericesImageActivity.class, started()).setup().get();
        // A touch-up 70 px from its touch-down counts as a drag and keeps the screen; a 1 px move
        // counts as a tap and finishes it.
        a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 80, 10, 0)); // a drag
        assertFalse(a.isFinishing());
        a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 11, 10, 0));
        assertTrue(a.isFinishing());
    }

    @Test
    public void theChosenCarTypeIsReturned() {
        ChoiceCarTypeActivity a = Robolectric.buildActivity(ChoiceCarTypeActivity.class).setup().get();
        ((AdapterView<?>) a.findViewById(R.id.gridview)).performItemClick(null, 1, 1);
        // The grid item at position 1 returns result code 1 with its label under carType and
        // closes the picker.
        assertEquals(1, shadowOf(a).getResultCode());
        assertEquals("C2型(自动挡小车)", shadowOf(a).getResultIntent().getStringExtra("carType"));
        assertTrue(a.isFinishing());
    }
}
