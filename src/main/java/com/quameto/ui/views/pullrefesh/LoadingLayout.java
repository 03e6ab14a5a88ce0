/*
 * Setters for the four texts of a pull header or footer; PullRefreshView's labels and its proxy
 * implement them.
 */
package com.quameto.ui.views.pullrefesh;

/**
 * 头部/底部刷新提示的文字
 */
public interface LoadingLayout {

    void setLastUpdatedLabel(CharSequence label);

    void setPullLabel(CharSequence label);

    void setRefreshingLabel(CharSequence label);

    void setReleaseLabel(CharSequence label);
}
