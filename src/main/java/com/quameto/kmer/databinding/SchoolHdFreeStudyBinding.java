/*
 * Binds the free-study activity card: an image loaded from the item's imageurl, and a text showing
 * the price difference after a fixed prefix. The item arrives through setItem or setVariable, and
 * the views update on the next rebind.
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
 * school_hd_free_study 的绑定: 免费学车: 立减的差价
 */
public class SchoolHdFreeStudyBinding extends ViewDataBinding {

    public final SimpleDraweeView hdImage;
    public final TextView diffPriceTv;
    private SchoolHdItem mItem;
    private boolean mDirty = true;

    public SchoolHdFreeStudyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        hdImage = (SimpleDraweeView) root.findViewById(R.id.hd_image);
        diffPriceTv = (TextView) root.findViewById(R.id.diff_price_tv);
        setRootTag(root);
    }

    /**
     * Inflates without a parent and without attaching, so the caller must add the returned root
     * view to a container itself.
     */
    public static SchoolHdFreeStudyBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.school_hd_free_study, null, false);
    }

    public void setItem(SchoolHdItem item) {
        mItem = item;
        invalidateAll();
    }

    /**
     * Only the item id is accepted. Any other id returns false, which tells the framework the
     * variable does not belong to this layout.
     */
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
            // A null imageurl clears the image by passing a null Uri, because Uri.parse would
            // throw on a null string.
            hdImage.setImageURI(mItem.imageurl == null ? null : Uri.parse(mItem.imageurl));
            diffPriceTv.setText("立减" + mItem.diffprice);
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
