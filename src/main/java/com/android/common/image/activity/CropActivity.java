/*
 * A fullscreen screen for cropping the image named by the "cropImageUrl" extra. onCreate shows the
 * loading view and starts CropTask. CropTask decodes the file, fills viewSize, imageView,
 * imageMatrix and the output sizes, and then calls initCropView(true). initCropView fits and
 * centres the image, works out its on-screen rectangle and the frame size, and creates or
 * reconfigures the CropView. RotateClickListener and ActionClickListener read and replace the
 * package-private fields directly.
 */
package com.android.common.image.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.common.R;
import com.android.common.util.DialogUtils;
import com.dortefen.android.lib.commons.StringUtil;

public class CropActivity extends Activity
{
	/**
	 * The screen area used for fitting and centring, set by CropTask before initCropView runs.
	 */
	Point viewSize;
	ImageView imageView;
	Matrix imageMatrix;

	String sourceUrl, outputUrl;
	Bitmap bitmap;
	/**
	 * scale is the fit factor from fitImageToView. It can exceed 1 for small images, but only
	 * values below 1 are applied.
	 */
	float scale, outputWidth, outputHeight;

	/**
	 * The shorter on-screen side of the image is multiplied by this to give the initial frame
	 * size.
	 */
	float frameSizeScale = 1.0f;// 裁剪框默认是图片大小
	View progressView;
	com.android.common.crop.CropView cropView;
	protected ProgressDialog progressDialog;
	private View.OnClickListener rotateListener = new RotateClickListener(this);
	private View.OnClickListener actionListener = new ActionClickListener(this);

	public static String FRAME_SIZE_SCALE_KEY = "frame_size_scale";

	// 自适应屏幕缩放
	private void fitImageToView()
	{
		// Example: a 720x1235 view and a 1440x960 bitmap give min(0.5, 1.29) = 0.5. A 640x480
		// bitmap gives 1.125, which is not applied.
		float minScaleR = Math
				.min((float) viewSize.x / this.bitmap.getWidth(),(float) viewSize.y
						/ this.bitmap.getHeight());
		this.scale = minScaleR;
		if (minScaleR < 1.0)
		{
			Log.i(">>_minScaleR", "minScaleR=" + minScaleR);
			// postScale adds to whatever imageMatrix already holds. RotateClickListener resets it
			// before calling initCropView again.
			imageMatrix.postScale(minScaleR, minScaleR);
		}
		Log.i(">>_minScaleR_wh", "wh=" + this.bitmap.getWidth() + ","
				+ this.bitmap.getHeight());
	}

	final void initCropView(boolean firstInit){
		// 适应屏幕
		this.imageView.setImageBitmap(this.bitmap);
		fitImageToView();
		centerImage(true, true);
		imageView.setImageMatrix(imageMatrix);

		// 图片显示区域
		final RectF rect = new RectF();
		// Mapping an empty rectangle at the origin keeps only the translation, which is the
		// image's top-left on screen. Its size is then added from the bitmap size times the capped
		// scale.
		imageMatrix.mapRect(rect);
		rect.right = (float) (rect.left + this.bitmap.getWidth()
				* Math.min(1.0, scale));
		rect.bottom = (float) (rect.top + this.bitmap.getHeight()
				* Math.min(1.0, scale));

		// The output size is converted to screen units and then capped at the image rectangle's
		// size.
		float cropWidth = (float) (this.outputWidth * Math.min(1.0, scale));
		float cropHeight = (float) (this.outputHeight * Math.min(1.0, scale));
		if (!(cropWidth < (rect.right - rect.left)))
		{
			cropWidth = (rect.right - rect.left);
		}
		if (!(cropHeight < (rect.bottom - rect.top)))
		{
			cropHeight = (rect.bottom - rect.top);
		}

		// The frame side is the shorter image side times frameSizeScale, but no less than the
		// smaller of cropWidth and cropHeight. Example: a 640x480 rectangle with scale 0.5 gives
		// 240, but cropWidth and cropHeight of 480 raise it to 480.
		float cropSize = (rect.right - rect.left < rect.bottom - rect.top ? (rect.right - rect.left)
				: (rect.bottom - rect.top)) * this.frameSizeScale;
		float minSize = cropWidth < cropHeight ? cropWidth : cropHeight;
		cropSize = cropSize > minSize ? cropSize : minSize;
		// Only CropTask passes true, so listeners are attached and the CropView is added once.
		// Rotation reuses the same view.
		if (firstInit)
		{
			// 点击事件
			findViewById(R.id.save).setOnClickListener(actionListener);
			findViewById(R.id.cancel).setOnClickListener(actionListener);

			findViewById(R.id.left_rotate).setOnClickListener(rotateListener);
			findViewById(R.id.right_rotate).setOnClickListener(rotateListener);

			// The frame starts square. cropHeight and cropWidth become CropView's minimum height
			// and width.
			cropView = new com.android.common.crop.CropView(this, rect, cropSize, cropSize, cropHeight,cropWidth);
			addContentView(cropView, imageView.getLayoutParams());
		}
		else
		{
			cropView.configure(rect, cropSize,cropSize, cropHeight, cropWidth);
			cropView.invalidate();
		}
	}

	final void releaseBitmap()
	{
		// Skips a bitmap that is missing or already recycled.
		if(bitmap!=null&&!bitmap.isRecycled()){
			imageView.setImageBitmap(null);
			bitmap.recycle();
		}
	}

	protected void centerImage(boolean horizontal, boolean vertical)
	{
		Matrix m = new Matrix();
		m.set(imageMatrix);
		// Maps the full bitmap through the current matrix to get its on-screen bounds.
		RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
		m.mapRect(rect);
		float height = rect.height();
		float width = rect.width();
		float deltaX = 0, deltaY = 0;
		if (vertical)
		{
			int screenHeight = viewSize.y;
			// An image smaller than the screen is centred, and a larger one is moved flush to the
			// nearer edge. Example: height 480, screen 1000, top 0 gives deltaY 260.
			if (height < screenHeight)
			{
				deltaY = (screenHeight - height) / 2 - rect.top;
			}
			else if (rect.top > 0)
			{
				deltaY = -rect.top;
			}
			else if (rect.bottom < screenHeight)
			{
				deltaY = imageView.getHeight() - rect.bottom;
			}
		}
		if (horizontal)
		{
			int screenWidth = viewSize.x;
			if (width < screenWidth)
			{
				deltaX = (screenWidth - width) / 2 - rect.left;
			}
			else if (rect.left > 0)
			{
				deltaX = -rect.left;
			}
			else if (rect.right < screenWidth)
			{
				deltaX = screenWidth - rect.right;
			}
		}
		imageMatrix.postTranslate(deltaX, deltaY);
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		// The bitmap is released after the default back handling.
		this.releaseBitmap();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.crop_image);
		this.progressDialog = DialogUtils.createProgressDialog(CropActivity.this, "正在保存图片");
		// 加载中
		progressView = findViewById(R.id.progress);
		TextView info = (TextView) progressView
				.findViewById(R.id.process_msg_txt);
		info.setText("图片加载中");
		this.sourceUrl = getIntent().getStringExtra("cropImageUrl");
		// Without a source path the activity finishes at once.
		if (StringUtil.isEmpty(sourceUrl))
		{
			finish();
			return;
		}
		progressView.setVisibility(View.VISIBLE);
		new CropTask(this)
				.execute(new String[]
				{ sourceUrl });
	}

}
