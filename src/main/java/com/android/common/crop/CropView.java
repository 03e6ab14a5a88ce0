/*
 * An ImageView that draws a movable, resizable crop frame over the rectangle where the image sits
 * on screen. configure stores the image bounds and the frame size and centres the frame on the
 * image. onDraw strokes the frame and darkens the parts of the image outside it. onTouchEvent
 * moves the frame on a one-finger drag that starts inside it, and rescales it around its centre on
 * a two-finger pinch. getRectF and getBitmapRectF return the same rectangle objects the view
 * mutates, so a caller always reads the current frame.
 */
package com.android.common.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropView extends ImageView {
	private final int modeNone = 0;
	/**
	 * Holds modeNone, modeDrag or modeZoom. A down or second-pointer-down event sets it, and any
	 * up event clears it.
	 */
	private int mode = modeNone;
	private final int modeDrag = 1;
	private final int modeZoom = 2;
	private float lastX;
	private float lastY;
	/**
	 * Two fingers closer than 10 pixels when the second one lands do not start a zoom.
	 */
	private float zoomThreshold = 10;
	/**
	 * Finger distance at the previous pinch event. ACTION_POINTER_DOWN sets it before any zoom
	 * step divides by it.
	 */
	private float lastSpacing = 1;
	private float minWidth;
	private float minHeight;
	/**
	 * The current frame size, kept equal to cropRect's size by configure and by zooming. Dragging
	 * uses it to keep the frame inside the image.
	 */
	private float cropWidth;
	private float cropHeight;
	private RectF bitmapRect;
	private RectF cropRect = new RectF();

	// zoom distance
	private float pointerSpacing(MotionEvent event) {// get distance
		// Reads pointers 0 and 1, so it needs two pointers. It is only called on a
		// second-pointer-down event or in zoom mode.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	// clamp cropRect to image's range
	private RectF clampToBitmap(RectF rect) {
		// Changes the given rectangle in place and returns it. Edges are moved in, never shifted,
		// so a left edge of 40 against an image left of 50 becomes 50 and the frame gets 10
		// narrower.
		if (rect.left < bitmapRect.left)
			rect.left = bitmapRect.left;
		if (rect.top < bitmapRect.top)
			rect.top = bitmapRect.top;
		if (rect.bottom > bitmapRect.bottom)
			rect.bottom = bitmapRect.bottom;
		if (rect.right > bitmapRect.right)
			rect.right = bitmapRect.right;
		return rect;
	}

	public void configure(RectF bitmapRect, float cropHeight, float cropWidth,
			float minHeight, float minWidth) {
		// Keeps the caller's rectangle itself, so later changes the caller makes to it show up
		// here.
		this.bitmapRect = bitmapRect;
		this.cropHeight = cropHeight;
		this.cropWidth = cropWidth;
		this.minHeight = minHeight;
		this.minWidth = minWidth;

		// locating crop rect
		cropRect.left = (this.bitmapRect.right + this.bitmapRect.left) / 2
				- cropWidth / 2;
		cropRect.top = (this.bitmapRect.bottom + this.bitmapRect.top) / 2
				- cropHeight / 2;
		// Example: image left 0, right 600, crop width 200 gives left = 300 - 100 = 200 and right
		// = 400.
		cropRect.right = cropRect.left + cropWidth;
		cropRect.bottom = cropRect.top + cropHeight;
	}

	public RectF getBitmapRectF() {
		return this.bitmapRect;
	}

	public RectF getRectF() {
		return this.cropRect;
	}

	// crop frame container's constructor
	public CropView(Context context,RectF bitmapRect,float cropHeight,float cropWidth,float minHeight,
	float minWidth) {
		super(context);
		configure(bitmapRect,  cropHeight, cropWidth, minHeight, minWidth);
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		//draw crop frame
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(3);
		paint.setColor(Color.RED);
		// Passing cropRect through clampToBitmap also trims the stored frame to the image each
		// time it is drawn.
		canvas.drawRect(clampToBitmap(cropRect), paint);
		
		//fill the outside area of crop frame with darker color
		paint.reset();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.BLACK);
		// Alpha 100 out of 255 dims the image while leaving it visible.
		paint.setAlpha(100);
		//left area of frame
		RectF area = new RectF(bitmapRect);
		area.right = cropRect.left;
		canvas.drawRect(area, paint);
		//upper area of frame
		area = new RectF(cropRect);
		// The left and right bands span the full image height, and the upper and lower bands span
		// only the frame's width, so the four bands cover the outside area without overlapping.
		area.top = bitmapRect.top;
		area.bottom = cropRect.top;
		canvas.drawRect(area, paint);
		//right area of frame
		area = new RectF(bitmapRect);
		area.left = cropRect.right;
		canvas.drawRect(area, paint);
		//lower area of frame
		area = new RectF(cropRect);
		area.top = cropRect.bottom;
		area.bottom = bitmapRect.bottom;
		canvas.drawRect(area, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Masking removes the pointer index, so second-pointer events match whichever finger
		// caused them.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			lastX = (int) event.getX();
			lastY = (int) event.getY();
			mode = modeNone;
			// A touch inside the frame starts a drag. A touch elsewhere on the image is still
			// consumed so later events arrive here. A touch outside the image goes to ImageView.
			if (cropRect.contains(lastX, lastY)){
				mode = modeDrag;
				return true;
			}else if (bitmapRect.contains(lastX, lastY))
				return true;
			break;
		case MotionEvent.ACTION_UP:
			mode = modeNone;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			mode = modeNone;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == modeDrag) {
				float cx = event.getX();
				float cy = event.getY();
				// dx and dy are the proposed new top-left corner. Example: image spans 0 to 600
				// and the frame is 200 wide, so a proposed left of 450 is clamped to 400.
				float dx = cropRect.left + cx - lastX;
				float dy = cropRect.top + cy - lastY;

				// locating
				if (dx < bitmapRect.left)
					dx = bitmapRect.left;
				else if (dx > bitmapRect.right - cropWidth)
					dx = bitmapRect.right - cropWidth;
				if (dy < bitmapRect.top)
					dy = bitmapRect.top;
				else if (dy > bitmapRect.bottom - cropHeight)
					dy = bitmapRect.bottom - cropHeight;
				cropRect.offsetTo(dx, dy);
				// Updating the last position makes each move apply only the distance since the
				// previous event.
				lastX = cx;
				lastY = cy;
				invalidate();
				return true;
			} else if (mode == modeZoom) {
				float currentSpacing = pointerSpacing(event);
				// Scales relative to the spacing at the previous event. lastSpacing is updated
				// on every move, so each factor applies only the change since then.
				float spacerChange = currentSpacing / lastSpacing;
				lastSpacing = currentSpacing;
				// Scaling both sides by the same factor keeps the aspect ratio until a minimum is
				// hit.
				cropWidth *= spacerChange;
				cropHeight *= spacerChange;
				// min frame size
				if (cropWidth < minWidth)
					cropWidth = minWidth;
				// Each side is raised to its own minimum on its own, so after this the aspect
				// ratio can differ from before.
				if (cropHeight < minHeight)
					cropHeight = minHeight;

				// max size = bitmap rect size
				float ratioWidth = cropWidth
						/ (bitmapRect.right - bitmapRect.left);
				float ratioHeight = cropHeight
						/ (bitmapRect.bottom - bitmapRect.top);
				// Dividing both sides by the larger ratio fits the frame inside the image and
				// keeps its shape. Example: a 600x400 image and a 660x300 frame give ratios 1.1
				// and 0.75, so the frame becomes 600x272.7.
				if (ratioWidth > ratioHeight)
					ratioHeight = ratioWidth;
				if (ratioHeight > 1.0f) {
					cropWidth /= ratioHeight;
					cropHeight /= ratioHeight;
				}

				// locating
				float centerX = (cropRect.left + cropRect.right) / 2;
				float centerY = (cropRect.top + cropRect.bottom) / 2;
				cropRect.left = centerX - cropWidth / 2;
				cropRect.right = centerX + cropWidth / 2;
				cropRect.top = centerY - cropHeight / 2;
				cropRect.bottom = centerY + cropHeight / 2;
				invalidate();
				return true;
			}
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// Records the starting finger distance that later zoom moves divide by.
			lastSpacing = pointerSpacing(event);// distance
			if (lastSpacing > zoomThreshold) {// distance threshold
				mode = modeZoom;
				return true;
			}
			break;
		}
		// Events not handled above fall back to ImageView's default handling.
		return super.onTouchEvent(event);
	}
}
