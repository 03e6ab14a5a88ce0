/*
 * Covers the test-drive forms and the picture pages of one series under Robolectric. setUp opens
 * the series page for id 77 and waits for its picture count. Two tests start from that page: the
 * drive form launched by btn_shijia, and the picture groups launched by the car icon, followed by
 * one group's paged list. The third builds FreeDrive on its own and hands it a picked car as an
 * activity result. Forms are checked by the toast each refusal leaves and by the body sent to
 * newcar/third.
 */
package com.quameto.ui.activitys.newcar;

import static com.quameto.TestServer.answer;
import static com.quameto.TestServer.find;
import static com.quameto.TestServer.started;
import static com.quameto.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.quameto.TestServer;
import com.quameto.api.pic.CarBrand2;
import com.quameto.bean.driveandprice.SubmitCarTypeInfo;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.driveandprice.FreeDrive;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** 一个车系的免费试驾 (表单的检查, 发出的请求) 和它的图片 (分组, 一组的分页). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class TestDriveTest {

    /**
     * The series page opened in setUp, shared by the tests that start from it.
     */
    private Activity series;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        CarBrand2 entity = new CarBrand2();
        entity.setId("77");
        entity.setName("Zeta One");
        entity.setIcon("http://127.0.0.1/1.png");
        entity.setBrandName("Zeta");
        // imageCount 8 is shown as 8张图片, which setUp waits on; clist is empty, so no models are
        // listed.
        answer("service/line/77", "{\"code\":0,\"result\":{\"carInfo\":{\"cid\":\"77\",\"name\":\"Zeta One\","
                + "\"icon\":\"http://127.0.0.1/1.png\",\"level\":\"SUV\",\"imageCount\":\"8\"},\"clist\":{}}}");
        series = Robolectric.buildActivity(ChexiDetailActivity.class,
                new Intent().putExtra("INTENT_ENTITY", entity)).setup().get();
        // Waiting on the picture count makes sure the series reply is applied before a test taps.
        waitFor("series", () -> find(series.getWindow().getDecorView(), "8张图片") != null);
    }

    @Test
    public void testDriveFormIsCheckedThenSent() throws Exception {
        series.findViewById(R.id.btn_shijia).performClick();
        Activity form = Robolectric.buildActivity(XunShiJiaActivity.class, started()).setup().get();
        assertNotNull(find(form.getWindow().getDecorView(), "免费试驾"));
        assertNotNull(find(form.getWindow().getDecorView(), "Zeta One"));
        ((EditText) form.findViewById(R.id.uname)).setText("");
        // With the name empty, the name toast is the one that shows.
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入您的姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.uname)).setText("Li Lei");
        ((EditText) form.findViewById(R.id.uphone)).setText("12345");
        form.findViewById(R.id.btn_submit).performClick();
        // A five-digit number is refused with the phone toast.
        assertEquals("请检查手机号码是否有误", ShadowToast.getTextOfLatestToast());

        // The reply is set just before the valid submit that needs it.
        answer("newcar/third", "{\"code\":0}");
        ((EditText) form.findViewById(R.id.uphone)).setText("13800138000");
        form.findViewById(R.id.btn_submit).performClick();
        // The form finishes once the send succeeds.
        waitFor("success screen", form::isFinishing);
        String sent = TestServer.request("newcar/third");
        // The body carries the series id 77 as zid, along with orderType=2 and type=1.
        assertTrue(sent, sent.contains("zid=77") && sent.contains("userName=Li Lei") && sent.contains("phone=13800138000")
                && sent.contains("orderType=2") && sent.contains("type=1"));
        assertEquals(XunShiJiaSuccess.class.getName(), started().getComponent().getClassName());
        // The accepted phone is kept in UserPrefs.
        assertEquals("13800138000", UserPrefs.getXundijiaPhoneNum(form));
        // A newcar/save request follows the success.
        waitFor("saved lead", () -> TestServer.request("newcar/save") != null);
    }

    @Test
    public void freeDriveFormPostsWhatTheUserFilledIn() throws Exception {
        FreeDrive form = Robolectric.buildActivity(FreeDrive.class).setup().get();
        ((EditText) form.findViewById(R.id.et_uname)).setText("Han Mei");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13900139000");
        // The car picker is started for a result, and started() below returns its intent.
        form.findViewById(R.id.btn_select_car).performClick();
        SubmitCarTypeInfo car = new SubmitCarTypeInfo();
        car.carBrandId = "900";
        car.carBrandName = "Zeta";
        car.carSeriesId = "77";
        car.carSeriesName = "Zeta One";
        car.carTypeId = "501";
        car.carTypeName = "Zeta One Pro";
        // Hands the picked car back as the OK result of the intent the button started.
        shadowOf(form).receiveResult(started(), Activity.RESULT_OK, new Intent().putExtra("result", car));
        answer("newcar/third", "{\"code\":0}");
        form.findViewById(R.id.btn_submit).performClick();
        waitFor("the form", () -> TestServer.request("newcar/third") != null);
        String sent = TestServer.request("newcar/third");
        // Here zid is the model id, 501, not the series id, and the body also holds a "|".
        assertTrue(sent, sent.contains("|") && sent.contains("zid=501") && sent.contains("userName=Han Mei")
                && sent.contains("phone=13900139000") && sent.contains("orderType=2"));
    }

    @Test
    public void picturesByGroupThenAGroupPaged() throws Exception {
        series.findViewById(R.id.car_icon).performClick();
        // An empty group, with num 0 and no pictures, used for every group except appearance.
        String none = "{\"typeId\":\"0\",\"name\":\"\",\"num\":\"0\",\"list\":[]}";
        answer("line/77/pic", "{\"code\":0,\"result\":{\"appearance\":{\"typeId\":\"3\",\"name\":\"外观\",\"num\":\"8\","
                + "\"list\":[\"http://127.0.0.1/a.jpg\",\"http://127.0.0.1/b.jpg\"]},\"seat\":" + none + ",\"steering\":" + none
                + ",\"important\":" + none + ",\"evaluating\":" + none + ",\"other\":" + none + "}}");
        Activity groups = Robolectric.buildActivity(CarPicGroupActivity.class, started()).setup().get();
        waitFor("groups", () -> find(groups.getWindow().getDecorView(), "8张") != null);
        // The appearance grid holds the two URLs listed, while its count text shows num, 8.
        assertEquals(2, ((GridView) groups.findViewById(R.id.grid_waiguan)).getAdapter().getCount());
        // The seat group is empty, so it is hidden.
        assertEquals(View.GONE, groups.findViewById(R.id.group_zuoyi).getVisibility());

        groups.findViewById(R.id.waiguan_more).performClick();
        // Set before the list is built, since its first page is fetched while it is set up.
        answer("productpic", "{\"code\":0,\"result\":{\"picList\":[\"http://127.0.0.1/a.jpg\",\"http://127.0.0.1/b.jpg\"]}}");
        CarPicListActivity list = Robolectric.buildActivity(CarPicListActivity.class, started()).setup().get();
        assertNotNull(find(list.getWindow().getDecorView(), "外观"));
        waitFor("page 1", () -> list.mPicList.size() == 2);
        answer("productpic", "{\"code\":0,\"result\":{\"picList\":[\"http://127.0.0.1/c.jpg\"]}}");
        // Calling onRefresh directly stands for a pull to the next page; its one new picture is
        // added to the two, making 3.
        list.onRefresh(list.grid_pics);
        waitFor("page 2", () -> list.mPicList.size() == 3);
        answer("productpic", "{\"code\":0,\"result\":{\"picList\":[]}}");
        list.onRefresh(list.grid_pics);
        // An empty page gives the last-page toast, and the grid keeps its 3 pictures.
        waitFor("last page", () -> "已经是最后一页了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, list.grid_pics.getRefreshableView().getAdapter().getCount());
    }
}
