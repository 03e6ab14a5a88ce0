/*
 * Covers a driving school's class-type page and its sign-up form against TestServer. The page gets
 * DetailParams naming school 9 and info 31, and its answer is registered for paths ending
 * detail/9. Tests open the page, tap the sign-up button, fill in the form, then check toasts,
 * whether the form closes, and the decoded form body the server received.
 */
package com.quameto.mvp.activitys.classtype;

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
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.quameto.TestServer;
import com.quameto.b.request2.DetailParams;
import com.quameto.kmer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 班型: a school's class type, signing up for it (the form, its checks, what is sent). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ClassTypeApplyTest {

    /**
     * Left open on purpose. Appending "}}}" closes info, result and the outer object; an activity
     * object followed by "}}}}" closes the activity as well.
     */
    private static final String INFO = "{\"code\":0,\"result\":{\"info\":{\"name\":\"周末班\",\"normalprice\":\"3200元\","
            + "\"licensetype\":\"C1\",\"tags\":\"包接送\",\"jxinfo\":{\"jxid\":\"9\",\"name\":\"Best School\"}";

    private DetailParams params;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        params = new DetailParams();
        // The body sent on sign-up must carry type=jx from this field.
        params.detailType = "jx";
        params.jxid = "9";
        params.infoid = "31";
    }

    private Activity open(String info) throws Exception {
        // Registered before setup, since the page asks for its detail as soon as it is created.
        answer("detail/9", info);
        Activity page = Robolectric.buildActivity(ClassTypeDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ClassTypeDetailActivity.class).putExtra("extparam", params)).setup().get();
        waitFor("the class type", () -> find(page.getWindow().getDecorView(), "周末班") != null);
        return page;
    }

    /**
     * Name and phone are set straight into the EditTexts after setup.
     */
    private Activity form(Intent intent, String name, String phone) {
        Activity form = Robolectric.buildActivity(ClassTypeApplyActivity.class, intent).setup().get();
        ((EditText) form.findViewById(R.id.user_name)).setText(name);
        ((EditText) form.findViewById(R.id.user_phone)).setText(phone);
        return form;
    }

    @Test
    public void classTypeShownThenSignUpWithACarType() throws Exception {
        Activity page = open(INFO + "}}}");
        View root = page.getWindow().getDecorView();
        assertNotNull(find(root, "3200元"));

        tap(root, "立即报名");
        // The intent started by tapping 立即报名, so the form gets the page's extras.
        Activity form = form(started(), "李雷", "13800138000");
        // A path ending detail/9/signup/add does not end with detail/9, so only this answer
        // matches the sign-up.
        answer("detail/9/signup/add", "{\"code\":0,\"result\":\"ok\"}");
        // Choosing type_baoming sends sort=报名; the second test leaves the default, which sends 咨询.
        form.findViewById(R.id.type_baoming).performClick();
        form.findViewById(R.id.car_type_text).performClick();
        // The car-type picker is the latest dialog; checking car_type2 and confirming must show
        // C2自动挡 on the form.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(R.id.car_type2)).setChecked(true);
        dialog.findViewById(R.id.tv_car_type_ok).performClick();
        assertNotNull(find(form.getWindow().getDecorView(), "C2自动挡"));
        form.findViewById(R.id.btn_commit).performClick();
        // The request goes through the local server, so the looper has to run until the form
        // finishes on success.
        waitFor("sign-up", form::isFinishing);
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        String sent = TestServer.request("detail/9/signup/add");
        // TestServer URL-decodes form bodies, so the Chinese values compare as typed.
        assertTrue(sent, sent.contains("type=jx") && sent.contains("name=李雷") && sent.contains("sort=报名")
                && sent.contains("licensetype=C2自动挡"));
    }

    @Test
    public void formRefusesABadNameAndShowsTheServersRefusal() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassTypeApplyActivity.class).putExtra("extparam", params);
        // A one-character name is refused before any request, so the toast is checked right after
        // the click, with no waiting.
        Activity form = form(intent, "李", "13800138000");
        form.findViewById(R.id.btn_commit).performClick();
        assertEquals("请填写正确的姓名", ShadowToast.getTextOfLatestToast());

        // A code of 1 with a text result must show that text as a toast and leave the form open.
        answer("detail/9/signup/add", "{\"code\":1,\"result\":\"该手机号已报名\"}");
        ((EditText) form.findViewById(R.id.user_name)).setText("李雷");
        form.findViewById(R.id.btn_commit).performClick();
        waitFor("the refusal", () -> "该手机号已报名".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        // request() returns the first match; the refused name sent nothing, so this is the only
        // sign-up.
        String sent = TestServer.request("signup/add");
        // With nothing chosen, the form sends sort=咨询 and licensetype=C1手动挡.
        assertTrue(sent, sent.contains("name=李雷") && sent.contains("sort=咨询") && sent.contains("licensetype=C1手动挡"));
    }

    @Test
    public void fullGroupBuyCannotBeApplied() throws Exception {
        // Group-buy type 2 with currentcount equal to totalcount, 30 of 30, counts as full.
        Activity page = open(INFO + ",\"activity\":{\"type\":2,\"totalcount\":30,\"currentcount\":30,"
                + "\"activityprice\":\"2800元\",\"normalprice\":\"3200元\"}}}}");
        assertNotNull(find(page.getWindow().getDecorView(), "门店价：3200元"));
        // When the group is full, the apply button is disabled, while both prices, 3200元 and
        // 2800元, are still shown.
        assertFalse(page.findViewById(R.id.btn_apply).isEnabled());
        assertNotNull(find(page.getWindow().getDecorView(), "2800元"));
    }
}
