package com.quameto.mvp.activitys.rongyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.quameto.App;
import com.quameto.kmer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.message.LocationMessage;

/** 选取位置 for a chat message: without a position there is nothing to send, and the chat is told so. */
@RunWith(RobolectricTestRunner.class)
public class RongYunMapTest {

    @Test
    public void doneWithoutAPositionReportsAFailure() {
        // Collects every callback call, so a success reported besides the failure would show in
        // the list.
        final List<String> told = new ArrayList<>();
        // as the chat's location provider does before it opens the map
        App.getInstance().setLocationCallback(new RongIM.LocationProvider.LocationCallback() {
            @Override
            public void onSuccess(LocationMessage message) {
                told.add("success");
            }

            @Override
            public void onFailure(String msg) {
                told.add(msg);
            }
        });
        RongYunMapActivity map = Robolectric.buildActivity(RongYunMapActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RongYunMapActivity.class)).setup().get();
        // Done with no position picked reports 定位失败! as the only call and closes the map.
        map.findViewById(R.id.iv_btn_share).performClick();
        assertEquals("[定位失败!]", told.toString());
        assertTrue(map.isFinishing());
    }
}
