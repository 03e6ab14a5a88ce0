/*
 * Exercises the super-coach screens under Robolectric. open() stores a logged-in user with the
 * given phone and answers the coach list with one coach whose bind action carries coachid 5. It
 * then builds the requested screen and waits for a given text on it; an empty phone is used for an
 * unverified number. Bind actions from the list open BindCoachActivity, whose OK result closes the
 * list, and my coach's exam action opens CoachExamActivity. Requests are counted through
 * TestServer.requests and read back through request().
 */
package com.quameto.ui.activitys.supercoach;

import static com.quameto.TestServer.answer;
import static com.quameto.TestServer.find;
import static com.quameto.TestServer.request;
import static com.quameto.TestServer.started;
import static com.quameto.TestServer.tap;
import static com.quameto.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** 超级教练: finding a coach of the school and binding him, my coach, the coach's exam list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class SuperCoachTest {

    /**
     * An action that loads the page type filled in for %s, with coachid 5; bindcoach and coachexam
     * both use it.
     */
    private static final String ACTION = "{\"actiontype\":\"loadpage\",\"pagetype\":\"%s\",\"extparam\":{\"coachid\":5}}";

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent, String phone, String shown) throws Exception {
        // The phone given here decides whether the bind form treats the number as known; an
        // expireTime one day ahead keeps the login valid.
        UserPrefs.saveLoginUser(RuntimeEnvironment.getApplication(), new Gson().fromJson("{\"usercode\":\"u42\",\"realUserCode\":\"42\","
                + "\"sex\":\"1\",\"phone\":\"" + phone + "\",\"expireTime\":" + (System.currentTimeMillis() + 86400000L) + "}", LoginUserInfo.class));
        // detailaction has no pagetype, and the list opens it as EmptyDetailActivity.
        answer("supercoach/bindcoachlist", "{\"code\":0,\"result\":{\"lastpage\":true,\"infolist\":[{\"name\":\"王教练\",\"stunum\":\"12\","
                + "\"bindaction\":" + String.format(ACTION, "bindcoach") + ",\"detailaction\":{\"actiontype\":\"loadpage\"}}]}}");
        // A null intent falls back to a plain one for the class.
        T page = Robolectric.buildActivity(type, intent == null ? new Intent(RuntimeEnvironment.getApplication(), type) : intent).setup().get();
        // Waiting on the given text makes sure the replies have reached the page before the test
        // acts.
        waitFor(shown, () -> find(page.getWindow().getDecorView(), shown) != null);
        return page;
    }

    @Test
    public void aCoachOfTheSchoolIsBoundWithTheVerifiedNumber() throws Exception {
        BindListActivity list = open(BindListActivity.class, null, "13800138000", "王教练");
        View root = list.getWindow().getDecorView();
        // stunum 12 is shown as "12 名学员".
        assertNotNull(find(root, "12 名学员"));
        tap(root, "王教练");
        assertEquals(EmptyDetailActivity.class.getName(), started().getComponent().getClassName());
        tap(root, "绑定");
        Intent bind = started();
        // coachid 5 comes from the extparam in ACTION.
        assertEquals(5, bind.getIntExtra("coachid", 0));

        BindCoachActivity form = Robolectric.buildActivity(BindCoachActivity.class, bind).setup().get();
        // With a number on the login, the mobile field is not editable, and the submit below goes
        // through without a code.
        assertFalse(form.mMobileEdit.isEnabled());
        form.mNameEdit.setText("李雷");
        answer("supercoach/bindcoach", "{\"code\":0,\"result\":\"ok\"}");
        form.findViewById(R.id.activity_bind_coach_submit).performClick();
        waitFor("the binding", form::isFinishing);
        assertEquals("绑定成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // Handing the form's OK result back to the list makes the list finish.
        shadowOf(list).receiveResult(bind, Activity.RESULT_OK, null);
        assertTrue(list.isFinishing());
    }

    @Test
    public void theSearchTakesOnlyAPhoneNumber() throws Exception {
        BindListActivity list = open(BindListActivity.class, null, "", "王教练");
        // Counts the requests before the search, so a refused search can be shown to add none.
        int sent = TestServer.requests.size();
        list.mSearchEdit.setText("abc");
        list.mSearchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入正确的电话号码", ShadowToast.getTextOfLatestToast());
        // "abc" is refused with a toast and no request.
        assertEquals(sent, TestServer.requests.size());
        list.mSearchEdit.setText("13800138000");
        list.mSearchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the search", () -> TestServer.requests.size() > sent);
        // After the number search, the list shows its empty-coach text.
        assertEquals(list.getString(R.string.activity_bind_coach_list_empty_coach), list.mEmptyText.getText().toString());
    }

    @Test
    public void anUnverifiedNumberNeedsTheCodeAndAChineseName() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindCoachActivity.class).putExtra("coachid", 5);
        BindCoachActivity form = open(BindCoachActivity.class, intent, "", "获取验证码");
        View getCode = form.findViewById(R.id.activity_bind_coach_get_code);
        View submit = form.findViewById(R.id.activity_bind_coach_submit);
        // The code button starts disabled while the mobile field is empty.
        assertFalse(getCode.isEnabled());
        form.mMobileEdit.setText("13800138000");
        answer("supercoach/sendsmscode", "{\"code\":0,\"result\":\"ok\"}");
        getCode.performClick();
        waitFor("the code", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // After the send, the button is disabled again.
        assertFalse(getCode.isEnabled());
        form.mNameEdit.setText("Lee");
        form.mCodeEdit.setText("12345");
        // A five-digit code keeps submit off; six digits turn it on.
        assertFalse(submit.isEnabled());
        form.mCodeEdit.setText("123456");
        submit.performClick();
        // "Lee" breaks the rule of 2 to 8 Chinese characters, so only a toast shows.
        assertEquals("姓名长度应为2-8个汉字", ShadowToast.getTextOfLatestToast());

        // code 1 is a refusal; its result text becomes the toast and the form stays open.
        answer("supercoach/bindcoach", "{\"code\":1,\"result\":\"验证码错误\"}");
        form.mNameEdit.setText("李雷");
        submit.performClick();
        waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        assertNotNull(request("supercoach/bindcoach"));
    }

    @Test
    public void myCoachShowsTheScoresOfBothSubjectsAndOpensTheExams() throws Exception {
        // Today's date in the yyyy-MM-dd form used by examTime, so that entry shows as 今天考试.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // kemu1 holds 95, synced, and kemu4 holds 88, unsynced; tongbu true shows as 已同步 and false
        // as 未同步.
        answer("supercoach/mycoach", "{\"code\":0,\"result\":{\"baseinfo\":{\"name\":\"王教练\",\"jxname\":\"Best School\"},"
                + "\"ksaction\":{\"kaoshi\":\"考试安排(2)\",\"action\":" + String.format(ACTION, "coachexam") + "},\"scoreList\":{"
                + "\"kemu1\":[{\"score\":95,\"tongbu\":true}],\"kemu4\":[{\"score\":88,\"tongbu\":false}]}}}");
        answer("supercoach/exam", "{\"code\":0,\"result\":{\"examList\":[{\"examTime\":\"" + today + "\",\"subject\":\"科目二\"},"
                + "{\"examTime\":\"2020-01-02\",\"subject\":\"科目一\"}]}}");
        MyCoachActivity mine = open(MyCoachActivity.class, null, "", "王教练");
        View root = mine.getWindow().getDecorView();
        assertNotNull(find(root, "95分"));
        assertNotNull(find(root, "已同步"));
        // Subject 1 is shown first, and the kemu4 tab switches to the other score.
        mine.findViewById(R.id.activity_my_coach_kemu4).performClick();
        waitFor("the other subject", () -> find(root, "88分") != null);
        assertNotNull(find(root, "未同步"));
        // The ksaction label is the text tapped, and its action with pagetype coachexam opens the
        // exam list.
        tap(root, "考试安排(2)");
        Intent exams = started();
        assertEquals(CoachExamActivity.class.getName(), exams.getComponent().getClassName());

        Activity list = Robolectric.buildActivity(CoachExamActivity.class, exams).setup().get();
        waitFor("the exams", () -> find(list.getWindow().getDecorView(), "今天考试") != null);
        // A past date is shown in 年月日 form and marked 已考过.
        assertNotNull(find(list.getWindow().getDecorView(), "2020年1月2日"));
        assertNotNull(find(list.getWindow().getDecorView(), "已考过"));
    }
}
