/*
 * Static helpers that give a NumberPicker the app's 1 dp divider and its text color and size, with
 * sizes converted from dp by DensityUtil.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.widget.NumberPicker;

import com.dortefen.android.lib.commons.DensityUtil;
import com.quameto.kmer.R;

/**
 * Gives a NumberPicker the app's thin divider and text style.
 */
public class CustomeNumberPicker {

    public static void setDividerStyle(Context context, NumberPicker picker) {
        // 1 dp is converted to pixels before it is set.
        picker.setSelectionDividerHeight(DensityUtil.dip2px(context, 1));
    }

    public static void setTextStyle(Context context, NumberPicker picker) {
        picker.setTextColor(context.getResources().getColor(R.color.exercise_model_normal_text));
        // The 18 dp size is converted to pixels before it is passed.
        picker.setTextSize(DensityUtil.dip2px(context, 18));
    }
}
