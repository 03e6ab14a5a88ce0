/*
 * Binds the limited-time-offer card. The image and two prices come from a SchoolHdItem, and four
 * countdown text views come from a TimeShow. The TimeShow is registered as an observed local
 * field: when it reports a change, onFieldChange marks the binding dirty and the framework
 * rebinds, re-reading day, hour, minute and second. The item is not observed this way, so it only
 * updates when setItem is called again.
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
import com.quameto.mvp.model.bean.TimeShow;

/**
 * school_hd_restrict 的绑定: 限时特惠: 活动价、门店价和倒计时(TimeShow 变化时自动刷新)
 */
public class SchoolHdRestrictBinding extends ViewDataBinding {

    public final SimpleDraweeView hdImage;
    public final TextView priceTv;
    public final TextView originalPriceTv;
    public final TextView tvDay;
    public final TextView tvHour;
    public final TextView tvMinute;
    public final TextView tvSecond;
    private SchoolHdItem mItem;
    private TimeShow mTimeShow;
    private boolean mDirty = true;

    public SchoolHdRestrictBinding(DataBindingComponent bindingComponent, View root) {
        // Declares one observable local field slot, which setTimeShow uses as slot 0; the other
        // cards pass 0 because they observe nothing.
        super(bindingComponent, root, 1);
        hdImage = (SimpleDraweeView) root.findViewById(R.id.hd_image);
        priceTv = (TextView) root.findViewById(R.id.price_tv);
        originalPriceTv = (TextView) root.findViewById(R.id.original_price_tv);
        tvDay = (TextView) root.findViewById(R.id.tv_day);
        tvHour = (TextView) root.findViewById(R.id.tv_hour);
        tvMinute = (TextView) root.findViewById(R.id.tv_minute);
        tvSecond = (TextView) root.findViewById(R.id.tv_second);
        setRootTag(root);
    }

    public static SchoolHdRestrictBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.school_hd_restrict, null, false);
    }

    public void setItem(SchoolHdItem item) {
        mItem = item;
        invalidateAll();
    }

    /**
     * 倒计时, 之后它的日/时/分/秒改变时界面跟着变
     */
    public void setTimeShow(TimeShow timeShow) {
        // Registration comes before storing the value. It removes the listener from any previous
        // TimeShow and attaches one to the new one; given null, it only unregisters.
        updateRegistration(0, timeShow);
        mTimeShow = timeShow;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.item) {
            setItem((SchoolHdItem) variable);
        } else if (variableId == BR.timeShow) {
            setTimeShow((TimeShow) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        mDirty = false;
        if (mItem != null) {
            hdImage.setImageURI(mItem.imageurl == null ? null : Uri.parse(mItem.imageurl));
            priceTv.setText(mItem.activityprice);
            originalPriceTv.setText(mItem.normalprice);
        }
        // The item and the countdown are bound independently, so either can be set without the
        // other.
        if (mTimeShow != null) {
            tvDay.setText(mTimeShow.getDay());
            tvHour.setText(mTimeShow.getHour());
            tvMinute.setText(mTimeShow.getMinute());
            tvSecond.setText(mTimeShow.getSecond());
        }
    }

    /**
     * Any change notification from the registered TimeShow returns true, which makes the base
     * class request a rebind. The ids are not checked, because only one field is observed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        mDirty = true;
        return true;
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
