/*
 * Drives the buying-guide screens under Robolectric against TestServer. Each test restarts the
 * shared local server state, builds an activity, and runs the main looper until the expected text
 * shows. It then taps, or calls a screen callback, and checks the result intent or the next
 * started intent. The 1000dp-tall screen qualifier gives list rows room to lay out, so find and
 * tap can reach them.
 */
package com.quameto.mvp.activitys.buycar;

import static com.quameto.TestServer.answer;
import static com.quameto.TestServer.find;
import static com.quameto.TestServer.started;
import static com.quameto.TestServer.tap;
import static com.quameto.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.quameto.TestServer;
import com.quameto.api.pic.CarBrand2;
import com.quameto.bean.buycar.CarBrandBean;
import com.quameto.bean.buycar.CarSelectBean;
import com.quameto.bean.newcar.KeyValueBean;
import com.quameto.ui.activitys.newcar.CarDetailListActivity;
import com.quameto.ui.activitys.newcar.ChexiDetailActivity;
import com.quameto.ui.views.pullrefesh.PullRefreshView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** 买车: a brand picked from the letter list, a brand's series paged then opened, a tag opening its price/level list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class BuyCarTest {

    /**
     * A plain activity used only as the context for startMyself; the intent it starts is read back
     * with started().
     */
    private Activity app;

    @Before
    public void setUp() throws Exception {
        // Must come first: it clears answers and requests, resets the app's cached statics and
        // points server_base_url at the local port before any screen asks the server.
        TestServer.start();
        app = Robolectric.buildActivity(Activity.class).create().get();
    }

    @Test
    public void theBuyingGuideListsTheBrands() throws Exception {
        Activity guide = Robolectric.buildActivity(com.quameto.ui.activitys.NewCarActivity.class).setup().get();
        View root = guide.getWindow().getDecorView();
        // Passes only once the brand text shows and a request whose path ends with buycar/header
        // has been received.
        waitFor("brands, and the header asked for", () -> find(root, "宝马") != null && TestServer.request("buycar/header") != null);
    }

    @Test
    public void tappedBrandIsReturned() throws Exception {
        Activity brands = Robolectric.buildActivity(CarBrandListActivity.class).setup().get();
        waitFor("brands", () -> find(brands.getWindow().getDecorView(), "宝马") != null);
        // tap climbs from the text to its nearest clickable ancestor, or clicks the text's row
        // when it sits in an AdapterView.
        tap(brands.getWindow().getDecorView(), "宝马");
        assertTrue(brands.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(brands).getResultCode());
        // The chosen brand comes back in the result intent rather than by opening a screen; 宝马 is
        // expected to carry brand id 102.
        CarBrandBean brand = (CarBrandBean) shadowOf(brands).getResultIntent().getSerializableExtra(CarBrandListActivity.EXTRA_CAR_BRAND);
        assertEquals("102", brand.getBrandId());
    }

    @Test
    public void seriesOfABrandArePagedThenOpened() throws Exception {
        // lastpage 0 tells the list that more pages follow; the answer holds one series, with
        // price range 10-20万.
        answer("service/line", "{\"code\":0,\"result\":{\"lastpage\":0,\"clist\":[{\"cid\":\"77\",\"name\":\"Zeta One\",\"icon\":\"http://127.0.0.1/1.png\",\"priceRange\":\"10-20万\"}]}}");
        CarSeriesListActivity.startMyself(app, "102");
        // Under Robolectric, startMyself only records the intent. started() takes it so the list
        // is built with the same extras.
        CarSeriesListActivity list = Robolectric.buildActivity(CarSeriesListActivity.class, started()).setup().get();
        View root = list.getWindow().getDecorView();
        waitFor("page 1", () -> find(root, "Zeta One") != null);
        // 宝马 is not in the series answer, yet it must still show on the page.
        assertNotNull(find(root, "宝马"));
        assertNotNull(find(root, "10-20万"));

        // Swapped before the refresh, so the next request gets page 2 with lastpage 1.
        answer("service/line", "{\"code\":0,\"result\":{\"lastpage\":1,\"clist\":[{\"cid\":\"78\",\"name\":\"Zeta Two\",\"icon\":\"http://127.0.0.1/2.png\"}]}}");
        PullRefreshView pull = (PullRefreshView) list.findViewById(com.quameto.kmer.R.id.inner_data_container);
        // Called directly with the pull view, in place of a pull gesture, to load the next page.
        list.onRefresh(pull);
        waitFor("page 2", () -> find(root, "Zeta Two") != null);
        // Once lastpage is 1, a further refresh must only show the toast; the equal request counts
        // prove no request was sent.
        int asked = TestServer.requests.size();
        list.onRefresh(pull);
        assertEquals("已经是最后一页了", ShadowToast.getTextOfLatestToast());
        assertEquals(asked, TestServer.requests.size());

        tap(root, "Zeta Two");
        // started() keeps only the most recent intent, so this is the one opened by the tap.
        Intent series = started();
        assertEquals(ChexiDetailActivity.class.getName(), series.getComponent().getClassName());
        CarBrand2 opened = (CarBrand2) series.getSerializableExtra("INTENT_ENTITY");
        assertEquals("78", opened.getId());
        assertEquals("宝马", opened.getBrandName());
    }

    @Test
    public void tagOpensItsPriceOrLevelList() {
        // Each row holds the tag, the expected INTENT_FIND_PARAM and the expected level key: 5-8万
        // gives 2 and "5-8"; SUV gives 3 and "5".
        for (String[] tag : new String[][]{{"5-8万", "2", "5-8"}, {"SUV", "3", "5"}}) {
            CarSelectedActivity.startMyself(app, new Gson().fromJson("{\"tag\":\"" + tag[0] + "\"}", CarSelectBean.class));
            // No tap follows: setup alone must start the price or level list.
            Robolectric.buildActivity(CarSelectedActivity.class, started()).setup();
            Intent open = started();
            assertEquals(CarDetailListActivity.class.getName(), open.getComponent().getClassName());
            assertEquals(Integer.parseInt(tag[1]), open.getIntExtra("INTENT_FIND_PARAM", 0));
            assertEquals(tag[2], ((KeyValueBean.LevelEntity) open.getSerializableExtra("INTENT_ENTITY")).getKey());
        }
    }
}
