/*
 * Shows search history strings with a delete icon per row. The list is the caller's own object,
 * kept by reference, so deleting a row removes the string from the caller's list, refreshes the
 * view, and asks the presenter to drop it from stored history.
 */
package com.quameto.mvp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quameto.kmer.R;
import com.quameto.mvp.activitys.search.BrandContract;

import java.util.List;

/**
 * 搜索历史, 每条带删除按钮; 删除时同时从存下的历史里去掉
 */
public class HistoryAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<String> mHistory;
    private final BrandContract.AddrListPresenterContract mPresenter;

    public HistoryAdapter(Context context, List<String> history, BrandContract.AddrListPresenterContract presenter) {
        mContext = context;
        mHistory = history;
        mPresenter = presenter;
    }

    @Override
    public int getCount() {
        return mHistory.size();
    }

    @Override
    public Object getItem(int position) {
        return mHistory.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_home_search, null);
        }
        final String item = mHistory.get(position);
        ((TextView) convertView.findViewById(R.id.itme_his_txt)).setText(item);
        convertView.findViewById(R.id.itme_his_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by the captured value, not by position, so with duplicate entries the
                // first equal string goes.
                mHistory.remove(item);
                notifyDataSetChanged();
                mPresenter.updateHistory(item, true);
            }
        });
        return convertView;
    }
}
