/*
 * Binds the sign-in area. Each setter stores its value (a notice item or a click helper), marks
 * the binding dirty and requests a rebind. executeBindings then writes the notice text and
 * attaches the sign button's listener. A single listener instance forwards clicks to whichever
 * helper is current, so replacing the helper needs no new listener.
 */
package com.quameto.kmer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quameto.kmer.BR;
import com.quameto.kmer.R;
import com.quameto.mvp.activitys.welfare.SignClickHelper;
import com.quameto.mvp.model.bean.ApiGiftList;
import com.quameto.ui.views.MarqueeView;

/**
 * welfare_sign 的绑定(福利页的打卡区): 滚动的打卡公告、礼品列表和打卡按钮
 */
public class WelfareSignBinding extends ViewDataBinding {

    public final MarqueeView marqueeView;
    public final RecyclerView giftList;
    public final View btnSign;
    private ApiGiftList.Gift mSign;
    private SignClickHelper mSignOnclick;
    private boolean mDirty = true;

    /**
     * Reads mSignOnclick at click time, so a click goes to the helper set most recently. The null
     * check covers a helper cleared after the listener was attached.
     */
    private final View.OnClickListener mSignClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mSignOnclick != null) {
                mSignOnclick.onSignClick(v);
            }
        }
    };

    public WelfareSignBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        marqueeView = (MarqueeView) root.findViewById(R.id.marquee_view);
        giftList = (RecyclerView) root.findViewById(R.id.gift_list);
        btnSign = root.findViewById(R.id.btn_sign);
        setRootTag(root);
    }

    public void setSign(ApiGiftList.Gift sign) {
        mSign = sign;
        invalidateAll();
    }

    public void setSignOnclick(SignClickHelper signOnclick) {
        mSignOnclick = signOnclick;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.sign) {
            setSign((ApiGiftList.Gift) variable);
        } else if (variableId == BR.signOnclick) {
            setSignOnclick((SignClickHelper) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        mDirty = false;
        // With no notice item, the marquee keeps its previous text rather than being cleared.
        if (mSign != null) {
            marqueeView.setText(mSign.getNotice());
        }
        // A null helper removes the listener, so the button does nothing when clicked until a
        // helper is set.
        btnSign.setOnClickListener(mSignOnclick == null ? null : mSignClick);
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
        // Only this binding's own flag counts. The welfare page binding combines it with its own
        // flag.
        return mDirty;
    }
}
