/*
 * Feeds a gallery-style pager with question-and-answer cards and loops endlessly when there is
 * more than one card. getCount reports Integer.MAX_VALUE for two or more items, getView folds any
 * position back into the list with a modulo, and getRealCount gives the true size. Views are
 * recycled through convertView, with a holder kept in each view's tag.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quameto.bean.CommonQuestion;
import com.quameto.kmer.R;
import com.quameto.ui.views.galleryEffectsViewPager.adapter.RecyclingPagerAdapter;

import java.util.List;

public class CommonQuestionAdapter extends RecyclingPagerAdapter {

    private List<CommonQuestion.Data> mDataList;
    private Context mContext;

    public CommonQuestionAdapter(Context context, List<CommonQuestion.Data> dataList) {
        mDataList = dataList;
        mContext = context;
    }

    public void setDataList(List<CommonQuestion.Data> dataList) {
        mDataList = dataList;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup container) {
        QuestionViewHolder holder;
        // A fresh view gets its holder stored as the tag. A recycled view already carries one, so
        // the tag is read back in both cases.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_common_question, null);
            holder = new QuestionViewHolder();
            holder.answer = (TextView) convertView.findViewById(R.id.tv_answer);
            holder.questionIndex = (TextView) convertView.findViewById(R.id.tv_qindex);
            holder.answerIndex=(TextView) convertView.findViewById(R.id.tv_aindex);
            holder.question = (TextView) convertView.findViewById(R.id.tv_question);
            convertView.setTag(holder);
        }
        holder = (QuestionViewHolder) convertView.getTag();
        // Maps the virtual position onto the list; e.g. with 3 items, position 7 shows item 7 % 3
        // = 1. This relies on getCount being 0 for an empty list, because a modulo by zero would
        // throw.
        CommonQuestion.Data data=mDataList.get(position%mDataList.size());
        holder.questionIndex.setText(data.qindex);
        holder.question.setText(data.q);
        holder.answerIndex.setText(data.aindex);
        holder.answer.setText(data.a);
        return convertView;
    }

    @Override
    public int getCount() {
        //多于一条时返回极大值，实现循环翻页
        if (mDataList == null || mDataList.isEmpty()) {
            return 0;
        }
        return mDataList.size() == 1 ? 1 : Integer.MAX_VALUE;
    }

    @Override
    public int getRealCount() {
        // The actual number of items, unlike the looping count from getCount.
        return mDataList==null?0:mDataList.size();
    }

    private class QuestionViewHolder{
        TextView questionIndex,answerIndex,question,answer;
    }
}
