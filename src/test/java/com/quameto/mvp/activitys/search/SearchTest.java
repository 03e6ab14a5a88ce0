/*
 * Runs the search screens against a canned api/list answer. One test submits a query from the
 * keyboard, checks the request parameters, the saved history and the result row, then the detail
 * intent a tap on the row launches. The other starts the home search with saved history, switches
 * to the coach tab, picks a history entry and expects the empty-result message, the history list
 * hidden and the history reordered.
 */
package com.quameto.mvp.activitys.search;

import static com.quameto.TestServer.answer;
import static com.quameto.TestServer.find;
import static com.quameto.TestServer.request;
import static com.quameto.TestServer.started;
import static com.quameto.TestServer.tap;
import static com.quameto.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.quameto.TestServer;
import com.quameto.b.request2.DetailParams;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.DetailsActivity;
import com.quameto.ui.activitys.HomeSearchActivity;
import com.quameto.util.ActionRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** 搜索驾校/教练: a query sent, its results shown and opened; history, the coach tab and no result. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SearchTest {

    /**
     * Set anew in setUp before each test.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void aQueryShowsSchoolsThatOpen() throws Exception {
        // One school with infoid 7 and a loadpage/detailmain action; a tap on it must route to
        // DetailsActivity with id 7 and detail type jx.
        answer("api/list", "{\"code\":0,\"result\":{\"jx\":{\"lastpage\":true,\"infolist\":[{\"infoid\":7,\"name\":\"Best School\","
                + "\"action\":{\"actiontype\":\"loadpage\",\"pagetype\":\"detailmain\"}}]}}}");
        Activity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View root = search.getWindow().getDecorView();
        EditText edit = search.findViewById(R.id.search_edit);
        edit.setText("Best");
        // 3 is EditorInfo.IME_ACTION_SEARCH, the action the keyboard's search key sends.
        edit.onEditorAction(3);
        waitFor("the schools", () -> find(root, "Best School") != null);
        String sent = request("api/list");
        assertTrue(sent, sent.contains("key=Best") && sent.contains("type=jx") && sent.contains("pageindex=1"));
        // After a first search the history holds just the bare query.
        assertEquals("Best", UserPrefs.getSearchHistory(app));
        assertNull(find(root, "抱歉，暂无搜索结果"));

        tap(root, "Best School");
        Intent school = started();
        assertEquals(DetailsActivity.class.getName(), school.getComponent().getClassName());
        DetailParams params = (DetailParams) ActionRouter.getExtraSerializable(school);
        assertEquals(7, params.id);
        assertEquals("jx", params.detailType);
    }

    @Test
    public void homeSearchFromHistoryOnTheCoachTabWithNoResult() throws Exception {
        // History is a comma-joined list with a trailing comma, newest first.
        UserPrefs.setSearchHistory(app, "Old,Wang,");
        answer("api/list", "{\"code\":0,\"result\":{\"jx\":{\"lastpage\":true,\"infolist\":[]}}}");
        Activity search = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        View root = search.getWindow().getDecorView();
        search.findViewById(R.id.search_jl).performClick();
        // Switching tabs sends no request by itself, which the still-empty request list confirms.
        assertTrue(TestServer.requests.isEmpty());

        waitFor("the history", () -> find(root, "Wang") != null);
        tap(root, "Wang");
        waitFor("the empty result", () -> find(root, "抱歉，暂无搜索结果") != null);
        String sent = request("api/list");
        // type jl comes from the coach tab chosen before the history tap.
        assertTrue(sent, sent.contains("key=Wang") && sent.contains("type=jl"));
        assertEquals(View.GONE, search.findViewById(R.id.lv_history).getVisibility());
        // The picked entry moves to the front without being duplicated: "Old,Wang," becomes
        // "Wang,Old,".
        assertEquals("Wang,Old,", UserPrefs.getSearchHistory(app));
    }
}
