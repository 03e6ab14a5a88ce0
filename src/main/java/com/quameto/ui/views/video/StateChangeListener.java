package com.quameto.ui.views.video;

/**
 * {@link ProgressImageView}状态改变时监听接口
 */
public interface StateChangeListener {
    /**
     * 状态改变时触发
     * @param state 当前的状态
     */
    void onStateChanged(int state);
}
