/*
 * Tests the signed-in user centre UcenterActivity and the settings screen SetActivity through
 * TestServer. setUp saves user u42 (real code 42, Lee, phone 13800138000) with one day left. Each
 * centre test edits one field, such as nickname, age, a face from the grid or a cropped photo, and
 * checks what is posted to user/updateuserinfo. Another checks that the stored face url is what
 * the photo view loads. The settings test covers the update check and logout.
 */
package com.quameto.ui.activitys;

import static com.quameto.TestServer.answer;
import static com.quameto.TestServer.find;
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
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.quameto.TestServer;
import com.quameto.b.account.AccountManager;
import com.quameto.bean.login.LoginUserInfo;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** A signed-in user's centre (profile edits go to the server) and settings (update check, logout). */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

    private Application app;
    /**
     * The login user as JSON, kept so a test can alter it, as the face test does, or return it as
     * a server result.
     */
    private String user;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        user = "{\"usercode\":\"u42\",\"realUserCode\":\"42\",\"nickname\":\"Lee\","
                + "\"phone\":\"13800138000\",\"sex\":\"0\",\"expireTime\":" + (System.currentTimeMillis() + 86400000L) + "}";
        UserPrefs.saveLoginUser(app, new Gson().fromJson(user, LoginUserInfo.class));
    }

    @Test
    public void nicknameEditIsSentAndARefusalIsShown() throws Exception {
        Activity centre = Robolectric.buildActivity(UcenterActivity.class).setup().get();
        View nickname = centre.findViewById(R.id.cet_nickname);
        assertNotNull(find(nickname, "Lee"));
        assertNotNull(find(centre.findViewById(R.id.cet_mobile), "13800138000"));

        answer("user/updateuserinfo", "{\"code\":0}");
        long t = SystemClock.uptimeMillis();
        // A touch down on the nickname row comes before each edit, so its inner EditText takes the
        // new text; the same timestamp t serves every touch.
        nickname.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        EditText editor = nickname.findViewById(R.id.et_nickname);
        editor.setText("Leo");
        editor.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The new name is saved locally as soon as Done is pressed, before the server replies.
        assertEquals("Leo", UserPrefs.getUserName(app));
        // the server took it: the VIP badge is checked again
        waitFor("VIP check", () -> TestServer.request("vip/check") != null);
        String sent = TestServer.request("user/updateuserinfo");
        // The body carries the nick, the usercode u42 and a sign parameter.
        assertTrue(sent, sent.contains("nick=Leo") && sent.contains("usercode=u42") && sent.contains("sign="));

        // Code 107 with a msg is a refusal whose msg is toasted.
        answer("user/updateuserinfo", "{\"code\":107,\"msg\":\"name taken\"}");
        nickname.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        editor.setText("Lea");
        editor.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor("refusal", () -> "name taken".equals(ShadowToast.getTextOfLatestToast()));

        // any other refusal, and an answer that can't be read, are shown too
        answer("user/updateuserinfo", "{\"code\":1,\"msg\":\"too long\"}");
        nickname.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        editor.setText("Leah");
        editor.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor("other refusal", () -> "too long".equals(ShadowToast.getTextOfLatestToast()));
        answer("user/updateuserinfo", "");
        nickname.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        editor.setText("Lena");
        editor.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // An empty reply body can't be parsed, and the toast then reads "null result".
        waitFor("failure", () -> "null result".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anHttpsFaceIsShownAsTheUsersPhoto() throws Exception {
        String face = "https://127.0.0.1/f.png";
        // Inserts an https face url into the stored user ahead of the nickname field.
        UserPrefs.saveLoginUser(app, new Gson().fromJson(user.replace("\"nickname\"", "\"face\":\"" + face + "\",\"nickname\""),
                LoginUserInfo.class));
        Activity centre = Robolectric.buildActivity(UcenterActivity.class).setup().get();
        SimpleDraweeView photo = centre.findViewById(R.id.iv_face_right);
        // Compares against a freshly built controller for the same uri, so the check holds
        // whatever way the screen built its own.
        assertTrue(photo.getController().toString(), ((PipelineDraweeController) photo.getController())
                .isSameImageRequest(Fresco.newDraweeControllerBuilder().setUri(face).build()));
    }

    @Test
    public void aPickedAgeIsShownWhenTheCentreIsOpenedAgain() throws Exception {
        answer("user/updateuserinfo", "{\"code\":0}");
        Activity centre = Robolectric.buildActivity(UcenterActivity.class).setup().get();
        centre.findViewById(R.id.rl_age).performClick();
        View picker = ShadowDialog.getLatestDialog().findViewById(R.id.number_picker);
        View up = ((ViewGroup) picker).getChildAt(0); // the picker's increment arrow: 18, 19, 20
        // Two taps raise the age by two; the upload must carry age=20, and a newly built centre
        // shows 20 岁 from what was saved.
        up.performClick();
        up.performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "完成");
        waitFor("the age upload", () -> TestServer.request("user/updateuserinfo") != null);
        assertTrue(TestServer.request("user/updateuserinfo").contains("age=20"));

        Activity again = Robolectric.buildActivity(UcenterActivity.class).setup().get();
        assertEquals("20 岁", ((TextView) again.findViewById(R.id.tv_u_age)).getText().toString());
    }

    @Test
    public void aPickedFaceIsSent() throws Exception {
        answer("user/updateuserinfo", "{\"code\":0}");
        Activity centre = Robolectric.buildActivity(UcenterActivity.class).setup().get();
        centre.findViewById(R.id.rl_userface).performClick();
        GridView faces = ShadowDialog.getLatestDialog().findViewById(R.id.photo_grid);
        waitFor("the faces", () -> faces.getChildCount() > 0);
        // Picking the first face uploads it as img with the usercode and closes the dialog.
        faces.performItemClick(faces.getChildAt(0), 0, 0);
        waitFor("the face upload", () -> TestServer.request("user/updateuserinfo") != null);
        String sent = TestServer.request("user/updateuserinfo");
        assertTrue(sent.contains("img=") && sent.contains("usercode=u42"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // Fresco's decoder draws into the bitmap it hands in
    public void aCroppedPhotoIsSent() throws Exception {
        answer("user/updateuserinfo", "{\"code\":0,\"result\":" + user + "}");
        // A 48 by 32 PNG is written to the cache dir and handed back as the crop result's uri.
        File photo = new File(app.getCacheDir(), "crop.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(48, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity centre = Robolectric.buildActivity(UcenterActivity.class).setup().get();
        centre.findViewById(R.id.rl_userface).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_photo_choice).performClick();
        // btn_photo_choice starts an activity, whose intent is answered with RESULT_OK and the
        // file uri under key_crop_pic_uri.
        shadowOf(centre).receiveResult(shadowOf(centre).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("key_crop_pic_uri", Uri.fromFile(photo).toString()));
        waitFor("the photo upload", () -> TestServer.request("user/updateuserinfo") != null);
        String sent = TestServer.request("user/updateuserinfo");
        assertTrue(sent.contains("usercode=u42"));
        // The regex keeps the img value up to the next & ((?s) lets .* cross line breaks), which
        // is Base64 of the uploaded image; a decoded width of 48 shows the picture sent is the
        // written one.
        byte[] png = Base64.decode(sent.replaceAll("(?s).*img=([^&]*).*", "$1"), Base64.DEFAULT);
        assertEquals(48, BitmapFactory.decodeByteArray(png, 0, png.length).getWidth());
    }

    @Test
    public void settingsCheckForUpdatesAndLogOut() throws Exception {
        // With code 1 from ad/version the screen shows the no-update dialog, as asserted below.
        answer("ad/version", "{\"code\":1,\"title\":\"Version 1\"}");
        Activity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
        settings.findViewById(R.id.rl_update).performClick();
        // The checking toast shows at once, before the answer arrives.
        assertEquals(app.getString(R.string.toast_checking_update), ShadowToast.getTextOfLatestToast());
        waitFor("the answer", () -> ShadowDialog.getLatestDialog() != null);
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                app.getString(R.string.dialog_version_no_update)));

        View logout = settings.findViewById(R.id.rl_btn_qq_login_out);
        // Logout toasts, hides its own row, clears the login so checkLogin is false and empties
        // the stored user name.
        logout.performClick();
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, logout.getVisibility());
        assertFalse(AccountManager.getInstance(app).checkLogin());
        assertEquals("", UserPrefs.getUserName(app));
    }
}
