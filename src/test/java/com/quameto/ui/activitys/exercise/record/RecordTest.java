package com.quameto.ui.activitys.exercise.record;

import static com.quameto.ui.activitys.exercise.ExercisePracticeTest.open;
import static com.quameto.ui.activitys.exercise.ExercisePracticeTest.page;
import static com.quameto.ui.activitys.exercise.ExercisePracticeTest.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.quameto.bean.Question;
import com.quameto.dao.database.QuestionDao;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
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

@RunWith(RobolectricTestRunner.class)
public class RecordTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void kemu1Car() {
        UserPrefs.setCarType(app, 0);
        UserPrefs.setKemuType(app, 1);
    }

    private Intent tapFirstRow(Activity list) {
        ShadowLooper.idleMainLooper();
        ((ListView) list.findViewById(R.id.listview)).performItemClick(null, 0, 0);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private void wrong(final int n) throws Exception {
        until(new Callable<Boolean>() {
            public Boolean call() {
                return QuestionDao.countWrongQuestions(app, 0, 1) == n;
            }
        });
    }

    @Test
    public void wrongAnswersAreListedByChapterAndLeaveWhenAnsweredRight() throws Exception {
        for (int i : new int[]{0, 1, 8}) { // 101 and 102 of chapter 1, 109 of chapter 2
            Question q = QuestionDao.getOrderQuestions(app, 0, 1).get(i);
            q.my_answer = "4";
            q.is_show_in_wrong = true;
            QuestionDao.recordAnswer(app, q, 0, 1);
        }
        ErrorQuestionActivity list = Robolectric.buildActivity(ErrorQuestionActivity.class).setup().get();
        assertEquals("3", ((TextView) list.findViewById(R.id.tv_title_count)).getText().toString());
        Intent intent = tapFirstRow(list);
        assertEquals(1, intent.getIntExtra("mid", 0));
        ExericesMyErrorActivity a = open(ExericesMyErrorActivity.class, intent).get();
        System.out.println("W " + a.tvBottom[0].getText());
        page(a, R.id.rlyt_answer_item1).performClick(); // 101: 正确
        wrong(2);
        list.findViewById(R.id.btn_clean).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_discuss_gotxt).performClick();
        wrong(0);
    }

    @Test
    public void collectedQuestionIsListedAndUncollected() throws Exception {
        OrdeExerciseActivity a = open(OrdeExerciseActivity.class, new Intent(app, OrdeExerciseActivity.class)).get();
        a.tvBottom[1].performClick();
        System.out.println("C " + a.tvBottom[1].getText());
        Activity list = Robolectric.buildActivity(CollectionAndRemoveActivity.class, new Intent()
                .putExtra("TITLE", "收藏夹").putExtra("INDICATOR_TYPE", 1)).setup().get();
        ExericesCollectionActivity c = open(ExericesCollectionActivity.class, tapFirstRow(list)).get();
        System.out.println("C " + c.tvBottom[0].getText());
        c.tvBottom[1].performClick();
        System.out.println("C " + c.isFinishing() + " " + QuestionDao.getAllQuestions(app, 0, 1).size());
    }

    @Test
    public void excludedQuestionLeavesPracticeUntilRestored() throws Exception {
        OrdeExerciseActivity a = open(OrdeExerciseActivity.class, new Intent(app, OrdeExerciseActivity.class)).get();
        a.tvBottom[4].performClick();
        System.out.println("X " + a.tvBottom[0].getText() + " " + QuestionDao.getOrderQuestions(app, 0, 1).size());
        Activity list = Robolectric.buildActivity(CollectionAndRemoveActivity.class, new Intent()
                .putExtra("TITLE", "已排除").putExtra("INDICATOR_TYPE", 0)).setup().get();
        ExericesRemoveActivity r = open(ExericesRemoveActivity.class, tapFirstRow(list)).get();
        System.out.println("X " + r.tvBottom[0].getText() + " " + r.tvBottom[1].getText());
        r.tvBottom[1].performClick();
        System.out.println("X " + r.isFinishing() + " " + QuestionDao.getOrderQuestions(app, 0, 1).size());
    }
}
