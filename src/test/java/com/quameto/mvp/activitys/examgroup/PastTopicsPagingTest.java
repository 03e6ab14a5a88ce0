/*
 * Checks the past-topics list's paging against TestServer. The first answer says lastpage false,
 * so the activity asks for page 2 by itself; the second answer says it is the last. The test then
 * matches rows to requests and waits to make sure no further page is asked for.
 */
package com.quameto.mvp.activitys.examgroup;

import static com.quameto.TestServer.answer;
import static com.quameto.TestServer.find;
import static com.quameto.TestServer.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.quameto.TestServer;
import com.quameto.kmer.R;
import com.quameto.ui.views.pullableview.PullToRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** 往届辩论: the list asks for the next page at its end until the server says it is the last. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PastTopicsPagingTest {

    /**
     * Builds one page holding one topic; index and last fill pageindex and lastpage, so every
     * answered page adds exactly one row.
     */
    private static String page(int index, boolean last) {
        return "{\"code\":0,\"result\":{\"pageindex\":" + index + ",\"lastpage\":" + last + ",\"pasttopic\":[{\"topicid\":\"70\","
                + "\"title\":\"Old debate\",\"cover\":\"http://127.0.0.1/c.png\"}]}}";
    }

    @Test
    public void theNextPageIsAppendedUntilTheLastOne() throws Exception {
        TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        answer("topic/past", page(1, false));
        View root = Robolectric.buildActivity(GroupTopicArgueOldActivity.class,
                new Intent(app, GroupTopicArgueOldActivity.class)).setup().get().getWindow().getDecorView();
        waitFor("the second page asked for", () -> TestServer.requests.size() > 1);
        // The sent request is the failure message, so a mismatch shows what was actually asked
        // for.
        assertTrue(TestServer.requests.get(1), TestServer.requests.get(1).contains("pageindex=2"));
        // Replaces the answer for the same path; only requests made after this point receive
        // lastpage true.
        answer("topic/past", page(2, true));
        waitFor("the last page", () -> find(root, "没有更多了") != null);
        ListView list = ((PullToRefreshLayout<?>) root.findViewById(R.id.listView)).getPullableView();
        int asked = TestServer.requests.size();
        // Each answered request yields one row, so adapter count minus header and footer views
        // must equal the request count; two requests, two rows.
        assertTrue("rows appended", list.getAdapter().getCount() - list.getFooterViewsCount() - list.getHeaderViewsCount() == asked);
        // The sleep and an idle of up to a second give any late page request time to happen before
        // the count is compared again.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue("no page after the last", TestServer.requests.size() == asked);
    }
}
