/*
 * Tests the news detail screen, built from an intent carrying a CircleInfo2 with info id 900, a
 * title and a page url. The web view loads that url, while the comment list, likes and comments go
 * through TestServer paths that contain the id. One test likes and comments, first signed out and
 * then after a user is saved. One pages the comments, and one deletes the user's own reply. setUp
 * starts TestServer before any activity is built.
 */
package com.quameto.mvp.activitys.newsdetail;

import static com.quameto.TestServer.answer;
import static com.quameto.TestServer.find;
import static com.quameto.TestServer.request;
import static com.quameto.TestServer.started;
import static com.quameto.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import com.quameto.ui.activitys.account.LoginActivity;
import com.quameto.ui.views.CommonWebView;
import com.quameto.ui.views.pullableview.PullToRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.function.IntSupplier;

/** 资讯详情: the article's page, its comments, a like and a new comment. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class NewsDetailActivityTest {

    /**
     * The Robolectric application, used for intents and for UserPrefs.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void articleWithCommentsTakesALikeAndAComment() throws Exception {
        // liketip 5 becomes the like box's text, and lastpage true keeps this list to one page.
        answer("news/api/900/comment/list", "{\"code\":0,\"result\":{\"list\":{\"liketip\":5,\"commenttip\":1,\"pageindex\":1,"
                + "\"lastpage\":true,\"commentlist\":[{\"id\":\"1\",\"userid\":\"8\",\"nickname\":\"Bob\",\"comment\":\"Nice news\","
                + "\"commentdate\":\"today\"}]}}}");
        CircleInfo2 news = new CircleInfo2();
        news.setInfoid("900");
        Activity screen = Robolectric.buildActivity(NewsDetailActivity.class, new Intent(app, NewsDetailActivity.class)
                .putExtra("extparam", news).putExtra("title", "News").putExtra("url", "http://127.0.0.1/news/900.html"))
                .setup().get();
        View root = screen.getWindow().getDecorView();
        assertEquals("http://127.0.0.1/news/900.html",
                shadowOf(((CommonWebView) screen.findViewById(R.id.common_web_view)).getWebView()).getLastLoadedUrl());
        waitFor("comments", () -> find(root, "Nice news") != null);
        CheckBox like = screen.findViewById(R.id.cbLike);
        assertEquals("5", like.getText().toString());

        // With no user saved, a like only starts LoginActivity and leaves the box unchecked.
        like.performClick();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        assertFalse(like.isChecked());
        // Saves user 42 named Lee with an expireTime one day (86400000 ms) from now, so the next
        // like is made signed in.
        UserPrefs.saveLoginUser(app, new Gson().fromJson("{\"realUserCode\":\"42\",\"nickname\":\"Lee\",\"sex\":\"0\","
                + "\"expireTime\":" + (System.currentTimeMillis() + 86400000L) + "}", LoginUserInfo.class));
        answer("detail/900/comment/dolike", "{\"code\":0}");
        // The count rises from 5 to 6 on the tap itself; the request is waited for afterwards and
        // must carry type=add.
        like.performClick();
        assertEquals("6", like.getText().toString());
        waitFor("the like", () -> request("comment/dolike") != null);
        assertTrue(request("comment/dolike").contains("type=add"));

        answer("detail/900/comment/add", "{\"code\":0,\"result\":{\"commentid\":\"2\"}}");
        // Tapping the hint opens the comment input; after the add reply the new text and the saved
        // nickname Lee both appear in the list.
        screen.findViewById(R.id.tv_commentHint).performClick();
        ((EditText) screen.findViewById(R.id.et_comment)).setText("Thanks");
        screen.findViewById(R.id.tv_comment).performClick();
        waitFor("the new comment", () -> find(root, "Thanks") != null);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(find(root, "Lee"));
    }

    @Test
    public void theNextPageOfCommentsIsAddedOnceAtTheEndOfTheList() throws Exception {
        // One template serves both pages: liketip, pageindex (reused as the comment id through
        // %2$d), lastpage and comment text; page 1 is 5, 1, false and page 2 is 6, 2, true.
        String page = "{\"code\":0,\"result\":{\"list\":{\"liketip\":%d,\"commenttip\":2,\"pageindex\":%d,\"lastpage\":%b,"
                + "\"commentlist\":[{\"id\":\"%2$d\",\"userid\":\"8\",\"nickname\":\"Bob\",\"comment\":\"%s\",\"commentdate\":\"today\"}]}}}";
        answer("news/api/900/comment/list", String.format(page, 5, 1, false, "Nice news"));
        CircleInfo2 news = new CircleInfo2();
        news.setInfoid("900");
        Activity screen = Robolectric.buildActivity(NewsDetailActivity.class, new Intent(app, NewsDetailActivity.class)
                .putExtra("extparam", news).putExtra("title", "News").putExtra("url", "http://127.0.0.1/news/900.html"))
                .setup().get();
        ListView list = ((PullToRefreshLayout<?>) screen.findViewById(R.id.listView)).getPullableView();
        // Counts only comment rows by taking header and footer views off the adapter count, and
        // reads 0 before an adapter is set.
        IntSupplier rows = () -> list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
        waitFor("the first page asked for", () -> request("comment/list") != null);
        // meanwhile someone liked the article
        answer("news/api/900/comment/list", String.format(page, 6, 2, true, "Helpful"));
        CheckBox like = screen.findViewById(R.id.cbLike);
        // each answer carries one comment, so the list has one row per page asked for
        waitFor("the last page", () -> "6".equals(like.getText().toString()) || rows.getAsInt() > TestServer.requests.size());
        assertEquals(TestServer.requests.size(), rows.getAsInt());
        // The second request must ask for pageindex=2.
        assertTrue(TestServer.requests.get(1), TestServer.requests.get(1).contains("pageindex=2"));
    }

    @Test
    public void tappingOneOwnReplyDeletesItAndItsRowGoes() throws Exception {
        // Signs in as user 42, the userid of the nested reply below, before the screen is built.
        UserPrefs.saveLoginUser(app, new Gson().fromJson("{\"realUserCode\":\"42\",\"nickname\":\"Lee\",\"sex\":\"0\","
                + "\"expireTime\":" + (System.currentTimeMillis() + 86400000L) + "}", LoginUserInfo.class));
        // The single comment carries one nested reply, id 7 by Lee, listed as the nickname and
        // text joined by a full-width colon.
        answer("news/api/900/comment/list", "{\"code\":0,\"result\":{\"list\":{\"liketip\":5,\"commenttip\":1,\"pageindex\":1,"
                + "\"lastpage\":true,\"commentlist\":[{\"id\":\"1\",\"userid\":\"8\",\"nickname\":\"Bob\",\"comment\":\"Nice news\","
                + "\"commentdate\":\"today\",\"commenttip\":1,\"comments\":[{\"id\":\"7\",\"userid\":\"42\",\"nickname\":\"Lee\","
                + "\"comment\":\"Agreed\"}]}]}}}");
        answer("detail/900/comment/delete", "{\"code\":0}");
        CircleInfo2 news = new CircleInfo2();
        news.setInfoid("900");
        Activity screen = Robolectric.buildActivity(NewsDetailActivity.class, new Intent(app, NewsDetailActivity.class)
                .putExtra("extparam", news).putExtra("title", "News").putExtra("url", "http://127.0.0.1/news/900.html"))
                .setup().get();
        View root = screen.getWindow().getDecorView();
        waitFor("the reply", () -> find(root, "Lee：Agreed") != null);

        // Tapping the own reply and then sending from the comment bar must post a delete for
        // commentid 7.
        find(root, "Lee：Agreed").performClick();
        ((EditText) screen.findViewById(R.id.et_comment)).setText("x");
        screen.findViewById(R.id.tv_comment).performClick();
        // Waits for either the delete request or any toast, so a failure toast ends the wait early
        // and is caught by the next assertion instead of a timeout.
        waitFor("the reply sent", () -> request("comment/delete") != null || ShadowToast.getTextOfLatestToast() != null);
        assertEquals("no failure shown", null, ShadowToast.getTextOfLatestToast());
        assertTrue(request("comment/delete"), request("comment/delete").contains("commentid=7"));
        waitFor("the reply gone", () -> find(root, "Lee：Agreed") == null);
    }
}
