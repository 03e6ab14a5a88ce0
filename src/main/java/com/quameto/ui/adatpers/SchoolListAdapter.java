/*
 * A list adapter with one text row announcing how many students signed up for the sprint. The
 * count is fixed when the adapter is built.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Adapter for the exam sprint page's list: one row with the number of students in the sprint.
 */
public class SchoolListAdapter extends BaseAdapter {

    private Context context;
    private int count;

    public SchoolListAdapter(Context context, int count) {
        this.context = context;
        this.count = count;
    }

    @Override
    public int getCount() {
        // Always one row, whatever the count.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        // Every position returns the count.
        return count;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and padding and text are set again each time.
        TextView view = convertView == null ? new TextView(context) : (TextView) convertView;
        view.setPadding(30, 20, 30, 20);
        view.setText("已有" + count + "人报名考前冲刺");
        return view;
    }
}
