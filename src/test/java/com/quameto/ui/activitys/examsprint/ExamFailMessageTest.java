/*
 * Runs ExamFailMessageActivity against TestServer: a submit with no photo is refused with a toast,
 * and a tap on the image opens PhotoSelectActivity for a result. A real PNG written to the cache
 * is then fed back as the picked photo. Two submissions follow, each confirmed in a dialog: the
 * first server answer carries code 1 with a message, the second code 0. answer sets the reply for
 * a path, and request reads back what was sent there, which the test searches for multipart part
 * names.
 */
package com.quameto.ui.activitys.examsprint;

import static com.quameto.TestServer.answer;
import static com.quameto.TestServer.request;
import static com.quameto.TestServer.tap;
import static com.quameto.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;

import com.quameto.TestServer;
import com.quameto.bean.PhotoItem;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.examgroup.photo.PhotoSelectActivity;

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
import java.util.ArrayList;

/** 提交未通过信息: the user picks a photo of the result sheet and submits it for review. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExamFailMessageTest {

    @Test
    public void aPickedPhotoIsUploadedAfterConfirmingAndTheCallerIsTold() throws Exception {
        TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        ExamFailMessageActivity screen = Robolectric.buildActivity(ExamFailMessageActivity.class,
                new Intent(app, ExamFailMessageActivity.class).putExtra("total_money", 500)).setup().get();
        screen.findViewById(R.id.txt_btn).performClick();
        // With no photo, the button only shows a toast; no confirmation dialog opens.
        assertEquals("请添加照片", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        screen.findViewById(R.id.sprint_img).performClick();
        // The image tap launches for a result, and this captured intent is reused below so that
        // receiveResult answers the same request.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(PhotoSelectActivity.class.getName(), pick.getComponent().getClassName());
        File photo = new File(app.getCacheDir(), "sheet.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 40x30 PNG is written because the upload sends the file itself; its name
            // sheet.png is what the multipart filename check expects.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PhotoItem item = new PhotoItem();
        item.wrapPathByFile(photo.getPath());
        ArrayList<PhotoItem> picked = new ArrayList<>();
        picked.add(item);
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("img_paths", picked));

        // A nonzero code is a refusal: its msg should appear as a toast and the screen should stay
        // open.
        answer("exam/ready/post/result", "{\"code\":1,\"msg\":\"已提交过\"}");
        screen.findViewById(R.id.txt_btn).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The upload runs asynchronously, so the toast is polled for rather than asserted at once.
        waitFor("the refusal", () -> "已提交过".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        String sent = request("exam/ready/post/result");
        // The body must carry a result part and the photo as proof_file under its file name;
        // passing sent as the message prints the body if the check fails.
        assertTrue(sent, sent.contains("name=\"result\"") && sent.contains("name=\"proof_file\"; filename=\"sheet.png\""));

        answer("exam/ready/post/result", "{\"code\":0}");
        screen.findViewById(R.id.txt_btn).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Code 0 counts as success: the screen finishes with ExamFailMessageActivity.RESULT as its
        // result code.
        waitFor("the screen to close", screen::isFinishing);
        assertEquals(ExamFailMessageActivity.RESULT, shadowOf(screen).getResultCode());
    }
}
