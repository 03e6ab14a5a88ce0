package com.quameto.mvp.listener;

/**
 * 混合广告位的点击
 */
public interface MixAdClickListener {

    /**
     * @param position 第几个广告
     * @param type     广告类型, 没有广告时为 null
     * @param isEmpty  没有广告时点的是占位页
     */
    void onMixAdClick(int position, String type, boolean isEmpty);
}
