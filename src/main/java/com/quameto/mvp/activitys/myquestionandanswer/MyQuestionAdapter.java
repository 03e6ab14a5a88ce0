/*
 * Feeds a list view with the user's questions or answers, showing each entry's content, time and
 * answer count. getCount, getItem and getView all read the list reference passed to setDatas.
 * Pages later appended to that same list object appear after notifyDataSetChanged.
 */
package com.quameto.mvp.activitys.myquestionandanswer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quameto.bean.MyQuestionBean;
import com.quameto.kmer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的提问/回答列表: 问题内容、提问时间和回答数
 */
public class MyQuestionAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Starts as an empty list so the adapter works before setDatas is called. setDatas may store
     * null, which getCount treats as zero rows.
     */
    private List<MyQuestionBean.AsksEntity> asks = new ArrayList<MyQuestionBean.AsksEntity>();

    public MyQuestionAdapter(Context context) {
        this.context = context;
    }

    /**
     * 列表按引用保存, 之后追加到它上面的页通过 notifyDataSetChanged 显示
     */
    public void setDatas(List<MyQuestionBean.AsksEntity> asks) {
        this.asks = asks;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return asks == null ? 0 : asks.size();
    }

    @Override
    public MyQuestionBean.AsksEntity getItem(int position) {
        return asks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id, since entries carry no id of their own here.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when one is offered. Rows are inflated from item_my_question
        // only when convertView is null, so every row this adapter builds has the three text views
        // looked up below.
        View view = convertView != null ? convertView : View.inflate(context, R.layout.item_my_question, null);
        MyQuestionBean.AsksEntity ask = getItem(position);
        ((TextView) view.findViewById(R.id.tv_content)).setText(ask.getContent());
        ((TextView) view.findViewById(R.id.tv_time)).setText(ask.getAsktime());
        ((TextView) view.findViewById(R.id.tv_answer_num)).setText(ask.getCommenttip() + "个回答");
        return view;
    }
}
