package com.quameto.ui.activitys;

import static com.quameto.TestServer.answer;
import static com.quameto.TestServer.started;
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
import com.quameto.bean.driveandprice.SubmitCarTypeInfo;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.driveandprice.SelectCarBrand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 购车许愿单: a car picked for a row shows in that row; the wish is sent with the user's details. */
@RunWith(RobolectricTestRunner.class)
public class BuyCarWishTest {

    @Test
    public void pickedCarShowsInItsRowAndTheWishIsSent() throws Exception {
        TestServer.start();
        Activity wish = Robolectric.buildActivity(BuyCarWishActivity.class).setup().get();
        View first = wish.findViewById(R.id.item_1);
        first.findViewById(R.id.add_car_type_localtion).performClick();
        Intent pick = started();
        assertEquals(SelectCarBrand.class.getName(), pick.getComponent().getClassName());
        SubmitCarTypeInfo car = new SubmitCarTypeInfo();
        car.carBrandId = "900";
        car.carBrandName = "Zeta";
        car.carSeriesId = "77";
        car.carSeriesName = "Zeta One";
        car.carTypeId = "501";
        car.carTypeName = "Zeta One Pro";
        car.carPicUrl = "http://127.0.0.1/1.png";
        shadowOf(wish).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("result", car));
        assertEquals("Zeta One Pro", ((TextView) first.findViewById(R.id.car_type_name)).getText().toString());
        assertEquals("修改", ((TextView) first.findViewById(R.id.add_car_type_localtion)).getText().toString());

        ((EditText) wish.findViewById(R.id.username_et)).setText("Li Lei");
        ((EditText) wish.findViewById(R.id.telephone_n_et)).setText("13800138000");
        wish.findViewById(R.id.submit).performClick();
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        wish.findViewById(R.id.man_rb).performClick();
        answer("newcar/save", "{\"code\":0}");
        wish.findViewById(R.id.submit).performClick();
        waitFor("sent", wish::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        String sent = TestServer.request("newcar/save");
        assertTrue(sent, sent.contains("name=Li Lei") && sent.contains("phone=13800138000") && sent.contains("sex=1")
                && sent.contains("pinpaiid=900") && sent.contains("chexiid=77") && sent.contains("cartype=Zeta One Pro"));
    }
}
