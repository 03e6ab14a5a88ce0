/*
 * setSelect only calls setSelected, which a ViewGroup passes down to its children, so the
 * selectors on the inner text and underline switch style together.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 科目标签: 选中状态传给里面的文字和下划线, 由布局里的 selector 显示选中样式
 */
public class KemuIndicator extends LinearLayout {

    public KemuIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelect(boolean select) {
        setSelected(select);
    }
}
