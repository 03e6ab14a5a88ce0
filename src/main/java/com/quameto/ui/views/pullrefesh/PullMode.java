/*
 * Pull directions for PullRefreshView; allowsStart and allowsEnd let BOTH enable either end.
 */
package com.quameto.ui.views.pullrefesh;

/**
 * 可以拉动的方向
 */
public enum PullMode {
    DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

    boolean allowsStart() {
        return this == PULL_FROM_START || this == BOTH;
    }

    boolean allowsEnd() {
        return this == PULL_FROM_END || this == BOTH;
    }
}
