package com.quameto.ui.views.video;

/**
 * 视频下载按钮点击监听
 */
public interface DownloadPressListener {
    /**
     * 按钮被点击
     * @param state 下载按钮当前的状态
     */
    void onDownloadPressed(int state);
}
