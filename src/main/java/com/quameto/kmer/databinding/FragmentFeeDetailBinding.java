/*
 * Shows the fee breakdown of a class type. Four text views are found by id, and each rebind writes
 * the InfoEntity's normalprice, youhuiprice, licensefee and jiesong after a fixed label. setInfo,
 * or setVariable with the info id, stores the entity and schedules the rebind.
 */
package com.quameto.kmer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.quameto.kmer.BR;
import com.quameto.kmer.R;
import com.quameto.mvp.model.bean.ApiClassTypeDetail;

/**
 * fragment_fee_detail 的绑定: 班型费用明细
 */
public class FragmentFeeDetailBinding extends ViewDataBinding {

    public final TextView tvNormalPrice;
    public final TextView tvYouhuiPrice;
    public final TextView tvLicenseFee;
    public final TextView tvJiesong;
    /**
     * The entity read during executeBindings; it is null until setInfo is called.
     */
    private ApiClassTypeDetail.ClassTypeDetail.InfoEntity mInfo;
    private boolean mDirty = true;

    public FragmentFeeDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        tvNormalPrice = (TextView) root.findViewById(R.id.tv_normal_price);
        tvYouhuiPrice = (TextView) root.findViewById(R.id.tv_youhui_price);
        tvLicenseFee = (TextView) root.findViewById(R.id.tv_license_fee);
        tvJiesong = (TextView) root.findViewById(R.id.tv_jiesong);
        setRootTag(root);
    }

    public void setInfo(ApiClassTypeDetail.ClassTypeDetail.InfoEntity info) {
        mInfo = info;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.info) {
            setInfo((ApiClassTypeDetail.ClassTypeDetail.InfoEntity) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        mDirty = false;
        // Read once into a local so that all four labels come from the same entity.
        ApiClassTypeDetail.ClassTypeDetail.InfoEntity info = mInfo;
        // With no entity, the labels keep their layout text. On a present entity, a null field is
        // printed as the word null, because of string concatenation.
        if (info == null) {
            return;
        }
        tvNormalPrice.setText("门店价：" + info.normalprice);
        tvYouhuiPrice.setText("优惠价：" + info.youhuiprice);
        tvLicenseFee.setText("证照费：" + info.licensefee);
        tvJiesong.setText("接送：" + info.jiesong);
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
