/*
 * Supplies question item views to AbstractViewAdapter by inflating view_detail_question_info on
 * each createItemView call, with no further setup.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.view.View;

import com.quameto.kmer.R;
import com.quameto.ui.views.DetailQuestionItem;

/**
 * 问题条目视图
 */
public class DetailQuestionAdapter extends AbstractViewAdapter {

    public DetailQuestionAdapter(Context context) {
        super(context);
    }

    protected DetailQuestionItem createQuestionItem(Context context) {
        // The cast needs the layout's root to be a DetailQuestionItem.
        DetailQuestionItem question = (DetailQuestionItem) View.inflate(context, R.layout.view_detail_question_info, null);
        return question;
    }

    @Override
    protected View createItemView(Context parent) {
        return createQuestionItem(parent);
    }
}
