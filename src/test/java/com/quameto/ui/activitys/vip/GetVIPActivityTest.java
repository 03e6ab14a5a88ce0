/*
 * Drives the VIP purchase screen with canned server replies for the price and the order. Setup
 * checks the price shown from vip/price, which every test needs. Each test then pays through the
 * Alipay row of the payment dialog. An unpaid result must leave VIP off and cancel the order, and
 * it also checks that a guest is stopped before any order request. A paid result must turn VIP on,
 * show the success screen and finish this one.
 */
package com.quameto.ui.activitys.vip;

import static com.quameto.TestServer.answer;
import static com.quameto.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.alipay.sdk.app.d;
import com.google.gson.Gson;
import com.quameto.TestServer;
import com.quameto.bean.login.LoginUserInfo;
import com.quameto.bean.vip.VIPCheckStatus;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 开通VIP: the price from the server, then payment through Alipay; only a paid answer opens VIP. */
@RunWith(RobolectricTestRunner.class)
public class GetVIPActivityTest {

    /**
     * An unpaid result string with status 4000; the paid test uses 9000 in the same format.
     */
    private static final String UNPAID = "resultStatus={4000};memo={};result={}";

    private Application app;
    private GetVIPActivity screen;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // The original price of 59 minus the discount of 20 gives the final price of 39 that setup
        // waits for.
        answer("vip/price", "{\"code\":0,\"result\":{\"oriprice\":59,\"disvalue\":20,\"voustatus\":0,"
                + "\"begintime\":\"2024-01-01\",\"endtime\":\"2025-01-01\"}}");
        // The out_trade_no o1 in this reply is the order id that the cancel request path must
        // carry.
        answer("pay/payOrder", "{\"code\":0,\"result\":{\"out_trade_no\":\"o1\",\"payinfo\":\"order\"}}");
        screen = Robolectric.buildActivity(GetVIPActivity.class).setup().get();
        waitFor("the price", () -> "39".equals(text(R.id.tv_final_price)));
        assertEquals("原价59元", text(R.id.tv_original_price));
        assertEquals("VIP有效期： 2024-01-01至2025-01-01", text(R.id.tv_vip_valid_time));
    }

    @After
    public void tearDown() {
        d.setResultForTest(UNPAID);
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Buy opens a dialog first, and the Alipay row is clicked in the most recent dialog.
     */
    private void payWithAlipay() {
        screen.findViewById(R.id.btn_buy).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_zfb_pay).performClick();
    }

    @Test
    public void unpaidAnswerKeepsVipLockedAndCancelsTheOrder() throws Exception {
        payWithAlipay();
        // With no user saved yet, paying only shows the login toast and no payOrder request is
        // made.
        assertEquals("请先登录，再进行支付操作", ShadowToast.getTextOfLatestToast());
        assertNull(TestServer.request("payOrder"));

        // expireTime is 86,400,000 ms, one day, ahead of now, so the saved login counts as
        // current.
        UserPrefs.saveLoginUser(app, new Gson().fromJson("{\"realUserCode\":\"42\",\"sex\":\"0\",\"expireTime\":"
                + (System.currentTimeMillis() + 86400000L) + "}", LoginUserInfo.class));
        payWithAlipay();
        waitFor("the cancel", () -> TestServer.request("pay/cancelpay/o1") != null);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(0, UserPrefs.getVipValidStatus(app));
        // userid=42 comes from realUserCode in the saved login.
        assertTrue(TestServer.request("payOrder").contains("type=ali") && TestServer.request("payOrder").contains("userid=42"));
        // A failed payment leaves the user on this screen and starts no other activity.
        assertNull(TestServer.started());
    }

    @Test
    public void paidAnswerOpensVip() throws Exception {
        d.setResultForTest("resultStatus={9000};memo={};result={}");
        UserPrefs.saveLoginUser(app, new Gson().fromJson("{\"realUserCode\":\"42\",\"sex\":\"0\",\"expireTime\":"
                + (System.currentTimeMillis() + 86400000L) + "}", LoginUserInfo.class));
        payWithAlipay();
        waitFor("payment", () -> UserPrefs.getVipValidStatus(app) == 1);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        Intent success = TestServer.started();
        assertEquals(SuccessGetVipActivity.class.getName(), success.getComponent().getClassName());
        // The end time from the vip/price reply is carried into the success screen's
        // VIPCheckStatus extra.
        assertEquals("2025-01-01", ((VIPCheckStatus) success.getSerializableExtra("vip_check_status")).getEndtime());
        assertTrue(screen.isFinishing());
        assertNotNull(TestServer.request("payOrder"));
    }
}
