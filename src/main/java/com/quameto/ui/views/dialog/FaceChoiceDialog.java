/*
 * Shows a grid of face images with a close button and a photo-picking button. onCreate inflates
 * the layout and attaches a FaceAdapter over the face_array resource. An item click listener given
 * to setItemClickListener is applied whether it arrives before or after onCreate. The photo button
 * hands off to PhotoSelectActivity through the host activity and closes the dialog.
 */
package com.quameto.ui.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.quameto.kmer.R;
import com.quameto.ui.activitys.examgroup.photo.PhotoSelectActivity;
import com.quameto.ui.views.NoScrollGridView;

public class FaceChoiceDialog extends Dialog implements View.OnClickListener {
    private NoScrollGridView faceGrid;
    private AdapterView.OnItemClickListener itemListener;
    Activity activity;

    public FaceChoiceDialog(Activity activity) {
        super(activity, R.style.dialog_choice_face);
        this.activity = activity;
    }

    /**
     * Before onCreate the grid is still null, so the listener is only stored here and applied in
     * onCreate.
     */
    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemListener = listener;
        if (faceGrid != null) {
            faceGrid.setOnItemClickListener(itemListener);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                dismiss();
                break;
            case R.id.btn_photo_choice: // 图片选择
                Intent intent = new Intent(activity, PhotoSelectActivity.class);
                intent.putExtra("from", 65536);
                // The result goes to the host activity's onActivityResult with request code 1, not
                // to this dialog.
                activity.startActivityForResult(intent, 1);
                dismiss();
                break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_choice_face);
        faceGrid = (NoScrollGridView) findViewById(R.id.photo_grid);
        findViewById(R.id.btn_close).setOnClickListener(this);
        findViewById(R.id.btn_photo_choice).setOnClickListener(this);
        TypedArray faceArray = activity.getResources().obtainTypedArray(R.array.face_array);
        // Taps outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
        faceGrid.setAdapter(new FaceAdapter(this, faceArray));
        if (itemListener != null) {
            faceGrid.setOnItemClickListener(itemListener);
        }
    }
}
