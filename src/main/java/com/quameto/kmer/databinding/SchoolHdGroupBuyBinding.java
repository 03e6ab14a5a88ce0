/*
 * Binds the group-buy activity card: its image, activity price, store price, and how many people
 * have joined out of the total. setItem or setVariable stores a SchoolHdItem and schedules a
 * rebind. executeBindings then copies the fields straight into the views.
 */
package com.quameto.kmer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.bean.school.SchoolHdItem;
import com.quameto.kmer.BR;
import com.quameto.kmer.R;

/**
 * school_hd_group_buy 的绑定: 团购: 活动价、门店价和已团人数
 */
public class SchoolHdGroupBuyBinding extends ViewDataBinding {

    public final SimpleDraweeView hdImage;
    public final TextView priceTv;
    public final TextView originalPriceTv;
    public final TextView countTv;
    private SchoolHdItem mItem;
    private boolean mDirty = true;

    public SchoolHdGroupBuyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        hdImage = (SimpleDraweeView) root.findViewById(R.id.hd_image);
        priceTv = (TextView) root.findViewById(R.id.price_tv);
        originalPriceTv = (TextView) root.findViewById(R.id.original_price_tv);
        countTv = (TextView) root.findViewById(R.id.count_tv);
        setRootTag(root);
    }

    /**
     * Builds the card detached from any parent; the caller attaches the returned root view.
     */
    public static SchoolHdGroupBuyBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.school_hd_group_buy, null, false);
    }

    public void setItem(SchoolHdItem item) {
        mItem = item;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.item) {
            setItem((SchoolHdItem) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        mDirty = false;
        if (mItem != null) {
            // As on the other activity cards, a missing image URL clears the image instead of
            // reaching Uri.parse.
            hdImage.setImageURI(mItem.imageurl == null ? null : Uri.parse(mItem.imageurl));
            // Prices are shown exactly as the item holds them; no currency sign or label is added
            // here.
            priceTv.setText(mItem.activityprice);
            originalPriceTv.setText(mItem.normalprice);
            // The counts are joined after a fixed prefix. For example, currentcount 3 and
            // totalcount 10 give the prefix followed by 3/10.
            countTv.setText("已团" + mItem.currentcount + "/" + mItem.totalcount);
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
