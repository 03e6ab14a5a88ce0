/*
 * Callback taking a single boolean that tells whether the new flag should be shown.
 */
package com.quameto.util;

/**
 * 新标识状态变化的回调
 */
public interface FlagChangeListener {
    void onNewFlagChange(boolean showNewFlag);
}
