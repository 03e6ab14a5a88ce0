/*
 * Shows a delivery-address form for one goods item, in one of two modes chosen by intent extras.
 * When acquired is true, the saved address is fetched through the presenter and shown read-only.
 * Otherwise an empty WelfareAddr is bound, and text watchers copy each field's text into name,
 * mobile and address, rerunning a quiet isInfoValid check that enables the submit button only when
 * all three are non-blank. Tapping submit repeats the check with format rules and toasts, then
 * hands the values to the presenter, whose success callback locks the form.
 */
package com.quameto.mvp.activitys.welfareaddress;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dortefen.android.lib.commons.ToastUtil;
import com.quameto.util.TextHelper;
import com.quameto.util.AppUtils;
import com.quameto.kmer.R;
import com.quameto.kmer.databinding.WelfareAddrBinding;
import com.quameto.mvp.activitys.BaseNetActivity.BaseNetActivity;
import com.quameto.mvp.model.bean.WelfareAddr;

public class WelfareAddrActivity extends BaseNetActivity implements WelfareAddrContract.WelfareAddrView {

    /**
     * Bound from the content view in getChildView; every later method reaches the widgets through
     * it.
     */
    private WelfareAddrBinding binding;
    private WelfareAddrPresenterImpl presenter;

    /**
     * Raw text of the three fields. Only the text watchers write these, so they stay null until
     * the user types in the editable mode.
     */
    private String name;
    private String mobile;
    private String address;
    private long goodsid;
    private boolean acquired; //true: the address was already saved and is loaded for display

    @Override
    protected View getChildView(int layoutId) {
        View view = super.getChildView(layoutId);
        binding = WelfareAddrBinding.bind(view);
        return view;
    }

    @Override
    protected void afterOnCreate() {
        presenter = new WelfareAddrPresenterImpl(mContext, getStateView(), this);
        // A missing extra gives -1, which is still sent to the presenter as the string "-1".
        goodsid = getIntent().getLongExtra("goodsid", -1);
        acquired = getIntent().getBooleanExtra("acquired", false);
        if(acquired){
            presenter.loadAddress(goodsid + "");
            setTitle("我的收货地址");
        }else{
            setTitle("填写收货地址");
            setTextChangeListener();
            binding.setAddr(new WelfareAddr());
        }
    }

    /**
     * Click handler that takes the tapped View. Strict validation shows a toast and marks the
     * first bad field, and the address is submitted only when every rule passes.
     */
    public void submit(View v){
        if(isInfoValid(true)){
            presenter.submitAddress(goodsid + "", name, mobile, address);
        }
    }

    @Override
    protected String getSubTitle() {
        return null;
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_welfare_addr;
    }

    @Override
    public void onGetSuccess(WelfareAddr value) {
        // The widgets are locked before the loaded address is bound; executePendingBindings pushes
        // the values into the views immediately rather than on the next frame.
        setWidgetStatus();
        binding.setAddr(value);
        binding.executePendingBindings();
    }

    /**
     * 保存成功
     */
    @Override
    public void onSubmitSuccess(){
        ToastUtil.show(mContext, "保存成功");
        // After saving, the submit button stays disabled and reads as saved, and none of the
        // fields can be edited again.
        setWidgetStatus();
    }

    /**
     * 设置成功之后widget不可编辑
     */
    private void setWidgetStatus(){
        binding.editName.setEnabled(false);
        binding.editMobile.setEnabled(false);
        binding.editAddress.setEnabled(false);
        binding.btnSubmit.setEnabled(false);
        binding.btnSubmit.setText("已保存");
    }

    @Override
    public void setPresenter(WelfareAddrContract.WelfareAddrPresenter presenter) {

    }

    @Override
    public void onShowToast(String msg){
        ToastUtil.show(mContext, msg);
    }

    /**
     * jump selects strict mode: false only checks that each field is non-blank, while true also
     * applies length and format rules and reports failures. Fields are checked in the order name,
     * mobile, address, and the first failure returns false, so at most one toast appears. A blank
     * field returns false with no toast in either mode.
     */
    private boolean isInfoValid(boolean jump){

        boolean result = false;

        if(null == name || TextHelper.isEmpty(name.toString().trim().replaceAll("\r|\n",""))){
            return result;
        }

        // Trimmed copy with CR and LF removed; for example " Li\n" becomes "Li", which meets the
        // two-character minimum.
        String name = this.name.toString().trim().replaceAll("\r|\n","");
        if(jump){
            if (name.length() < 2) {
                ToastUtil.show(mContext, mContext.getString(R.string.welfare_addr_name_count));
                AppUtils.markInvalidField(binding.editName, 1);
                return result;
            } else if (!TextHelper.isValidName(name)) {
                ToastUtil.show(mContext, mContext.getString(R.string.welfare_addr_name_isec));
                AppUtils.markInvalidField(binding.editName, 1);
                return result;
            }
        }

        if(null == mobile || TextHelper.isEmpty(mobile.toString().trim().replaceAll("\r|\n",""))){
            return result;
        }
        String mobile = this.mobile.toString().trim().replaceAll("\r|\n","");
        // The mobile format is judged only in strict mode, through TextHelper.isValidMobile.
        if(jump && !TextHelper.isValidMobile(mobile)) {
            ToastUtil.show(mContext, mContext.getString(R.string.welfare_addr_mobile));
            AppUtils.markInvalidField(binding.editMobile, 1);
            return result;
        }

        if(null == address || TextHelper.isEmpty(address.toString().trim().replaceAll("\r|\n",""))){
            return result;
        }
        String address = this.address.toString().trim().replaceAll("\r|\n","");
        if(jump){
            // An address needs at least 10 characters after trimming and line-break removal before
            // the character check in isValidAddress runs.
            if (address.length() < 10) {
                ToastUtil.show(mContext, mContext.getString(R.string.welfare_addr_detail_count));
                AppUtils.markInvalidField(binding.editAddress, 1);
                return result;
            } else if (!TextHelper.isValidAddress(address)) {
                ToastUtil.show(mContext, mContext.getString(R.string.welfare_addr_detail_iseca));
                AppUtils.markInvalidField(binding.editAddress, 1);
                return result;
            }
        }

        return true;
    }

    /**
     * Attached only in the editable mode. Each watcher stores its field's latest text and
     * re-evaluates the button after every edit, so clearing any field disables submit again.
     */
    private void setTextChangeListener(){
        binding.editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                name = s.toString();
                if(isInfoValid(false)){
                    binding.btnSubmit.setEnabled(true);
                }else{
                    binding.btnSubmit.setEnabled(false);
                }
            }
        });

        binding.editMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mobile = s.toString();
                if(isInfoValid(false)){
                    binding.btnSubmit.setEnabled(true);
                }else{
                    binding.btnSubmit.setEnabled(false);
                }
            }
        });

        binding.editAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                address = s.toString();
                if(isInfoValid(false)){
                    binding.btnSubmit.setEnabled(true);
                }else{
                    binding.btnSubmit.setEnabled(false);
                }
            }
        });
    }
}
