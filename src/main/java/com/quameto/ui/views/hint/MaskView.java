/*
 * Draws a full-size overlay in the hint_bg colour with a transparent oval hole at the rectangle
 * given to setRect, which also asks for a redraw.
 */
package com.quameto.ui.views.hint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.quameto.kmer.R;

public class MaskView extends View{

	private Paint paint = new Paint();
	private RectF rect;

	public MaskView(Context context, AttributeSet attrs) {
		
		super(context, attrs);
        // This paint erases: CLEAR makes the pixels it covers fully transparent, whatever the
        // paint colour.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);

        PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        paint.setXfermode(porterDuffXfermode);
        paint.setColor(Color.TRANSPARENT);
        paint.setAntiAlias(true);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //先生成一张bitmap，再把bitmap画到屏幕上
        Bitmap bitmap = Bitmap.createBitmap(getWidth(),getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas2 = new Canvas(bitmap);
        canvas2.drawColor(getContext().getResources().getColor(R.color.hint_bg));
        canvas2.drawOval(rect, paint);
        canvas.drawBitmap(bitmap, 0F, 0F, null);
        if(bitmap != null && !bitmap.isRecycled()){
        	bitmap.recycle();
        }
	}
	
	public void setRect(RectF r){
		this.rect = r;
		invalidate();
	}
	
}
