/*
 * Hand-written binding for the coin area at the top of the welfare page. The constructor collects
 * the state flipper, login button, coin count text and the two entry rows, then tags the root. It
 * declares no variables, so setVariable rejects every id and executeBindings applies nothing;
 * callers change the views directly through the public fields.
 */
package com.quameto.kmer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.quameto.kmer.R;

/**
 * welfare_coin 的绑定(福利页顶部的金币区): 未登录 / 无网络 / 已登录三种状态
 */
public class WelfareCoinBinding extends ViewDataBinding {

    public final ViewFlipper stateFlipper;
    public final View btnLogin;
    public final TextView coinCount;
    public final View rlRecord;
    public final View rlTask;

    public WelfareCoinBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The root view itself is the flipper, so this cast fails with a ClassCastException if the
        // layout's root is any other view type.
        stateFlipper = (ViewFlipper) root;
        btnLogin = root.findViewById(R.id.btn_login);
        coinCount = (TextView) root.findViewById(R.id.coin_count);
        rlRecord = root.findViewById(R.id.rl_record);
        rlTask = root.findViewById(R.id.rl_task);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
