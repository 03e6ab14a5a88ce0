/*
 * Walks the coach side of the app: sign-up with a code check, the profile form, publishing the
 * enrolment offer and the coach centre's links. The h2000dp qualifier gives a very tall screen so
 * the long forms fit. Each step's activity is built by hand from the intent the previous one
 * started, read through started(). Server replies are set with answer before the click that needs
 * them. Local validation is checked through toasts, and success through the latest dialog, the
 * recorded request's parameters and UserPrefs.
 */
package com.quameto.ui.activitys.account.coach;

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
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import com.quameto.TestServer;
import com.quameto.b.request.CircleInfo2;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.SetCityActivity;
import com.quameto.mvp.activitys.examgroup.GroupDetailActivity;
import com.quameto.ui.activitys.supercoach.CoachListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

/** 教练入驻: the sign-up, the coach's profile, publishing the enrolment offer, the coach's own centre. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CoachAccountTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Fills a field on the given page, since each test handles more than one activity.
     */
    private static void type(Activity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    @Test
    public void signUpChecksTheCodeThenTheProfileIsRegisteredAndLeadsToPublishing() throws Exception {
        Activity signUp = Robolectric.buildActivity(CoachRegisterActivity.class, new Intent(app, CoachRegisterActivity.class)).setup().get();
        type(signUp, R.id.et_mobile, "13800138000");
        type(signUp, R.id.et_password, "abc123");
        type(signUp, R.id.et_auth_code, "12");
        // A two-digit code leaves the register button disabled; four digits enable it.
        assertFalse(signUp.findViewById(R.id.btn_register_phone).isEnabled());
        type(signUp, R.id.et_auth_code, "1234");
        // The first attempt gets a refusal whose msg becomes the toast. The answer is then
        // replaced so the retry passes.
        answer("codeValidate", "{\"code\":104,\"msg\":\"验证码错误\"}");
        signUp.findViewById(R.id.btn_register_phone).performClick();
        waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        answer("codeValidate", "{\"code\":0}");
        signUp.findViewById(R.id.btn_register_phone).performClick();
        // Peeks rather than takes, so started() below still returns the profile intent.
        waitFor("the profile form", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent profile = started();
        // The sign-up password travels to the profile form inside a serializable HashMap extra.
        assertEquals("abc123", ((HashMap<?, ?>) profile.getSerializableExtra(CoachRegisterActivity.ROACH_REGISTER_INFO_PART)).get("password"));

        Activity form = Robolectric.buildActivity(CoachInfoEditorActivity.class, profile).setup().get();
        type(form, R.id.coach_info_nickname_et, "Lee_1");
        type(form, R.id.coach_info_real_name_et, "李雷");
        // An underscore in the nickname keeps the commit button disabled, and the same name
        // without it enables the button.
        assertFalse(form.findViewById(R.id.coach_info_commit_sure).isEnabled());
        type(form, R.id.coach_info_nickname_et, "Lee1");
        answer("register", "{\"code\":0,\"result\":{\"usercode\":\"u9\",\"realUserCode\":\"9\",\"sex\":\"1\"}}");
        form.findViewById(R.id.coach_info_commit_sure).performClick();
        waitFor("the welcome", () -> ShadowDialog.getLatestDialog() != null);
        assertNotNull(request("register"));
        ShadowDialog.getLatestDialog().findViewById(R.id.coach_register_success_sure_btn).performClick();
        // The welcome dialog's button leads on to the offer page.
        assertEquals(CoachDriverStudyJoinUsActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void theOfferIsCheckedThenPublishedAndTheCoachStored() throws Exception {
        Activity page = Robolectric.buildActivity(CoachDriverStudyJoinUsActivity.class, new Intent(app, CoachDriverStudyJoinUsActivity.class)).setup().get();
        page.findViewById(R.id.coach_study_publish_commit_sure).performClick();
        // Submitting before a school is chosen is refused with a toast.
        assertEquals("请填写正确的驾校信息", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.coach_school_modified).performClick();
        Intent city = started();
        assertEquals(SetCityActivity.class.getName(), city.getComponent().getClassName());
        // The city screen is not run. The test stores the school in UserPrefs and feeds back
        // RESULT_OK, and the page then shows the stored school name.
        UserPrefs.setSchoolId(app, "31");
        UserPrefs.setSchoolName(app, "Best School");
        shadowOf(page).receiveResult(city, Activity.RESULT_OK, new Intent());
        assertNotNull(find(page.getWindow().getDecorView(), "Best School"));

        type(page, R.id.coach_info_seniority_et, "5");
        page.findViewById(R.id.coach_study_service_type_c1_cb).performClick();
        page.findViewById(R.id.coach_study_work_type_weekend_cb).performClick();
        type(page, R.id.coach_study_title_et, "周末包接送班");
        type(page, R.id.coach_study_price_et, "800");
        type(page, R.id.coach_study_join_us_desc_et, "耐心细致");
        page.findViewById(R.id.coach_study_publish_commit_sure).performClick();
        // 800 is below the 1000 to 99999 range, so the offer is refused on the device.
        assertEquals("招生价格应该在1000-99999之间", ShadowToast.getTextOfLatestToast());

        type(page, R.id.coach_study_price_et, "3000");
        answer("appCoach/addCoachDetail", "{\"code\":0,\"result\":{\"id\":\"77\"}}");
        page.findViewById(R.id.coach_study_publish_commit_sure).performClick();
        waitFor("the success", () -> ShadowDialog.getLatestDialog() != null);
        String sent = request("addCoachDetail");
        // Checked boxes go out as 1 and unchecked ones as 0: C1 and weekend were clicked, C2 was
        // not.
        assertTrue(sent, sent.contains("schoolid=31") && sent.contains("jiage=3000") && sent.contains("licenseC1=1")
                && sent.contains("classWeekend=1") && sent.contains("licenseC2=0"));
        // On success the coach state is stored as 1, and the returned id 77 is stored as a long
        // under coach_id.
        assertEquals(1, UserPrefs.getCoachState(app));
        assertEquals(77L, UserPrefs.getUserPrefs(app).getLong("coach_id", 0));
    }

    @Test
    public void anOfferCutOffByTheNetworkIsSentOnTheNextSubmit() throws Exception {
        Activity page = Robolectric.buildActivity(CoachDriverStudyJoinUsActivity.class, new Intent(app, CoachDriverStudyJoinUsActivity.class)).setup().get();
        page.findViewById(R.id.coach_school_modified).performClick();
        UserPrefs.setSchoolId(app, "31");
        UserPrefs.setSchoolName(app, "Best School");
        shadowOf(page).receiveResult(started(), Activity.RESULT_OK, new Intent());
        type(page, R.id.coach_info_seniority_et, "5");
        page.findViewById(R.id.coach_study_service_type_c1_cb).performClick();
        page.findViewById(R.id.coach_study_work_type_weekend_cb).performClick();
        type(page, R.id.coach_study_title_et, "周末包接送班");
        type(page, R.id.coach_study_price_et, "3000");
        type(page, R.id.coach_study_join_us_desc_et, "耐心细致");

        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        // Kept so the same connection can be restored after the drop.
        NetworkInfo online = network.getActiveNetworkInfo();
        page.findViewById(R.id.coach_study_publish_commit_sure).performClick();
        shadowOf(network).setActiveNetworkInfo(null); // the connection drops while the photos are prepared
        // The submit that lost its network ends with the offline toast.
        waitFor("the offline notice", () -> app.getString(R.string.network_disable).equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(network).setActiveNetworkInfo(online);
        answer("appCoach/addCoachDetail", "{\"code\":0,\"result\":{\"id\":\"77\"}}");
        // The second submit, made with the network back, sends the offer and reaches the success
        // dialog.
        page.findViewById(R.id.coach_study_publish_commit_sure).performClick();
        waitFor("the offer sent", () -> request("addCoachDetail") != null);
        waitFor("the success", () -> ShadowDialog.getLatestDialog() != null);
    }

    @Test
    public void theCoachCentreOpensTheOffersAndTheBoards() throws Exception {
        Activity centre = Robolectric.buildActivity(CoachMineCenterActivity.class, new Intent(app, CoachMineCenterActivity.class)).setup().get();
        // Items are tapped by their labels, and each started intent is taken before the next tap.
        tap(centre.getWindow().getDecorView(), "我的招生信息");
        assertEquals(CoachListActivity.class.getName(), started().getComponent().getClassName());
        tap(centre.getWindow().getDecorView(), "说说");
        Intent board = started();
        assertEquals(GroupDetailActivity.class.getName(), board.getComponent().getClassName());
        // The board opens with a CircleInfo2 extra whose infoid is 225.
        assertEquals("225", ((CircleInfo2) board.getSerializableExtra("extparam")).getInfoid());
    }
}
