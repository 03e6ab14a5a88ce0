package com.quameto.mvp;

/**
 * MVP 中 view 的公共接口: presenter 建立后交给 view
 */
public interface BaseView<T> {

    /**
     * Presenters call this from their constructor, handing themselves to the view.
     */
    void setPresenter(T presenter);
}
