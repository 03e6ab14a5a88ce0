/*
 * One tab cell in the indicator: a relative layout holding a single-line, centred title that fills
 * it, sized from the indicator's text size.
 */
package com.quameto.ui.activitys.examgroup.message;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

class TabTitleView extends RelativeLayout {
    final LineTabIndicator indicator;
    private TextView titleView;

    public TabTitleView(LineTabIndicator indicator, Context context) {
        super(context);
        this.indicator = indicator;
        initView();
    }

    private void initView() {
        titleView = new TextView(getContext());
        // The size is applied in pixels after dividing by the system font scale, so a textSize of
        // 30 with fontScale 1.5 gives 20 px.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, indicator.textSize / getResources().getConfiguration().fontScale);
        titleView.setSingleLine(true);
        titleView.setGravity(Gravity.CENTER);

        LayoutParams params = new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        addView(titleView, params);
    }

    public TextView getTitleView() {
        return titleView;
    }

}
