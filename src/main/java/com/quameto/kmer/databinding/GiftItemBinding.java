/*
 * Fills one card in the sign-in gift list: the name, a collected/total fragment count, a progress
 * bar scaled to the total, and a status line. The status is worked out from the same two counts.
 * These arrive as strings and are turned into ints by parse. setGoods or setVariable stores the
 * entity and schedules a rebind. The spacer and layout views are looked up but not set here.
 */
package com.quameto.kmer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.kmer.BR;
import com.quameto.kmer.R;
import com.quameto.mvp.model.bean.ApiGiftList;

/**
 * gift_item 的绑定: 签到礼品的名称、碎片数和收集进度, 集齐后显示能否领取
 */
public class GiftItemBinding extends ViewDataBinding {

    public final View leftSpace;
    public final View rightSpace;
    public final View itemLayout;
    public final View fragLayout;
    public final TextView fragCountText;
    public final SimpleDraweeView giftImage;
    public final TextView giftName;
    public final TextView statusText;
    public final View progressLayout;
    public final ProgressBar fragProgress;
    private ApiGiftList.GoodsListEntity mGoods;
    private boolean mDirty = true;

    public GiftItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        leftSpace = root.findViewById(R.id.left_space);
        rightSpace = root.findViewById(R.id.right_space);
        itemLayout = root.findViewById(R.id.item_layout);
        fragLayout = root.findViewById(R.id.frag_layout);
        fragCountText = (TextView) root.findViewById(R.id.frag_count_text);
        giftImage = (SimpleDraweeView) root.findViewById(R.id.gift_image);
        giftName = (TextView) root.findViewById(R.id.gift_name);
        statusText = (TextView) root.findViewById(R.id.status_text);
        progressLayout = root.findViewById(R.id.progress_layout);
        fragProgress = (ProgressBar) root.findViewById(R.id.frag_progress);
        setRootTag(root);
    }

    public static GiftItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.gift_item, root, attachToRoot);
    }

    public void setGoods(ApiGiftList.GoodsListEntity goods) {
        mGoods = goods;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.goods) {
            setGoods((ApiGiftList.GoodsListEntity) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        mDirty = false;
        if (mGoods == null) {
            return;
        }
        giftName.setText(mGoods.getName());
        // The raw strings are joined as given, so a non-numeric count still appears in the text
        // even though parse treats it as zero.
        fragCountText.setText(mGoods.getFragcount() + "/" + mGoods.getFragtotalcount());
        // Max is set before progress so the new progress is measured against the new total.
        // ProgressBar clamps progress to the current max, so setting progress first could clip it
        // to the old total.
        fragProgress.setMax(parse(mGoods.getFragtotalcount()));
        fragProgress.setProgress(parse(mGoods.getFragcount()));
        // Acquired takes precedence. Otherwise the counts are compared as ints: "10"/"10" or
        // "12"/"10" give the claimable label, and "3"/"10" gives an empty status. A null or bad
        // total parses to 0, so any count of 0 or more then shows as claimable.
        statusText.setText(mGoods.isAcquired() ? "已领取"
                : parse(mGoods.getFragcount()) >= parse(mGoods.getFragtotalcount()) ? "可领取" : "");
    }

    /**
     * Converts a count string to an int, returning 0 for null, empty or non-numeric text.
     * Integer.parseInt reports each of these as a NumberFormatException, so bad server values do
     * not throw during binding.
     */
    private static int parse(String number) {
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }
}
