/*
 * Rotates the crop image by 90 degrees on each click: counterclockwise for left_rotate, clockwise
 * for any other view. It replaces the activity's bitmap with the rotated copy and rebuilds the
 * crop frame with initCropView(false).
 */
package com.android.common.image.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import com.android.common.R;

class RotateClickListener implements View.OnClickListener
{
	final CropActivity activity;

	RotateClickListener(CropActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		// The matrix is reset so initCropView's fit and centring start fresh instead of adding to
		// the old transform.
		this.activity.imageMatrix.reset();
		this.activity.imageView.setImageMatrix(activity.imageMatrix);
		Matrix matrix = new Matrix();
		if (v.getId() == R.id.left_rotate)
		{
			matrix.postRotate(-90F);
		}
		else
		{
			matrix.postRotate(90F);
		}
		Bitmap bitmap = Bitmap.createBitmap(activity.bitmap, 0, 0,activity.bitmap.getWidth(), activity.bitmap.getHeight(),
				matrix, true);
		activity.imageView.setImageBitmap(null);
		// The old bitmap is recycled only after the view stops showing it.
		activity.bitmap.recycle();
		activity.bitmap = bitmap;
		activity.initCropView(false);
	}
}
