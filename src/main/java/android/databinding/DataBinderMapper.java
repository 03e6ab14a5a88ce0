/*
 * Maps layouts to their binding classes in both directions. getLayoutId turns a root view tag into
 * a layout resource id, and getDataBinder builds the binding for that id over the inflated view.
 * The two lists cover the same fifteen layouts, so any id returned by getLayoutId also yields a
 * binding. A result of 0 or null marks a layout with no binding, and the multi-view and BR-name
 * lookups always answer null.
 */
package android.databinding;

import android.view.View;

import com.quameto.kmer.R;
import com.quameto.kmer.databinding.ActivityClassTypeDetailBinding;
import com.quameto.kmer.databinding.FragmentFeeDetailBinding;
import com.quameto.kmer.databinding.AddrItemBinding;
import com.quameto.kmer.databinding.AddrListBinding;
import com.quameto.kmer.databinding.GiftItemBinding;
import com.quameto.kmer.databinding.SchoolHdFreeStudyBinding;
import com.quameto.kmer.databinding.SchoolHdGroupBuyBinding;
import com.quameto.kmer.databinding.SchoolHdPrizeBinding;
import com.quameto.kmer.databinding.SchoolHdRestrictBinding;
import com.quameto.kmer.databinding.VipFragmentBinding;
import com.quameto.kmer.databinding.WelfareAddrBinding;
import com.quameto.kmer.databinding.WelfareBannerBinding;
import com.quameto.kmer.databinding.WelfareCoinBinding;
import com.quameto.kmer.databinding.WelfareFragmentBinding;
import com.quameto.kmer.databinding.WelfareSignBinding;

/**
 * DataBindingUtil 用来按布局建立绑定类(数据绑定编译时生成, 这里手写).
 * 绑定布局的根视图 tag 为 "layout/布局名_0".
 */
class DataBinderMapper {
    // ViewDataBinding 初始化时读取(= minSdkVersion)
    final static int TARGET_MIN_SDK = 15;

    /**
     * Compares layoutId with each layout constant in turn and builds a binding for the first
     * match. A new binding layout needs a branch here and a matching tag branch in getLayoutId; a
     * layout missing from either list gets null or 0.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.activity_class_type_detail) {
            return new ActivityClassTypeDetailBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_fee_detail) {
            return new FragmentFeeDetailBinding(bindingComponent, view);
        } else if (layoutId == R.layout.addr_item) {
            return new AddrItemBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_addr_list) {
            // The layout name and the class name differ here (activity_addr_list builds
            // AddrListBinding), so go by this pairing, not by the name.
            return new AddrListBinding(bindingComponent, view);
        } else if (layoutId == R.layout.gift_item) {
            return new GiftItemBinding(bindingComponent, view);
        } else if (layoutId == R.layout.school_hd_free_study) {
            return new SchoolHdFreeStudyBinding(bindingComponent, view);
        } else if (layoutId == R.layout.school_hd_group_buy) {
            return new SchoolHdGroupBuyBinding(bindingComponent, view);
        } else if (layoutId == R.layout.school_hd_prize) {
            return new SchoolHdPrizeBinding(bindingComponent, view);
        } else if (layoutId == R.layout.school_hd_restrict) {
            return new SchoolHdRestrictBinding(bindingComponent, view);
        } else if (layoutId == R.layout.layout_drawer_child_vip) {
            // Another pair whose names differ: layout_drawer_child_vip builds VipFragmentBinding.
            return new VipFragmentBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_welfare_addr) {
            return new WelfareAddrBinding(bindingComponent, view);
        } else if (layoutId == R.layout.welfare_fragment) {
            return new WelfareFragmentBinding(bindingComponent, view);
        } else if (layoutId == R.layout.welfare_coin) {
            return new WelfareCoinBinding(bindingComponent, view);
        } else if (layoutId == R.layout.welfare_sign) {
            return new WelfareSignBinding(bindingComponent, view);
        } else if (layoutId == R.layout.welfare_banner) {
            return new WelfareBannerBinding(bindingComponent, view);
        }
        // Any layout without a branch, such as a plain layout without data binding, ends here with
        // null.
        return null;
    }

    /**
     * Always null, so a binding spread over several root views is never built here.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * The tag must match exactly, including the "_0" suffix. A null tag matches nothing, because a
     * literal's equals(null) is false, so it falls through to 0.
     */
    int getLayoutId(String tag) {
        if ("layout/activity_class_type_detail_0".equals(tag)) {
            return R.layout.activity_class_type_detail;
        } else if ("layout/fragment_fee_detail_0".equals(tag)) {
            return R.layout.fragment_fee_detail;
        } else if ("layout/addr_item_0".equals(tag)) {
            return R.layout.addr_item;
        } else if ("layout/activity_addr_list_0".equals(tag)) {
            return R.layout.activity_addr_list;
        } else if ("layout/gift_item_0".equals(tag)) {
            return R.layout.gift_item;
        } else if ("layout/school_hd_free_study_0".equals(tag)) {
            return R.layout.school_hd_free_study;
        } else if ("layout/school_hd_group_buy_0".equals(tag)) {
            return R.layout.school_hd_group_buy;
        } else if ("layout/school_hd_prize_0".equals(tag)) {
            return R.layout.school_hd_prize;
        } else if ("layout/school_hd_restrict_0".equals(tag)) {
            return R.layout.school_hd_restrict;
        } else if ("layout/layout_drawer_child_vip_0".equals(tag)) {
            return R.layout.layout_drawer_child_vip;
        } else if ("layout/activity_welfare_addr_0".equals(tag)) {
            return R.layout.activity_welfare_addr;
        } else if ("layout/welfare_fragment_0".equals(tag)) {
            return R.layout.welfare_fragment;
        } else if ("layout/welfare_coin_0".equals(tag)) {
            return R.layout.welfare_coin;
        } else if ("layout/welfare_sign_0".equals(tag)) {
            return R.layout.welfare_sign;
        } else if ("layout/welfare_banner_0".equals(tag)) {
            return R.layout.welfare_banner;
        }
        // 0 is never a valid resource id, so it serves as the not-found answer.
        return 0;
    }

    /**
     * Always null: no BR id has a name here.
     */
    String convertBrIdToString(int id) {
        return null;
    }
}
