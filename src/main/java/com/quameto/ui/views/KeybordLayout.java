package com.quameto.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 通过测量高度的变化判断软键盘的弹出与收起
 */
public class KeybordLayout extends LinearLayout {
    private PauseResumeListener softKeyboardListener;

    public KeybordLayout(Context context) {
        super(context);
    }

    public KeybordLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (softKeyboardListener != null) {
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            // getMeasuredHeight still holds the previous pass's height here, because
            // super.onMeasure runs only after this check.
            int lastKeybordHeght = getMeasuredHeight();
            // A shrinking height is read as the keyboard opening (pause), a growing one as it
            // closing (resume); equal heights fire nothing.
            if (lastKeybordHeght > heightSize) {
                softKeyboardListener.pause();
            } else if (lastKeybordHeght < heightSize) {
                softKeyboardListener.resume();
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    public final void setOnSoftKeyboardListener(PauseResumeListener listener) {
        softKeyboardListener = listener;
    }

}
