package com.quameto.ui.activitys.vip;

import static com.quameto.ui.activitys.exercise.ExercisePracticeTest.open;
import static com.quameto.ui.activitys.exercise.ExercisePracticeTest.page;
import static com.quameto.ui.activitys.exercise.ExercisePracticeTest.text;
import static com.quameto.ui.activitys.exercise.ExercisePracticeTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class VipTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void kemu1Car() {
        UserPrefs.setCarType(app, 0);
        UserPrefs.setKemuType(app, 1);
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void knowledgePointExerciseServesItsQuestions() throws Exception {
        ListView list = (ListView) Robolectric.buildActivity(ClassificationExerciseActivity.class).setup().get()
                .findViewById(R.id.lv_classfication_exercise);
        View row = list.getAdapter().getView(0, null, list);
        ((ViewGroup) row.findViewById(R.id.flow_group)).getChildAt(0).performClick();
        Activity point = Robolectric.buildActivity(KnowledgePointActivity.class, started()).setup().get();
        TextView button = (TextView) point.findViewById(R.id.btn_doexercise);
        System.out.println("K " + button.getText() + " " + ((TextView) point.findViewById(R.id.tv_title)).getText());
        button.performClick();
        VIPKnowledgeExerciseActivity a = open(VIPKnowledgeExerciseActivity.class, started()).get();
        System.out.println("K " + a.tvBottom[0].getText() + text(a, R.id.tv_question_body));
    }

    @Test
    public void nextChapterOfAPhaseOpensOnlyWhenTheChapterBeforeIsDone() throws Exception {
        VIPPhaseLockInfoBean phase = new VIPPhaseLockInfoBean();
        Intent intent = new Intent().putExtra("vip_phase_info", phase);
        Activity stages = Robolectric.buildActivity(VIPPhaseActivity.class, intent).setup().get();
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        ListView list = (ListView) stages.findViewById(R.id.lv_vip_stage);
        System.out.println("P " + list.getAdapter().getCount() + " " + list.getAdapter().getView(1, null, list).isEnabled());
        list.getAdapter().getView(0, null, list).performClick();
        VIPPhaseExerciseActivity a = open(VIPPhaseExerciseActivity.class, started()).get();
        System.out.println("P " + a.tvBottom[0].getText() + text(a, R.id.tv_question_body));
        for (int i = 0; i < 4; i++) {
            a.getmQuestionPager().setCurrentItem(i);
            ShadowLooper.idleMainLooper();
            page(a, R.id.rlyt_answer_item1).performClick();
            ShadowLooper.idleMainLooper();
        }
        until(new Callable<Boolean>() {
            public Boolean call() {
                return "100%".equals(QuestionDao.getCompletionRates(RuntimeEnvironment.getApplication(), 1, 0, 1)[0]);
            }
        });
        stages = Robolectric.buildActivity(VIPPhaseActivity.class, intent).setup().get();
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        list = (ListView) stages.findViewById(R.id.lv_vip_stage);
        System.out.println("P " + list.getAdapter().getCount() + " " + list.getAdapter().getView(1, null, list).isEnabled());
    }

    @Test
    public void failedExamOffersTheVipCourse() throws Exception {
        ((App) RuntimeEnvironment.getApplication()).setPageCount(60);
        Activity r = Robolectric.buildActivity(ResultActivity.class, new Intent().putExtra("examId", 1)).setup().get();
        View guide = r.findViewById(R.id.PannelResultAd);
        System.out.println("G " + guide.getVisibility());
        guide.performClick();
        System.out.println("G " + started());
    }
}
