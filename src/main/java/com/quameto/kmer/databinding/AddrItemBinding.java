/*
 * Binds one training-ground row. It holds the row's views, found by id, and keeps the Place
 * assigned through setPlace or setVariable. When the binding framework runs executeBindings, it
 * writes the place's name and address into the two text views. Each assignment sets the dirty flag
 * and asks for a rebind, so the text is refreshed on the next pending-bindings pass, not at the
 * moment of the call.
 */
package com.quameto.kmer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quameto.kmer.BR;
import com.quameto.kmer.R;
import com.quameto.mvp.model.bean.ApiAddrList;

/**
 * addr_item 的绑定: 一个训练场的名称和地址
 */
public class AddrItemBinding extends ViewDataBinding {

    public final View areaView;
    public final TextView tvPlaceName;
    public final TextView tvPlaceAddress;
    private ApiAddrList.Place mPlace;
    private boolean mDirty = true;

    public AddrItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        areaView = root.findViewById(R.id.area_view);
        tvPlaceName = (TextView) root.findViewById(R.id.tv_place_name);
        tvPlaceAddress = (TextView) root.findViewById(R.id.tv_place_address);
        setRootTag(root);
    }

    /**
     * Inflates the item layout through DataBindingUtil, which creates the binding for that layout
     * and returns it typed as this class.
     */
    public static AddrItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.addr_item, root, attachToRoot);
    }

    public void setPlace(ApiAddrList.Place place) {
        mPlace = place;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.place) {
            setPlace((ApiAddrList.Place) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        mDirty = false;
        // A null place leaves both text views unchanged, so a reused row keeps its previous text
        // until a non-null place is bound.
        if (mPlace != null) {
            tvPlaceName.setText(mPlace.name);
            tvPlaceAddress.setText(mPlace.address);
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
