/*
 * Tests order, random, chapter, disputed and topic practice and the traffic-sign lists on the
 * bundled bank, with car type 0 and kemu type 1 set before each test unless a test switches kemu.
 * It also holds the helpers that the other exercise tests import: until polls a condition while
 * stepping the main looper, and open builds a question screen and waits for its first fragment.
 * page and text read views of that fragment, and started takes the next intent the application
 * launched. Checks on the screen or on QuestionDao counts go through until, because loading and
 * storing go on in background work.
 */
package com.quameto.ui.activitys.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.b.account.AccountManager;
import com.quameto.bean.BiaozhiGridItem;
import com.quameto.bean.Question;
import com.quameto.bean.SpecialExercise;
import com.quameto.dao.database.QuestionDao;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.BiaozhiGridActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** Practice on the bundled bank: in order, at random, by chapter, by topic; the sign lists. */
@RunWith(RobolectricTestRunner.class)
public class ExercisePracticeTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void smallCarKemu1() {
        UserPrefs.setCarType(app, 0);
        UserPrefs.setKemuType(app, 1);
    }

    /** Runs the main looper in short steps while background work goes on, until shown holds. */
    public static void until(Callable<Boolean> shown) throws Exception {
        // Polls for up to 30 seconds of wall time; each round lets the main looper run 100 ms of
        // queued work and then sleeps 20 ms so background threads can post their results.
        for (long end = System.currentTimeMillis() + 30000; !shown.call() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // If time runs out, the condition is checked once more and the assertion fails while it is
        // still false.
        assertTrue(shown.call());
    }

    /** Starts a question screen and waits until its questions show. */
    public static <T extends QuestionBaseActivity> ActivityController<T> open(Class<T> type, Intent intent) throws Exception {
        final ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        until(new Callable<Boolean>() {
            public Boolean call() {
                // The screen counts as open once it has a current question fragment, which is what
                // page reads views from.
                return c.get().getCurQuestionFragment() != null;
            }
        });
        return c;
    }

    /** A view of the question on screen. */
    public static View page(QuestionBaseActivity a, int id) {
        // Fails if no fragment is current, so screens must be opened through open before this is
        // called.
        return a.getCurQuestionFragment().getView().findViewById(id);
    }

    public static String text(QuestionBaseActivity a, int id) {
        return ((TextView) page(a, id)).getText().toString();
    }

    public static Intent started() {
        // Each call removes one intent from the application's queue of started activities, so
        // repeated calls read successive launches in order.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private void counts(final int undone, final int wrong, final int kemu) throws Exception {
        until(new Callable<Boolean>() {
            public Boolean call() {
                // Both the undone and the wrong count for car type 0 and the given kemu must match
                // at once, since the answers are stored in the background.
                return QuestionDao.countUndoneQuestions(app, 0, kemu) == undone
                        && QuestionDao.countWrongQuestions(app, 0, kemu) == wrong;
            }
        });
    }

    private void show(QuestionBaseActivity a, int index) {
        a.getmQuestionPager().setCurrentItem(index);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Ids in list order, compared to tell a reshuffled list from the same order.
     */
    private static List<Integer> ids(List<Question> questions) {
        List<Integer> ids = new ArrayList<Integer>();
        for (Question q : questions) {
            ids.add(q.id);
        }
        return ids;
    }

    @Test
    public void orderPracticeChecksAnswersStoresThemAndResumes() throws Exception {
        ActivityController<OrdeExerciseActivity> c = open(OrdeExerciseActivity.class, new Intent(app, OrdeExerciseActivity.class));
        OrdeExerciseActivity a = c.get();
        // A fresh start on the 25-question kemu-1 bank shows the first question.
        assertEquals("1/25", a.tvBottom[0].getText().toString());
        assertTrue(text(a, R.id.tv_question_body).contains("驾驶机动车上路前"));
        assertEquals("判断", text(a, R.id.tv_question_type));
        assertNotEquals(((ColorDrawable) a.findViewById(R.id.rl_buttom).getBackground()).getColor(), a.tvBottom[1].getCurrentTextColor()); // 收藏 readable
        page(a, R.id.rlyt_answer_item2).performClick(); // 错误; the answer is 正确
        assertTrue(text(a, R.id.tv_bestanswer).startsWith("答案：正确"));
        // One wrong answer: 24 undone and 1 wrong.
        counts(24, 1, 1);
        show(a, 1);
        assertEquals("单选", text(a, R.id.tv_question_type));
        page(a, R.id.rlyt_answer_item2).performClick(); // 12个月, right
        // The right answer lowers undone to 23 and adds no wrong one.
        counts(23, 1, 1);
        c.pause().stop().destroy();
        a = open(OrdeExerciseActivity.class, new Intent(app, OrdeExerciseActivity.class)).get();
        // Reopened after being destroyed, order practice resumes at the question it was left on,
        // index 1, showing 2/25.
        assertEquals("2/25", a.tvBottom[0].getText().toString());
    }

    @Test
    public void multipleChoiceIsCommittedAndNeedsEveryRightOption() throws Exception {
        // On kemu type 4, the first question is multiple choice.
        UserPrefs.setKemuType(app, 4);
        OrdeExerciseActivity a = open(OrdeExerciseActivity.class, new Intent(app, OrdeExerciseActivity.class)).get();
        assertEquals("多选", text(a, R.id.tv_question_type));
        page(a, R.id.rlyt_answer_item4).performClick();
        // One selected option leaves commit disabled; a second one enables it.
        assertFalse(page(a, R.id.btn_commit).isEnabled());
        page(a, R.id.rlyt_answer_item1).performClick();
        assertTrue(page(a, R.id.btn_commit).isEnabled());
        page(a, R.id.btn_commit).performClick(); // 14; the answer is 124
        // The options are stored as digits 1 to 4 and shown as letters, so the answer 124 reads as
        // ABD, and 14 misses option 2 and counts as wrong.
        assertTrue(text(a, R.id.tv_bestanswer).startsWith("答案：ABD"));
        show(a, 4);
        // Tapping 3, 2, 1 commits as 123, which is right for index 4.
        page(a, R.id.rlyt_answer_item3).performClick();
        page(a, R.id.rlyt_answer_item2).performClick();
        page(a, R.id.rlyt_answer_item1).performClick();
        page(a, R.id.btn_commit).performClick(); // 123, right
        // After two answers 19 questions stay undone, so the kemu-4 bank holds 21, and only the
        // first answer is wrong.
        counts(19, 1, 4);
    }

    @Test
    public void randomSwitchReloadsTheBankInAnotherOrder() throws Exception {
        final OrdeExerciseActivity a = open(OrdeExerciseActivity.class, new Intent(app, OrdeExerciseActivity.class)).get();
        // The reference is kept so the wait can tell when a new list object has replaced it.
        final List<Question> ordered = a.getQuestions();
        a.findViewById(R.id.rbRandom).performClick();
        until(new Callable<Boolean>() {
            public Boolean call() {
                return a.getQuestions() != ordered;
            }
        });
        // Random mode is stored as order mode false for this user and kemu 1.
        assertFalse(UserPrefs.isOrderMode(AccountManager.getInstance(app).getUserId(), 1));
        assertEquals(25, a.getQuestions().size());
        // The reloaded list has the same 25 questions in a different id order.
        assertNotEquals(ids(ordered), ids(a.getQuestions()));
    }

    @Test
    public void chapterPracticeOpensTheTappedChapter() throws Exception {
        AdapterView<?> list = (AdapterView<?>) Robolectric.buildActivity(ChapterQuestionActivity.class).setup().get()
                .findViewById(R.id.listview);
        // Four chapters; the item at position 1 opens chapter id 2, passed as cid.
        assertEquals(4, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);
        Intent intent = started();
        assertEquals(2, intent.getIntExtra("cid", 0));
        ExerciseChapterActivity a = open(ExerciseChapterActivity.class, intent).get();
        // Chapter 2 holds 6 questions and opens on a sign question.
        assertEquals("1/6", a.tvBottom[0].getText().toString());
        assertTrue(text(a, R.id.tv_question_body).contains("这个标志是何含义"));
    }

    @Test
    public void disputedPracticeShowsTheHardestQuestions() throws Exception {
        Robolectric.buildActivity(SpecialActivity.class).setup().get().findViewById(R.id.conflict).performClick(); // 争议题
        ExericesSpecialActivity a = open(ExericesSpecialActivity.class, started()).get();
        // The disputed set holds 3 questions.
        assertEquals("1/3", a.tvBottom[0].getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // Fresco's decoder draws into the bitmap it hands in
    public void topicPracticeAndTheTrafficSignLists() throws Exception {
        SpecialActivity s = Robolectric.buildActivity(SpecialActivity.class).setup().get();
        AdapterView<?> topics = (AdapterView<?>) s.findViewById(R.id.special_group);
        // 14 topics; the one at position 10 is the sign topic with 3 questions, and a tap on it
        // opens them.
        assertEquals(14, topics.getAdapter().getCount());
        SpecialExercise signs = (SpecialExercise) topics.getAdapter().getItem(10);
        assertEquals("标志", signs.title);
        assertEquals(3, signs.count);
        topics.performItemClick(null, 10, 10);
        ExericesSpecialActivity a = open(ExericesSpecialActivity.class, started()).get();
        assertEquals("1/3", a.tvBottom[0].getText().toString());
        final SimpleDraweeView sign = (SimpleDraweeView) page(a, R.id.iv_question);
        // Sign questions show their image view; the wait covers Fresco's asynchronous decode.
        assertEquals(View.VISIBLE, sign.getVisibility());
        until(new Callable<Boolean>() {
            public Boolean call() {
                return sign.getHierarchy().hasImage(); // decoded and sized by its post-processor
            }
        });

        AdapterView<?> categories = (AdapterView<?>) s.findViewById(R.id.lv_biaozhi_category);
        assertEquals(4, categories.getAdapter().getCount()); // the header and three categories of biaozhi_list_top
        // Position 1, the first category after the header, opens a grid holding one sign.
        categories.performItemClick(null, 1, 1);
        BiaozhiGridActivity g = Robolectric.buildActivity(BiaozhiGridActivity.class, started()).setup().get();
        // Idling lets the grid adapter fill before its count is read.
        ShadowLooper.idleMainLooper();
        AdapterView<?> grid = (AdapterView<?>) g.findViewById(R.id.gv_biaozhi);
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("注意危险", ((BiaozhiGridItem) grid.getAdapter().getItem(0)).getTitle());
    }
}
