/*
 * Logs in a user whose session has not expired, then opens the my-questions screen against canned
 * learncarask/mylist answers. One test checks that a question's text and answer count render and
 * that tapping it launches TopicDetailActivity carrying the infoid from the question's
 * detailaction; the other checks the message shown for an empty list.
 */
package com.quameto.mvp.activitys.myquestionandanswer;

import static com.quameto.TestServer.answer;
import static com.quameto.TestServer.find;
import static com.quameto.TestServer.request;
import static com.quameto.TestServer.started;
import static com.quameto.TestServer.tap;
import static com.quameto.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.quameto.TestServer;
import com.quameto.b.request.CircleInfo2;
import com.quameto.bean.login.LoginUserInfo;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.activitys.examgroup.TopicDetailActivity;
import com.quameto.util.ActionRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** 我的问答: the user's questions listed and opened; none yet. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MyQuestionAndAnswerTest {

    /**
     * Set anew in setUp before each test.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // expireTime is the current time plus 86,400,000 ms, one day, so the saved login is still
        // valid throughout the test.
        UserPrefs.saveLoginUser(app, new Gson().fromJson("{\"realUserCode\":\"42\",\"nickname\":\"Lee\",\"sex\":\"0\","
                + "\"expireTime\":" + (System.currentTimeMillis() + 86400000L) + "}", LoginUserInfo.class));
    }

    private View open() {
        // Built with Robolectric's default intent; the screen is given no extras.
        Activity screen = Robolectric.buildActivity(MyQuestionAndAnswerActivity.class).setup().get();
        return screen.getWindow().getDecorView();
    }

    @Test
    public void myQuestionsAreListedAndOpen() throws Exception {
        // A single ask on the last page; commenttip 3 is expected to render as 3个回答, and the
        // detailaction of type loadpage/detail with extparam infoid 900 decides which screen the
        // tap opens.
        answer("learncarask/mylist", "{\"code\":0,\"result\":{\"lastpage\":true,\"pageindex\":1,\"asks\":[{\"content\":\"How to park?\","
                + "\"asktime\":\"today\",\"commenttip\":3,\"detailaction\":{\"actiontype\":\"loadpage\",\"pagetype\":\"detail\","
                + "\"extparam\":{\"infoid\":\"900\"}}}]}}");
        View root = open();
        waitFor("my question", () -> find(root, "How to park?") != null);
        assertNotNull(find(root, "3个回答"));
        // A non-null request proves the list endpoint was actually called.
        assertNotNull(request("learncarask/mylist"));

        tap(root, "How to park?");
        Intent topic = started();
        assertEquals(TopicDetailActivity.class.getName(), topic.getComponent().getClassName());
        // The extparam packed into the launched intent is read back as a CircleInfo2, whose infoid
        // must be the 900 from the answer.
        assertEquals("900", ((CircleInfo2) ActionRouter.getExtraSerializable(topic)).getInfoid());
    }

    @Test
    public void noQuestionsYet() throws Exception {
        // An empty asks array on the last page.
        answer("learncarask/mylist", "{\"code\":0,\"result\":{\"lastpage\":true,\"pageindex\":1,\"asks\":[]}}");
        View root = open();
        waitFor("the empty message", () -> find(root, "你还没有提过问题") != null);
    }
}
