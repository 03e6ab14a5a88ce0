/*
 * Covers the debate-topic screens against the local test server. GroupTopicArgueActivity loads one
 * topic by the infoid in its extparam map, shows both vote counts and the topic's articles, and
 * opens GroupPostActivity from either side button only for a signed-in user, passing the topic id
 * and the side. GroupTopicArgueOldActivity lists past topics and opens the page named by each
 * topic's action.
 */
package com.quameto.ui.activitys.examgroup;

import static com.quameto.TestServer.answer;
import static com.quameto.TestServer.find;
import static com.quameto.TestServer.request;
import static com.quameto.TestServer.started;
import static com.quameto.TestServer.tap;
import static com.quameto.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.quameto.TestServer;
import com.quameto.bean.login.LoginUserInfo;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.mvp.activitys.examgroup.GroupTopicArgueOldActivity;
import com.quameto.ui.activitys.account.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;

/** 话题讨论: a debate topic with its two sides and posting to a side; the list of past topics. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class GroupTopicArgueTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        // No login user is stored here, so the first tap on a side must go to the login screen.
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void topicShowsBothSidesAndPostingASideNeedsALogin() throws Exception {
        answer("topic/index", "{\"code\":0,\"result\":{\"pageindex\":1,\"lastpage\":true,\"topic\":{\"topicid\":\"77\",\"title\":\"Right turn\","
                + "\"subtitle\":\"On red?\",\"cover\":\"http://127.0.0.1/c.png\",\"agreenumber\":3,\"disagreenumber\":1},\"topicarticles\":"
                + "[{\"infoid\":\"900\",\"userid\":\"7\",\"nickname\":\"Amy\",\"content\":\"Never on red\",\"imageurl\":[],\"postdate\":\"today\"}]}}");
        HashMap<String, String> extparam = new HashMap<>();
        // The topic id travels as infoid inside a HashMap extra named extparam.
        extparam.put("infoid", "77"); // as the hot topics of the community open a topic
        Activity topic = Robolectric.buildActivity(GroupTopicArgueActivity.class,
                new Intent(app, GroupTopicArgueActivity.class).putExtra("extparam", extparam)).setup().get();
        View root = topic.getWindow().getDecorView();
        // The title is shown wrapped in # marks, so the topic Right turn is looked for as #Right
        // turn#.
        waitFor("the topic", () -> find(root, "#Right turn#") != null && find(root, "Amy") != null);
        assertNotNull(find(root, "支持 3"));
        // The infoid 77 given in the extra is sent to the server as topicid.
        assertTrue(request("topic/index").contains("topicid=77"));

        topic.findViewById(R.id.btn_post_support).performClick();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        // Storing a login user whose expiry is a day ahead lets the same button go on to the post
        // screen.
        UserPrefs.saveLoginUser(app, new Gson().fromJson("{\"realUserCode\":\"42\",\"nickname\":\"Lee\",\"sex\":\"0\","
                + "\"expireTime\":" + (System.currentTimeMillis() + 86400000L) + "}", LoginUserInfo.class));
        topic.findViewById(R.id.btn_post_support).performClick();
        Intent post = started();
        assertEquals(GroupPostActivity.class.getName(), post.getComponent().getClassName());
        // The support button gives topictype 1 and the argue button below gives 0, both with
        // topicid 77.
        assertEquals(1, post.getIntExtra("topictype", -1));
        assertEquals("77", post.getStringExtra("topicid"));
        topic.findViewById(R.id.btn_post_argue).performClick();
        assertEquals(0, started().getIntExtra("topictype", -1));
    }

    @Test
    public void pastTopicsOpenWhatTheServerNames() throws Exception {
        answer("topic/past", "{\"code\":0,\"result\":{\"pageindex\":1,\"lastpage\":true,\"pasttopic\":[{\"topicid\":\"70\",\"title\":\"Old debate\","
                + "\"cover\":\"http://127.0.0.1/c.png\",\"topicaction\":{\"actiontype\":\"loadpage\",\"pagetype\":\"detail\",\"extparam\":{\"infoid\":\"70\"}}}]}}");
        Activity past = Robolectric.buildActivity(GroupTopicArgueOldActivity.class,
                new Intent(app, GroupTopicArgueOldActivity.class)).setup().get();
        View root = past.getWindow().getDecorView();
        waitFor("the past topics", () -> find(root, "Old debate") != null);
        // The first page, pageindex 1, is asked for on open.
        assertTrue(request("topic/past").contains("pageindex=1"));
        tap(root, "Old debate");
        assertEquals(TopicDetailActivity.class.getName(), started().getComponent().getClassName());
    }
}
