/*
 * A plain ViewPager subclass with only the layout-inflation constructor, so it is created from
 * XML.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 首页科目、发现等页签的 ViewPager
 */
public class ExamViewPager extends ViewPager {

    public ExamViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
