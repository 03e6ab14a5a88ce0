/*
 * Supplies a CircleItemView for each item of the base adapter, built with the flags and the
 * number, flower and extra options given to the constructor. The flags array is kept by reference,
 * so views created later share the caller's array.
 */
package com.quameto.ui.adatpers.examgroup;

import android.content.Context;
import android.view.View;

import com.quameto.bean.examgroup.CircleItemInfo;
import com.quameto.ui.adatpers.AbstractViewAdapter;
import com.quameto.ui.views.examgroup.CircleItemView;

import java.util.List;

/**
 * Data Adapter.
 */
public class CircleItemAdapter extends AbstractViewAdapter {

    private boolean[] flags = {false, false};
    private boolean showNumber = true;
    private boolean showFlower = false;
    private boolean showExtra = false;

    public CircleItemAdapter(Context context, List<CircleItemInfo> datas, boolean[] flags, boolean showNumber, boolean showFlower, boolean showExtra) {
        super(context, datas);
        this.flags = flags;
        this.showNumber = showNumber;
        this.showFlower = showFlower;
        this.showExtra = showExtra;
    }

    protected CircleItemView createCircleItemView(Context context) {
        // Options are fixed at view creation; nothing here changes them afterwards.
        return new CircleItemView(context, flags, showNumber, showFlower, showExtra);
    }

    @Override
    protected View createItemView(Context context) {
        return createCircleItemView(context);
    }

}
