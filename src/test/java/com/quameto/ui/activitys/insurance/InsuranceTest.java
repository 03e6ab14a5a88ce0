/*
 * Drives the insurance screens under Robolectric against TestServer, which each test primes with
 * answer() before the call it serves and reads back with request() and started(). The cover page
 * is checked first failing, then recovering after a retry tap. The buying form is filled through
 * its view ids, and its refusals are read from the latest toast. The look-up page is opened
 * straight on its query tab; each test builds its own activity, so the only state shared is the
 * server started in setUp.
 */
package com.quameto.ui.activitys.insurance;

import static com.quameto.TestServer.answer;
import static com.quameto.TestServer.find;
import static com.quameto.TestServer.started;
import static com.quameto.TestServer.tap;
import static com.quameto.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.quameto.TestServer;
import com.quameto.kmer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** 学车保险: the cover's dates and buying it (the form, its checks, the payment page), looking up a policy. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class InsuranceTest {

    /**
     * The application each Intent here is built against; it is set fresh before every test.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Must run before any activity is built, since the screens call the server while they are
        // being set up.
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Writes text straight into the view without key events; the cast also covers EditText fields,
     * as they extend TextView.
     */
    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    @Test
    public void datesAfterARetryThenTheBuyingForm() throws Exception {
        Activity page = Robolectric.buildActivity(CarInsuranceActivity.class, new Intent(app, CarInsuranceActivity.class)).setup().get();
        View root = page.getWindow().getDecorView();
        // No reply is set for insurance/date yet, so the first load ends in the error view, and
        // the buy button is expected hidden with it.
        waitFor("the error view", () -> page.findViewById(R.id.ll_net_error).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, page.findViewById(R.id.btn_toubao).getVisibility());

        // The reply is queued before the retry tap so the second load finds it.
        answer("insurance/date", "{\"code\":0,\"result\":{\"date\":\"2027-01-01至2027-12-31\"}}");
        page.findViewById(R.id.sdv_network_error).performClick();
        waitFor("the dates", () -> find(root, "2027-01-01至2027-12-31") != null);
        // The 立即投保 button is tapped only once the dates are shown, and it leads to the buying
        // form.
        tap(root, "立即投保");
        assertEquals(TouBaoActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void buyingChecksTheIdCardThenOpensThePayment() throws Exception {
        Activity form = Robolectric.buildActivity(TouBaoActivity.class, new Intent(app, TouBaoActivity.class)).setup().get();
        type(form, R.id.et_name, "李雷");
        type(form, R.id.et_id, "110105194912310021");
        // With name and id filled but no mobile number, the code button stays off.
        assertFalse(form.findViewById(R.id.btn_get_code).isEnabled());
        type(form, R.id.et_mobile, "13800138000");
        answer("partner/sendsmscode", "{\"code\":0}");
        form.findViewById(R.id.btn_get_code).performClick();
        waitFor("the code sent", () -> "已发送请求".equals(ShadowToast.getTextOfLatestToast()));
        // The number typed into et_mobile is what goes out as phone.
        assertTrue(TestServer.request("sendsmscode").contains("phone=13800138000"));
        assertFalse(form.findViewById(R.id.btn_get_code).isEnabled());

        type(form, R.id.et_code, "1234");
        form.findViewById(R.id.rd_woman).performClick();
        form.findViewById(R.id.btn_submit).performClick();
        // Both ids have 18 characters, so this refusal comes from a check on the content, not the
        // length; the id ending in X below passes.
        assertEquals("请输入正确的18位身份证号码！", ShadowToast.getTextOfLatestToast());

        // Set before the second submit, so the reply is ready for the form that is accepted.
        answer("insurance/submit", "{\"code\":0,\"result\":{\"payUrl\":\"http://127.0.0.1/pay\",\"params\":[{\"name\":\"order\",\"value\":\"7\"}]}}");
        type(form, R.id.et_id, "11010519491231002X");
        form.findViewById(R.id.btn_submit).performClick();
        // A one-slot array lets the lambda keep the intent it saw, so the asserts use that same
        // intent rather than calling started() again.
        Intent[] pay = new Intent[1];
        waitFor("the payment page", () -> (pay[0] = started()) != null);
        assertEquals(WebViewPostInsuranceActivity.class.getName(), pay[0].getComponent().getClassName());
        assertEquals("http://127.0.0.1/pay", pay[0].getStringExtra("insurance_url"));
        String sent = TestServer.request("insurance/submit");
        // Checks that each field maps to its parameter; sexcode=F follows the rd_woman tap.
        assertTrue(sent, sent.contains("username=李雷") && sent.contains("cardid=11010519491231002X")
                && sent.contains("sexcode=F") && sent.contains("code=1234") && sent.contains("telephone=13800138000"));
    }

    @Test
    public void policyLookUp() throws Exception {
        // The extparam baoxian_query opens the page on its second tab, index 1, the policy query.
        Activity page = Robolectric.buildActivity(CarInsuranceActivity.class,
                new Intent(app, CarInsuranceActivity.class).putExtra("extparam", "baoxian_query")).setup().get();
        View root = page.getWindow().getDecorView();
        assertEquals(1, ((ViewPager) page.findViewById(R.id.content_viewpager)).getCurrentItem());
        View query = page.findViewById(R.id.btn_query1);
        type(page, R.id.et_mobile, "13800138000");
        type(page, R.id.et_code, "123");
        // A three-digit code keeps the query button off; four digits turn it on.
        assertFalse(query.isEnabled());
        type(page, R.id.et_code, "1234");
        // An empty infolist is shown as the not-insured toast.
        answer("insurance/query", "{\"code\":0,\"result\":{\"infolist\":[]}}");
        query.performClick();
        waitFor("not insured", () -> "您输入的手机号还没有投保哦！".equals(ShadowToast.getTextOfLatestToast()));

        answer("insurance/query", "{\"code\":0,\"result\":{\"infolist\":[{\"name\":\"学车险\",\"policyno\":\"P123\","
                + "\"starttime\":\"2027-01-01\",\"endtime\":\"2027-12-31\"}]}}");
        query.performClick();
        // The policy number is shown with the 保单号： prefix.
        waitFor("the policy", () -> find(root, "保单号：P123") != null);
        assertNotNull(find(root, "学车险"));
        assertTrue(TestServer.request("insurance/query").contains("telephone=13800138000"));
    }
}
