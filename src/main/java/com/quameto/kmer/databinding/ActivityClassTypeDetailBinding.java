/*
 * Binds a class-type detail screen: it holds the layout's views found by id, keeps the detail and
 * countdown passed in, and copies them into the views when the data-binding library calls
 * executeBindings. setDetail and setShow mark the binding dirty and request a rebind. The
 * countdown is also observed in slot 0, so any property change it reports marks the binding dirty
 * through onFieldChange. mDirty is the flag that hasPendingBindings reports and executeBindings
 * clears.
 */
package com.quameto.kmer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameto.kmer.BR;
import com.quameto.kmer.R;
import com.quameto.mvp.model.bean.ApiClassTypeDetail;
import com.quameto.mvp.model.bean.TimeShow;

/**
 * activity_class_type_detail 的绑定: 班型名称, 价格, 活动倒计时(TimeShow 变化时自动刷新)
 */
public class ActivityClassTypeDetailBinding extends ViewDataBinding {

    public final Button btnApply;
    public final RelativeLayout rlPhoneConsult;
    public final TextView tvTitle;
    public final TextView tvPrice;
    public final TextView tvNormalPrice;
    public final TextView tvTags;
    public final View llTimeShow;
    public final TextView tvDay;
    public final TextView tvHour;
    public final TextView tvMinute;
    public final TextView tvSecond;
    private ApiClassTypeDetail.ClassTypeDetail mDetail;
    private TimeShow mShow;
    /**
     * Starts true so that the first pending-bindings pass fills the views.
     */
    private boolean mDirty = true;

    public ActivityClassTypeDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the count of observed fields, matching the single slot 0 used in setShow.
        super(bindingComponent, root, 1);
        btnApply = (Button) root.findViewById(R.id.btn_apply);
        rlPhoneConsult = (RelativeLayout) root.findViewById(R.id.rl_phone_consult);
        tvTitle = (TextView) root.findViewById(R.id.tv_title);
        tvPrice = (TextView) root.findViewById(R.id.tv_price);
        tvNormalPrice = (TextView) root.findViewById(R.id.tv_normal_price);
        tvTags = (TextView) root.findViewById(R.id.tv_tags);
        llTimeShow = root.findViewById(R.id.ll_time_show);
        tvDay = (TextView) root.findViewById(R.id.tv_day);
        tvHour = (TextView) root.findViewById(R.id.tv_hour);
        tvMinute = (TextView) root.findViewById(R.id.tv_minute);
        tvSecond = (TextView) root.findViewById(R.id.tv_second);
        // Stores this binding on the root view's tag so it can be looked up from the view.
        setRootTag(root);
    }

    public static ActivityClassTypeDetailBinding bind(View view) {
        return new ActivityClassTypeDetailBinding(null, view);
    }

    /**
     * Not registered for changes, so edits inside detail only show after another setDetail or
     * invalidateAll.
     */
    public void setDetail(ApiClassTypeDetail.ClassTypeDetail detail) {
        mDetail = detail;
        invalidateAll();
    }

    /**
     * 倒计时, 之后它的日/时/分/秒改变时界面跟着变
     */
    public void setShow(TimeShow show) {
        // Registering before assigning replaces any earlier countdown in slot 0. Passing null
        // stops observing and hides llTimeShow.
        updateRegistration(0, show);
        mShow = show;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.detail) {
            setDetail((ApiClassTypeDetail.ClassTypeDetail) variable);
        } else if (variableId == BR.show) {
            setShow((TimeShow) variable);
        } else {
            // False tells the caller the id is not one this layout declares. An object of the
            // wrong type for detail or show throws ClassCastException.
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        mDirty = false;
        // With no detail or no info, the title keeps its previous text.
        if (mDetail != null && mDetail.info != null) {
            tvTitle.setText(mDetail.info.name);
        }
        llTimeShow.setVisibility(mShow == null ? View.GONE : View.VISIBLE);
        if (mShow != null) {
            tvDay.setText(mShow.getDay());
            tvHour.setText(mShow.getHour());
            tvMinute.setText(mShow.getMinute());
            tvSecond.setText(mShow.getSecond());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ignores which property changed, so any countdown change rewrites all four fields on the
        // next pass. Returning true tells the library to schedule that pass.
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
