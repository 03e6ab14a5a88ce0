/*
 * Clickable text span that paints its text in a fixed colour without an underline. It forwards
 * each click, together with the span itself, to an optional ClickListener, so one listener can
 * tell several spans apart.
 */
package com.quameto.common;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 可点击的文字标签: 以给定颜色显示、不加下划线, 点击时回调 ClickListener
 */
public class ClickableTagSpan extends ClickableSpan {

    public interface ClickListener {
        void onClick(View widget, ClickableTagSpan span);
    }

    private final int mColor;
    private final ClickListener mListener;

    public ClickableTagSpan(int color, ClickListener listener) {
        mColor = color;
        mListener = listener;
    }

    @Override
    public void onClick(View widget) {
        // With a null listener the span still draws but does nothing on click.
        if (mListener != null) {
            mListener.onClick(widget, this);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(mColor);
        ds.setUnderlineText(false);
    }
}
