/*
 * Shows one page of a mixed ad slot: a full-size image with a one-line caption along the bottom.
 * bindData stores the ad entry and loads its picture and title. bindDefault and showEmpty clear
 * the stored entry and show a bundled banner or only the placeholder. Because performClick reads
 * the stored entry, a click opens an action only after bindData.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.bean.banner.MixedAdBean;
import com.quameto.kmer.R;
import com.quameto.util.ActionRouter;

/**
 * 混合广告位的一页: 图片加标题, 点击时打开广告的 action
 */
public class MixAdItemView extends FrameLayout {
    private SimpleDraweeView mImage;
    private TextView mTitle;
    private MixedAdBean.ResultEntity.DataEntity mData;

    public MixAdItemView(Context context) {
        super(context);
        mImage = new SimpleDraweeView(context);
        // FIT_XY stretches the picture to fill the frame exactly and ignores its aspect ratio.
        mImage.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        mImage.getHierarchy().setPlaceholderImage(R.drawable.default_banner_image);
        addView(mImage, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mTitle = new TextView(context);
        mTitle.setTextColor(0xffffffff);
        // Alpha 0x66 is about 40% opaque black, so the white caption stays readable over any
        // picture. The padding values are raw pixels.
        mTitle.setBackgroundColor(0x66000000);
        mTitle.setPadding(20, 8, 20, 8);
        mTitle.setSingleLine(true);
        addView(mTitle, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
    }

    public void bindData(MixedAdBean.ResultEntity.DataEntity data) {
        mData = data;
        // A null pic gives a null URI, which leaves the placeholder image showing.
        mImage.setImageURI(data.getPic() == null ? null : Uri.parse(data.getPic()));
        mTitle.setText(data.getTitle());
        mTitle.setVisibility(data.getTitle() == null || data.getTitle().length() == 0 ? GONE : VISIBLE);
    }

    /**
     * 没有广告时显示默认的购车图
     */
    public void bindDefault() {
        mData = null;
        mImage.setImageURI(Uri.parse("res://" + getContext().getPackageName() + "/" + R.drawable.low_price_buy_car_banner));
        mTitle.setVisibility(GONE);
    }

    /**
     * 没有广告时只显示占位图
     */
    public void showEmpty() {
        mData = null;
        mImage.setImageURI((Uri) null);
        mTitle.setVisibility(GONE);
    }

    @Override
    public boolean performClick() {
        // The superclass runs any registered click listener first. The action opens afterwards,
        // and the click counts as handled whenever an action exists.
        boolean handled = super.performClick();
        if (mData != null && mData.getAction() != null) {
            ActionRouter.openAction(getContext(), mData.getAction());
            return true;
        }
        return handled;
    }
}
