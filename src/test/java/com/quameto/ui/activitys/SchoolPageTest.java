/*
 * Tests a driving school's detail page (DetailsActivity) and the screens it starts, against canned
 * answers from the test server. openSchool registers one school, id 7 of type jx, with a name, two
 * images, a map address action and empty comment, question and signup areas. It then waits until
 * the name is rendered. Each test taps an entry on the page and uses open to check the started
 * intent's target before building it. It then drives that screen's list and form, checking toasts,
 * the request strings sent, and the list being fetched again when a form returns a result. The
 * tall screen qualifier keeps more of the page laid out at once.
 */
package com.quameto.ui.activitys;

import static com.quameto.TestServer.answer;
import static com.quameto.TestServer.find;
import static com.quameto.TestServer.started;
import static com.quameto.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quameto.TestServer;
import com.quameto.b.request2.DetailParams;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.ui.views.pullrefesh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A school's page (驾校详情) and what it leads to: reviews, questions, photos, the map. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class SchoolPageTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * DetailParams travel as the "extparam" extra; id 7 and type jx select the detail/7 answer and
     * appear as type=jx in later list requests.
     */
    private Activity openSchool() throws Exception {
        DetailParams params = new DetailParams();
        params.id = 7;
        params.detailType = "jx";
        answer("detail/7", "{\"code\":0,\"result\":{\"info\":{\"titlearea\":{\"name\":\"Best School\",\"imagecount\":2,"
                + "\"imageurl\":\"http://127.0.0.1/p.png\"},\"baseinfoarea\":{\"tel\":[],\"mapaddr\":{\"text\":\"1 Main Road\","
                + "\"action\":{\"actiontype\":\"loadpage\",\"pagetype\":\"detaillocation\",\"extparam\":{\"lat\":\"39.9\","
                + "\"lon\":\"116.4\"}}}},\"descarea\":{\"title\":\"简介\",\"text\":\"Since 1990\"},\"commentarea\":{},"
                + "\"questionarea\":{},\"signuparea\":{}}}}");
        Activity page = Robolectric.buildActivity(DetailsActivity.class,
                new Intent(app, DetailsActivity.class).putExtra("extparam", params)).setup().get();
        // The page is returned only after the school name is visible, so callers can tap its views
        // at once.
        waitFor("the school", () -> find(page.getWindow().getDecorView(), "Best School") != null);
        return page;
    }

    private static Activity open(Intent intent, Class<? extends Activity> type) {
        // Checks that the tap started the expected screen before building it, so a wrong
        // navigation fails here instead of at a later lookup.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the n-th star (1-based) of a rating row. */
    private static void rate(Activity form, int row, int stars) {
        ((ViewGroup) form.findViewById(row).findViewById(R.id.star_container)).getChildAt(stars - 1).performClick();
    }

    @Test
    public void reviewsOfTheUsersSchoolThenAReview() throws Exception {
        // The user's school id matches the page's id 7, which is the case where a review can be
        // written; the test using id 8 shows the write entry is absent.
        UserPrefs.setSchoolId(app, "7");
        Activity page = openSchool();
        // The commentcount "12" is expected to appear as "12人评价".
        answer("detail/7/comment/list", "{\"code\":0,\"result\":{\"list\":{\"lastpage\":true,\"score\":4.5,\"service\":4,"
                + "\"pay\":5,\"field\":4,\"teach\":5,\"commentcount\":\"12\",\"commentlist\":[{\"commentid\":\"1\","
                + "\"name\":\"Han\",\"comment\":\"Patient coaches\",\"time\":\"2024-01-01\",\"score\":5}]}}}");
        page.findViewById(R.id.btn_comment).performClick();
        Activity reviews = open(started(), DetailCommentListActivity.class);
        View root = reviews.getWindow().getDecorView();
        waitFor("reviews", () -> find(root, "Patient coaches") != null);
        assertNotNull(find(root, "12人评价"));
        assertTrue(TestServer.request("comment/list").contains("type=jx"));

        reviews.findViewById(R.id.btn_submit).performClick();
        Intent submit = started();
        Activity form = open(submit, SubmitCommentActivity.class);
        // Only three of the four rows are rated, so the first submit is refused with "请打分!". After
        // the fourth row is rated, "Good school" (11 characters) is refused for being under 15
        // characters.
        rate(form, R.id.star_fuwu, 4);
        rate(form, R.id.star_shoufei, 5);
        rate(form, R.id.star_changdi, 3);
        ((EditText) form.findViewById(R.id.content)).setText("Good school");
        tapText(form, "提交");
        assertEquals("请打分!", ShadowToast.getTextOfLatestToast());
        rate(form, R.id.star_jiaoxue, 5);
        tapText(form, "提交");
        assertEquals("请至少输入15个字", ShadowToast.getTextOfLatestToast());

        answer("detail/7/comment/add", "{\"code\":0,\"result\":{}}");
        ((EditText) form.findViewById(R.id.content)).setText("Good school, patient coaches");
        tapText(form, "提交");
        waitFor("the review sent", form::isFinishing);
        String sent = TestServer.request("comment/add");
        // The ratings map to parameters as follows: star_fuwu to service, star_shoufei to pay,
        // star_changdi to field and star_jiaoxue to teach.
        assertTrue(sent, sent.contains("service=4") && sent.contains("pay=5") && sent.contains("field=3")
                && sent.contains("teach=5") && sent.contains("content=Good school, patient coaches"));
        // Delivering result code 1 to the review list makes it request comment/list a second time,
        // which the recorded requests are counted for.
        shadowOf(reviews).receiveResult(submit, 1, null);
        waitFor("the list reloaded", () -> TestServer.requests.stream().filter(r -> r.contains("comment/list")).count() == 2);
    }

    @Test
    public void reviewsReloadedWithoutAListShowNoOldReviews() throws Exception {
        UserPrefs.setSchoolId(app, "7");
        Activity page = openSchool();
        answer("detail/7/comment/list", "{\"code\":0,\"result\":{\"list\":{\"lastpage\":true,\"commentcount\":\"1\","
                + "\"commentlist\":[{\"commentid\":\"1\",\"name\":\"Han\",\"comment\":\"Patient coaches\",\"score\":5}]}}}");
        page.findViewById(R.id.btn_comment).performClick();
        Activity reviews = open(started(), DetailCommentListActivity.class);
        View root = reviews.getWindow().getDecorView();
        waitFor("reviews", () -> find(root, "Patient coaches") != null);

        reviews.findViewById(R.id.btn_submit).performClick();
        Intent submit = started();
        // The second answer has no list at all, and even a cancelled result triggers the reload.
        answer("detail/7/comment/list", "{\"code\":0,\"result\":{}}");
        shadowOf(reviews).receiveResult(submit, Activity.RESULT_CANCELED, null);
        View list = ((PullToRefreshListView) reviews.findViewById(R.id.comment_container)).getRefreshableView();
        // Besides the second request, the wait also requires the list to be shown and laid out, so
        // find inspects the rows after the reload.
        waitFor("the reloaded list laid out", () -> list.isShown() && !list.isLayoutRequested()
                && TestServer.requests.stream().filter(r -> r.contains("comment/list")).count() == 2);
        assertNull("a review the list no longer holds", find(root, "Patient coaches"));
    }

    @Test
    public void anotherSchoolsReviewsCannotBeWritten() throws Exception {
        UserPrefs.setSchoolId(app, "8");
        Activity page = openSchool();
        page.findViewById(R.id.btn_comment).performClick();
        Activity reviews = open(started(), DetailCommentListActivity.class);
        // With a different school id, the list offers no "写点评" entry.
        assertNull(find(reviews.getWindow().getDecorView(), "写点评"));
    }

    @Test
    public void questionsThenAQuestion() throws Exception {
        Activity page = openSchool();
        // The answer uses the key "qusetion", spelled as the parser reads it.
        answer("detail/7/question/list", "{\"code\":0,\"result\":{\"list\":{\"lastpage\":true,\"questionlist\":[{"
                + "\"askname\":\"Lin\",\"qusetion\":\"Is there a night class?\",\"answername\":\"Coach Wang\","
                + "\"answer\":\"Yes, on Fridays\"}]}}}");
        page.findViewById(R.id.btn_questions).performClick();
        Activity questions = open(started(), DetailQuestionListActivity.class);
        View root = questions.getWindow().getDecorView();
        waitFor("questions", () -> find(root, "Is there a night class?") != null);
        assertNotNull(find(root, "Yes, on Fridays"));

        tapText(questions, "我要提问");
        Intent ask = started();
        Activity form = open(ask, SubmitQuestionActivity.class);
        // An empty question is refused with "提问为空!".
        tapText(form, "提交");
        assertEquals("提问为空!", ShadowToast.getTextOfLatestToast());
        answer("detail/7/question/add", "{\"code\":0,\"result\":{}}");
        ((EditText) form.findViewById(R.id.content)).setText(" Can I pay monthly? ");
        tapText(form, "提交");
        waitFor("the question sent", form::isFinishing);
        assertTrue(TestServer.request("question/add").contains("content=Can I pay monthly?"));
        // As with reviews, result code 1 makes the question list fetch again.
        shadowOf(questions).receiveResult(ask, 1, null);
        waitFor("the list reloaded", () -> TestServer.requests.stream().filter(r -> r.contains("question/list")).count() == 2);
    }

    @Test
    public void photosAndMapOfASchool() throws Exception {
        Activity page = openSchool();
        // This path ends with a slash, unlike the other detail paths. The two photos give the
        // counter "1/2".
        answer("detail/7/photo/list/", "{\"code\":0,\"result\":{\"list\":{\"photolist\":[\"http://127.0.0.1/1.png\","
                + "\"http://127.0.0.1/2.png\"]}}}");
        page.findViewById(R.id.title_image).performClick();
        Activity photos = open(started(), JiaXiaoPicListActivity.class);
        waitFor("photos", () -> find(photos.getWindow().getDecorView(), "1/2") != null);

        // The school page is still alive, so its address can be tapped after the photo screen
        // opened. The map intent carries a Location built from the action's extparam, with lat
        // "39.9".
        TestServer.tap(page.getWindow().getDecorView(), "1 Main Road");
        Intent map = started();
        open(map, BaiduMapActivity.class);
        assertEquals("39.9", ((com.quameto.bean.Location) map.getSerializableExtra("extparam")).getLat());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Taps the view in the screen that shows the given text.
     */
    private static void tapText(Activity screen, String text) {
        TestServer.tap(screen.getWindow().getDecorView(), text);
    }
}
