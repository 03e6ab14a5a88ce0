package com.quameto.ui.adatpers;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose rows are replaced as a whole by updateData; subclasses build the row views.
 */
public abstract class ListItemAdapter<T> extends BaseAdapter {

    protected List<T> mDatas = new ArrayList<T>();

    public void updateData(List<T> datas) {
        // The given list is kept as is, not copied. A null list shows no rows.
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids do not follow items when the list changes.
        return position;
    }
}
