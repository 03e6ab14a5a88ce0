/*
 * Binds the delivery address form: three edit fields for recipient, phone and address, plus the
 * save button. A WelfareAddr set through setAddr or setVariable is copied into the fields on the
 * next rebind. Binding only goes one way: text the user types is not written back to the
 * WelfareAddr here, so the page must read the EditTexts itself.
 */
package com.quameto.kmer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.quameto.kmer.BR;
import com.quameto.kmer.R;
import com.quameto.mvp.model.bean.WelfareAddr;

/**
 * activity_welfare_addr 的绑定: 收货人、电话和地址(保存按钮在布局里调用页面的 submit)
 */
public class WelfareAddrBinding extends ViewDataBinding {

    public final EditText editName;
    public final EditText editMobile;
    public final EditText editAddress;
    public final Button btnSubmit;
    private WelfareAddr mAddr;
    private boolean mDirty = true;

    public WelfareAddrBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        editName = (EditText) root.findViewById(R.id.edit_name);
        editMobile = (EditText) root.findViewById(R.id.edit_mobile);
        editAddress = (EditText) root.findViewById(R.id.edit_address);
        btnSubmit = (Button) root.findViewById(R.id.btn_submit);
        setRootTag(root);
    }

    /**
     * Wraps an already inflated view, with no binding component supplied.
     */
    public static WelfareAddrBinding bind(View view) {
        return new WelfareAddrBinding(null, view);
    }

    public void setAddr(WelfareAddr addr) {
        mAddr = addr;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.addr) {
            setAddr((WelfareAddr) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        mDirty = false;
        // A rebind replaces whatever the user has typed. Calling setAddr or invalidateAll after
        // the user edits the fields overwrites those edits with the stored values.
        if (mAddr != null) {
            editName.setText(mAddr.getName());
            editMobile.setText(mAddr.getMobile());
            editAddress.setText(mAddr.getAddress());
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
