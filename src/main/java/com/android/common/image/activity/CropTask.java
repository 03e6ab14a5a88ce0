/*
 * Decodes the crop source off the main thread and then prepares CropActivity's state. The
 * background step loads the file with 640x640 as the sampling target. Afterwards it stores the
 * bitmap, reads the output size and frame scale extras, measures the usable screen, creates the
 * matrix, calls initCropView(true) and hides the loading view. A null bitmap finishes the activity
 * instead.
 */
package com.android.common.image.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.android.common.R;
import com.android.common.image.BitmapUtils;

import java.io.File;

class CropTask extends AsyncTask<String, Float, Bitmap>{
    
    final CropActivity activity;
    
    CropTask(CropActivity activity) {
        this.activity = activity;
    }
    
    protected Bitmap decodeSource(String...soruceUrl) {
        return BitmapUtils.loadSampledBitmap(new File(soruceUrl[0]), 640, 640);
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        return this.decodeSource(params);
    }
    
    protected void onPostExecute(Bitmap result) {
        this.onBitmapLoaded(result);
    }
    
    protected void onBitmapLoaded(Bitmap result) {
        super.onPostExecute(result);
        this.activity.bitmap = result;
        // A failed decode gives null, and the activity is closed.
        if(this.activity.bitmap == null){
            this.activity.finish();
            return;
        }
        Intent intent = this.activity.getIntent();
        // The output size defaults to 640x640 when the extras are missing.
        this.activity.outputWidth = (float)intent.getIntExtra("outputX", 640);
        this.activity.outputHeight = (float)intent.getIntExtra("outputY", 640);
        this.activity.frameSizeScale = intent.getFloatExtra(CropActivity.FRAME_SIZE_SCALE_KEY, 1.0f);
        
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        activity.viewSize = new Point();
        // 45 dp is taken off the screen height, so fitting and centring use the remaining height.
        activity.viewSize.y = metrics.heightPixels - com.dortefen.android.lib.commons.DensityUtil.dip2px(activity, 45.0F);
        activity.viewSize.x = metrics.widthPixels;
       
        this.activity.imageView = (ImageView)this.activity.findViewById(R.id.image);
        this.activity.imageMatrix = new Matrix();

        // This must run after imageView, imageMatrix and viewSize are set, because initCropView
        // reads all three.
        this.activity.initCropView(true);
        this.activity.progressView.setVisibility(View.GONE);
    }
}
