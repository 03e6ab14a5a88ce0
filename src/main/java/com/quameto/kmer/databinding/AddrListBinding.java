/*
 * Binds the training-ground list screen. It looks up the count label and the RecyclerView, and on
 * each rebind it writes how many places the assigned Addr holds. The list contents are not filled
 * here; only the count label depends on the bound data.
 */
package com.quameto.kmer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quameto.kmer.BR;
import com.quameto.kmer.R;
import com.quameto.mvp.model.bean.ApiAddrList;

/**
 * activity_addr_list 的绑定: 驾校训练场列表和场地数
 */
public class AddrListBinding extends ViewDataBinding {

    public final TextView tvAddrCount;
    public final RecyclerView recyclerView;
    private ApiAddrList.Addr mAddr;
    private boolean mDirty = true;

    public AddrListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        tvAddrCount = (TextView) root.findViewById(R.id.tv_addr_count);
        recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
        setRootTag(root);
    }

    /**
     * Wraps an already inflated view, with no binding component supplied.
     */
    public static AddrListBinding bind(View view) {
        return new AddrListBinding(null, view);
    }

    public void setAddr(ApiAddrList.Addr addr) {
        mAddr = addr;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.addr) {
            setAddr((ApiAddrList.Addr) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        mDirty = false;
        // A null Addr and a null cdaddress both count as zero, so the label shows 0 before data
        // arrives; a cdaddress list of 3 entries yields 3.
        int count = mAddr == null || mAddr.cdaddress == null ? 0 : mAddr.cdaddress.size();
        tvAddrCount.setText("共" + count + "个训练场");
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
