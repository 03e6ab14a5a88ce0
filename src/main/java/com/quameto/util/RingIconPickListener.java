/*
 * Handles a tap in the face-choice dialog for a ring avatar. The adapter item is read as an
 * Integer drawable id and uploaded through AvatarLoader, with failures shown only as a toast. The
 * drawable is displayed at once in the ring view, and then the dialog is dismissed.
 */
package com.quameto.util;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.quameto.ui.views.RingDraweeView;
import com.quameto.ui.views.dialog.FaceChoiceDialog;

final class RingIconPickListener implements AdapterView.OnItemClickListener {
    final Activity activity;
    final FaceChoiceDialog dialog;
    final RingDraweeView ringView;

    RingIconPickListener(Activity activity2, RingDraweeView ringDraweeView, FaceChoiceDialog dialog2) {
        this.activity = activity2;
        this.ringView = ringDraweeView;
        this.dialog = dialog2;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        int resourceId = ((Integer) adapterView.getItemAtPosition(i)).intValue();
        AvatarLoader.uploadResourceImage(this.activity, resourceId);
        this.ringView.setImageURI(Uri.parse("res://" + this.activity.getPackageName() + "/" + resourceId));
        this.dialog.dismiss();
    }
}
