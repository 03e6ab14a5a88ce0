/*
 * Tests the learner diary and the driving-record screens against the local test server, with each
 * test registering replies before the screen asks for them. setUp signs in user 42, so a diary
 * opened for id 42 is the user's own. An empty own diary asks in dialogs for the start date and
 * the fee, posts a first entry to group 60001 and reloads. A diary for another id shows that
 * learner's entries and no post button. The record flow goes from the list of record kinds through
 * the kind picker to RecordPostActivity, which posts a score text to the chosen category.
 */
package com.quameto.ui.activitys.examgroup;

import static com.quameto.TestServer.answer;
import static com.quameto.TestServer.find;
import static com.quameto.TestServer.request;
import static com.quameto.TestServer.started;
import static com.quameto.TestServer.tap;
import static com.quameto.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quameto.TestServer;
import com.quameto.b.request.CircleInfo2;
import com.quameto.bean.login.LoginUserInfo;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.mvp.activitys.examgroup.MyStudyNoteActivity;
import com.quameto.ui.activitys.examgroup.drivingrecord.RecordMainActivity;
import com.quameto.ui.activitys.examgroup.drivingrecord.RecordPostActivity;
import com.quameto.ui.activitys.examgroup.drivingrecord.RecordSelecteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 学车日记 and 学车记录: the first diary entry, another learner's diary, a record of an exam. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class StudyDiaryTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        UserPrefs.saveLoginUser(app, new Gson().fromJson("{\"realUserCode\":\"42\",\"nickname\":\"Lee\",\"sex\":\"0\","
                + "\"expireTime\":" + (System.currentTimeMillis() + 86400000L) + "}", LoginUserInfo.class));
    }

    /**
     * Returns the decor view of the newest dialog only while it is showing, else null, so a closed
     * dialog counts as none.
     */
    private static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
    }

    @Test
    public void anEmptyOwnDiaryAsksWhenLearningStartedAndPostsTheFirstEntry() throws Exception {
        // An empty article list for the user's own diary is what brings up the start-date
        // question.
        answer("jkq/list/userarticles", "{\"code\":0,\"result\":{\"pageindex\":1,\"lastpage\":true,\"articles\":[],"
                + "\"userinfo\":{\"nickname\":\"Lee\",\"coins\":120}}}");
        answer("post/info/topic", "{\"code\":0,\"result\":{}}");
        Activity diary = Robolectric.buildActivity(MyStudyNoteActivity.class, new Intent(app, MyStudyNoteActivity.class)
                .putExtra("STUDY_USER_ID", "42").putExtra("INTENT_KEY_USERNICKNAME", "Lee")).setup().get();
        assertEquals("我的学车日记", ((TextView) diary.findViewById(R.id.tvTitle)).getText().toString());
        // The dialog appears after the diary reply arrives, so the test waits for it.
        waitFor("the start date question", () -> dialog() != null);
        assertTrue(request("jkq/list/userarticles").contains("ownerid=42"));
        ((DatePicker) dialog().findViewById(R.id.time_picker)).updateDate(2024, 2, 5);
        tap(dialog(), app.getString(R.string.lay_sure));

        EditText money = dialog().findViewById(R.id.study_money);
        // A fee with a leading zero, 012, is refused with a toast and nothing is posted.
        money.setText("012");
        tap(dialog(), app.getString(R.string.lay_sure));
        assertEquals("请输入正确的金额格式!", ShadowToast.getTextOfLatestToast());
        assertNull(request("post/info/topic"));
        money.setText("3000");
        tap(dialog(), app.getString(R.string.lay_sure));
        waitFor("the first entry", () -> request("post/info/topic") != null);
        String sent = request("post/info/topic");
        // The entry text joins the fee 3000 and the start date, and it is posted to group 60001.
        assertTrue(sent, sent.contains("我报名了，花了3000元，从2024-3-5开始学车！") && sent.contains("name=\"group\"\r\n\r\n60001"));
        // After posting, the diary loads again, which makes two userarticles requests so far.
        waitFor("the diary reloaded", () -> TestServer.requests.stream().filter(r -> r.contains("userarticles")).count() == 2);

        // the question is asked once only
        Robolectric.buildActivity(MyStudyNoteActivity.class, new Intent(app, MyStudyNoteActivity.class)
                .putExtra("STUDY_USER_ID", "42")).setup();
        waitFor("the diary", () -> TestServer.requests.stream().filter(r -> r.contains("userarticles")).count() == 3);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertNull(dialog());
    }

    @Test
    public void anotherLearnersDiaryShowsTheirEntriesWithoutPosting() throws Exception {
        answer("jkq/list/userarticles", "{\"code\":0,\"result\":{\"pageindex\":1,\"lastpage\":true,\"articles\":[{\"infoid\":\"900\","
                + "\"userid\":\"7\",\"nickname\":\"Amy\",\"content\":\"Passed the theory test\",\"imageurl\":[],\"postdate\":\"today\","
                + "\"createtime\":\"1\"}],\"userinfo\":{\"nickname\":\"Amy\",\"coins\":5,\"city\":{\"title\":\"杭州\"}}}}");
        // a commenter's name in a topic opens their diary
        Activity diary = Robolectric.buildActivity(com.quameto.mvp.activitys.examgroup.MyStudyNoteActivity.class,
                new Intent(app, com.quameto.mvp.activitys.examgroup.MyStudyNoteActivity.class)
                        .putExtra("STUDY_USER_ID", "7").putExtra("INTENT_KEY_USERNICKNAME", "Amy")).setup().get();
        View root = diary.getWindow().getDecorView();
        // Opening the diary of user 7 rather than the signed-in 42 gives a title with her
        // nickname, hides btnTopic and asks nothing.
        assertEquals("Amy的学车日记", ((TextView) diary.findViewById(R.id.tvTitle)).getText().toString());
        waitFor("her entries", () -> find(root, "Passed the theory test") != null);
        // The city title from the reply's userinfo is shown.
        assertNotNull(find(root, "杭州"));
        assertEquals(View.GONE, diary.findViewById(R.id.btnTopic).getVisibility());
        assertNull(dialog());
    }

    @Test
    public void aRecordOfAnExamIsPostedWithItsScore() throws Exception {
        // The record kinds come from listsubcate/5/. Each kind carries a cateid, here 302, and an
        // action leading to a group list.
        answer("listsubcate/5/", "{\"code\":0,\"result\":{\"list\":[{\"cateid\":302,\"text\":\"科目一考试\",\"totalinfocount\":9,"
                + "\"totalusercount\":4,\"action\":{\"actiontype\":\"loadpage\",\"pagetype\":\"bbsgrouplist\",\"extparam\":{\"infoid\":\"302\"}}}]}}");
        Activity records = Robolectric.buildActivity(RecordMainActivity.class).setup().get();
        View root = records.getWindow().getDecorView();
        waitFor("the kinds of record", () -> find(root, "科目一考试") != null);
        tap(root, "科目一考试");
        Intent group = started();
        assertEquals(GroupDetailActivity.class.getName(), group.getComponent().getClassName());
        // The group screen receives a CircleInfo2 whose title is the kind's text with 学车记录 put in
        // front.
        assertEquals("学车记录科目一考试", ((CircleInfo2) group.getSerializableExtra("extparam")).getTitle());

        records.findViewById(R.id.btnPost).performClick();
        // btnPost starts the kind picker, which is then built from that intent.
        Activity kinds = Robolectric.buildActivity(RecordSelecteActivity.class, started()).setup().get();
        tap(kinds.getWindow().getDecorView(), "科目一考试");
        Intent write = started();
        // Picking a kind passes its cateid 302 on to the writing screen.
        assertEquals("302", write.getStringExtra("cateid"));

        answer("post/info/topic", "{\"code\":0,\"result\":{}}");
        Activity post = Robolectric.buildActivity(RecordPostActivity.class, write).setup().get();
        // The writing screen starts with a subject-one sentence that the score is appended to.
        assertEquals("科目一考完了，成绩是", ((TextView) post.findViewById(R.id.edtPubContent)).getText().toString());
        View less = post.findViewById(R.id.btnSub);
        // Eleven presses of the minus button take the score to 未通过 (not passed), after which the
        // button is disabled, so that is its lowest value.
        for (int i = 0; i < 11; i++) {
            less.performClick();
        }
        assertEquals("未通过", ((TextView) post.findViewById(R.id.txvValue)).getText().toString());
        assertFalse(less.isEnabled());
        post.findViewById(R.id.iv_btn_share).performClick();
        waitFor("the record", () -> request("post/info/topic") != null);
        String sent = request("post/info/topic");
        // The posted content is the prefilled sentence, three spaces and the score value, sent to
        // group 302 as picked above.
        assertTrue(sent, sent.contains("科目一考完了，成绩是   未通过") && sent.contains("name=\"group\"\r\n\r\n302"));
    }
}
