/*
 * Follows each record list from the data to the screen. Answers or marks are made in QuestionDao
 * or in order practice, the list activity is built, its first chapter is tapped, and the practice
 * screen opened from that intent is checked. CollectionAndRemoveActivity serves both collections
 * and removed questions, chosen by the TITLE and INDICATOR_TYPE extras. Wrong counts are polled
 * with until because answers are stored in the background.
 */
package com.quameto.ui.activitys.exercise.record;

import static com.quameto.ui.activitys.exercise.ExercisePracticeTest.open;
import static com.quameto.ui.activitys.exercise.ExercisePracticeTest.page;
import static com.quameto.ui.activitys.exercise.ExercisePracticeTest.started;
import static com.quameto.ui.activitys.exercise.ExercisePracticeTest.text;
import static com.quameto.ui.activitys.exercise.ExercisePracticeTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.TextView;

import com.quameto.bean.Question;
import com.quameto.dao.database.QuestionDao;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.exercise.ExerciseErrorUndoActivity;
import com.quameto.ui.activitys.exercise.ExericesCollectionActivity;
import com.quameto.ui.activitys.exercise.ExericesMyErrorActivity;
import com.quameto.ui.activitys.exercise.ExericesRemoveActivity;
import com.quameto.ui.activitys.exercise.OrdeExerciseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

/** The records of the bank: wrong answers, collections, removed (excluded) and undone questions. */
@RunWith(RobolectricTestRunner.class)
public class RecordTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void smallCarKemu1() {
        UserPrefs.setCarType(app, 0);
        UserPrefs.setKemuType(app, 1);
    }

    /** Opens the first chapter of a record list, as the user taps it. */
    private static Intent firstChapter(Activity list) {
        // Idles first so the chapter adapter is filled before position 0 is clicked, then returns
        // the intent that click launched.
        ShadowLooper.idleMainLooper();
        ((AdapterView<?>) list.findViewById(R.id.listview)).performItemClick(null, 0, 0);
        return started();
    }

    private Activity records(String title, int type) {
        // The tests pass type 1 for the collections and 0 for the removed questions.
        return Robolectric.buildActivity(CollectionAndRemoveActivity.class, new Intent()
                .putExtra("TITLE", title).putExtra("INDICATOR_TYPE", type)).setup().get();
    }

    private OrdeExerciseActivity practice() throws Exception {
        return open(OrdeExerciseActivity.class, new Intent(app, OrdeExerciseActivity.class)).get();
    }

    private void wrong(final int n) throws Exception {
        until(new Callable<Boolean>() {
            // Wrong count for car 0 and kemu 1, polled until it equals n.
            public Boolean call() {
                return QuestionDao.countWrongQuestions(app, 0, 1) == n;
            }
        });
    }

    @Test
    public void wrongAnswersAreListedByChapterAndLeaveWhenAnsweredRight() throws Exception {
        for (int i : new int[]{0, 1, 8}) { // 101 and 102 of chapter 1, 109 of chapter 2, answered wrong
            Question q = QuestionDao.getOrderQuestions(app, 0, 1).get(i);
            // Each of the three is stored as option 4 and flagged for the wrong list.
            q.my_answer = "4";
            q.is_show_in_wrong = true;
            QuestionDao.recordAnswer(app, q, 0, 1);
        }
        ErrorQuestionActivity list = Robolectric.buildActivity(ErrorQuestionActivity.class).setup().get();
        // Three are wrong, and two of them are in chapter 1, so chapter 1 opens with mid 1 at 1/2.
        assertEquals("3", ((TextView) list.findViewById(R.id.tv_title_count)).getText().toString());
        Intent intent = firstChapter(list);
        assertEquals(1, intent.getIntExtra("mid", 0));
        ExericesMyErrorActivity a = open(ExericesMyErrorActivity.class, intent).get();
        assertEquals("1/2", a.tvBottom[0].getText().toString());
        page(a, R.id.rlyt_answer_item1).performClick(); // 101: 正确, right this time
        // Answering 101 right takes it off the list and leaves 2; clearing the list then takes the
        // rest.
        wrong(2);
        list.findViewById(R.id.btn_clean).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_discuss_gotxt).performClick();
        wrong(0);
    }

    @Test
    public void collectedQuestionIsListedAndUncollected() throws Exception {
        OrdeExerciseActivity a = practice();
        a.tvBottom[1].performClick(); // 收藏
        // Collecting switches the button to its undo label.
        assertEquals("取消收藏", a.tvBottom[1].getText().toString());
        ExericesCollectionActivity c = open(ExericesCollectionActivity.class, firstChapter(records("收藏夹", 1))).get();
        assertEquals("1/1", c.tvBottom[0].getText().toString());
        c.tvBottom[1].performClick(); // 取消收藏
        // Uncollecting the only collected question closes the screen and leaves no collected
        // record.
        assertTrue(c.isFinishing());
        assertEquals(0, QuestionDao.getAllQuestions(app, 0, 1).size());
    }

    @Test
    public void excludedQuestionLeavesPracticeUntilRestored() throws Exception {
        OrdeExerciseActivity a = practice();
        a.tvBottom[4].performClick(); // 排除
        // Excluding the first question drops the total to 24 while the position stays 1, and the
        // next question takes its place.
        assertEquals("1/24", a.tvBottom[0].getText().toString());
        ShadowLooper.idleMainLooper();
        assertTrue(text(a, R.id.tv_question_body).contains("初次申领")); // the next question shows
        // A freshly opened order practice loads only the 24 that remain.
        assertEquals(24, practice().getQuestions().size());
        ExericesRemoveActivity r = open(ExericesRemoveActivity.class, firstChapter(records("已排除", 0))).get();
        assertEquals("恢复本题", r.tvBottom[1].getText().toString());
        // Restoring the only excluded question closes the screen, and the bank is back to 25.
        r.tvBottom[1].performClick();
        assertTrue(r.isFinishing());
        assertEquals(25, practice().getQuestions().size());
    }

    @Test
    public void undoneListOpensTheQuestionsNotYetAnswered() throws Exception {
        Question q = QuestionDao.getOrderQuestions(app, 0, 1).get(0);
        // One answer recorded without the wrong flag leaves 24 undone, and the screen opened from
        // the first chapter loads all 24.
        q.my_answer = "1";
        QuestionDao.recordAnswer(app, q, 0, 1);
        Activity list = Robolectric.buildActivity(UndoQuestionActivity.class).setup().get();
        assertEquals("24", ((TextView) list.findViewById(R.id.tv_title_count)).getText().toString());
        ExerciseErrorUndoActivity a = open(ExerciseErrorUndoActivity.class, firstChapter(list)).get();
        assertEquals(24, a.getQuestions().size());
    }
}
