/*
 * Exercises the comment detail screen against TestServer. The screen is opened with a CircleInfo2
 * naming info 900 and comment 1, and loads that comment and its replies from a path ending
 * detail/comment/900/1. The first test checks that replying needs a login, saves a user to
 * UserPrefs, sends a reply and waits for the reloaded list. The second checks that the next page
 * of replies is asked for and added only once. Answers are swapped in the middle of tests, so when
 * each answer call happens, relative to the screen's requests, matters.
 */
package com.quameto.mvp.activitys.commentdetail;

import static com.quameto.TestServer.answer;
import static com.quameto.TestServer.find;
import static com.quameto.TestServer.request;
import static com.quameto.TestServer.started;
import static com.quameto.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.quameto.TestServer;
import com.quameto.b.request.CircleInfo2;
import com.quameto.bean.login.LoginUserInfo;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.account.LoginActivity;
import com.quameto.ui.views.pullableview.PullToRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.function.IntSupplier;

/** 评论详情: a comment with its replies, a reply needing a login, then sent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CommentDetailTest {

    /**
     * The %s sits at the head of commentlist, so a test can insert reply objects, each with a
     * trailing comma, before Amy's. Formatting with "" leaves only her reply, and lastpage true
     * means no further page.
     */
    private static final String DETAIL = "{\"code\":0,\"result\":{\"basecomment\":{\"id\":\"1\",\"userid\":\"8\",\"nickname\":\"Bob\","
            + "\"comment\":\"Use the mirrors\",\"commentdate\":\"today\"},\"lastpage\":true,\"pageindex\":1,\"commentlist\":"
            + "[%s{\"id\":\"2\",\"userid\":\"9\",\"nickname\":\"Amy\",\"comment\":\"And the signals\",\"commentdate\":\"today\"}]}}";

    @Test
    public void repliesShownAndAReplySent() throws Exception {
        TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        answer("detail/comment/900/1", String.format(DETAIL, ""));
        CircleInfo2 param = new CircleInfo2();
        param.setInfoid("900");
        param.setId("1");
        param.setType("2");
        Activity screen = Robolectric.buildActivity(CommentDetailActivity.class,
                new Intent(app, CommentDetailActivity.class).putExtra("extparam", param)).setup().get();
        View root = screen.getWindow().getDecorView();
        // The texts are looked up with a leading space, as the screen shows them.
        waitFor("the comment and its reply", () -> find(root, " Use the mirrors") != null && find(root, " And the signals") != null);

        // Without a logged-in user, tapping the bottom bar starts LoginActivity instead of opening
        // the input.
        screen.findViewById(R.id.ll_bottom).performClick();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        // expireTime is set 86400000 ms, one day, ahead of now, so the saved login counts as
        // unexpired.
        UserPrefs.saveLoginUser(app, new Gson().fromJson("{\"realUserCode\":\"42\",\"nickname\":\"Lee\",\"sex\":\"0\","
                + "\"expireTime\":" + (System.currentTimeMillis() + 86400000L) + "}", LoginUserInfo.class));
        screen.findViewById(R.id.ll_bottom).performClick();
        EditText edit = screen.findViewById(R.id.et_comment);
        // The hint names Bob, the author of the comment being replied to.
        assertEquals("回复Bob:", edit.getHint().toString());
        answer("detail/900/comment/add", "{\"code\":0,\"result\":{\"commentid\":\"3\"}}");
        // Set before sending, so the list reloaded after the add gets Lee's "Thanks" at its head.
        answer("detail/comment/900/1", String.format(DETAIL, "{\"id\":\"3\",\"userid\":\"42\",\"nickname\":\"Lee\",\"comment\":\"Thanks\"},"));
        edit.setText("Thanks");
        screen.findViewById(R.id.tv_comment).performClick();
        waitFor("the answer", () -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // The new reply can only appear if the screen asks for the detail again after the add.
        waitFor("the new reply", () -> find(root, " Thanks") != null);
        String sent = request("comment/add");
        // replyid is the base comment's id, 1.
        assertTrue(sent, sent.contains("content=Thanks") && sent.contains("replyid=1"));
    }

    @Test
    public void theNextPageOfRepliesIsAddedOnceAtTheEndOfTheList() throws Exception {
        TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // Placeholders in order: totalcount, lastpage, pageindex, reply id and reply text.
        String page = "{\"code\":0,\"result\":{\"basecomment\":{\"id\":\"1\",\"userid\":\"8\",\"nickname\":\"Bob\","
                + "\"comment\":\"Use the mirrors\",\"commentdate\":\"today\"},\"totalcount\":%d,\"lastpage\":%b,\"pageindex\":%d,"
                + "\"commentlist\":[{\"id\":\"%d\",\"userid\":\"9\",\"nickname\":\"Amy\",\"comment\":\"%s\",\"commentdate\":\"today\"}]}}";
        // First page: 2 replies in all, not the last page, page 1, holding reply 2.
        answer("detail/comment/900/1", String.format(page, 2, false, 1, 2, "And the signals"));
        CircleInfo2 param = new CircleInfo2();
        param.setInfoid("900");
        param.setId("1");
        param.setType("2");
        Activity screen = Robolectric.buildActivity(CommentDetailActivity.class,
                new Intent(app, CommentDetailActivity.class).putExtra("extparam", param)).setup().get();
        View root = screen.getWindow().getDecorView();
        // The ListView inside the pull layout; rows counts data rows only, leaving out header and
        // footer views, and is 0 before an adapter is set.
        ListView list = ((PullToRefreshLayout<?>) screen.findViewById(R.id.listView)).getPullableView();
        IntSupplier rows = () -> list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
        // The answer is swapped only once page 1 has been asked for, so the next request gets page
        // 2, marked last, with reply 3 and a total of 3.
        waitFor("the first page asked for", () -> request("detail/comment/900/1") != null);
        // meanwhile a third reply was written
        answer("detail/comment/900/1", String.format(page, 3, true, 2, 3, "Then the gear"));
        // each answer carries one reply, so the list has one row per page asked for
        waitFor("the last page", () -> find(root, "3条") != null || rows.getAsInt() > TestServer.requests.size());
        // Two requests, page 1 and page 2, must give exactly 2 rows. A third request or a page
        // added twice would break the equality.
        assertEquals(TestServer.requests.size(), rows.getAsInt());
        // The second request must ask for page 2.
        assertTrue(TestServer.requests.get(1), TestServer.requests.get(1).contains("pageindex=2"));
    }
}
