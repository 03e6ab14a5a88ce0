/*
 * Shows the question types of one feedback scene as text cells and keeps one of them selected. A
 * click on a cell stores its index, and getSelectedType turns that index into the type's server
 * code.
 */
package com.quameto.mvp.activitys.feedback;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quameto.kmer.R;
import com.quameto.mvp.model.bean.FeedBackType;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈场景下的问题类型, 单选
 */
public class FeedBackQuestionAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<FeedBackType> mTypes = new ArrayList<>();
    /**
     * Index into mTypes, not a type code. -1 means nothing is selected.
     */
    private int mSelected = -1;

    public FeedBackQuestionAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<FeedBackType> types) {
        // The list must not be null, because addAll rejects null.
        mTypes.clear();
        mTypes.addAll(types);
        // The selection is reset because an old index would point into the new list.
        mSelected = -1;
        notifyDataSetChanged();
    }

    /**
     * @return 选中的问题类型, 没选时为 -1
     */
    public int getSelectedType() {
        // Maps the selected index to its type code, so index 1 returns the getType() of the second
        // entry.
        return mSelected == -1 ? -1 : mTypes.get(mSelected).getType();
    }

    @Override
    public int getCount() {
        return mTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return mTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) convertView;
        if (view == null) {
            view = new TextView(mContext);
            view.setGravity(Gravity.CENTER);
            int padding = (int) (8 * mContext.getResources().getDisplayMetrics().density);
            view.setPadding(padding, padding, padding, padding);
        }
        view.setText(mTypes.get(position).getTitle());
        boolean selected = position == mSelected;
        view.setSelected(selected);
        // The selected cell is drawn in the yellow colour and all others in gray.
        view.setTextColor(mContext.getResources().getColor(selected ? R.color.five_text_yellow : R.color.gray_a9a9a9));
        // The listener is set again on every bind because recycled cells come back for other
        // positions. It captures this call's position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelected = position;
                notifyDataSetChanged();
            }
        });
        return view;
    }
}
