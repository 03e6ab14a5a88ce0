/*
 * Exercises the VIP course screens as a subject-1 user with car type 0, reusing the open, page,
 * started, text and until helpers from ExercisePracticeTest. One test goes from a knowledge-point
 * tag through its detail screen to a three-question exercise. Another shows that a phase's second
 * chapter stays disabled until all four questions of the first are answered and its completion
 * rate reaches 100%. The last shows that a failed exam result offers the VIP course to a user who
 * is not VIP.
 */
package com.quameto.ui.activitys.vip;

import static com.quameto.ui.activitys.exercise.ExercisePracticeTest.open;
import static com.quameto.ui.activitys.exercise.ExercisePracticeTest.page;
import static com.quameto.ui.activitys.exercise.ExercisePracticeTest.started;
import static com.quameto.ui.activitys.exercise.ExercisePracticeTest.text;
import static com.quameto.ui.activitys.exercise.ExercisePracticeTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.quameto.App;
import com.quameto.bean.vip.VIPPhaseLockInfoBean;
import com.quameto.dao.database.QuestionDao;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.exam.ResultActivity;
import com.quameto.ui.activitys.exercise.VIPKnowledgeExerciseActivity;
import com.quameto.ui.activitys.exercise.VIPPhaseExerciseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** The VIP course exercises: knowledge points, the phase chapters and their lock, the offer to non-VIP users. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test, so every question and progress lookup uses car type 0 and subject 1.
     */
    @Before
    public void kemu1Car() {
        UserPrefs.setCarType(app, 0);
        UserPrefs.setKemuType(app, 1);
    }

    /**
     * Builds a new VIPPhaseActivity on each call, so a second call reads the chapter lock state
     * afresh; it waits for at least one row because the list can still be empty when setup
     * returns.
     */
    private static ListView stages(Intent intent) throws Exception {
        Activity a = Robolectric.buildActivity(VIPPhaseActivity.class, intent).setup().get();
        final ListView list = (ListView) a.findViewById(R.id.lv_vip_stage);
        until(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() > 0;
            }
        });
        return list;
    }

    @Test
    public void knowledgePointExerciseServesItsQuestions() throws Exception {
        ListView list = (ListView) Robolectric.buildActivity(ClassificationExerciseActivity.class).setup().get()
                .findViewById(R.id.lv_classfication_exercise);
        View row = list.getAdapter().getView(0, null, list); // 交通信号, from type_questions.json
        ((ViewGroup) row.findViewById(R.id.flow_group)).getChildAt(0).performClick();
        Activity point = Robolectric.buildActivity(KnowledgePointActivity.class, started()).setup().get();
        assertEquals("交通标志", ((TextView) point.findViewById(R.id.tv_title)).getText().toString());
        point.findViewById(R.id.btn_doexercise).performClick(); // 共3题
        VIPKnowledgeExerciseActivity a = open(VIPKnowledgeExerciseActivity.class, started()).get();
        // "1/3" is the counter for the first of the three questions that the detail screen
        // promised.
        assertEquals("1/3", a.tvBottom[0].getText().toString());
        assertTrue(text(a, R.id.tv_question_body).contains("这个标志是何含义"));
    }

    @Test
    public void nextChapterOfAPhaseOpensOnlyWhenTheChapterBeforeIsDone() throws Exception {
        // An empty VIPPhaseLockInfoBean is enough to open the phase list, and the same intent is
        // reused when the list is rebuilt later.
        Intent intent = new Intent().putExtra("vip_phase_info", new VIPPhaseLockInfoBean());
        ListView list = stages(intent);
        assertEquals(2, list.getAdapter().getCount());
        // At the start only the first of the two chapters is enabled.
        assertFalse(list.getAdapter().getView(1, null, list).isEnabled());
        list.getAdapter().getView(0, null, list).performClick();
        VIPPhaseExerciseActivity a = open(VIPPhaseExerciseActivity.class, started()).get();
        assertEquals("1/4", a.tvBottom[0].getText().toString());
        // Each of the four questions is brought forward by index and answered with its first
        // option.
        for (int i = 0; i < 4; i++) {
            a.setCurrentItem(i);
            page(a, R.id.rlyt_answer_item1).performClick();
        }
        until(new Callable<Boolean>() {
            public Boolean call() {
                // The wait lasts until the first completion rate returned for these arguments
                // reads "100%", the point at which the next chapter is expected to open.
                return "100%".equals(QuestionDao.getCompletionRates(RuntimeEnvironment.getApplication(), 1, 0, 1)[0]);
            }
        });
        list = stages(intent);
        assertTrue(list.getAdapter().getView(1, null, list).isEnabled());
    }

    @Test
    public void failedExamOffersTheVipCourseToANonVipUser() throws Exception {
        ((App) RuntimeEnvironment.getApplication()).setPageCount(60);
        Activity r = Robolectric.buildActivity(ResultActivity.class, new Intent().putExtra("examId", 1)).setup().get();
        View guide = r.findViewById(R.id.PannelResultAd);
        // No VIP status is saved in this test, so the guide panel is shown to a non-VIP user.
        assertEquals(View.VISIBLE, guide.getVisibility());
        guide.performClick();
        assertEquals(VIPNotOpenActivity.class.getName(), started().getComponent().getClassName());
    }
}
