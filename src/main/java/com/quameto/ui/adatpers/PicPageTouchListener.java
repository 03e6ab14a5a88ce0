/*
 * Treats a short press on a picture page as a tap. When the tap lands outside the area where the
 * image is drawn, it closes the hosting activity. The press state lives on the adapter. The drawn
 * area is rebuilt from the drawable bounds, the image matrix scale and the adapter's height.
 */
package com.quameto.ui.adatpers;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;

class PicPageTouchListener implements View.OnTouchListener {

	final SimpleDraweeView imageView;

	final JiaXioPicPageAdapter adapter;

	PicPageTouchListener(JiaXioPicPageAdapter adapter,
			SimpleDraweeView drawView) {
		this.adapter = adapter;
		this.imageView = drawView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			adapter.bTouchDown = true;
			adapter.lastx = event.getX();
			adapter.lasty = event.getY();
		}
			break;
		case MotionEvent.ACTION_UP: {
			// A tap is a release less than 5 pixels from the press on both axes; anything further
			// is ignored.
			if (adapter.bTouchDown && Math.abs(event.getX() - adapter.lastx) < 5
					&& Math.abs(event.getY() - adapter.lasty) < 5) {
				final Rect bm = imageView.getDrawable().getBounds();
				float[] values = new float[9];
				Matrix matrix = ((ImageView) v).getImageMatrix();
				matrix.getValues(values);
				// Indices 0 and 4 of the matrix values are the X and Y scale factors.
				float scaleX = values[0];
				float scaleY = values[4];
				final Rect rectimage = new Rect(bm.left, bm.top,
						(int) (scaleX * bm.width()),
						(int) (scaleY * bm.height()));
				int leftoffset = (v.getWidth() - rectimage.width()) / 2;
				// Example: bounds 540x400 scaled by 2 give 1080x800. In a 1080-wide view with
				// adapter height 1920, the image spans x 0 to 1080 and y 560 to 1360, so a tap at
				// y 300 finishes the activity.
				int topoffset = (adapter.height - rectimage.height()) / 2;
				rectimage.set(leftoffset, topoffset, leftoffset + rectimage.width(), topoffset + rectimage.height());
				int x = (int) event.getX();
				int y = (int) event.getY();
				// a tap outside the displayed image closes the page
				if (!(rectimage.left <= x && rectimage.right >= x
						&& y >= rectimage.top && y <= rectimage.bottom)) {
					adapter.context.finish();
				}
			}
		}
			break;
		default:
			break;
		}
		// Every event is consumed, so this listener also receives the up event after each down.
		return true;
	}

}
