/*
 * List item that shows one CircleItemInfo in a CircleItemWenDaView and turns that view's ad label
 * into a visible "每日一问" tag.
 */
package com.quameto.ui.views.examgroup;

import android.content.Context;
import android.view.View;

import com.quameto.bean.examgroup.CircleItemInfo;
import com.quameto.ui.adatpers.circle.ListItem;

/**
 * 问答热门列表顶部的 "每日一问" 提问
 */
public class DailyAskView extends ListItem {

    private final CircleItemInfo mInfo;

    public DailyAskView(Context context, CircleItemInfo info) {
        super(context);
        mInfo = info;
    }

    @Override
    protected View createView(Context context) {
        return new CircleItemWenDaView(context, null);
    }

    @Override
    protected void bindView(View view) {
        CircleItemWenDaView itemView = (CircleItemWenDaView) view;
        itemView.bindItem(mInfo);
        // These run after bindItem, so the label's visibility and text set here are the last
        // values applied during binding.
        itemView.adLabelView.setVisibility(View.VISIBLE);
        itemView.adLabelView.setText("每日一问");
    }
}
