/*
 * Fills and submits the delivery-address form for a logged-in user. The first test checks when
 * submit becomes enabled, the toast each invalid field produces with nothing sent, then a save
 * whose request fields and locked form are checked. The second opens the form with acquired true
 * and expects the saved address loaded with the form locked.
 */
package com.quameto.mvp.activitys.welfareaddress;

import static com.quameto.TestServer.answer;
import static com.quameto.TestServer.request;
import static com.quameto.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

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

/** 福利收货地址: the form's checks, the address saved, a saved address shown locked. */
@RunWith(RobolectricTestRunner.class)
public class WelfareAddrTest {

    /**
     * Set anew in setUp before each test.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // expireTime is one day ahead, 86,400,000 ms, so the login stays valid during the test.
        UserPrefs.saveLoginUser(app, new Gson().fromJson("{\"realUserCode\":\"42\",\"nickname\":\"Lee\",\"sex\":\"0\","
                + "\"expireTime\":" + (System.currentTimeMillis() + 86400000L) + "}", LoginUserInfo.class));
    }

    private Activity open(boolean acquired) {
        // goodsid 5 must appear in the save request; acquired chooses between an empty form and
        // one loaded from signop/address.
        return Robolectric.buildActivity(WelfareAddrActivity.class, new Intent(app, WelfareAddrActivity.class)
                .putExtra("goodsid", 5L).putExtra("acquired", acquired)).setup().get();
    }

    /**
     * Sets one field, clicks submit and compares the latest toast; other fields keep whatever
     * earlier steps left in them, so the order of calls matters.
     */
    private static void check(Activity form, int field, String text, String toast) {
        ((EditText) form.findViewById(field)).setText(text);
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFormIsCheckedThenSaved() throws Exception {
        Activity form = open(false);
        Button submit = form.findViewById(R.id.btn_submit);
        ((EditText) form.findViewById(R.id.edit_name)).setText("张");
        ((EditText) form.findViewById(R.id.edit_mobile)).setText("13800000000");
        // With name and mobile filled but the address empty, submit stays disabled; filling the
        // address enables it.
        assertFalse(submit.isEnabled());
        ((EditText) form.findViewById(R.id.edit_address)).setText("北京市朝阳区建国路88号");
        assertTrue(submit.isEnabled());

        // A one-character name is expected to fail the length rule; "Zhang" is long enough yet
        // expected to get the enter-name message instead.
        check(form, R.id.edit_name, "张", "姓名不能少于2个字");
        check(form, R.id.edit_name, "Zhang", "请输入收货人姓名");
        ((EditText) form.findViewById(R.id.edit_name)).setText("张三");
        // 12800000000 has eleven digits but is expected to be rejected, while 13800000000 is
        // accepted.
        check(form, R.id.edit_mobile, "12800000000", "请输入正确的手机号");
        ((EditText) form.findViewById(R.id.edit_mobile)).setText("13800000000");
        // "朝阳区88号" has six characters, under ten; the address ending in "<>" is long enough yet
        // expected to be rejected.
        check(form, R.id.edit_address, "朝阳区88号", "详细地址不能少于10个字");
        check(form, R.id.edit_address, "北京市朝阳区建国路88号<>", "请输入详细地址");
        // None of the rejected submits reached the server.
        assertNull(request("signop/saveaddress"));

        // The save answer is registered only now, after every rejected submit.
        answer("signop/saveaddress", "{\"code\":0}");
        ((EditText) form.findViewById(R.id.edit_address)).setText("北京市朝阳区建国路88号");
        submit.performClick();
        waitFor("saved", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        String sent = request("signop/saveaddress");
        assertTrue(sent, sent.contains("name=张三") && sent.contains("mobile=13800000000")
                && sent.contains("address=北京市朝阳区建国路88号") && sent.contains("goodsid=5"));
        // After saving, the button reads 已保存 and neither submit nor the name field stays enabled.
        assertEquals("已保存", submit.getText().toString());
        assertFalse(submit.isEnabled() || form.findViewById(R.id.edit_name).isEnabled());
    }

    @Test
    public void aSavedAddressIsShownLocked() throws Exception {
        // With acquired true the saved name, mobile and address come from this answer.
        answer("signop/address", "{\"code\":0,\"result\":{\"name\":\"张三\",\"mobile\":\"13800000000\",\"address\":\"北京市朝阳区建国路88号\"}}");
        Activity form = open(true);
        waitFor("the address", () -> "北京市朝阳区建国路88号".equals(((EditText) form.findViewById(R.id.edit_address)).getText().toString()));
        assertEquals("张三", ((EditText) form.findViewById(R.id.edit_name)).getText().toString());
        // The loaded form is locked: fields disabled and the button already reading 已保存.
        assertFalse(form.findViewById(R.id.edit_mobile).isEnabled());
        assertEquals("已保存", ((Button) form.findViewById(R.id.btn_submit)).getText().toString());
    }
}
