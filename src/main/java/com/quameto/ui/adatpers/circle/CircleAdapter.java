/*
 * Backs a list whose rows are AdapterItem objects of mixed kinds. Each row builds its own view
 * through AdapterItem.getView. The adapter maps each row's class to a view type, so recycled views
 * are passed only between rows of the same class. Type indices are handed out lazily in
 * getItemViewType, in the order classes are first met, up to the count given to the constructor.
 */
package com.quameto.ui.adatpers.circle;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 多类型列表的 Adapter: 每行是一个 {@link AdapterItem}, 同一个类的项算同一种视图类型, 共用可复用的视图
 */
public class CircleAdapter extends BaseAdapter {

    /**
     * Rows in display order; each add or clear redraws the list at once.
     */
    private final List<AdapterItem> mItems = new ArrayList<AdapterItem>();
    /** 出现过的项的类, 下标即视图类型 */
    private final List<Class<?>> mTypes = new ArrayList<Class<?>>();
    /**
     * Upper bound on distinct classes that get a reusable view type; fixed for the adapter's
     * lifetime.
     */
    private final int mTypeCount;

    /**
     * @param typeCount 可复用的视图类型数; 更多种类的项不复用视图
     */
    public CircleAdapter(int typeCount) {
        mTypeCount = typeCount;
    }

    public void addItem(AdapterItem item) {
        addItem(item, mItems.size());
    }

    public void addItem(AdapterItem item, int position) {
        mItems.add(position, item);
        notifyDataSetChanged();
    }

    public void addItems(List<? extends AdapterItem> items) {
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    public AdapterItem getAdapterItem(int position) {
        return mItems.get(position);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Never below 1, so a typeCount of 0 or less still reports one type slot.
        return Math.max(mTypeCount, 1);
    }

    @Override
    public int getItemViewType(int position) {
        Class<?> type = mItems.get(position).getClass();
        int index = mTypes.indexOf(type);
        // A class not seen before takes the next free index while slots remain. With typeCount 2,
        // the first two classes get 0 and 1. A third class gets IGNORE_ITEM_VIEW_TYPE, so its rows
        // are never handed a recycled view.
        if (index < 0 && mTypes.size() < getViewTypeCount()) {
            mTypes.add(type);
            index = mTypes.size() - 1;
        }
        return index < 0 ? IGNORE_ITEM_VIEW_TYPE : index;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return mItems.get(position).getView(convertView, parent);
    }
}
