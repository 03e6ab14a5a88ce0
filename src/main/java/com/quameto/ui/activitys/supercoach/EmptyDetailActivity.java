/*
 * Plain activity that shows the activity_coach_empty_detail layout under the title "详情" and does
 * no setup after creation.
 */
package com.quameto.ui.activitys.supercoach;

import com.quameto.BaseActivity;
import com.quameto.kmer.R;

public class EmptyDetailActivity extends BaseActivity {

    @Override
    protected int getContentResId() {
        return R.layout.activity_coach_empty_detail;
    }

    @Override
    protected String getSubTitle() {
        return "详情";
    }

    @Override
    protected void afterOnCreate() {

    }
}
