package com.quameto.ui.activitys.examgroup.photo;

/**
 * 照片的选择模式
 */
public enum CheckModel {
    /**
     * 普通模式
     */
    MODEL_NOMAL,

    /**
     * 不需要显示选择状态
     */
    MODEL_UNDEED,

    /**
     * 单选模式
     */
    MODEL_SINGLE
}
