/*
 * Checks the car wish form. Picking a car for a row runs a three-screen picker (brand, then
 * series, then type), and each screen is fed canned replies registered with answer before it is
 * built. Each screen's result is handed back by hand, from the last screen to the first. The test
 * then checks that submit refuses a form with no gender chosen, and that the sent form carries the
 * typed details and the ids picked.
 */
package com.quameto.ui.activitys;

import static com.quameto.TestServer.answer;
import static com.quameto.TestServer.find;
import static com.quameto.TestServer.started;
import static com.quameto.TestServer.tap;
import static com.quameto.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quameto.TestServer;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.driveandprice.SelectCarBrand;
import com.quameto.ui.activitys.driveandprice.SelectCarSeries;
import com.quameto.ui.activitys.driveandprice.SelectCarType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 购车许愿单: a car picked for a row shows in that row; the wish is sent with the user's details. */
@RunWith(RobolectricTestRunner.class)
public class BuyCarWishTest {

    /** Opens the picker's next screen as it was started, waits for the text and taps it. */
    private static Activity pick(Class<? extends Activity> type, Intent intent, String text) throws Exception {
        // Building the screen from the captured intent gives it exactly the extras the previous
        // screen passed on.
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        // Polls until the item is on screen, because the list fills only after its reply comes
        // back.
        waitFor(text, () -> find(root, text) != null);
        // The tap is what makes the screen start its next step or set its result; the screen is
        // returned so that its result intent can be read later.
        tap(root, text);
        return screen;
    }

    @Test
    public void pickedCarShowsInItsRowAndTheWishIsSent() throws Exception {
        TestServer.start();
        Activity wish = Robolectric.buildActivity(BuyCarWishActivity.class).setup().get();
        View first = wish.findViewById(R.id.item_1);
        // The row's add button starts the brand picker; its intent is kept, because receiveResult
        // later needs it to deliver the brand screen's result to the form.
        first.findViewById(R.id.add_car_type_localtion).performClick();
        Intent pick = started();
        assertEquals(SelectCarBrand.class.getName(), pick.getComponent().getClassName());
        // Brand pid 900 is later sent as pinpaiid and is also part of the series path; the same
        // entry fills both the hot list and the full list.
        String zeta = "{\"sortLetter\":\"Z\",\"name\":\"Zeta\",\"pid\":\"900\",\"icon\":\"http://127.0.0.1/z.png\"}";
        answer("service/brand", "{\"code\":0,\"result\":{\"hotList\":[" + zeta + "],\"allList\":[" + zeta + "]}}");
        // Series cid 77 becomes chexiid and is part of the type path "service/line/77".
        answer("brand/900/firmline", "{\"code\":0,\"result\":{\"list\":[{\"firmName\":\"Zeta Motors\",\"clist\":"
                + "[{\"cid\":\"77\",\"name\":\"Zeta One\",\"icon\":\"http://127.0.0.1/1.png\",\"priceRange\":\"10-20万\"}]}]}}");
        // Types are grouped under a model-year key; the single type's name is what the row and the
        // sent cartype must show.
        answer("service/line/77", "{\"code\":0,\"result\":{\"carInfo\":{\"cid\":\"77\",\"name\":\"Zeta One\"},"
                + "\"clist\":{\"2024款\":[{\"id\":\"501\",\"name\":\"Zeta One Pro\",\"price\":\"15万\"}]}}}");
        Activity brand = pick(SelectCarBrand.class, pick, "Zeta");
        Intent toSeries = started();
        Activity series = pick(SelectCarSeries.class, toSeries, "Zeta One");
        Intent toType = started();
        Activity type = pick(SelectCarType.class, toType, "Zeta One Pro");
        // Results travel back in reverse order: type to series, series to brand, brand to form.
        // Each receiveResult takes the intent that started that child, which Robolectric uses to
        // find the matching request.
        shadowOf(series).receiveResult(toType, Activity.RESULT_OK, shadowOf(type).getResultIntent());
        shadowOf(brand).receiveResult(toSeries, Activity.RESULT_OK, shadowOf(series).getResultIntent());
        shadowOf(wish).receiveResult(pick, Activity.RESULT_OK, shadowOf(brand).getResultIntent());
        // Once a car is set, the first row shows the type's name and its button changes to 修改.
        assertEquals("Zeta One Pro", ((TextView) first.findViewById(R.id.car_type_name)).getText().toString());
        assertEquals("修改", ((TextView) first.findViewById(R.id.add_car_type_localtion)).getText().toString());

        ((EditText) wish.findViewById(R.id.username_et)).setText("Li Lei");
        ((EditText) wish.findViewById(R.id.telephone_n_et)).setText("13800138000");
        // The first submit has a name and phone but no gender, so only the toast is checked.
        wish.findViewById(R.id.submit).performClick();
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        // Choosing man_rb is what the sent form reports as sex=1.
        wish.findViewById(R.id.man_rb).performClick();
        answer("newcar/save", "{\"code\":0}");
        wish.findViewById(R.id.submit).performClick();
        // The form finishes once the save reply arrives, so waiting on isFinishing covers the
        // round trip before the toast is read.
        waitFor("sent", wish::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The recorded save request ties each field to its source: name and phone were typed, sex
        // comes from the radio button, and pinpaiid 900, chexiid 77 and cartype come from the
        // picker replies.
        String sent = TestServer.request("newcar/save");
        assertTrue(sent, sent.contains("name=Li Lei") && sent.contains("phone=13800138000") && sent.contains("sex=1")
                && sent.contains("pinpaiid=900") && sent.contains("chexiid=77") && sent.contains("cartype=Zeta One Pro"));
    }
}
