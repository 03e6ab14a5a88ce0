/*
 * Walks the traffic-sign pages in order: a route action opens the category list, a tapped category
 * opens its sign grid, and a tapped sign opens a swipeable detail page. Each next screen is built
 * from the intent the previous step started, read back through started(), so the steps only work
 * in this order.
 */
package com.quameto.ui.activitys;

import static com.quameto.ui.activitys.exercise.ExercisePracticeTest.started;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.AdapterView;

import com.quameto.kmer.R;
import com.quameto.util.ActionRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The traffic-sign pages: categories, a category's signs, a sign's detail. */
@RunWith(RobolectricTestRunner.class)
public class BiaozhiTest {

    @Test
    public void aCategoryOpensItsSignsAndASignItsDetail() {
        // The route is opened from a bare host activity, so the category screen's intent is the
        // one the following started() returns.
        ActionRouter.openAction(Robolectric.buildActivity(Activity.class).setup().get(), // a page with a link to the signs
                ActionRouter.parseAction("{\"actiontype\":\"loadpage\",\"pagetype\":\"biaozhilist\"}"));
        BiaozhiCategoryActivity c = Robolectric.buildActivity(BiaozhiCategoryActivity.class, started()).setup().get();
        AdapterView<?> categories = (AdapterView<?>) c.findViewById(R.id.lv_biaozhi_category);
        // There are three categories; position 1 is the second row, whose name must become the
        // grid screen's title.
        assertEquals(3, categories.getAdapter().getCount());
        categories.performItemClick(null, 1, 1); // 禁令标志
        BiaozhiGridActivity g = Robolectric.buildActivity(BiaozhiGridActivity.class, started()).setup().get();
        // Idles the main looper so that work posted during setup has run before the title is read.
        ShadowLooper.idleMainLooper();
        assertEquals("禁令标志", g.getTitleTextView().getText().toString());
        AdapterView<?> grid = (AdapterView<?>) g.findViewById(R.id.gv_biaozhi);
        assertEquals(3, grid.getAdapter().getCount());
        // Position 2 is the third sign, and the detail page opens on it; moving the pager to item
        // 0 must then retitle the page with the first sign's name.
        grid.performItemClick(null, 2, 2);
        BiaozhiDetailActivity d = Robolectric.buildActivity(BiaozhiDetailActivity.class, started()).setup().get();
        assertEquals("减速让行", d.getTitleTextView().getText().toString());
        ((ViewPager) d.findViewById(R.id.vp_biaozhi_detail)).setCurrentItem(0);
        assertEquals("禁止通行", d.getTitleTextView().getText().toString());
    }
}
