/*
 * Plays the PK flow under Robolectric: setUp stores a car type, a subject and a logged-in user,
 * and home() primes the day's record and opens the home screen. Each test taps the PK button from
 * there. The intent from that tap builds the exam, and each question is answered by tapping the
 * item that answerTrue names. The exam's finishing intent then builds the result screen, whose
 * scores are read; every server reply is primed before the screen that asks for it.
 */
package com.quameto.ui.activitys.jiakaopk;

import static com.quameto.TestServer.answer;
import static com.quameto.TestServer.request;
import static com.quameto.TestServer.started;
import static com.quameto.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quameto.TestServer;
import com.quameto.bean.login.LoginUserInfo;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** 驾考PK: the day's record, a round against a matched opponent, the score sent and shown. */
@RunWith(RobolectricTestRunner.class)
public class PKGameTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // The car type and subject are stored before any screen is built that reads them.
        UserPrefs.setCarType(app, 0);
        UserPrefs.setKemuType(app, 1);
        // expireTime is set one day (86400000 ms) past now, so the stored login is still valid
        // while the test runs.
        UserPrefs.saveLoginUser(app, new Gson().fromJson("{\"realUserCode\":\"42\",\"nickname\":\"Lee\",\"sex\":\"0\",\"expireTime\":"
                + (System.currentTimeMillis() + 86400000L) + "}", LoginUserInfo.class));
    }

    private PKHomeActivity home(int leftcount) throws Exception {
        // The record gives 3 wins and 1 loss, which the home screen shows as 3 / (3 + 1) = 75.0%;
        // leftcount is the number of rounds left for the day.
        answer("gamepk/index", "{\"code\":0,\"result\":{\"leftcount\":" + leftcount + ",\"wincount\":3,\"losecount\":1}}");
        // the device reports the screen on top of the task, as it does for a started screen
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, PKHomeActivity.class);
        // Done before the screen is built, so the task list is in place whenever the screen reads
        // it.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        PKHomeActivity home = Robolectric.buildActivity(PKHomeActivity.class).setup().get();
        // Waiting on the percent text makes sure the index reply is applied before the caller
        // taps.
        waitFor("the record", () -> "75.0%".equals(((TextView) home.findViewById(R.id.pk_percent)).getText().toString()));
        return home;
    }

    @Test
    public void aRoundAnsweredRightIsScoredAndSent() throws Exception {
        // musertime 0 is the opponent's time, which the scores checked at the end depend on.
        answer("gamepk/matchuser", "{\"code\":0,\"result\":{\"muserid\":7,\"musername\":\"对手\",\"musertime\":0,\"mwincount\":1,\"mlevel\":2,\"mimg\":\"http://127.0.0.1/m.png\"}}");
        answer("gamepk/savescore", "{\"code\":0,\"result\":{\"leftcount\":19}}");
        home(20).findViewById(R.id.pk_btn).performClick();
        // The exam is built from the intent the PK button started, so it gets what the home screen
        // passed along.
        PKExamActivity exam = Robolectric.buildActivity(PKExamActivity.class, started()).setup().get();
        waitFor("the opponent and the questions", () -> exam.mPKFragment != null);
        assertEquals(10, exam.mQuestionCount); // the first round of the day: a round has 10
        int[] items = {R.id.rlyt_answer_item1, R.id.rlyt_answer_item2, R.id.rlyt_answer_item3, R.id.rlyt_answer_item4};
        for (int i = 0; i < 10; i++) {
            final int n = i;
            // Waits until the exam has moved to question n and its fragment has a view to tap.
            waitFor("question " + i, () -> exam.mPosition == n && exam.mPKFragment.getView() != null);
            // Runs 600 ms of main-looper time before the tap, so delayed work posted for the
            // question has run.
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
            // answerTrue holds 1 to 4, and minus one it indexes items; for example "3" taps
            // rlyt_answer_item3.
            exam.mPKFragment.getView().findViewById(items[Integer.parseInt(exam.mQuestions.get(i).answerTrue) - 1]).performClick();
        }
        waitFor("the score sent", () -> request("gamepk/savescore") != null);
        // The exam finishes only after the score is sent, and then started() gives the result
        // intent.
        waitFor("the result", () -> exam.isFinishing());
        Intent result = started();
        assertEquals(PKResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(19, UserPrefs.getPkCount(app)); // one of the day's 20 used
        Activity shown = Robolectric.buildActivity(PKResultActivity.class, result).setup().get();
        // 8 points for each of the 10 right answers; the opponent, done in 0 s, takes the 20 for time
        assertEquals("80", ((TextView) shown.findViewById(R.id.rs_left_score)).getText().toString());
        assertEquals("28", ((TextView) shown.findViewById(R.id.rs_right_score)).getText().toString());
    }

    @Test
    public void noChallengeLeftStartsNoRound() throws Exception {
        home(0).findViewById(R.id.pk_btn).performClick();
        assertEquals("您今天的挑战次数已用完， 请明天再来继续吧", ShadowToast.getTextOfLatestToast());
        // With leftcount 0, only the toast shows and no screen is started.
        assertTrue(started() == null);
    }
}
