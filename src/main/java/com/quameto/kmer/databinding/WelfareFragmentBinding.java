/*
 * Hand-written binding for the welfare page. The constructor wraps the three included areas in
 * their own bindings and collects the plain views. The click helper and the activity list arrive
 * through the setters or setVariable, and each of these marks the binding dirty and requests a
 * rebind. executeBindings then passes the helper down to the sign area, fills up to three activity
 * slots, and runs the sign binding's pending work in the same pass. hasPendingBindings also
 * reports the sign binding's state, so work is pending while either binding is dirty.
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
import com.quameto.bean.GetHuodongList;
import com.quameto.kmer.BR;
import com.quameto.kmer.R;
import com.quameto.mvp.activitys.welfare.SignClickHelper;
import com.quameto.ui.views.NoScrollGridView;

import java.util.List;

/**
 * welfare_fragment 的绑定(福利页): 金币区、广告、打卡区三个 include, 金币入口, 三个活动和商品列表
 */
public class WelfareFragmentBinding extends ViewDataBinding {

    public final WelfareCoinBinding coinLayout;
    public final View bannerLayout;
    public final WelfareBannerBinding bannerView;
    public final WelfareSignBinding signLayout;
    public final TextView tvSub1;
    public final TextView tvSub2;
    public final TextView tvSub3;
    public final TextView tvSub4;
    public final View llSpecial1;
    public final View llSpecial2;
    public final View llSpecial3;
    public final NoScrollGridView productList;
    /**
     * Slot i uses icon i and title i. Both arrays hold three entries, which is how many activities
     * executeBindings shows.
     */
    private final SimpleDraweeView[] specialIcons;
    private final TextView[] specialTitles;
    private SignClickHelper mSignOnclick;
    private List<GetHuodongList.HuodongBean> mSpecials;
    /**
     * Starts true so the first binding pass after construction writes every view.
     */
    private boolean mDirty = true;

    public WelfareFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Each included layout gets its own binding object, built over that include's root view.
        coinLayout = new WelfareCoinBinding(bindingComponent, root.findViewById(R.id.coin_layout));
        bannerLayout = root.findViewById(R.id.banner_layout);
        bannerView = new WelfareBannerBinding(bindingComponent, root.findViewById(R.id.banner_view));
        signLayout = new WelfareSignBinding(bindingComponent, root.findViewById(R.id.sign_layout));
        tvSub1 = (TextView) root.findViewById(R.id.tv_sub1);
        tvSub2 = (TextView) root.findViewById(R.id.tv_sub2);
        tvSub3 = (TextView) root.findViewById(R.id.tv_sub3);
        tvSub4 = (TextView) root.findViewById(R.id.tv_sub4);
        llSpecial1 = root.findViewById(R.id.ll_special1);
        llSpecial2 = root.findViewById(R.id.ll_special2);
        llSpecial3 = root.findViewById(R.id.ll_special3);
        productList = (NoScrollGridView) root.findViewById(R.id.product_list);
        specialIcons = new SimpleDraweeView[]{(SimpleDraweeView) root.findViewById(R.id.sdv_special1),
                (SimpleDraweeView) root.findViewById(R.id.sdv_special2), (SimpleDraweeView) root.findViewById(R.id.sdv_special3)};
        specialTitles = new TextView[]{(TextView) root.findViewById(R.id.tv_special1),
                (TextView) root.findViewById(R.id.tv_special2), (TextView) root.findViewById(R.id.tv_special3)};
        setRootTag(root);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the binding's root
     * view to its container.
     */
    public static WelfareFragmentBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.welfare_fragment, null, false);
    }

    /**
     * 交给打卡区
     */
    public void setSignOnclick(SignClickHelper signOnclick) {
        mSignOnclick = signOnclick;
        invalidateAll();
    }

    /**
     * 前三个活动
     */
    public void setSpecials(List<GetHuodongList.HuodongBean> specials) {
        mSpecials = specials;
        invalidateAll();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable) {
        // Only these two ids are handled. Any other id returns false so the caller knows the
        // variable was not taken.
        if (variableId == BR.signOnclick) {
            setSignOnclick((SignClickHelper) variable);
        } else if (variableId == BR.specials) {
            setSpecials((List<GetHuodongList.HuodongBean>) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Cleared before writing, so a setter called during this pass marks the binding dirty
        // again and its change is not lost.
        mDirty = false;
        // This marks the sign binding dirty. The executeBindingsOn call at the end of this method
        // then applies the new helper in the same pass.
        signLayout.setSignOnclick(mSignOnclick);
        for (int i = 0; i < specialTitles.length; i++) {
            // Slots past the end of the list get null, and so do all slots when the list is null.
            // For example, a two-item list fills slots 0 and 1 and clears slot 2's title and icon.
            GetHuodongList.HuodongBean special = mSpecials != null && mSpecials.size() > i ? mSpecials.get(i) : null;
            specialTitles[i].setText(special == null ? null : special.getTitle());
            // A missing icon URL clears the image instead of passing null to Uri.parse.
            specialIcons[i].setImageURI(special == null || special.getIconurl() == null ? null : Uri.parse(special.getIconurl()));
        }
        executeBindingsOn(signLayout);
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
        // True while either this binding or the nested sign binding still has work to apply.
        return mDirty || signLayout.hasPendingBindings();
    }
}
