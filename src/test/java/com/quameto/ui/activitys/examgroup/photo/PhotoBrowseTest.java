/*
 * Drives PhotoBrowseActivity under Robolectric with three photo items and checks the title
 * counter, the delete button and the result it hands back once the list is empty. The items go
 * into the launch intent with a start position, and then the activity is set up and its delete
 * button clicked. Assertions read the title view and the result that the shadow recorded.
 */
package com.quameto.ui.activitys.examgroup.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quameto.bean.PhotoItem;
import com.quameto.kmer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The photos of a new post, browsed from the tapped one; deleting them hands the rest back to the post. */
@RunWith(RobolectricTestRunner.class)
public class PhotoBrowseTest {

    @Test
    public void deletingPhotosReturnsTheRestAndTheLastOneCloses() {
        ArrayList<PhotoItem> items = new ArrayList<>();
        for (String name : new String[] {"a", "b", "c"}) {
            PhotoItem item = new PhotoItem();
            item.wrapPathByFile("/sdcard/" + name + ".jpg");
            items.add(item);
        }
        // as the post's photo grid opens it (PhotoClickListener, request 102) on the last photo
        PhotoBrowseActivity browse = Robolectric.buildActivity(PhotoBrowseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhotoBrowseActivity.class)
                        .putExtra("key_photo_uri", items).putExtra("current_positon", 2)).setup().get();
        // Start position 2 of three items reads as 3/3, so the counter is one-based over the list
        // size.
        assertEquals("3/3", browse.getTitleTextView().getText().toString());

        browse.findViewById(R.id.btn_photo_browse_delete).performClick();
        // Idling the main looper lets any posted pager or title update run before the counter is
        // read; after one delete the list holds two items and reads 2/2.
        ShadowLooper.idleMainLooper();
        assertEquals("2/2", browse.getTitleTextView().getText().toString());
        assertFalse(browse.isFinishing());
        // Two more deletes empty the list; the activity is expected to finish only then, with
        // result code BROWSE_RESULT_CODE and an empty list under IMG_PATHS.
        browse.findViewById(R.id.btn_photo_browse_delete).performClick();
        browse.findViewById(R.id.btn_photo_browse_delete).performClick();
        assertTrue(browse.isFinishing());
        assertEquals(PhotoBrowseActivity.BROWSE_RESULT_CODE, shadowOf(browse).getResultCode());
        assertTrue(((List<?>) shadowOf(browse).getResultIntent().getSerializableExtra(PhotoSelectActivity.IMG_PATHS)).isEmpty());
    }
}
