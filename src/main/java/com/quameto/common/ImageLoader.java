package com.quameto.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.ui.activitys.account.coach.CoachInfoEditorActivity;
import com.quameto.ui.views.dialog.FaceChoiceDialog;
import com.quameto.util.AppUtils;

/**
 * Shows a picked avatar and lets the user pick one.
 */
public class ImageLoader {

    /**
     * Shows the image at url (the one caller lets it be cached).
     */
    public static void display(Context context, SimpleDraweeView view, String url, boolean cache) {
        // url must parse into a Uri the view can load; the view does the loading itself.
        view.setImageURI(Uri.parse(url));
    }

    /**
     * Opens the face picker. A picked face is shown in view and handed to callback as Base64; a
     * photo chosen there comes back through the activity's onActivityResult.
     */
    public static void pickAvatar(final Activity activity, final SimpleDraweeView view,
                                  final CoachInfoEditorActivity.AvatarCallback callback) {
        // Declared final so the click listener can dismiss the dialog it belongs to.
        final FaceChoiceDialog dialog = new FaceChoiceDialog(activity);
        dialog.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The dialog's items are drawable resource ids, hence the cast to Integer.
                int resId = (Integer) parent.getItemAtPosition(position);
                // The view shows the face by its resource URI, while the callback gets the bitmap
                // decoded from the same resource, as Base64.
                view.setImageURI(AppUtils.buildResourceUri(activity, resId));
                callback.onImageSelected(AppUtils.bitmapToBase64(
                        BitmapFactory.decodeResource(activity.getResources(), resId)));
                // Dismissed only after the callback returns, so the callback runs while the dialog
                // still shows.
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
