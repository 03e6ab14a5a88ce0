package com.quameto.ui.activitys.examgroup.photo;

/**
 * 选中图片个数发生变化时的回调函数
 */
public interface OnSelectedChangeListener {
    /**
     * 当选择的图片张数发生变化时该接口会被触发
     *
     * @param selectedNum 当前该适配器中被选中的图片个数
     */
    public void onSelectedChange(int selectedNum);
}
