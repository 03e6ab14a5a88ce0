/*
 * Checks the home's collection and removed-question lists. Records are written straight through
 * QuestionDao, each list shows its total in tv_title_count, and clean confirms the clear dialog
 * and expects the empty view. Practice screens opened from a list are read through
 * ExercisePracticeTest's helpers.
 */
package com.quameto.ui.activitys.exercise.record;

import static com.quameto.ui.activitys.exercise.ExercisePracticeTest.open;
import static com.quameto.ui.activitys.exercise.ExercisePracticeTest.started;
import static com.quameto.ui.activitys.exercise.ExercisePracticeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.quameto.bean.Question;
import com.quameto.dao.database.QuestionDao;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.exercise.ExerciseActivity;
import com.quameto.ui.activitys.exercise.ExericesCollectionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** The home's lists of collected and of removed questions. */
@RunWith(RobolectricTestRunner.class)
public class RecordListsTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final List<Question> order = QuestionDao.getOrderQuestions(app, 0, 1);

    @Before
    public void smallCarKemu1() {
        UserPrefs.setCarType(app, 0);
        UserPrefs.setKemuType(app, 1);
    }

    private static String count(Activity list) {
        return ((TextView) list.findViewById(R.id.tv_title_count)).getText().toString();
    }

    private static void clean(Activity list) {
        list.findViewById(R.id.btn_clean).performClick();
        // tv_discuss_gotxt confirms the clear dialog; after that, the empty-state view must be
        // visible.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_discuss_gotxt).performClick();
        assertEquals(View.VISIBLE, list.findViewById(R.id.rl_no_data).getVisibility());
    }

    @Test
    public void collectionsOfAllChaptersOpenTogetherAndAreCleared() throws Exception {
        // These two updateAnswerRecord calls put questions into the collection list, which then
        // counts 2.
        QuestionDao.updateAnswerRecord(app, order.get(0).id, 0, 1);
        QuestionDao.updateAnswerRecord(app, order.get(8).id, 0, 1); // chapter 2
        Activity list = Robolectric.buildActivity(CollectionQuestionActivity.class).setup().get();
        assertEquals("2", count(list));
        list.findViewById(R.id.rl_list_title).performClick(); // all chapters
        ExericesCollectionActivity c = open(ExericesCollectionActivity.class, started()).get();
        assertEquals(2, c.getQuestions().size());
        // Uncollecting the first of two moves on to the other, a sign question, instead of
        // finishing.
        c.tvBottom[1].performClick(); // 取消收藏
        ShadowLooper.idleMainLooper();
        assertTrue(text(c, R.id.tv_question_body).contains("这个标志是何含义")); // the next one shows
        clean(list);
        // After clearing, getAllQuestions finds no collected record for car 0 and kemu 1.
        assertEquals(0, QuestionDao.getAllQuestions(app, 0, 1).size());
    }

    @Test
    public void removedQuestionsOpenByChapterAndAreAllRestored() throws Exception {
        // These two saveQuestionIfAbsent calls put questions into the removed list, which then
        // counts 2.
        QuestionDao.saveQuestionIfAbsent(app, order.get(0), 0, 1);
        QuestionDao.saveQuestionIfAbsent(app, order.get(8), 0, 1);
        Activity list = Robolectric.buildActivity(RemoveQuestionActivity.class).setup().get();
        assertEquals("2", count(list));
        ((AdapterView<?>) list.findViewById(R.id.listview)).performItemClick(null, 1, 1);
        // Position 1 opens chapter mid 2, which holds index 8.
        assertEquals(2, started().getIntExtra("mid", 0));
        clean(list);
        // Restoring all of them brings the practice bank back to 25.
        assertEquals(25, QuestionDao.countQuestions(app, 0, 1));
        // The random entry starts ExerciseActivity and closes the list.
        list.findViewById(R.id.btn_randomEnter).performClick();
        assertEquals(ExerciseActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(list.isFinishing());
    }
}
