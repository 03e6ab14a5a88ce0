package com.quameto.util;

import com.quameto.bean.video.HomeVideoItem;

/**
 * 视频点击监听
 */
public interface VideoSelectListener {
    
    /**
     * 视频点击回调
     * @param trigger 点击的Trigger按钮
     * @param groupIndex 视频列表的显示Group位
     * @param videoitem 触发点击的视频条目
     */
    void onVideoItemSelected(int trigger, int groupIndex, HomeVideoItem videoitem);
}
