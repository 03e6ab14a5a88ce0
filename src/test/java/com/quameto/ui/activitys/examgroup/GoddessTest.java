/*
 * Exercises the community's goddess features against the local test server; each test registers
 * canned replies for the paths the screen calls, then waits for the screen to show them. setUp
 * stores a signed-in user built from USER with age 0. One test goes from the goddess tab through
 * ModifyInfoActivity, where the age is set on the server, to GodNessPostActivity. Others cover a
 * reply without a result, the sign-up upload with its cover photo, and sending a gift before
 * opening the supporters list.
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
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.EditText;

import com.google.gson.Gson;
import com.quameto.TestServer;
import com.quameto.bean.PhotoItem;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

/** 学车女神: the goddess tab, the profile it asks for, the sign-up with a cover photo, sending flowers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class GoddessTest {

    /**
     * Profile template whose %d is the age. The same JSON is both stored as the login user and
     * returned by user/updateuserinfo, and expireTime is one day after the class is loaded.
     */
    private static final String USER = "{\"usercode\":\"u42\",\"realUserCode\":\"42\",\"nickname\":\"Lee\",\"phone\":\"13800138000\","
            + "\"sex\":\"1\",\"age\":%d,\"expireTime\":" + (System.currentTimeMillis() + 86400000L) + "}";

    private Application app;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // The age here is 0, which is why the tab sends the user to the profile screen before the
        // sign-up.
        UserPrefs.saveLoginUser(app, new Gson().fromJson(String.format(USER, 0), LoginUserInfo.class));
    }

    @Test
    public void theGoddessTabAsksForTheMissingAgeBeforeTheSignUp() throws Exception {
        answer("jkq/articlegroups", "{\"code\":0,\"result\":{\"groups\":[{\"catename\":\"科目一\",\"cateid\":12}]}}");
        answer("showgirl/girls", "{\"code\":0,\"result\":{\"girlnum\":1,\"girls\":[{\"userid\":\"7\",\"nickname\":\"Amy\","
                + "\"face\":\"http://127.0.0.1/f.png\",\"coverimg\":\"http://127.0.0.1/c.png\",\"flowers\":3}]}}");
        // Index 2 opens the community on its goddess tab, which loads both the circles and the
        // girls list.
        Activity community = Robolectric.buildActivity(GroupMainNewActivity.class,
                new Intent(app, GroupMainNewActivity.class).putExtra("index", 2)).setup().get();
        View root = community.getWindow().getDecorView();
        waitFor("the circles and the goddess", () -> find(root, "科目一") != null && find(root, "Amy") != null);
        // Amy's flower count "3" is tapped, which opens her flower page with her userid 7 as the
        // owner id.
        tap(root, "3");
        Intent flowers = started();
        assertEquals(GetFlowersActivity.class.getName(), flowers.getComponent().getClassName());
        assertEquals("7", flowers.getStringExtra(GetFlowersActivity.INTENT_OWERID));

        // With the age still 0, the post button leads to the profile screen rather than the
        // sign-up.
        community.findViewById(R.id.btnGoPost).performClick();
        Intent profile = started();
        assertEquals(ModifyInfoActivity.class.getName(), profile.getComponent().getClassName());
        Activity modify = Robolectric.buildActivity(ModifyInfoActivity.class, profile).setup().get();
        // The first press comes with no sex picked on this screen, so it only shows a toast and
        // neither finishes nor starts anything.
        modify.findViewById(R.id.btnGodnessOk).performClick();
        assertEquals("还没有选择性别哦！", ShadowToast.getTextOfLatestToast());
        assertTrue(!modify.isFinishing() && started() == null);

        // the age picked is sent; the server's answer is the stored profile
        answer("user/updateuserinfo", "{\"code\":0,\"result\":" + String.format(USER, 23) + "}");
        modify.findViewById(R.id.rl_age).performClick();
        // Finishing the age picker sends the age. The canned reply carries age 23, and the wait
        // ends once that age is stored in UserPrefs.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.lay_tv_finish_select));
        waitFor("the stored age", () -> UserPrefs.getUserAge(app) == 23);
        assertNotNull(request("user/updateuserinfo"));
        // Now the same button opens the sign-up and closes the profile screen.
        modify.findViewById(R.id.btnGodnessOk).performClick();
        assertEquals(GodNessPostActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(modify.isFinishing());
    }

    @Test
    public void theGoddessTabTakesAReplyWithoutAResult() throws Exception {
        answer("jkq/articlegroups", "{\"code\":0,\"result\":{\"groups\":[{\"catename\":\"科目一\",\"cateid\":12}]}}");
        // A reply with code 0 but no result field must still count as a refresh, shown by the 刷新成功
        // text, without closing the community.
        answer("showgirl/girls", "{\"code\":0}");
        Activity community = Robolectric.buildActivity(GroupMainNewActivity.class,
                new Intent(app, GroupMainNewActivity.class).putExtra("index", 2)).setup().get();
        View root = community.getWindow().getDecorView();
        waitFor("the goddess list refreshed", () -> find(root, "刷新成功") != null);
        assertNotNull(request("showgirl/girls"));
        assertFalse(community.isFinishing());
    }

    @Test
    public void theSignUpNeedsACoverPhotoAndSendsItWithTheText() throws Exception {
        answer("showgirl/signup", "{\"code\":0,\"result\":{}}");
        GodNessPostActivity post = Robolectric.buildActivity(GodNessPostActivity.class).setup().get();
        // Runs pending main-thread work so the title button shows its final text before it is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals("报名", ((TextView) post.findViewById(R.id.iv_btn_share)).getText().toString());
        ((EditText) post.findViewById(R.id.edtPubContent)).setText("I like driving at night");
        post.findViewById(R.id.iv_btn_share).performClick();
        // Without a photo nothing is sent and the screen stays open.
        assertEquals("请添加一张照片作为女神封面！", ShadowToast.getTextOfLatestToast());
        assertFalse(post.isFinishing());

        // the empty photo cell opens the picker, which hands back the chosen photo
        ((ViewGroup) post.findViewById(R.id.PanelShowPhoto)).getChildAt(0).performClick();
        Intent pick = started();
        assertEquals(com.quameto.ui.activitys.examgroup.photo.PhotoSelectActivity.class.getName(), pick.getComponent().getClassName());
        File photo = new File(app.getCacheDir(), "cover.jpg");
        // Writes a real 40 by 40 JPEG to the cache so the chosen path points at a file that can be
        // read and uploaded.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        PhotoItem item = new PhotoItem();
        item.path = "file://" + photo.getPath();
        ArrayList<PhotoItem> chosen = new ArrayList<>();
        chosen.add(item);
        // Hands the picker's result back under request code 101, with the chosen list under
        // img_paths.
        shadowOf(post).receiveResult(pick, 101, new Intent().putExtra("img_paths", chosen));

        post.findViewById(R.id.iv_btn_share).performClick();
        // The screen closes right away and the upload finishes later, which is why the success
        // toast is waited for afterwards.
        assertTrue(post.isFinishing());
        waitFor("the sign-up", () -> "话题发布成功！".equals(ShadowToast.getTextOfLatestToast()));
        String sent = request("showgirl/signup");
        // The multipart body carries both the typed text and a part named files for the photo.
        assertTrue(sent, sent.contains("I like driving at night") && sent.contains("name=\"files\""));
    }

    @Test
    public void aGiftTheUserCanAffordIsSentAndTheSupportersOpen() throws Exception {
        // The user has 50 coins. Gift g99 costs 99 and g1 costs 10, so only g1 can be afforded.
        answer("showgirl/getflowers", "{\"code\":0,\"result\":{\"usercoins\":50,\"userinfo\":{\"nickname\":\"Amy\",\"flowers\":3,"
                + "\"adovers\":2,\"face\":\"\"},\"adorerinfo\":{\"icons\":[\"http://127.0.0.1/a.png\"],\"clickaction\":{\"actiontype\":"
                + "\"loadpage\",\"pagetype\":\"adorerlist\",\"title\":\"爱慕者\",\"extparam\":{\"infoid\":\"7\"}}},"
                + "\"flowers\":[{\"giftid\":\"g99\",\"coins\":99,\"unit\":99},{\"giftid\":\"g1\",\"coins\":10,\"unit\":1}]}}");
        GetFlowersActivity screen = Robolectric.buildActivity(GetFlowersActivity.class, new Intent(app, GetFlowersActivity.class)
                .putExtra(GetFlowersActivity.INTENT_OWERID, "7")).setup().get();
        View root = screen.getWindow().getDecorView();
        waitFor("her flowers", () -> find(root, "Amy") != null);
        // adovers 2 from the reply shows as the supporter count, and usercoins 50 shows as the
        // coins left.
        assertNotNull(find(root, "2位支持者"));
        assertNotNull(find(root, "你还有50金币"));

        // the gift that costs more than the user's coins does nothing
        ((View) find(root, "99").getParent()).findViewById(R.id.ll_flower).performClick();
        // 99 coins exceed the user's 50, so no confirmation dialog opens.
        assertEquals(null, ShadowDialog.getLatestDialog());
        answer("showgirl/sendflower", "{\"code\":0,\"result\":{\"coins\":40}}");
        ((View) find(root, "1").getParent()).findViewById(R.id.ll_flower).performClick();
        // The confirm dialog's button is tapped by reading its own label, so the test does not
        // depend on the label's wording.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.btn_ok)).getText().toString());
        waitFor("sent", () -> "送花成功".equals(ShadowToast.getTextOfLatestToast()));
        String sent = request("showgirl/sendflower");
        // The request names the chosen gift and the girl whose page this is, the 7 passed as
        // INTENT_OWERID.
        assertTrue(sent, sent.contains("giftid=g1") && sent.contains("girlid=7"));

        screen.findViewById(R.id.rl_support_container).performClick();
        Intent adorers = started();
        assertEquals(AdorersListActivity.class.getName(), adorers.getComponent().getClassName());
        // This reply is registered before the list activity is built, since building it sends the
        // first page request.
        answer("showgirl/7/adorers", "{\"code\":0,\"result\":{\"pageindex\":1,\"lastpage\":true,\"adorers\":[{\"userid\":8,"
                + "\"nickname\":\"Bob\",\"face\":\"http://127.0.0.1/b.png\",\"flowers\":5}]}}");
        Activity list = Robolectric.buildActivity(AdorersListActivity.class, adorers).setup().get();
        waitFor("her supporters", () -> find(list.getWindow().getDecorView(), "Bob") != null);
        assertTrue(request("adorers").contains("pageindex=1"));
    }
}
