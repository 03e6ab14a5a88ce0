/*
 * Draws a ring, a progress arc starting at the top, and a number in the middle. The arc sweeps 360
 * * progress / max degrees. The centred number is percent, which is set separately from progress
 * through setPercent. Style 0 strokes the arc and can show the number; style 1 fills a pie sector
 * and never shows it. Colours, max, showText and style come from the PKRoundProgressBar
 * attributes, but text size and ring width are fixed from DensityUtil values for 80 and 10. Only
 * setProgress triggers a redraw, through postInvalidate, so it can be called off the UI thread;
 * the other setters take effect at the next draw.
 */
package com.quameto.ui.views;

import com.dortefen.android.lib.commons.DensityUtil;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.quameto.kmer.R;

/**
 * 带点百分比解释的pk进度
 */

public class PKRoundProgress extends View {

	/**
	 * 画笔对象
	 */
	private Paint paint;

	/**
	 * 圆环颜色
	 */
	private int circleColor;

	/**
	 * 圆环进度颜色
	 */
	private int circleProgressColor;

	/**
	 * 中间进度百分比的字符串的颜色
	 */
	private int textColor;

	/**
	 * 中间进度百分比的字符串的字号
	 */
	private float textSize;

	/**
	 * 圆环的宽度
	 */
	private float roundWidth;

	/**
	 * 最大进度
	 */
	private int max;

	/**
	 * 当前进度
	 */
	private int progress;

	/**
	 * 是否显示中间的进度
	 */
	private boolean showText;

	/**
	 * 设置进度显示风格：填充或者圆环
	 */
	private int style;

	/**
	 * -90 degrees is 12 o'clock, because Canvas angles start at 3 o'clock; percent shows 5 until
	 * setPercent is called.
	 */
	private float startAngle = -90;
	private int percent = 5;

	public PKRoundProgress(Context context) {
		this(context, null);
	}

	public PKRoundProgress(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PKRoundProgress(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint = new Paint();

		// Attributes are read by positions 0, 1, 3, 5, 6 and 7 in the styleable array, so
		// reordering its declaration changes which value each field gets.
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.PKRoundProgressBar);

		// 获取自定义属性和默认值
		circleColor = mTypedArray.getColor(0, Color.parseColor("#bee288"));
		circleProgressColor = mTypedArray.getColor(1,
				Color.parseColor("#cccfc9"));
		textColor = mTypedArray.getColor(3, Color.parseColor("#cccfc9"));
		textSize = DensityUtil.dip2px(context, 80);
		roundWidth = DensityUtil.dip2px(context, 10);
		max = mTypedArray.getInteger(5, 100);
		showText = mTypedArray.getBoolean(6, true);
		style = mTypedArray.getInt(7, 0);

		mTypedArray.recycle();
	}

	public int getCricleColor() {
		return circleColor;
	}

	public int getCricleProgressColor() {
		return circleProgressColor;
	}

	public synchronized int getMax() {
		return max;
	}

	/**
	 * 获取进度.需要同步
	 * 
	 * @return
	 */
	public synchronized int getProgress() {
		return progress;
	}

	public float getRoundWidth() {
		return roundWidth;
	}

	public int getTextColor() {
		return textColor;
	}

	public float getTextSize() {
		return textSize;
	}

	/**
	 * 绘制圆环、中间的百分比和进度圆弧
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Width alone gives both centre coordinates and the radius.
		int center = getWidth() / 2; // 获取圆心的x坐标

		// Inset by half the stroke so the ring's outer edge touches the view edge; width 300 and
		// ring width 30 give centre 150 and radius 135.
		int radius = (int) (center - roundWidth / 2); // 圆环的半径
		paint.setColor(circleColor); // 设置圆环的颜色
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
		paint.setAntiAlias(true); // 消除锯齿
		canvas.drawCircle(center, center, radius, paint); // 画出圆环

		/**
		 * 画中间进度百分比
		 */
		paint.setStrokeWidth(0);
		paint.setColor(textColor);
		paint.setTextSize(textSize);
		paint.setTypeface(Typeface.DEFAULT_BOLD); // 设置字体
		float textWidth = paint.measureText(percent + ""); // 测量字体宽度，我们需要根据字体的宽度设置在圆环中间
		// The text shows only for style 0, with showText on and a nonzero percent.
		if (showText && percent != 0 && style == 0) {
			canvas.drawText(percent + "", center - textWidth / 2, center + textSize / 2 - roundWidth, paint); // 画出进度百分比
		}

		paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
		paint.setColor(circleProgressColor); // 设置进度的颜色

		/**
		 * 画圆弧 ，画圆环的进度 根据进度画圆弧
		 */
		RectF oval = new RectF(center - radius, center - radius, center + radius, center + radius);

		switch (style) {
		case 0:
			paint.setStyle(Paint.Style.STROKE);
			// The sweep uses integer division, so progress 25 of max 100 gives 90 degrees. setMax
			// accepts 0, which makes this division throw ArithmeticException.
			canvas.drawArc(oval, startAngle, 360 * progress / max, false, paint); // 根据进度画圆弧
			break;
		case 1:
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			if (progress != 0) {
				canvas.drawArc(oval, startAngle, 360 * progress / max, true, paint); // 根据进度画圆弧
			}
			break;
		}
	}

	public void setCricleColor(int cricleColor) {
		this.circleColor = cricleColor;
	}

	public void setCricleProgressColor(int cricleProgressColor) {
		this.circleProgressColor = cricleProgressColor;
	}

	public synchronized void setMax(int max) {
		if (max < 0) {
			throw new IllegalArgumentException("max not less than 0");
		}
		this.max = max;
	}

	public void setPercent(int percent) {
		this.percent = percent;
	}

	/**
	 * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步， 刷新界面调用postInvalidate()能在非UI线程刷新
	 * 
	 * @param progress
	 */
	public synchronized void setProgress(int progress) {
		if (progress < 0) {
			throw new IllegalArgumentException("progress not less than 0");
		}
		// Clamps to max, so with max 100 a value of 130 is stored as 100; negative values already
		// threw above.
		if (progress > max) {
			progress = max;
		}
		if (progress <= max) {
			this.progress = progress;
			postInvalidate();
		}

	}

	public void setRoundWidth(float roundWidth) {
		this.roundWidth = roundWidth;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}
}
