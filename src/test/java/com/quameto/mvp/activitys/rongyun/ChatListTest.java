/*
 * Opens the conversation list with no IM connection and checks that its right-hand clear button
 * ends up invisible, both after startup and after showRight followed by a received-message event
 * on the default EventBus.
 */
package com.quameto.mvp.activitys.rongyun;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;
import io.rong.imkit.model.Event;

/** 我的私信: with no conversations (RongCloud not connected) nothing can be cleared, even after a new message. */
@RunWith(RobolectricTestRunner.class)
public class ChatListTest {

    @Test
    public void anEmptyListOffersNoClearing() {
        ChatListActivity list = Robolectric.buildActivity(ChatListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatListActivity.class)).setup().get();
        assertEquals("清空", list.getBtnRight().getText().toString());
        // Runs 200 ms of main-looper time so delayed startup work has finished before the
        // visibility check.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(View.INVISIBLE, list.getBtnRight().getVisibility());

        // showRight is called directly and a receive event posted; with no conversations the
        // button is still expected to stay invisible.
        list.showRight();
        EventBus.getDefault().post(new Event.OnReceiveMessageEvent());
        ShadowLooper.idleMainLooper();
        assertEquals(View.INVISIBLE, list.getBtnRight().getVisibility());
    }
}
