/*
 * Handles CropActivity's save and cancel buttons. Save maps the on-screen crop frame back to
 * bitmap pixels, cuts out that region and shrinks it to fit the requested output size. It then
 * writes the result as JPEG to the requested path or a derived one and returns that path as the
 * activity result. Cancel releases the bitmap and finishes. Clicks are ignored while the loading
 * view is showing.
 */
package com.android.common.image.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.Log;
import android.view.View;

import com.android.common.R;
import com.android.common.helper.FileNameHelper;
import com.android.common.util.DialogUtils;
import com.dortefen.android.lib.commons.StringUtil;
import com.android.common.util.VideoPreparedListener;

import java.io.File;

class ActionClickListener implements View.OnClickListener
{
	final CropActivity activity;

	ActionClickListener(CropActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		if (activity.progressView.getVisibility() == View.VISIBLE){
			return;
		}
		if (v.getId() == R.id.save)
		{
			v.setClickable(false);
			activity.progressDialog.show();
			RectF cropRect = activity.cropView.getRectF();
			RectF rect = activity.cropView.getBitmapRectF();
			// The display scale is capped at 1 because fitImageToView only applies shrinking.
			// Example: scale 0.5, frame left 150 and image left 50 give x = 200 bitmap pixels.
			float s =(activity.scale < 1.0f) ? activity.scale : 1.0f;
			int x = (int) ((cropRect.left - rect.left) / s);
			int y = (int) ((cropRect.top - rect.top) / s);
			int w = (int) ((cropRect.right - cropRect.left) / s);
			int h = (int) ((cropRect.bottom - cropRect.top) / s);
			// resize
			Matrix m = new Matrix();
			// Takes the smaller ratio of output size to crop size and applies it only when it
			// shrinks. Example: output 640x640 and crop 1280x960 give 0.5 and 0.667, so 0.5.
			float change = Math.min(activity.outputWidth / w,activity.outputHeight / h);
			if (change < 1.0f){
				m.postScale(change, change);
			}
			Bitmap cropCache = Bitmap.createBitmap(activity.bitmap, x, y, w, h,m, true);
			
			activity.outputUrl = activity.getIntent().getStringExtra("outputUrl");
			File imageFile = null;
			// 没有指定输出地址
			if (StringUtil.isEmpty(activity.outputUrl))
			{
				String name = FileNameHelper.toFileName(activity.sourceUrl);
				imageFile = new File(VideoPreparedListener.getImageDir(), name);
			}
			else
			{
				imageFile = new File(activity.outputUrl);
			}

			// If saving fails the activity stays open, the button is enabled again and the dialog
			// is dismissed.
			if (com.android.common.image.BitmapUtils.saveBitmap(cropCache, imageFile, 90))
			{
				final Intent intent = new Intent();
				// The image view is cleared before recycling so it never draws a recycled bitmap.
				this.activity.imageView.setImageBitmap(null);
				this.activity.bitmap.recycle();
				cropCache.recycle();
				Log.d("CropActivity", "cropBitmap file.size(kb)="+ (imageFile.length() / 1024));
				intent.putExtra("outputUrl", imageFile.getAbsolutePath());
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			}
			v.setClickable(true);
			DialogUtils.dismiss(activity.progressDialog);
		}
		
		else if (v.getId() == R.id.cancel)
		{
			activity.releaseBitmap();
			activity.finish();
		}
	}
}
