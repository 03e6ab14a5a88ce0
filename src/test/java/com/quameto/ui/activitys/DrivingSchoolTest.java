/*
 * Tests the driving school screens through TestServer. The list's request and rows are checked,
 * along with the DetailParams a tapped row passes to DetailsActivity. The detail page and the
 * ApplyActivity form it opens are tested, as are the coach list and the url its row opens. A city
 * chosen after one school list has been closed must reach only the open list. setUp starts
 * TestServer and fetches the application before each test.
 */
package com.quameto.ui.activitys;

import static com.quameto.TestServer.answer;
import static com.quameto.TestServer.find;
import static com.quameto.TestServer.started;
import static com.quameto.TestServer.tap;
import static com.quameto.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quameto.TestServer;
import com.quameto.b.request2.DetailParams;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.school.SchoolListActivity;
import com.quameto.ui.activitys.supercoach.CoachListActivity;
import com.quameto.util.ActionRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** 驾校: the school list, a school's page, signing up there; the coach list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class DrivingSchoolTest {

    /**
     * Action JSON attached to a list row; with loadpage and pagetype detailmain a tap opens
     * DetailsActivity, as the first test checks.
     */
    private static final String ACTION = "{\"actiontype\":\"loadpage\",\"pagetype\":\"detailmain\",\"title\":\"Best School\"}";

    private Application app;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void schoolListOpensASchool() throws Exception {
        // The rows sit under the key jx, the same type the list request carries and the detailType
        // the tapped row passes on.
        answer("api/list", "{\"code\":0,\"result\":{\"jx\":{\"infolist\":[{\"infoid\":7,\"name\":\"Best School\","
                + "\"attentionnum\":\"1000人关注\",\"action\":" + ACTION + "}]}}}");
        Activity list = Robolectric.buildActivity(SchoolListActivity.class,
                new Intent(app, SchoolListActivity.class).putExtra("filterparams", "")).setup().get();
        View root = list.getWindow().getDecorView();
        waitFor("schools", () -> find(root, "Best School") != null);
        assertNotNull(find(root, "1000人关注"));
        assertTrue(TestServer.request("api/list").contains("type=jx"));

        tap(root, "Best School");
        Intent school = started();
        assertEquals(DetailsActivity.class.getName(), school.getComponent().getClassName());
        // The row's infoid 7 and the type jx reach DetailsActivity as DetailParams, read back
        // through ActionRouter.
        DetailParams params = (DetailParams) ActionRouter.getExtraSerializable(school);
        assertEquals(7, params.id);
        assertEquals("jx", params.detailType);
    }

    @Test
    public void schoolPageThenSignUp() throws Exception {
        DetailParams params = new DetailParams();
        params.id = 7;
        params.detailType = "jx";
        // Detail reply for id 7 carrying the name, amount 3200 with its unit, star and the
        // description text checked below.
        answer("detail/7", "{\"code\":0,\"result\":{\"info\":{\"titlearea\":{\"name\":\"Best School\",\"amount\":\"3200\","
                + "\"priceunit\":\"元\",\"star\":4.3},\"baseinfoarea\":{\"tel\":[\"01012345678\"]},\"descarea\":{\"title\":"
                + "\"简介\",\"text\":\"Since 1990\"},\"commentarea\":{},\"questionarea\":{},\"signuparea\":{}}}}");
        Activity page = Robolectric.buildActivity(DetailsActivity.class,
                new Intent(app, DetailsActivity.class).putExtra("extparam", params)).setup().get();
        View root = page.getWindow().getDecorView();
        waitFor("the school", () -> find(root, "Best School") != null);
        assertNotNull(find(root, "Since 1990"));
        assertNotNull(find(root, "3200"));

        page.findViewById(R.id.btn_apply).performClick();
        Intent apply = started();
        assertEquals(ApplyActivity.class.getName(), apply.getComponent().getClassName());
        Activity form = Robolectric.buildActivity(ApplyActivity.class, apply).setup().get();
        ((EditText) form.findViewById(R.id.user_name)).setText("李雷");
        ((EditText) form.findViewById(R.id.user_phone)).setText("1380013");
        form.findViewById(R.id.btn_commit).performClick();
        // A 7-digit phone is refused with a toast, before the sign-up path even has a primed
        // reply.
        assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());

        answer("detail/7/signup/add", "{\"code\":0,\"result\":\"ok\"}");
        ((EditText) form.findViewById(R.id.user_phone)).setText("13800138000");
        // type_baoming picks the 报名 sort; the posted body must carry it with type jx, the name and
        // the 11-digit phone.
        form.findViewById(R.id.type_baoming).performClick();
        form.findViewById(R.id.btn_commit).performClick();
        // The form finishes after a successful sign-up, which is what this wait relies on.
        waitFor("sign-up", form::isFinishing);
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        String sent = TestServer.request("signup/add");
        assertTrue(sent, sent.contains("type=jx") && sent.contains("name=李雷") && sent.contains("telephone=13800138000")
                && sent.contains("sort=报名"));
    }

    @Test
    public void coachListShowsCoachesAndOpensOne() throws Exception {
        answer("supercoach/coachlist", "{\"code\":0,\"result\":{\"lastpage\":true,\"infolist\":[{\"infoid\":3,\"name\":\"Coach Wang\","
                + "\"jxname\":\"Best School\",\"lights\":[],\"detailaction\":{\"actiontype\":\"loadpage\",\"pagetype\":\"link\","
                + "\"url\":\"http://127.0.0.1/coach/3\"}}]}}");
        Activity coaches = Robolectric.buildActivity(CoachListActivity.class).setup().get();
        View root = coaches.getWindow().getDecorView();
        waitFor("coaches", () -> find(root, "Coach Wang") != null);
        assertNotNull(find(root, "Best School"));
        tap(root, "Coach Wang");
        // A link-type detail action starts a screen with its url as the url extra.
        assertEquals("http://127.0.0.1/coach/3", started().getStringExtra("url"));
    }

    /** CityFilterManager: a closed school list no longer takes a city chosen on the list opened after it. */
    @Test
    public void aCityChosenAfterReopeningTheSchoolListReachesOnlyTheOpenList() throws Exception {
        // One reply and one intent serve both lists.
        answer("api/list", "{\"code\":0,\"result\":{\"jx\":{\"infolist\":[{\"infoid\":7,\"name\":\"Best School\"}]}}}");
        Intent intent = new Intent(app, SchoolListActivity.class).putExtra("filterparams", "");
        ActivityController<SchoolListActivity> first = Robolectric.buildActivity(SchoolListActivity.class, intent).setup();
        waitFor("schools", () -> find(first.get().getWindow().getDecorView(), "Best School") != null);
        // Keeps the first list's city label past its destruction; it must still read 北京 once the
        // second list's city becomes 西城.
        TextView closedCity = first.get().findViewById(R.id.tv_school_sort_bar_city);
        first.pause().stop().destroy();

        Activity list = Robolectric.buildActivity(SchoolListActivity.class, intent).setup().get();
        View root = list.getWindow().getDecorView();
        waitFor("schools again", () -> find(root, "Best School") != null);
        // Clearing the recorded requests lets the wait below see only the request caused by the
        // new city.
        TestServer.requests.clear();
        list.findViewById(R.id.rlyt_school_sort_bar_city).performClick();
        // The city popup appears through posted work, so the looper is idled before reading the
        // latest popup.
        shadowOf(Looper.getMainLooper()).idle();
        tap(shadowOf(app).getLatestPopupWindow().getContentView(), "西城");
        waitFor("the schools of 西城", () -> TestServer.request("api/list") != null);
        assertEquals("西城", ((TextView) root.findViewById(R.id.tv_school_sort_bar_city)).getText().toString());
        assertEquals("北京", closedCity.getText().toString());
    }
}
