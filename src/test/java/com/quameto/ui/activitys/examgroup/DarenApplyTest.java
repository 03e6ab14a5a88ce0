/*
 * Tests the expert application screen against the local test server. setUp signs in a user and
 * opens DarenApplyDescActivity with no extras, and each test sets the reply for
 * learndriverexpert/apply before tapping btn_apply. A reply with code 0 ends the screen with
 * RESULT_APPLIED and a pending-review toast. A non-zero code shows the reply's msg and keeps the
 * screen open.
 */
package com.quameto.ui.activitys.examgroup;

import static com.quameto.TestServer.answer;
import static com.quameto.TestServer.request;
import static com.quameto.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.quameto.TestServer;
import com.quameto.bean.login.LoginUserInfo;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 申请达人: the application is sent for the user, a success returns 100 to the expert list, a refusal shows why. */
@RunWith(RobolectricTestRunner.class)
public class DarenApplyTest {

    private Activity apply;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // expireTime lies one day (86400000 ms) after now, and realUserCode 42 is the id the
        // request is expected to carry as userid.
        UserPrefs.saveLoginUser(RuntimeEnvironment.getApplication(), new Gson().fromJson("{\"realUserCode\":\"42\",\"nickname\":\"Lee\","
                + "\"sex\":\"0\",\"expireTime\":" + (System.currentTimeMillis() + 86400000L) + "}", LoginUserInfo.class));
        // as GroupDarenFragment opens it (startActivityForResult, no extras)
        apply = Robolectric.buildActivity(DarenApplyDescActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DarenApplyDescActivity.class)).setup().get();
    }

    @Test
    public void applyingSendsTheUserAndReturnsPending() throws Exception {
        answer("learndriverexpert/apply", "{\"code\":0}");
        View button = apply.findViewById(R.id.btn_apply);
        button.performClick();
        // The button is disabled as soon as the request is sent, before any reply arrives.
        assertFalse(button.isEnabled());
        // The screen finishes only once the reply is handled, so the test waits for that instead
        // of asserting at once.
        waitFor("the answer", apply::isFinishing);
        assertEquals("你的达人申请正在审核中", ShadowToast.getTextOfLatestToast());
        assertEquals(DarenApplyDescActivity.RESULT_APPLIED, shadowOf(apply).getResultCode());
        assertTrue(request("learndriverexpert/apply").contains("userid=42"));
    }

    @Test
    public void aRefusalShowsTheReasonAndAllowsAnotherTry() throws Exception {
        answer("learndriverexpert/apply", "{\"code\":5,\"msg\":\"积分不足\"}");
        View button = apply.findViewById(R.id.btn_apply);
        button.performClick();
        waitFor("the refusal", () -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        // After a refusal the button is enabled again so the user can retry.
        assertTrue(button.isEnabled());
        assertFalse(apply.isFinishing());
    }
}
