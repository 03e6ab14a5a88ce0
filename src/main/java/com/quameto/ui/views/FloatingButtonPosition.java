/*
 * Ordinals follow declaration order, so BIG_BUTTON is 0.
 */
package com.quameto.ui.views;

/**
 * 当前显示的是大按钮或四个按钮中的哪一个
 */
public enum FloatingButtonPosition {

    BIG_BUTTON, LEFT_TOP, RIGHT_TOP, LEFT_BOTTOM, RIGHT_BOTTOM;

};
