/*
 * Drives the feedback screen under Robolectric against TestServer. FeedBackActivity is built
 * without extras to list the scenes, and a tapped scene starts a second FeedBackActivity. That
 * activity is rebuilt from the captured intent as the form, which must refuse incomplete sends and
 * then post a full one. Its result is handed back to the scene list. The second test fills the
 * photo grid through pick, which fakes the picker's reply, and then applies a browser reply that
 * replaces the picked list.
 */
package com.quameto.mvp.activitys.feedback;

import static com.quameto.TestServer.answer;
import static com.quameto.TestServer.find;
import static com.quameto.TestServer.request;
import static com.quameto.TestServer.started;
import static com.quameto.TestServer.tap;
import static com.quameto.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.quameto.TestServer;
import com.quameto.bean.PhotoItem;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.examgroup.photo.PhotoBrowseActivity;
import com.quameto.ui.activitys.examgroup.photo.PhotoSelectActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 意见反馈: the scenes, the form's checks, the form sent and its answer shown on the scene list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class FeedBackTest {

    @Test
    public void aSceneIsPickedCheckedSentAndAnswered() throws Exception {
        TestServer.start();
        // The scene list reply holds one scene, sid 3, with one feedback type, type 5; these two
        // numbers are what the posted body must carry at the end.
        answer("feedback/scenes", "{\"code\":0,\"result\":[{\"sid\":3,\"title\":\"做题\",\"feedBackTypes\":[{\"type\":5,\"title\":\"题目错误\"}]}]}");
        Activity scenes = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        waitFor("the scenes", () -> find(scenes.getWindow().getDecorView(), "做题") != null);
        tap(scenes.getWindow().getDecorView(), "做题");
        // Tapping a scene starts another FeedBackActivity; its intent is kept both to build the
        // form and, at the end, as the request the scene list receives its result for.
        Intent intent = started();
        assertEquals(FeedBackActivity.FROM_FEEDBACK_SCENCE, intent.getIntExtra("feed_back_source", 0));

        Activity form = Robolectric.buildActivity(FeedBackActivity.class, intent).setup().get();
        View root = form.getWindow().getDecorView();
        View send = form.findViewById(R.id.btn_feedback);
        ((EditText) form.findViewById(R.id.et_feedback_selec_question)).setText("Question 12 has two answers");
        // First refusal: a description but no type chosen, so the send only toasts.
        send.performClick();
        assertEquals("请选择场景中的问题，描述后才可以反馈", ShadowToast.getTextOfLatestToast());
        waitFor("the types", () -> find(root, "题目错误") != null);
        tap(root, "题目错误");
        ((EditText) form.findViewById(R.id.et_feedback_selec_question)).setText("");
        ShadowToast.reset();
        send.performClick();
        assertEquals("请选择场景中的问题，描述后才可以反馈", ShadowToast.getTextOfLatestToast());
        assertNull(request("feedback/add"));

        answer("feedback/add", "{\"code\":0,\"msg\":\"谢谢你的反馈\"}");
        ((EditText) form.findViewById(R.id.et_feedback_selec_question)).setText("Question 12 has two answers");
        ((EditText) form.findViewById(R.id.et_feedback_phone)).setText("13800000000");
        send.performClick();
        // The form finishes once the server's answer is handled, so isFinishing marks a completed
        // post.
        waitFor("the answer", form::isFinishing);
        String sent = request("feedback/add");
        // The form is posted as multipart, where each part's name header is followed by a blank
        // line and then the value, hence the CRLF pairs before 3 and 5.
        assertTrue(sent, sent.contains("name=\"sid\"\r\n\r\n3") && sent.contains("name=\"type\"\r\n\r\n5")
                && sent.contains("Question 12 has two answers") && sent.contains("13800000000"));
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        // Hands the form's result intent to the scene list as the reply to the intent it started;
        // the list then shows a dialog with the server's msg and the success title.
        shadowOf(scenes).receiveResult(intent, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "谢谢你的反馈"));
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提交成功"));
    }

    @Test
    public void aSecondPickedPhotoIsAddedAndTheBrowsersListReplacesThem() throws Exception {
        TestServer.start();
        answer("feedback/scenes", "{\"code\":0,\"result\":[{\"sid\":3,\"title\":\"做题\"}]}");
        Activity scenes = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        waitFor("the scenes", () -> find(scenes.getWindow().getDecorView(), "做题") != null);
        tap(scenes.getWindow().getDecorView(), "做题");
        Activity form = Robolectric.buildActivity(FeedBackActivity.class, started()).setup().get();
        GridView photos = form.findViewById(R.id.gv_feedback_selec_pic);
        TextView counter = form.findViewById(R.id.tv_feedback_selec_pic_count);

        // Two picks give two photos plus the trailing add cell, so the counter reads 2/4 and the
        // adapter counts 3.
        pick(form, photos, "file:///sdcard/DCIM/one.jpg");
        pick(form, photos, "file:///sdcard/DCIM/two.jpg");
        assertEquals("2/4", counter.getText().toString());
        assertEquals(3, photos.getAdapter().getCount());

        photos.performItemClick(photos.getChildAt(0), 0, 0);
        Intent browse = started();
        assertEquals(PhotoBrowseActivity.class.getName(), browse.getComponent().getClassName());
        // The browser returns only two.jpg and the form replaces its list with it, so the counter
        // drops to 1/4 and the grid to one photo plus the add cell.
        shadowOf(form).receiveResult(browse, PhotoBrowseActivity.BROWSE_RESULT_CODE,
                new Intent().putExtra(PhotoSelectActivity.IMG_PATHS, photoList("file:///sdcard/DCIM/two.jpg")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1/4", counter.getText().toString());
        assertEquals(2, photos.getAdapter().getCount());
    }

    /** Taps the add-photo cell and returns the picker's new photo, as PhotoSelectActivity does. */
    private static void pick(Activity form, GridView photos, String path) {
        // Idling first lets the grid's posted refresh land, so the count below includes the
        // previous pick.
        shadowOf(Looper.getMainLooper()).idle();
        // The add cell is taken to be the adapter's last item: with one photo picked the count is
        // 2 and the tap goes to position 1.
        int add = photos.getAdapter().getCount() - 1;
        photos.performItemClick(photos.getChildAt(add), add, add);
        Intent picker = started();
        assertEquals(PhotoSelectActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(form).receiveResult(picker, PhotoSelectActivity.SELECT_RESULT_CODE,
                new Intent().putExtra(PhotoSelectActivity.IMG_PATHS, photoList(path)));
    }

    /**
     * Wraps one path in the PhotoItem list that both the picker and browser replies carry under
     * IMG_PATHS.
     */
    private static ArrayList<PhotoItem> photoList(String path) {
        PhotoItem photo = new PhotoItem();
        photo.path = path;
        ArrayList<PhotoItem> list = new ArrayList<>();
        list.add(photo);
        return list;
    }
}
