/*
 * Extends a news list with a header of six entry views, each opening a fixed article in a web
 * view, plus a floating image that logs an analytics event and opens NewCarActivity. hasListHeader
 * and getHeadLayoutResId tell the base class to inflate the header. Once the header is inflated,
 * onHeaderLayoutInflateFinish finds each view in mItemViewIds and routes its clicks to onClick.
 * onClick maps the clicked id to a page title and an article id, which getUrl appends to a forum
 * URL. topLayerView supplies the overlay image, and getActionType picks its event label from app
 * config.
 */
package com.quameto.ui.fragment;

import com.quameto.business.WebViewLauncher;
import com.dortefen.android.lib.commons.DensityUtil;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quameto.analytics.Analytics;
import com.quameto.bean.ApiEvaluate$ResultEntity$GoucheEntity;
import com.quameto.util.AppUtils;
import com.quameto.bean.ApiEvaluate;
import com.quameto.provider.AppConfigProvider;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.NewCarActivity;

public class BuyCarGuideFragment extends NewsFragment implements View.OnClickListener {


    @Override
    protected View topLayerView() {
        ImageView imageView = new ImageView(mContext);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.RIGHT;
        // 195dp is converted to pixels for the screen density, so the icon keeps the same physical
        // offset from the top on any screen, pinned to the right edge.
        params.topMargin = DensityUtil.dip2px(mContext, 195);
        imageView.setLayoutParams(params);
        imageView.setImageResource(R.drawable.wish);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.onEvent("Discovery", getActionType(), new String[0]);
                mContext.startActivity(new Intent(mContext, NewCarActivity.class));
            }
        });
        return imageView;
    }

    private String getActionType() {
        ApiEvaluate evaluate = AppConfigProvider.getPrimaryProvider(getContext()).getEvaluate();
        // A null evaluate yields a null content, which selects the default label below.
        ApiEvaluate$ResultEntity$GoucheEntity.DataEntity nativeContent = evaluate == null ? null : evaluate.getResult().getGouche().getData();
        // Returns "WishQczj" only when a carpagetype exists and differs from "1". A null content,
        // a null type or the value "1" all give "WishYc".
        if(null!=nativeContent&&null!=nativeContent.getCarpagetype()&&!nativeContent.getCarpagetype().equals("1"))
            return "WishQczj";
        else
            return "WishYc";
    }

    @Override
    protected boolean hasListHeader() {
        return true;
    }

    @Override
    protected void onHeaderLayoutInflateFinish(View view) {
        // The view array is sized from the id list so that indexes match. Every view shares this
        // fragment as its click listener, and onClick tells them apart by id.
        mItemView = new View[mItemViewIds.length];
        for (int i = 0; i < mItemViewIds.length; i++) {
            mItemView[i] = view.findViewById(mItemViewIds[i]);
            mItemView[i].setOnClickListener(this);
        }
    }

    @Override
    protected int getHeadLayoutResId() {
        return R.layout.buy_car_layout;
    }

    /**
     * Stays null until onHeaderLayoutInflateFinish fills it after the header inflates.
     */
    private View[] mItemView;
    private final int[] mItemViewIds = {
            R.id.buy_car_4s,
            R.id.buy_car_choose,
            R.id.buy_car_flow,
            R.id.buy_car_knowledge,
            R.id.buy_car_new_second,
            R.id.buy_car_using
    };



    /**
     * Appends the article id directly to the detail URL with no separator; for example,
     * "760116703518720" is joined onto the prefix built from "news/h5/detail/306".
     */
    public String getUrl(String url) {
        String prefix = AppUtils.buildForumApiUrl( "news/h5/detail/306", getContext());
        return prefix.concat(url);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here fall through without any action.
        switch (v.getId()) {
            case R.id.buy_car_knowledge:
                WebViewLauncher.openWebViewSimple(mContext, "购车基本知识", getUrl("760116703518720"));
                break;
            case R.id.buy_car_new_second:
                WebViewLauncher.openWebViewSimple(mContext, "选新车还是二手车", getUrl("881666907824128"));
                break;
            case R.id.buy_car_choose:
                WebViewLauncher.openWebViewSimple(mContext, "选新车注意什么", getUrl("884084219387904"));
                break;
            case R.id.buy_car_4s:
                WebViewLauncher.openWebViewSimple(mContext, "4s店的\"潜规则\"", getUrl("885922406719488"));
                break;
            case R.id.buy_car_flow:
                WebViewLauncher.openWebViewSimple(mContext, "买二手车的流程", getUrl("988616333058048"));
                break;
            case R.id.buy_car_using:
                WebViewLauncher.openWebViewSimple(mContext, "用车注意什么", getUrl("997998844305408"));
                break;
        }
    }
}
