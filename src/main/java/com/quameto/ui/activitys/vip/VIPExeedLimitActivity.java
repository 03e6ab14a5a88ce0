/*
 * Shows the page that explains the VIP usage limit; its only control is a button that closes the
 * page.
 */
package com.quameto.ui.activitys.vip;

import com.quameto.BaseActivity;
import com.quameto.kmer.R;

/**
 * 超出VIP使用限制(login level 3)时的说明页, 确定按钮关闭本页.
 */
public class VIPExeedLimitActivity extends BaseActivity {

    @Override
    protected void afterOnCreate() {
        // FinishClickListener receives this activity.
        findViewById(R.id.btn_ok).setOnClickListener(new FinishClickListener(this));
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_vip_exeed_limit;
    }

    @Override
    protected String getSubTitle() {
        return "VIP";
    }
}
