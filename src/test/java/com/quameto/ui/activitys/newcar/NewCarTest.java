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
import android.view.View;

import com.quameto.TestServer;
import com.quameto.b.request.CarBrandLoader;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.NewHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 选车: brands (bundled, then the server's), a brand's series, a series' models, a model's dealers. */
@RunWith(RobolectricTestRunner.class)
public class NewCarTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    private View openNewCars() {
        Activity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        home.findViewById(R.id.btn_newcar).performClick();
        return home.getWindow().getDecorView();
    }

    @Test
    public void brandsThenSeriesOfATappedBrand() throws Exception {
        // the server fails: the bundled brands stay (the hot ones show at the top)
        View first = openNewCars();
        waitFor("bundled brands", () -> TestServer.request("service/brand") != null && find(first, "本田") != null);

        String zeta = "{\"sortLetter\":\"Z\",\"name\":\"Zeta\",\"pid\":\"900\",\"icon\":\"http://127.0.0.1/z.png\"}";
        answer("service/brand", "{\"code\":0,\"result\":{\"hotList\":[" + zeta + "],\"allList\":[" + zeta + "]}}");
        View root = openNewCars();
        try { waitFor("x", () -> false); } catch (AssertionError e) { }
        dump(root, "");
        waitFor("server brands", () -> find(root, "Zeta") != null && find(root, "本田") == null);
        assertEquals("Zeta", CarBrandLoader.loadCarBrand(app).getAllList().get(0).getName());

        answer("brand/900/firmline", "{\"code\":0,\"result\":{\"list\":[{\"firmName\":\"Zeta Motors\",\"clist\":"
                + "[{\"cid\":\"77\",\"name\":\"Zeta One\",\"icon\":\"http://127.0.0.1/1.png\",\"priceRange\":\"10-20万\"}]}]}}");
        tap(root, "Zeta");
        waitFor("series", () -> find(root, "Zeta One") != null);
        assertNotNull(find(root, "10-20万"));
        tap(root, "Zeta One");
        Intent series = started();
        assertEquals(ChexiDetailActivity.class.getName(), series.getComponent().getClassName());
    }

    static void dump(View v, String ind) {
        System.out.println(ind + v.getClass().getSimpleName() + " " + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight() + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + " ");
    }
}
