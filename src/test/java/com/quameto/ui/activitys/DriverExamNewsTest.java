/*
 * Exercises the exam-news list: the home page's headline opening it, page-by-page loading with
 * signed requests, the last-page notice, opening an article, and the error view with its retry.
 * Replies are registered with answer before the request they serve. TestServer.requests keeps
 * requests in the order they were made, and the index checks rely on that.
 */
package com.quameto.ui.activitys;

import static com.quameto.TestServer.find;
import static com.quameto.TestServer.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.quameto.TestServer;
import com.quameto.kmer.R;
import com.quameto.ui.views.pullrefesh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 驾考头条: the news list the home page's "驾考头条" opens, paged by pulling up. */
@RunWith(RobolectricTestRunner.class)
public class DriverExamNewsTest {

    /**
     * A format string: %d is isLastPage and %s the one article's title. With 0, a pull asks for
     * the next page; with 1, the next pull only shows the last-page toast. The article's
     * useraction opens a link page at /n1, which the tap at the end of the paging test checks.
     */
    private static final String PAGE = "{\"code\":0,\"result\":{\"list\":{\"isLastPage\":%d,\"articles\":[{\"title\":\"%s\","
            + "\"pv\":\"5\",\"ctime\":\"today\",\"imgages\":[],\"useraction\":{\"actiontype\":\"loadpage\","
            + "\"pagetype\":\"link\",\"title\":\"News\",\"url\":\"http://127.0.0.1/n1\"}}]}}}";

    /**
     * screen and list are set by open() and used by pullUp and the assertions.
     */
    private DriverExamNewsActivity screen;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /**
     * Starts the news screen as the home page would: not from a push, not launching main, not
     * local, titled 驾考头条. The url extra 101 shows up in the request path listnews/101/articles.
     */
    private void open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DriverExamNewsActivity.class);
        intent.putExtra("is_from_push", false);
        intent.putExtra("is_launch_main", false);
        intent.putExtra("is_local", false);
        intent.putExtra("url", "101");
        intent.putExtra("title", "驾考头条");
        screen = Robolectric.buildActivity(DriverExamNewsActivity.class, intent).setup().get();
        // The id belongs to the pull-to-refresh wrapper; its inner ListView holds the article rows
        // and any header views.
        list = ((PullToRefreshListView) screen.findViewById(R.id.lv_news_display_list)).getRefreshableView();
    }

    /** A drag from the bottom of the list upwards, as a user pulls for the next page. */
    private void pullUp() {
        // The drag goes to the wrapper view, not the inner list.
        View view = screen.findViewById(R.id.lv_news_display_list);
        long t = SystemClock.uptimeMillis();
        // Down at y 400, then moves to 300 and 0, then up at 0, all at x 100: a 400 px upward
        // drag. Each event is recycled once dispatched.
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 300},
                {MotionEvent.ACTION_MOVE, 0}, {MotionEvent.ACTION_UP, 0}}) {
            MotionEvent event = MotionEvent.obtain(t, t, step[0], 100, step[1], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    @Test
    public void theHomeCardsHeadlineOpensTheNews() throws Exception {
        // The headline reply lists three titles; the tap on the first one is what must open the
        // news screen.
        TestServer.answer("listnews/101/articles", "{\"code\":0,\"result\":{\"list\":{\"articles\":[{\"title\":\"Rule one\"},"
                + "{\"title\":\"Rule two\"},{\"title\":\"Rule three\"}]}}}");
        View home = Robolectric.buildActivity(NewHomeActivity.class).setup().get().getWindow().getDecorView();
        TestServer.waitFor("the headline", () -> find(home, "Rule one") != null);
        tap(home, "Rule one");
        Intent news = TestServer.started();
        assertEquals(DriverExamNewsActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("驾考头条", news.getStringExtra("title"));
    }

    @Test
    public void listShowsArticlesPagesOnAndOpensOne() throws Exception {
        TestServer.answer("listnews/101/articles", String.format(PAGE, 0, "First"));
        open();
        TestServer.waitFor("first page", () -> find(list, "First") != null);
        String request = TestServer.request("listnews/101/articles");
        // The first request asks for page 1 of 20 and carries a sign parameter.
        assertTrue(request, request.contains("pageindex=1") && request.contains("pagesize=20") && request.contains("sign="));

        // The second page is marked as the last one.
        TestServer.answer("listnews/101/articles", String.format(PAGE, 1, "Second"));
        pullUp();
        TestServer.waitFor("second page", () -> find(list, "Second") != null);
        assertNotNull(find(list, "First"));
        // Index 1 is the second request made, the one the pull triggered.
        assertTrue(TestServer.requests.get(1), TestServer.requests.get(1).contains("pageindex=2"));
        // each page's request is signed over its own parameters
        assertNotEquals(TestServer.requests.get(0).replaceAll(".*sign=", ""), TestServer.requests.get(1).replaceAll(".*sign=", ""));

        // the last page is reached: pulling again only says so
        pullUp();
        // Waits for any toast, then checks its text.
        TestServer.waitFor("the toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals("已经是最后一页了", ShadowToast.getTextOfLatestToast());
        // Still two requests: the pull past the last page asked the server for nothing.
        assertEquals(2, TestServer.requests.size());

        tap(list, "First");
        // Read straight from the shadow application, since the tap starts the activity itself.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewNormalActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/n1", web.getStringExtra("url"));
    }

    @Test
    public void failedRequestShowsRetryViewAndServerMessageIsToasted() throws Exception {
        // No reply is set for the path yet, so the first load ends in the error view with the data
        // container hidden.
        open();
        View error = screen.findViewById(R.id.ll_network_error);
        TestServer.waitFor("error view", () -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.inner_data_container).getVisibility());

        TestServer.answer("listnews/101/articles", String.format(PAGE, 0, "First"));
        // Clicking the error view retries the same first page, which now has a reply.
        error.performClick();
        TestServer.waitFor("list after retry", () -> find(list, "First") != null);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.inner_data_container).getVisibility());

        // the next page answers with an error code: its message is shown
        TestServer.answer("listnews/101/articles", "{\"code\":1,\"msg\":\"busy\"}");
        // The next page's reply has code 1, so its msg "busy" is toasted.
        pullUp();
        TestServer.waitFor("the toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals("busy", ShadowToast.getTextOfLatestToast());
        // Subtracting the header views leaves only article rows: still one, so the failed page
        // added nothing.
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount());

        // pulling again asks for the page that failed, not the one after it
        TestServer.answer("listnews/101/articles", String.format(PAGE, 1, "Second"));
        pullUp();
        TestServer.waitFor("second page", () -> find(list, "Second") != null);
        // The most recent request repeats pageindex=2, so the failure did not move the page
        // counter forward.
        String again = TestServer.requests.get(TestServer.requests.size() - 1);
        assertTrue(again, again.contains("pageindex=2"));
    }
}
