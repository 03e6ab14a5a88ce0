/*
 * Drives two logged-in subject-1 flows against canned server replies: the 保过卡 report and the 考前冲刺
 * sprint. Each scenario registers the reply for the page's load request, builds the activity and
 * waits until the expected fragment sits in the container with its view created. The fragment is
 * chosen by the reply's status or progress and by what the user taps. The tests then check the
 * form fields of each request sent and the toast or screen that follows. Setup saves user 42, so
 * every request is expected to carry userid=42 and kemu=1.
 */
package com.quameto.ui.fragment;

import static com.quameto.TestServer.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;
import com.google.gson.Gson;
import com.quameto.TestServer;
import com.quameto.bean.PhotoItem;
import com.quameto.bean.login.LoginUserInfo;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.BaoGuoBaseActivity;
import com.quameto.ui.activitys.TaskListActivity;
import com.quameto.ui.activitys.exam.ReadyToTestActivity;
import com.quameto.ui.activitys.examsprint.ExamSprintActivity;
import com.quameto.ui.fragment.examsprint.*;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

/** 保过卡: the report as the exam page opens it (scores, exam done, share, a fail and its claim); 考前冲刺: bought, too few coins, a pass confirmed. */
@RunWith(RobolectricTestRunner.class)
public class BaoGaoSprintTest {

    /**
     * Order 9 and its phone number are spliced into report replies; they come back as orderid=9 in
     * the status update and as the prefilled phone in the claim form.
     */
    private static final String ORDER = ",\"order\":{\"id\":\"9\",\"phone\":\"13800138000\"},\"olist\":[]";
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        UserPrefs.setCarType(app, 0);
        UserPrefs.setKemuType(app, 1);
        // expireTime is one day, 86,400,000 ms, ahead of now, so the login stays current.
        UserPrefs.saveLoginUser(app, new Gson().fromJson("{\"realUserCode\":\"42\",\"nickname\":\"Lee\",\"sex\":\"0\",\"expireTime\":"
                + (System.currentTimeMillis() + 86400000L) + "}", LoginUserInfo.class));
    }

    /**
     * The report reply must be registered before the activity is built, since the page requests it
     * when it opens.
     */
    private BaoGuoBaseActivity baoguo(String result) {
        answer("baoguo/getsurepass", "{\"code\":0,\"result\":" + result + "}");
        return Robolectric.buildActivity(BaoGuoBaseActivity.class, new Intent(app, BaoGuoBaseActivity.class).putExtra("kemuType", 1)).setup().get();
    }

    private ExamSprintActivity sprint(String sprint) {
        // The path carries the user code 42 and subject 1 set up in setUp.
        answer("exam/ready/index/42/1", "{\"code\":0,\"result\":" + sprint + "}");
        return Robolectric.buildActivity(ExamSprintActivity.class, new Intent(app, ExamSprintActivity.class)).setup().get();
    }

    /**
     * Waits until the container holds a fragment of the given type and that fragment has created
     * its view, then returns the view.
     */
    private static View shown(FragmentActivity a, int container, Class<?> type) throws Exception {
        waitFor(type.getSimpleName(), () -> type.isInstance(a.getSupportFragmentManager().findFragmentById(container))
                && a.getSupportFragmentManager().findFragmentById(container).getView() != null);
        return a.getSupportFragmentManager().findFragmentById(container).getView();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void allFiveScoresReportTheExamDoneAndLeadToTheShare() throws Exception {
        BaoGuoBaseActivity a = baoguo("{\"status\":1,\"olist\":[],\"scorelist\":[\"90\",\"95\",\"88\",\"100\",\"92\"]}");
        View exam = shown(a, R.id.fragment_container, BaoGaoExamFragment.class);
        assertTrue(request("baoguo/getsurepass").contains("userid=42"));
        // baoguo_exam_4 shows the fifth score, "100".
        assertEquals("100", text(exam, R.id.baoguo_exam_4));
        answer("baoguo/setsharestate", "{\"code\":0,\"result\":{\"status\":2,\"olist\":[]}}");
        tap(exam, "已完成考试");
        View share = shown(a, R.id.fragment_container, BaoGaoShareFragment.class);
        String sent = request("baoguo/setsharestate");
        assertTrue(sent, sent.contains("userid=42") && sent.contains("type=exam") && sent.contains("kemu=1"));
        share.findViewById(R.id.btn_share).performClick();
        // The share intent is wrapped in a chooser, so the text is read from its EXTRA_INTENT.
        Intent shared = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith("我获得了科目一保过资格"));
    }

    @Test
    public void withScoresMissingTheButtonOpensTheTestInstead() throws Exception {
        // With fewer than five scores the button reads 我已参加考试 and opens the test instead of
        // marking the exam done.
        tap(shown(baoguo("{\"status\":1,\"olist\":[],\"scorelist\":[\"90\"]}"), R.id.fragment_container, BaoGaoExamFragment.class), "我已参加考试");
        assertEquals(ReadyToTestActivity.class.getName(), started().getComponent().getClassName());
        // No share-state request is made on this path.
        assertNull(request("baoguo/setsharestate"));
    }

    @Test
    public void aFailIsReportedAndTheClaimSentWithItsPhotos() throws Exception {
        // Status 4 opens the result fragment; the not-passed button then sends status 6, whose
        // reply switches to the claim form.
        BaoGuoBaseActivity a = baoguo("{\"status\":4" + ORDER + "}");
        answer("baoguo/updatesurepassstatus", "{\"code\":0,\"result\":{\"status\":6" + ORDER + "}}");
        answer("baoguo/askforpayment", "{\"code\":0}");
        shown(a, R.id.fragment_container, BaoGaoResultFragment.class).findViewById(R.id.btn_not_pass_exam).performClick();
        View apply = shown(a, R.id.fragment_container, BaoGaoResultApplyFragment.class);
        String sent = request("baoguo/updatesurepassstatus");
        assertTrue(sent, sent.contains("orderid=9") && sent.contains("status=6") && sent.contains("userid=42"));
        assertEquals("13800138000", text(apply, R.id.et_phone_num));
        apply.findViewById(R.id.btn_peifu).performClick(); // no photos yet
        // The first missing photo, the payment receipt, is named in the toast and stops the claim.
        assertEquals("请上传科目一考试缴费凭证", ShadowToast.getTextOfLatestToast());
        for (int id : new int[] {R.id.iv_peifu_pingzheng, R.id.iv_peifu_chengjidan, R.id.iv_peifu_shenfenzheng}) {
            apply.findViewById(id).performClick();
            PhotoItem photo = new PhotoItem();
            photo.wrapPathByFile(File.createTempFile("photo", ".jpg").getPath());
            // Each photo slot starts a picker; its result is fed back with request code 101 and a
            // one-photo img_paths list.
            shadowOf(a).receiveResult(started(), 101, new Intent().putExtra("img_paths", new ArrayList<>(Collections.singletonList(photo))));
        }
        ((TextView) apply.findViewById(R.id.et_zfb_account)).setText("lee@pay.example");
        apply.findViewById(R.id.btn_peifu).performClick();
        waitFor("the upload", () -> "资料上传成功".equals(ShadowToast.getTextOfLatestToast()));
        String claim = request("baoguo/askforpayment");
        // A part named file3 shows that all three photos were sent in the multipart claim.
        assertTrue(claim, claim.contains("13800138000") && claim.contains("lee@pay.example") && claim.contains("name=\"file3\""));
        waitFor("the report reloaded", () -> request("baoguo/getsurepass") != null);
    }

    @Test
    public void theSprintIsBoughtForTheChosenDate() throws Exception {
        // At progress 1 with 30 coins the not-joined page shows the balance, and buying is
        // confirmed in a dialog.
        ExamSprintActivity a = sprint("{\"progress\":1,\"user_coin\":30,\"today_stus\":[]}");
        View page = shown(a, R.id.sprint_top, NotJoinedFragment.class);
        assertEquals("30", text(page, R.id.go_coin));
        answer("exam/ready/buy", "{\"code\":0,\"result\":{}}");
        page.findViewById(R.id.btn_buy).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_discuss_gotxt).performClick();
        shown(a, R.id.sprint_top, JoinedFragment.class);
        String sent = request("exam/ready/buy");
        // The exam date sent is today in yyyy-MM-dd form.
        assertTrue(sent, sent.contains("exam_date=" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()))
                && sent.contains("userid=42") && sent.contains("kemu=1"));
        assertEquals("已购买考前冲刺测试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tooFewCoinsLeadToTheTaskCentre() throws Exception {
        // Only 10 coins are available here, so buying opens a dialog that leads to the task list
        // with type "1".
        ExamSprintActivity a = sprint("{\"progress\":1,\"user_coin\":10,\"today_stus\":[]}");
        shown(a, R.id.sprint_top, NotJoinedFragment.class).findViewById(R.id.btn_buy).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "现在去赚");
        Intent earn = started();
        assertEquals(TaskListActivity.class.getName(), earn.getComponent().getClassName());
        assertEquals("1", earn.getStringExtra("type"));
    }

    @Test
    public void aPassIsConfirmedAndTheResultShown() throws Exception {
        // At progress 3 the page waits for confirmation, and the banner takes the day of the
        // month, 08, from expire_date.
        ExamSprintActivity a = sprint("{\"progress\":3,\"exam_date\":\"2026-12-01\",\"expire_date\":\"2026-12-08\",\"today_stus\":[]}");
        View page = shown(a, R.id.sprint_top, ExamedNoConfirmFragment.class);
        assertEquals("08日0点前不进行确认我们将认为你已通过考试", text(page, R.id.banner_title3));
        answer("exam/ready/post/result", "{\"code\":0,\"result\":{}}");
        page.findViewById(R.id.gosucess).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "当然");
        shown(a, R.id.sprint_top, ExamedResultFragment.class);
        String sent = request("exam/ready/post/result");
        // Confirming a pass sends result=1.
        assertTrue(sent, sent.contains("result=1") && sent.contains("userid=42") && sent.contains("kemu=1"));
        assertEquals("恭喜通过考试", ShadowToast.getTextOfLatestToast());
    }
}
