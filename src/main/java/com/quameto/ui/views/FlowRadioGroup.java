package com.quameto.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

public class FlowRadioGroup extends RadioGroup {
    public FlowRadioGroup(Context context, AttributeSet attrs) { super(context, attrs); }
}
