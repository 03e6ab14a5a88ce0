/*
 * Draws a circular arc whose sweep is progress/max of a full turn, starting from roundStartAngle.
 * The attribute constructor reads color, width, max, start angle and progress from the styleable
 * array, while the one-argument constructor leaves color, width and max at 0. setMax and
 * setProgress are synchronized, and setProgress clamps against the current max, so set the max
 * first.
 */
package com.quameto.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.quameto.kmer.R;

public class RoundProgressBar extends View{
	
	private Paint paint;
	/**
	 * 圆环颜色
	 */
	private int cricleProgressColor;
	
	/**
	 * 圆环宽度
	 */
	private float roundWidth;
	
	/**
	 * 当前进度 
	 */
	private int progress;
	/**
	 * 最大进度 
	 */
	private int max;
    
	/**
	 * 起始角度，默认-90,即竖直向上方向为起点
	 */
	private float roundStartAngle = -90;
	
	public RoundProgressBar(Context context) {
		super(context);
		paint = new Paint();
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		paint = new Paint();
		
		// Attributes are read by their position in the styleable array; the defaults are green,
		// width 1, max 100, angle -90 and progress 0.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
		
		
		cricleProgressColor = typedArray.getColor(1, Color.GREEN);
		roundWidth = typedArray.getDimension(2,1f);
		max = typedArray.getInteger(5, 100);
		roundStartAngle = typedArray.getFloat(8, -90);
		progress = typedArray.getInt(6, 0);
		
		typedArray.recycle();
		
	}
	
	
	public int getCricleProgressColor() {
		return cricleProgressColor;
	}

	public synchronized int getMax() {
		return max;
	}

	public synchronized int getProgress() {
		return progress;
	}

	public float getRoundWidth() {
		return roundWidth;
	}

    @SuppressLint("DrawAllocation")
	@Override
    protected void onDraw(Canvas canvas) {
		
		super.onDraw(canvas);
		
		/**
		 * 圆心的坐标
		 */
		int center = getWidth()/2;
		// The stroke is centered on the radius, so subtracting half its width keeps it inside the
		// view. Width 200 and roundWidth 10 give center 100 and radius 95, so the stroke spans 90
		// to 100. The center is used for both x and y.
		int radius = (int) (center - roundWidth/2); 
		
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);  // 消除锯齿
		
		paint.setStrokeWidth(roundWidth);
		paint.setColor(cricleProgressColor);
		
		RectF oval = new RectF(center-radius, center-radius, center+radius, center+radius);
		
		paint.setStyle(Paint.Style.STROKE);
		float progreessDegree = (float) progress / max;
		// Progress 25 of max 100 gives 0.25, a 90-degree clockwise sweep from the top to the
		// right.
		canvas.drawArc(oval, roundStartAngle, progreessDegree*360, false, paint);
    }

	public void setCricleProgressColor(int cricleProgressColor) {
		this.cricleProgressColor = cricleProgressColor;
	}


	public synchronized void setMax(int max) {
		
		// Only clamps negatives and neither re-clamps progress nor repaints: progress 100 stays
		// 100 after the max is raised to 200.
		if (max < 0) {
			max = 0;
		} 
		this.max = max;
	}

	public synchronized void setProgress(int progress) {
		if (progress <= 0) {
			progress = 0;
		} 
		
		if (progress >= max) {
			progress = max;
		}
		
		this.progress = progress;
		
		postInvalidate();
	}

	public void setRoundStartAngle(float startAngle) {
		this.roundStartAngle = startAngle;
	}
	public void setRoundWidth(float roundWidth) {
		this.roundWidth = roundWidth;
	}

	

}
