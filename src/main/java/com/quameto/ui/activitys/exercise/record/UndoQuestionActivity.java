/*
 * Shows UndoQuestionFragment under the "未做题" subtitle, using the collection layout only for its
 * content_fragment container.
 */
package com.quameto.ui.activitys.exercise.record;

import com.quameto.BaseActivity;
import com.quameto.kmer.R;
import com.quameto.ui.fragment.record.UndoQuestionFragment;

/**
 * 未做题
 */
public class UndoQuestionActivity extends BaseActivity {

    @Override
    protected String getSubTitle() {
        return "未做题";
    }

    @Override
    protected void afterOnCreate() {
        getSupportFragmentManager().beginTransaction().replace(R.id.content_fragment, new UndoQuestionFragment()).commit();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_collection_and_remove_new;
    }
}
