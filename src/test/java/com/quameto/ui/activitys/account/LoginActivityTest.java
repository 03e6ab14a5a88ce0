/*
 * Covers login by SMS code and by password, password recovery, and registration of a new number,
 * all against TestServer answers keyed by request path. Each test gets a fresh server and a newly
 * built LoginActivity from setUp, fills fields with type and clicks. It polls with waitFor because
 * requests complete off the main thread. Outcomes are read from toasts, from whether the activity
 * is finishing, from AccountManager's login state and from UserPrefs. Recorded requests are
 * checked by assertSigned. Recovery and registration steps run in FindPasswordActivity, built from
 * the intent the login screen started.
 */
package com.quameto.ui.activitys.account;

import static com.quameto.TestServer.answer;
import static com.quameto.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.quameto.TestServer;
import com.quameto.b.account.AccountManager;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 登录: by phone and SMS code, or by phone and password. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Both fields are set afresh in setUp before each test.
     */
    private Application app;
    private LoginActivity screen;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * setText fires the field's text watchers as typing would, so button enabling can be checked
     * right after it.
     */
    private void type(int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    @Test
    public void smsCodeLoginStoresTheUserAndCloses() throws Exception {
        answer("user/sendcode", "{\"code\":0}");
        // expireTime is one day ahead of now, so the stored login is still valid when checkLogin
        // runs.
        answer("user/login", "{\"code\":0,\"result\":{\"usercode\":\"u42\",\"realUserCode\":\"42\",\"nickname\":\"Lee\","
                + "\"phone\":\"13800138000\",\"sex\":\"0\",\"expireTime\":" + (System.currentTimeMillis() + 86400000L) + "}}");
        // The save-user and VIP answers are needed because login goes on to these calls, which the
        // end of the test checks.
        answer("user/saveuser", "{\"errorCode\":\"0\",\"uid\":\"42\"}");
        answer("vip/check", "{\"code\":0,\"result\":{\"vipstatus\":1}}");
        type(R.id.et_mobile, "13800138000");
        screen.findViewById(R.id.btn_get_code).performClick();
        waitFor("code sent", () -> app.getString(R.string.login_code_success).equals(ShadowToast.getTextOfLatestToast()));
        // The send button locks after a successful send, and the login button stays disabled until
        // a code is typed.
        assertFalse(screen.findViewById(R.id.btn_get_code).isEnabled());
        assertSigned(TestServer.request("user/sendcode"), "phone=13800138000", "type=login");

        assertFalse(screen.findViewById(R.id.btn_login_phone).isEnabled());
        type(R.id.et_code, "123456");
        screen.findViewById(R.id.btn_login_phone).performClick();
        waitFor("login", screen::isFinishing);
        assertEquals(app.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
        assertTrue(AccountManager.getInstance(app).checkLogin());
        assertEquals("42", AccountManager.getInstance(app).getUserId());
        assertEquals("Lee", UserPrefs.getUserName(app));
        assertSigned(TestServer.request("user/login"), "phone=13800138000", "code=123456");
        assertTrue(TestServer.request("user/saveuser").contains("realmobile=13800138000"));
        // VIP status can arrive after the screen has finished, so it is polled on its own.
        waitFor("VIP status", () -> UserPrefs.getVipValidStatus(app) == 1);
    }

    @Test
    public void passwordLoginRefusedByTheServerSaysWhy() throws Exception {
        answer("user/login", "{\"code\":102,\"msg\":\"wrong\"}");
        // Switches the form to password mode, where et_code holds the password.
        screen.findViewById(R.id.btn_login_by_password).performClick();
        type(R.id.et_mobile, "13800138000");
        type(R.id.et_code, "abc");
        // Three letters leave the login button disabled, and abc123 enables it.
        assertFalse(screen.findViewById(R.id.btn_login_phone).isEnabled());
        type(R.id.et_code, "abc123");
        screen.findViewById(R.id.btn_login_phone).performClick();
        // Server code 102 is shown as the login_code_error string, not as the server's msg.
        waitFor("the refusal", () -> app.getString(R.string.login_code_error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertFalse(AccountManager.getInstance(app).checkLogin());
        assertSigned(TestServer.request("user/login"), "username=13800138000", "password=abc123");
    }

    /** The request carries each field and one signature. */
    private static void assertSigned(String request, String... fields) {
        // Each field must appear as a whole parameter, preceded by ?, & or | and followed by & or
        // the end. For example, phone=1 would not match a request holding phone=13800138000.
        for (String field : fields) {
            assertTrue(request, request.matches(".*[?&|]" + field + "(&.*|$)"));
        }
        // Splitting on sign= with limit -1 keeps trailing empty pieces, so exactly two pieces
        // means sign= occurs exactly once.
        assertEquals(request, 2, request.split("sign=", -1).length);
    }

    @Test
    public void aForgottenPasswordIsSetAgainWithACode() throws Exception {
        answer("user/sendcode", "{\"code\":0}");
        answer("user/findback", "{\"code\":0}");
        answer("user/setnpwd", "{\"code\":0,\"result\":{\"realUserCode\":\"42\",\"sex\":\"0\"}}");
        screen.findViewById(R.id.btn_forget).performClick();
        // The recovery screen is built from the intent TestServer.started returns after the forget
        // click.
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class, TestServer.started()).setup().get();
        ((EditText) find.findViewById(R.id.find_pwd_phone)).setText("13800138000");
        find.findViewById(R.id.find_pwd_get_code).performClick();
        waitFor("code sent", () -> app.getString(R.string.login_code_success).equals(ShadowToast.getTextOfLatestToast()));
        assertSigned(TestServer.request("user/sendcode"), "phone=13800138000", "type=findback");
        ((EditText) find.findViewById(R.id.find_pwd_code)).setText("654321");
        find.findViewById(R.id.find_pwd_next).performClick();
        // find_pwd_new is present only once the code is accepted, so finding it marks the second
        // step.
        waitFor("the new password step", () -> find.findViewById(R.id.find_pwd_new) != null);
        assertSigned(TestServer.request("user/findback"), "phone=13800138000", "code=654321");

        ((EditText) find.findViewById(R.id.find_pwd_new)).setText("abc123");
        ((EditText) find.findViewById(R.id.find_pwd_confirm)).setText("abc123");
        find.findViewById(R.id.find_pwd_submit).performClick();
        waitFor("done", find::isFinishing);
        // The new password and its confirmation go out as newpwd and configpwd.
        assertSigned(TestServer.request("user/setnpwd"), "phone=13800138000", "newpwd=abc123", "configpwd=abc123");
    }

    @Test
    public void newPhoneNumberRegistersWithAPassword() throws Exception {
        // A login answer with code 0 and no result drives the new-number path, which starts the
        // password step instead of signing in.
        answer("user/login", "{\"code\":0}");
        type(R.id.et_mobile, "13900139000");
        type(R.id.et_code, "123456");
        screen.findViewById(R.id.btn_login_phone).performClick();
        Intent[] create = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled.
        waitFor("the password step", () -> (create[0] = TestServer.started()) != null);
        assertEquals(FindPasswordActivity.class.getName(), create[0].getComponent().getClassName());
        assertFalse(AccountManager.getInstance(app).checkLogin());

        FindPasswordActivity password = Robolectric.buildActivity(FindPasswordActivity.class, create[0]).setup().get();
        ((EditText) password.findViewById(R.id.create_pwd_new)).setText("abc123");
        ((EditText) password.findViewById(R.id.create_pwd_confirm)).setText("abc124");
        password.findViewById(R.id.create_pwd_submit).performClick();
        // Mismatched passwords are refused on the device with a toast.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        answer("user/register", "{\"code\":0,\"result\":{\"realUserCode\":\"43\",\"nickname\":\"New\",\"sex\":\"0\","
                + "\"expireTime\":" + (System.currentTimeMillis() + 86400000L) + "}}");
        ((EditText) password.findViewById(R.id.create_pwd_confirm)).setText("abc123");
        password.findViewById(R.id.create_pwd_submit).performClick();
        TextView title = password.findViewById(R.id.tvTitle);
        // The title switching to the name and face string marks that registration signed the user
        // in.
        waitFor("the name and face step", () -> app.getString(R.string.login_title_update_face_name).equals(title.getText().toString()));
        assertTrue(AccountManager.getInstance(app).checkLogin());
        assertEquals("43", AccountManager.getInstance(app).getUserId());
        assertSigned(TestServer.request("user/register"), "phone=13900139000", "pwd=abc123");
    }

    @Test
    public void registrationRefusedByTheServerSaysWhyAndSignsNoOneIn() throws Exception {
        answer("user/login", "{\"code\":0}");
        answer("user/register", "{\"code\":1,\"msg\":\"已注册\"}");
        type(R.id.et_mobile, "13900139000");
        type(R.id.et_code, "123456");
        screen.findViewById(R.id.btn_login_phone).performClick();
        Intent[] create = new Intent[1];
        waitFor("the password step", () -> (create[0] = TestServer.started()) != null);

        FindPasswordActivity password = Robolectric.buildActivity(FindPasswordActivity.class, create[0]).setup().get();
        ((EditText) password.findViewById(R.id.create_pwd_new)).setText("abc123");
        ((EditText) password.findViewById(R.id.create_pwd_confirm)).setText("abc123");
        password.findViewById(R.id.create_pwd_submit).performClick();
        TextView title = password.findViewById(R.id.tvTitle);
        String nameAndFace = app.getString(R.string.login_title_update_face_name);
        // The wait accepts either outcome, so a wrong move to the next step fails on the assertion
        // below instead of timing out.
        waitFor("the answer", () -> "已注册".equals(ShadowToast.getTextOfLatestToast())
                || nameAndFace.equals(title.getText().toString()));
        assertFalse("went on to the name and face step", nameAndFace.equals(title.getText().toString()));
        assertEquals("已注册", ShadowToast.getTextOfLatestToast());
        assertFalse(AccountManager.getInstance(app).checkLogin());
    }
}
