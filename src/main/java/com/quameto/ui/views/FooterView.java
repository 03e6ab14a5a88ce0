/*
 * Wires the four share buttons of the inflated layout to their share listeners once inflation
 * finishes, giving each listener this view.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.quameto.kmer.R;

/**
 * Footer holding the four "share the app" buttons of its layout (Qzone, QQ, WeChat, moments).
 */
public class FooterView extends LinearLayout {

    public FooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // The buttons are looked up here because the children exist only after inflation
        // completes.
        super.onFinishInflate();
        findViewById(R.id.share_qqzone).setOnClickListener(new ShareAppFirstClickListener(this));
        findViewById(R.id.share_qq).setOnClickListener(new ShareAppSecondClickListener(this));
        findViewById(R.id.share_weixin).setOnClickListener(new ShareAppThirdClickListener(this));
        findViewById(R.id.iv_share_pengyouquan).setOnClickListener(new ShareAppFourthClickListener(this));
    }
}
