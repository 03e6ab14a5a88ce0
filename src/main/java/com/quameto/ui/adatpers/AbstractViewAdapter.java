/*
 * Gives list rows that bind themselves a shared BaseAdapter. A subclass only builds the row view.
 * getView reuses a recycled view or calls createItemView, then passes the item to onReceiveData.
 * setItems swaps the whole list and refreshes attached views.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quameto.ui.views.DataReceiver;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractViewAdapter<T, V extends View & DataReceiver<T>> extends BaseAdapter {

    private List<T> items = new ArrayList<T>();

    private final Context context;

    public AbstractViewAdapter(Context context) {
        this.context = context;
    }

    public AbstractViewAdapter(Context context, List<T> items) {
        this.context = context;
        setItems(items);
    }

    /**
     * A null list is ignored and the old one is kept. Otherwise the given list itself is stored,
     * so later edits to it appear on the next refresh.
     */
    public void setItems(final List<T> items) {
        if (null != items) {
            this.items = items;

            notifyDataSetChanged();
        }
    }

    protected abstract V createItemView(Context context);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The unchecked cast assumes every recycled view came from createItemView of this adapter.
        V itemView = convertView != null ? (V) convertView : createItemView(context);

        T data = getItem(position);
        if (null != data) {
            itemView.setVisibility(View.VISIBLE);
            itemView.onReceiveData(data);
        } else {
            // A null item hides its view; an item with data makes the recycled view visible again.
            itemView.setVisibility(View.GONE);
        }
        return itemView;
    }
}
