/*
 * Shows a rule page in a CommonWebView. The url and title are read from intent extras and applied
 * once, from afterOnCreate.
 */
package com.quameto.ui.activitys.jiakaopk;

import android.content.Intent;

import com.quameto.BaseActivity;
import com.quameto.kmer.R;
import com.quameto.ui.views.CommonWebView;

public class PKRuleActivity extends BaseActivity {
    private Intent intent;

    private CommonWebView mWeb;
    private String url = "", title = "";

    private void initView() {
        mWeb = (CommonWebView) findViewById(R.id.wb_fake);
        intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        setTitle(title);
        mWeb.loadUrl(url);
    }

    @Override
    protected void afterOnCreate() {
        initView();

    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_pk_rule;
    }


    @Override
    protected String getSubTitle() {
        // No subtitle; the screen title comes from the title extra instead.
        return null;
    }
}
