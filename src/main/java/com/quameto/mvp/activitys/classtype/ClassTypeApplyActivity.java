/*
 * Reuses the apply screen for a class type, rewriting the passed parameters before the parent's
 * setup reads them.
 */
package com.quameto.mvp.activitys.classtype;

import android.text.TextUtils;

import com.quameto.b.request2.DetailParams;
import com.quameto.ui.activitys.ApplyActivity;

/**
 * 班型报名: 用报名页, 报名参数来自班型详情页传来的 "extparam"; 报名地址里的 id 是驾校 id (jxid)
 */
public class ClassTypeApplyActivity extends ApplyActivity {

    @Override
    protected void afterOnCreate() {
        DetailParams params = (DetailParams) getIntent().getSerializableExtra("extparam");
        if (params != null && !TextUtils.isEmpty(params.jxid)) {
            // A school id that is not a number throws NumberFormatException here.
            params.id = Long.parseLong(params.jxid);
        }
        getIntent().putExtra(DetailParams.KEY_DETAIL_PARAMS, params);
        super.afterOnCreate();
    }
}
