/*
 * Base for rows whose view is made on demand: getView reuses the recycled view if one is given,
 * otherwise calls createView with the stored context, and binds in either case so every row shows
 * its own data.
 */
package com.quameto.ui.adatpers.circle;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 列表项基类: 没有可复用的视图时 createView 新建, 再由 bindView 填入本项的数据
 */
public abstract class ListItem implements AdapterItem {

    protected Context mContext;

    public ListItem(Context context) {
        mContext = context;
    }

    @Override
    public View getView(View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : createView(mContext);
        bindView(view);
        return view;
    }

    protected abstract View createView(Context context);

    protected abstract void bindView(View view);
}
