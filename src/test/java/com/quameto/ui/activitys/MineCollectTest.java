/*
 * Checks the collection screen, which reads the "mine_collect" file. Entries saved with
 * FileUtil.saveText are listed newest first with a kind label. A tap opens an entry's url in the
 * web page screen, and a long-press delete rewrites the file and drops the row. With nothing
 * saved, the no-data view shows, and its button starts another screen and finishes this one.
 */
package com.quameto.ui.activitys;

import static com.quameto.TestServer.find;
import static com.quameto.TestServer.started;
import static com.quameto.TestServer.tap;
import static com.quameto.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.quameto.kmer.R;
import com.quameto.util.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** 我的收藏: the collected articles newest first, one opened, one removed for good. */
@RunWith(RobolectricTestRunner.class)
public class MineCollectTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private MineCollectActivity open() {
        return Robolectric.buildActivity(MineCollectActivity.class, new Intent(app, MineCollectActivity.class)).setup().get();
    }

    /**
     * Builds one saved entry: its id is the url that opens, createTime sets the order, and content
     * is a nested JSON string with articleType and title, so its quotes are escaped twice.
     */
    private static String article(String url, int type, String title, long time) {
        return "{\"id\":\"" + url + "\",\"type\":\"com.quameto.bean.video.JsShareInfo\",\"createTime\":" + time
                + ",\"content\":\"{\\\"data\\\":{\\\"articleType\\\":" + type + ",\\\"content\\\":\\\"" + title + "\\\"}}\"}";
    }

    @Test
    public void collectedArticlesAreListedOpenedAndRemoved() throws Exception {
        // The old entry has time 1 and type 2; the new one has time 2 and type 1, so the new one
        // must be listed first.
        FileUtil.saveText(app, "[" + article("http://127.0.0.1/old", 2, "倒车入库技巧", 1) + ","
                + article("http://127.0.0.1/new", 1, "新规解读", 2) + "]", "mine_collect");
        MineCollectActivity screen = open();
        View root = screen.getWindow().getDecorView();
        waitFor("the collection", () -> find(root, "倒车入库技巧") != null);
        assertEquals(View.GONE, screen.mNoData.getVisibility());
        // newest first, labelled by kind
        assertEquals("新规解读", ((android.widget.TextView) screen.mRecyclerView.getChildAt(0).findViewById(R.id.tv_title)).getText());
        // Each row also carries a label for its kind of article.
        assertTrue(find(root, "学车指南") != null);

        tap(root, "新规解读");
        Intent page = started();
        assertEquals(WebViewNormalActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/new", page.getStringExtra("url"));

        // Child 1 is the older entry, given newest-first order; a long press offers the delete
        // dialog.
        screen.mRecyclerView.getChildAt(1).performLongClick();
        // Choosing the dialog's option removes the entry from the file and from the list.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_discuss_gotxt).performClick();
        waitFor("the file saved", () -> {
            String saved = FileUtil.readFile(app, "mine_collect"); // empty while it is being written
            return saved.contains("新规解读") && !saved.contains("倒车入库技巧");
        });
        waitFor("the row gone", () -> find(root, "倒车入库技巧") == null);
    }

    @Test
    public void anEmptyCollectionOffersARandomStart() throws Exception {
        // Nothing is saved in this test, so the screen finds no entries.
        MineCollectActivity screen = open();
        waitFor("no data", () -> screen.mRecyclerView.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, screen.mNoData.getVisibility());
        screen.findViewById(R.id.btn_randomEnter).performClick();
        // The random-start button starts some screen, and this one finishes.
        assertFalse(started() == null);
        assertTrue(screen.isFinishing());
    }
}
