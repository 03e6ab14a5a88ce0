/*
 * Checks the 选车 flow from the home tab down to dealers under Robolectric. openNewCars builds a
 * fresh home screen on each call and hands back the DrawerLayout that holds both the brand list
 * and the series drawer, so one find() search covers both. The first test reads the bundled brands
 * while service/brand has no reply, then the server's list once it is answered, and follows a
 * brand tap into its series. The second builds the series page from a hand-made CarBrand2, follows
 * a model into its dealer page and filters that page to 4S dealers.
 */
package com.quameto.ui.activitys.newcar;

import static com.quameto.TestServer.answer;
import static com.quameto.TestServer.find;
import static com.quameto.TestServer.started;
import static com.quameto.TestServer.tap;
import static com.quameto.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.quameto.TestServer;
import com.quameto.b.request.CarBrandLoader;
import com.quameto.api.pic.CarBrand2;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.NewHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** 选车: brands (bundled, then the server's), a brand's series, a series' models, a model's dealers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class NewCarTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    /** The first page of the 选车 tab: brands (the hot ones head the list), a drawer for series. */
    private View openNewCars() {
        // A new home screen per call, so each call fetches the brand list again with whatever
        // reply is then set.
        Activity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        home.findViewById(R.id.btn_newcar).performClick();
        // Runs the work the tab click posted, so the tab's views exist before all_brand is looked
        // up.
        ShadowLooper.idleMainLooper();
        View view = home.findViewById(R.id.all_brand);
        // Walks up from the brand list to its first DrawerLayout ancestor; that view is searched
        // instead of the list alone.
        while (!(view instanceof DrawerLayout)) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void brandsThenSeriesOfATappedBrand() throws Exception {
        // the server fails: the bundled brands stay (the hot ones show at the top)
        View first = openNewCars();
        // Waiting for the request as well as the name ties the check to the failed fetch, not just
        // to the first draw.
        waitFor("bundled brands", () -> TestServer.request("service/brand") != null && find(first, "本田") != null);

        String zeta = "{\"sortLetter\":\"Z\",\"name\":\"Zeta\",\"pid\":\"900\",\"icon\":\"http://127.0.0.1/z.png\"}";
        // Zeta is both the only hot brand and the only brand, so the server list can be told apart
        // from the bundled one.
        answer("service/brand", "{\"code\":0,\"result\":{\"hotList\":[" + zeta + "],\"allList\":[" + zeta + "]}}");
        View root = openNewCars();
        // 本田 being gone shows that the server list replaced the bundled one rather than being
        // added to it.
        waitFor("server brands", () -> find(root, "Zeta") != null && find(root, "本田") == null);
        // The loader now gives the server's list, so the reply was also stored.
        assertEquals("Zeta", CarBrandLoader.loadCarBrand(app).getAllList().get(0).getName());

        // The path uses the brand's pid, 900, from the brand reply above.
        answer("brand/900/firmline", "{\"code\":0,\"result\":{\"list\":[{\"firmName\":\"Zeta Motors\",\"clist\":"
                + "[{\"cid\":\"77\",\"name\":\"Zeta One\",\"icon\":\"http://127.0.0.1/1.png\",\"priceRange\":\"10-20万\"}]}]}}");
        tap(root, "Zeta");
        // the drawer slides in as the screen draws its frames
        Canvas frame = new Canvas(Bitmap.createBitmap(root.getRootView().getWidth(), root.getRootView().getHeight(), Bitmap.Config.ARGB_8888));
        waitFor("series", () -> {
            root.getRootView().draw(frame);
            return find(root, "Zeta One") != null;
        });
        assertNotNull(find(root, "10-20万"));
        // Tapping a series opens its detail page with the series as INTENT_ENTITY, whose id is the
        // cid, 77.
        tap(root, "Zeta One");
        Intent series = started();
        assertEquals(ChexiDetailActivity.class.getName(), series.getComponent().getClassName());
        assertEquals("77", ((CarBrand2) series.getSerializableExtra("INTENT_ENTITY")).getId());
    }

    @Test
    public void modelsOfASeriesThenDealersOfAModel() throws Exception {
        // Its id 77 names the path of the reply set below.
        CarBrand2 series = new CarBrand2();
        series.setId("77");
        series.setName("Zeta One");
        series.setIcon("http://127.0.0.1/1.png");
        series.setBrandName("Zeta");
        // Models come grouped under a year label in clist; level and price are shown as 级别：SUV and
        // 指导价：15万.
        answer("service/line/77", "{\"code\":0,\"result\":{\"carInfo\":{\"cid\":\"77\",\"name\":\"Zeta One\","
                + "\"icon\":\"http://127.0.0.1/1.png\",\"level\":\"SUV\",\"displacement\":\"2.0T\",\"gearbox\":\"AT\","
                + "\"imageCount\":\"0\"},\"clist\":{\"2024款\":[{\"id\":\"501\",\"name\":\"Zeta One Pro\","
                + "\"gearbox\":\"AT\",\"price\":\"15万\",\"lowPrice\":\"14万\"}]}}}");
        Activity models = Robolectric.buildActivity(ChexiDetailActivity.class,
                new Intent(app, ChexiDetailActivity.class).putExtra("INTENT_ENTITY", series)).setup().get();
        View root = models.getWindow().getDecorView();
        waitFor("models", () -> find(root, "Zeta One Pro") != null);
        assertNotNull(find(root, "级别：SUV"));
        assertNotNull(find(root, "指导价：15万"));
        ((View) find(root, "Zeta One Pro").getParent()).findViewById(R.id.btn_2chexing).performClick();
        // The btn_2chexing in the model's own row opens the model page.
        Intent model = started();
        assertEquals(ChexingDetailActivity.class.getName(), model.getComponent().getClassName());

        // The path uses the model id, 501; franchiserType 1 marks Zeta 4S and 2 marks Car Mall.
        answer("product/501/overview", "{\"code\":0,\"result\":{\"carInfo\":{\"carTypeName\":\"Zeta One Pro\","
                + "\"icon\":\"http://127.0.0.1/1.png\",\"level\":\"SUV\"},\"franchiser\":[{\"name\":\"Zeta 4S\","
                + "\"franchiserType\":1,\"price\":\"13.5万\",\"address\":\"Road 1\"},{\"name\":\"Car Mall\","
                + "\"franchiserType\":2,\"price\":\"13.8万\",\"address\":\"Road 2\"}]}}");
        Activity dealers = Robolectric.buildActivity(ChexingDetailActivity.class, model).setup().get();
        View list = dealers.findViewById(R.id.car_list);
        waitFor("dealers", () -> find(list, "Zeta 4S") != null && find(list, "Car Mall") != null);
        assertNotNull(find(list, "地址：Road 1"));
        // The 4S button keeps Zeta 4S (type 1) and drops Car Mall (type 2).
        list.findViewById(R.id.btn_4s).performClick();
        waitFor("4S dealers only", () -> find(list, "Car Mall") == null);
        assertNotNull(find(list, "Zeta 4S"));
    }
}
