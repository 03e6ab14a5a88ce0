package com.quameto.ui.activitys.exam;

import static com.quameto.ui.activitys.exercise.ExercisePracticeTest.open;
import static com.quameto.ui.activitys.exercise.ExercisePracticeTest.page;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.quameto.bean.ExamResoult;
import com.quameto.bean.Question;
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

@RunWith(RobolectricTestRunner.class)
public class ExamTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void kemu1Car() {
        UserPrefs.setCarType(app, 0);
        UserPrefs.setKemuType(app, 1);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void mockExamTimesHandsInAndStoresTheScore() throws Exception {
        ExamActivity a = open(ExamActivity.class, new Intent(app, ExamActivity.class).putExtra("kemuType", 1)).get();
        System.out.println("E " + a.getQuestions().size() + " " + a.tvBottom[0].getText());
        Thread.sleep(1100);
        ShadowLooper.idleMainLooper();
        System.out.println("E " + a.tvBottom[0].getText());
        Question first = a.getQuestions().get(0);
        page(a, first.answerTrue.equals("1") ? R.id.rlyt_answer_item1 : R.id.rlyt_answer_item2).performClick();
        a.tvBottom[2].performClick();
        System.out.println("E " + ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text)).getText());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_discuss_gotxt).performClick();
        Intent result = shadowOf(a).getNextStartedActivity();
        ExamResoult stored = QuestionDao.getLatestExamResult(app, 1, 0);
        System.out.println("E " + result.getExtras() + " " + stored.score + " " + stored.right_count + "/" + stored.question_count + " " + stored.result_name);
        Activity r = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
        System.out.println("E " + text(r, R.id.tv_result_info_score) + " " + text(r, R.id.tv_result_user_time));
        Activity h = Robolectric.buildActivity(ExamOfStatisticsActivity.class, new Intent().putExtra("kemu_type", 1)).setup().get();
        System.out.println("E " + ((android.widget.ListView) h.findViewById(R.id.listView1)).getAdapter().getCount()
                + " " + text(h, R.id.tv_error_num) + " " + text(h, R.id.tv_right_num));
    }
}
