package com.quameto.mvp.activitys.classtype;

import com.quameto.b.request2.DetailParams;
import com.quameto.ui.activitys.ApplyActivity;

/**
 * 班型报名: 用报名页, 报名参数来自班型详情页传来的 "extparam"
 */
public class ClassTypeApplyActivity extends ApplyActivity {

    @Override
    protected void afterOnCreate() {
        getIntent().putExtra(DetailParams.KEY_DETAIL_PARAMS, getIntent().getSerializableExtra("extparam"));
        super.afterOnCreate();
    }
}
