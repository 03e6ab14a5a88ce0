/*
 * Provides an EditText that keeps a clear icon at its right edge and empties its text when a touch
 * is released over that icon. The constructors chain to the three-argument one, which sets up the
 * icon. Text changes re-show it, and onTouchEvent hit-tests the release point before passing the
 * event on.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.quameto.kmer.R;

public class ClearEditText extends EditText {

	private Drawable clearIcon;

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initClearIcon();
	}

	private void initClearIcon() {
		//获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
		clearIcon = getCompoundDrawables()[2];
		if (clearIcon == null) {
			clearIcon = getResources().getDrawable(R.drawable.school_select_guanbi);
		}
		// The bounds are 8 px larger than the intrinsic size; the hit test in onTouchEvent
		// subtracts the same 8.
		clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth() + 8, clearIcon.getIntrinsicHeight() + 8);
		//默认显示清除图标
		setClearIconVisible(true);
	}

	/**
	 * 文本变化时始终显示右边清除图标
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int count, int after) {
		setClearIconVisible(true);
	}

	/**
	 * 设置清除图标的显示与隐藏
	 */
	protected void setClearIconVisible(boolean visible) {
		Drawable right = visible ? clearIcon : null;
		// Only the right drawable is replaced; the left, top and bottom ones are passed back
		// unchanged.
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}

	/**
	 * 当手指离开的位置在清除图标的区域，我们将此视为要清除EditText的内容
	 */

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getCompoundDrawables()[2] != null) {

			// Example: width 500, right padding 20 and icon width 40 mean a release at x strictly
			// between 432 and 480 clears the text.
			boolean isInnerWidth = event.getX() > (getWidth() - getPaddingRight() - clearIcon
					.getIntrinsicWidth() - 8) && event.getX() < ((getWidth() - getPaddingRight()));
			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (isInnerWidth) {
					this.setText("");
				}
			}

		}
		// The event still reaches the base class after clearing, so normal touch handling
		// continues.
		return super.onTouchEvent(event);
	}

}
