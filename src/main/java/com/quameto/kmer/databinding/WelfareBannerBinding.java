/*
 * Holds the banner pager and its page indicator for the welfare page banner. There are no bound
 * variables, so all content must be set on the two view fields from outside.
 */
package com.quameto.kmer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.quameto.kmer.R;
import com.quameto.ui.views.AutoScrollViewPager;
import com.quameto.ui.views.indicator.CirclePageIndicator;

/**
 * welfare_banner 的绑定(福利页的广告轮播): 自动翻页的广告和页码点
 */
public class WelfareBannerBinding extends ViewDataBinding {

    public final AutoScrollViewPager bannerPager;
    public final CirclePageIndicator pageIndicator;

    public WelfareBannerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        bannerPager = (AutoScrollViewPager) root.findViewById(R.id.banner_pager);
        pageIndicator = (CirclePageIndicator) root.findViewById(R.id.page_indicator);
        setRootTag(root);
    }

    /**
     * No variables are declared, so every id is rejected.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Nothing is bound here; the pager and indicator get their content directly through their
     * fields.
     */
    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    /**
     * Reports no pending work, consistent with the empty executeBindings and invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
