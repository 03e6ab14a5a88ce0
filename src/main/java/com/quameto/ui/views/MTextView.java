/*
 * setMText sets the text and installs LinkMovementMethod, which is what lets ClickableSpans in the
 * text receive taps; plain setText does not install it.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 显示图文混排内容(表情, 标签等 span)的 TextView, 其中可点击的 span 能响应点击
 */
public class MTextView extends TextView {

    public MTextView(Context context) {
        super(context);
    }

    public MTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMText(CharSequence text) {
        setText(text);
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
