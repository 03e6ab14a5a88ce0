/*
 * Reuses CarGiftListActivity for the my-gift page by writing the url and title extras into the
 * intent before the parent's afterOnCreate runs.
 */
package com.quameto.ui.activitys.cargift;

import com.quameto.util.AppUtils;

/**
 * 我的礼包: 打开服务端的礼包网页, 页面与返回键的处理同领取礼包页.
 */
public class CarGiftActivity extends CarGiftListActivity {

    @Override
    protected void afterOnCreate() {
        getIntent().putExtra("url", AppUtils.buildApiUrl("cargift/web/mygift", mContext));
        getIntent().putExtra("title", "我的礼包");
        super.afterOnCreate();
    }
}
