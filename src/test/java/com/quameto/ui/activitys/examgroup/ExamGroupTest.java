/*
 * Drives the community screens under Robolectric against the local TestServer. Each test registers
 * a canned JSON answer for a request path with answer, builds an activity, then waits with waitFor
 * until the answer's text shows in the view tree. Clicks and taps are checked two ways: by the
 * next activity intent that started() returns, and by the request text that request() finds for a
 * path. Liking, posting and commenting need a saved login. logIn writes it into UserPrefs between
 * two clicks, so one test sees both the logged-out and the logged-in branch. The TOPIC JSON is
 * shared by the list, group and detail answers.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.quameto.TestServer;
import com.quameto.b.request.CircleInfo2;
import com.quameto.bean.login.LoginUserInfo;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.NewHomeActivity;
import com.quameto.ui.activitys.account.LoginActivity;
import com.quameto.ui.views.pullableview.PullToRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** 驾考社区: groups and topics, a topic with its comments, commenting, liking, posting a topic. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ExamGroupTest {

    /**
     * One topic with infoid 900, liketip 3 and an empty image list. Tests find it by its content
     * text and check the like count and the 900 in request paths against these values.
     */
    private static final String TOPIC = "{\"infoid\":\"900\",\"userid\":\"7\",\"nickname\":\"Amy\",\"face\":\"http://127.0.0.1/f.png\",\"content\":\"How to park?\",\"imageurl\":[],"
            + "\"postdate\":\"today\",\"createtime\":\"1\",\"liketip\":3,\"commenttip\":1}";

    /**
     * Robolectric's application, used as the context for UserPrefs and for the intents built here.
     */
    private Application app;

    /**
     * TestServer.start runs before each test, ahead of any answer call that test makes.
     */
    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Saves user code 42 with an expireTime of now plus 86,400,000 ms, one day ahead, so the saved
     * login is not already past its expiry.
     */
    private void logIn() {
        UserPrefs.saveLoginUser(app, new Gson().fromJson("{\"realUserCode\":\"42\",\"nickname\":\"Lee\",\"sex\":\"0\","
                + "\"expireTime\":" + (System.currentTimeMillis() + 86400000L) + "}", LoginUserInfo.class));
    }

    @Test
    public void communityShowsGroupsAndTopicsAndALikeIsSent() throws Exception {
        // The home answer holds one category 科目一 with cateid 12 and a loadpage action to the group
        // list, plus a first topic page holding TOPIC.
        answer("forum/list/home", "{\"code\":0,\"result\":{\"cate\":[{\"cateid\":\"12\",\"text\":\"科目一\",\"normalicon\":\"http://127.0.0.1/g.png\",\"action\":"
                + "{\"actiontype\":\"loadpage\",\"pagetype\":\"bbsgrouplist\",\"title\":\"科目一\",\"extparam\":{\"infoid\":\"12\"}}}],"
                + "\"list\":{\"pageindex\":1,\"infolist\":[" + TOPIC + "]}}}");
        Activity community = Robolectric.buildActivity(GroupMainActivity.class).setup().get();
        View root = community.getWindow().getDecorView();
        waitFor("groups and topics", () -> find(root, "科目一") != null && find(root, "How to park?") != null);
        assertNotNull(find(root, "Amy"));

        // The content text's grandparent is the topic row, so the like box is looked up inside
        // that row. Its text starts at the topic's liketip of 3.
        CheckBox like = (CheckBox) ((View) find(root, "How to park?").getParent().getParent()).findViewById(R.id.imvLikeicon);
        assertEquals("3", like.getText().toString());
        like.performClick();
        // While logged out, the click starts LoginActivity instead of counting a like.
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        logIn();
        like.performClick();
        // After logIn the same click shows 4 at once, without waiting for the server.
        assertEquals("4", like.getText().toString());
        // The like goes to the path of topic 900 and carries type=add.
        waitFor("the like", () -> request("detail/900/comment/dolike") != null);
        assertTrue(request("dolike").contains("type=add"));

        // Tapping the content opens the topic detail, with the topic passed as a CircleInfo2 under
        // extparam. Tapping the category name opens the group screen.
        tap(root, "How to park?");
        Intent topic = started();
        assertEquals(TopicDetailActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("900", ((CircleInfo2) topic.getSerializableExtra("extparam")).getInfoid());
        tap(root, "科目一");
        assertEquals(GroupDetailActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void groupShowsItsTopicsAndPostingNeedsALogin() throws Exception {
        // The group answer reports totalinfocount 5, which the header shows as 话题：5, and holds
        // TOPIC as its only article.
        answer("jkq/list/catearticles", "{\"code\":0,\"result\":{\"cateinfo\":{\"catename\":\"科目一\",\"icon\":"
                + "\"http://127.0.0.1/g.png\",\"totalinfocount\":5,\"totalusercount\":9},\"pageindex\":1,\"lastpage\":true,"
                + "\"articles\":[" + TOPIC + "]}}");
        // The group reaches GroupDetailActivity as a CircleInfo2 under extparam, and its infoid 12
        // becomes the cateid of the list request.
        CircleInfo2 group = new CircleInfo2();
        group.setInfoid("12");
        group.setTitle("科目一");
        Activity screen = Robolectric.buildActivity(GroupDetailActivity.class,
                new Intent(app, GroupDetailActivity.class).putExtra("extparam", group)).setup().get();
        View root = screen.getWindow().getDecorView();
        waitFor("the group's topics", () -> find(root, "How to park?") != null);
        assertNotNull(find(root, "话题：5"));
        assertTrue(request("jkq/list/catearticles").contains("cateid=12"));

        // While logged out the post button opens LoginActivity. After logIn it opens
        // GroupPostActivity with the group id 12 as the cateid extra.
        screen.findViewById(R.id.btnTopic).performClick();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        logIn();
        screen.findViewById(R.id.btnTopic).performClick();
        Intent post = started();
        assertEquals(GroupPostActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("12", post.getStringExtra("cateid"));
    }

    @Test
    public void aSecondPageOfExpertsShowsEachExpertOnce() throws Exception {
        CircleInfo2 experts = new CircleInfo2();
        experts.setInfoid("-1000");
        experts.setTitle("达人");
        // the 达人 channel (-1000) of the community's channel screen shows GroupDarenFragment
        Class<? extends Activity> channel = com.quameto.mvp.activitys.examgroup.GroupDetailActivity.class;
        Activity screen = Robolectric.buildActivity(channel, new Intent(app, channel).putExtra("extparam", experts)).setup().get();
        View root = screen.getWindow().getDecorView();
        // No answer is registered for the experts path yet, so the first load fails and the error
        // view shows. Clicking that view is the retry.
        waitFor("the first load failed", () -> root.findViewById(R.id.ll_network_error).getVisibility() == View.VISIBLE);

        // on a retry the first page is answered; the list then asks for the next page by itself,
        // so the next answer is set before the looper runs again
        answer("learndriverexpert/index", "{\"code\":0,\"result\":{\"pageindex\":1,\"lastpage\":false,\"experts\":["
                + "{\"userid\":\"7\",\"nickname\":\"Amy\"},{\"userid\":\"8\",\"nickname\":\"Bob\"}]}}");
        root.findViewById(R.id.ll_network_error).performClick();
        // Waits until the failed request and the retry are both recorded. The extra 300 ms lets
        // page 1's answer be taken before it is replaced by page 2's.
        while (TestServer.requests.size() < 2) {
            Thread.sleep(10);
        }
        Thread.sleep(300);
        answer("learndriverexpert/index", "{\"code\":0,\"result\":{\"pageindex\":2,\"lastpage\":true,\"experts\":["
                + "{\"userid\":\"9\",\"nickname\":\"Cid\"}]}}");
        waitFor("the last page", () -> find(root, "没有更多了") != null && find(root, "Cid") != null);
        // Exactly three requests are expected: the failed load, page 1 and page 2. A repeated page
        // request would break the count.
        assertTrue(TestServer.requests.toString(), TestServer.requests.size() == 3 && TestServer.requests.get(2).contains("pageindex=2"));
        ListView list = ((PullToRefreshLayout<?>) root.findViewById(R.id.listView)).getPullableView();
        // Rows minus header and footer must be 3 (Amy, Bob and Cid), so page 2 was appended once
        // and no page was shown twice.
        assertEquals(3, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }

    @Test
    public void theHomeCardsWishAsksForTheWishCategory() throws Exception {
        // Tapping 许愿 on the home screen starts the group screen, and building it from that intent
        // sends the list request. No answer is registered, so only the request's catetype=1 and
        // cateid=202 are checked.
        tap(Robolectric.buildActivity(NewHomeActivity.class).setup().get().getWindow().getDecorView(), "许愿");
        Robolectric.buildActivity(GroupDetailActivity.class, started()).setup();
        waitFor("the wish list", () -> request("jkq/list/catearticles") != null);
        String asked = request("jkq/list/catearticles");
        assertTrue(asked, asked.contains("catetype=1") && asked.contains("cateid=202"));
    }

    @Test
    public void topicShowsCommentsAndTakesANewOne() throws Exception {
        logIn();
        // The detail answer nests TOPIC as baseinfoarea and one comment by Bob in commentarea.
        answer("forum/detail/900", "{\"code\":0,\"result\":{\"info\":{\"baseinfoarea\":" + TOPIC + ",\"commentarea\":"
                + "{\"pageindex\":1,\"lastpage\":true,\"commentlist\":[{\"id\":\"1\",\"userid\":\"8\",\"nickname\":\"Bob\","
                + "\"comment\":\"Use the mirrors\",\"commentdate\":\"today\"}]}}}}");
        CircleInfo2 param = new CircleInfo2();
        param.setInfoid("900");
        Activity topic = Robolectric.buildActivity(TopicDetailActivity.class,
                new Intent(app, TopicDetailActivity.class).putExtra("extparam", param)).setup().get();
        View root = topic.getWindow().getDecorView();
        waitFor("topic and comments", () -> find(root, "How to park?") != null && find(root, "Use the mirrors") != null);

        // The add answer is set before posting so the comment request finds it. btnComment shows
        // the input and btnPost sends its text.
        answer("detail/900/comment/add", "{\"code\":0,\"result\":{\"commentid\":\"2\"}}");
        topic.findViewById(R.id.btnComment).performClick();
        ((EditText) topic.findViewById(R.id.edtComment)).setText("Go slowly");
        topic.findViewById(R.id.btnPost).performClick();
        // The success toast must appear, and then the typed comment must show on the topic screen.
        waitFor("the answer", () -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor("the new comment", () -> find(root, "Go slowly") != null);
        assertTrue(request("comment/add").contains("Go slowly"));
    }

    @Test
    public void postingATopic() throws Exception {
        logIn();
        answer("post/info/topic", "{\"code\":0,\"result\":{}}");
        Activity post = Robolectric.buildActivity(GroupPostActivity.class, new Intent(app, GroupPostActivity.class)
                .putExtra("cateid", "12").putExtra("catename", "科目一")).setup().get();
        EditText text = post.findViewById(R.id.edtPubContent);
        // Two characters fall short of the four-character minimum, so the share click only shows
        // the warning toast.
        text.setText("Hi");
        post.findViewById(R.id.iv_btn_share).performClick();
        assertEquals("请至少输入四个字！", ShadowToast.getTextOfLatestToast());

        // A long enough text makes the screen finish right after the click. The success toast is
        // awaited afterwards, once the server has answered.
        text.setText("My first drive today");
        post.findViewById(R.id.iv_btn_share).performClick();
        assertTrue(post.isFinishing());
        waitFor("published", () -> "话题发布成功！".equals(ShadowToast.getTextOfLatestToast()));
        String sent = request("post/info/topic");
        // The request is multipart: the group field's value 12 follows the part headers and a
        // blank line, so the cateid extra is sent as the group.
        assertTrue(sent, sent.contains("My first drive today") && sent.contains("name=\"group\"\r\n\r\n12"));
    }
}
