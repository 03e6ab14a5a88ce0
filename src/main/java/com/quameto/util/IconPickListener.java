/*
 * Handles a tap in the face-choice dialog. The adapter item is read as a drawable id and handed to
 * AvatarLoader for upload with the login callback. It is shown at once in the avatar view as a res
 * URI, and then the dialog is dismissed.
 */
package com.quameto.util;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.ui.fragment.login.LoginCallback;
import com.quameto.ui.views.dialog.FaceChoiceDialog;

final class IconPickListener implements AdapterView.OnItemClickListener {
    final Activity activity;
    final SimpleDraweeView avator;
    final LoginCallback callback;
    final FaceChoiceDialog dialog;

    IconPickListener(Activity activity2, LoginCallback callback2, SimpleDraweeView simpleDraweeView, FaceChoiceDialog dialog2) {
        this.activity = activity2;
        this.callback = callback2;
        this.avator = simpleDraweeView;
        this.dialog = dialog2;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The unboxing requires the adapter's items to be Integer resource ids; any other type
        // throws ClassCastException.
        int resourceId = ((Integer) adapterView.getItemAtPosition(i)).intValue();
        AvatarLoader.uploadResourceImageWithCallback(this.activity, resourceId, this.callback);
        this.avator.setImageURI(Uri.parse("res://" + this.activity.getPackageName() + "/" + resourceId));
        this.dialog.dismiss();
    }
}
