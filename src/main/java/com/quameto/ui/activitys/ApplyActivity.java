/*
 * Collects a signup or inquiry request and submits it. afterOnCreate turns the DetailParams extra
 * into a SignupParams and then finds the views. btnOnClick, which is bound to the views, either
 * opens the car type dialog or runs commitApplyInfo. commitApplyInfo checks the name and phone,
 * copies the form and both radio choices into applyParams, and hands it to ApplyActivityDataTask
 * with an ApplyResultCallback. carTypeChoice stays null until the dialog has been opened once, so
 * until then getChoiceCarType falls back to the first car type.
 */
package com.quameto.ui.activitys;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quameto.BaseActivity;
import com.quameto.kmer.R;
import com.quameto.ui.views.dialog.CommonDialog;
import com.quameto.util.Logger;
import com.quameto.util.TextHelper;
import com.quameto.b.request2.DetailParams;
import com.quameto.b.request2.SignupParams;
import com.dortefen.android.lib.commons.ToastUtil;

/**
 * @desc  报名页面
 */
public class ApplyActivity extends BaseActivity {

    public static final String TAG = ApplyActivity.class.getSimpleName();
    /**
     * carTypeChoice comes from the dialog layout, not the activity layout, and is replaced each
     * time choiceCarType opens a new dialog.
     */
    private RadioGroup btn_choiceIntent, carTypeChoice;
    TextView carName;

    private SignupParams applyParams;//数据层参数
    DetailParams detailParams;

    private final int REQUEST_CARTYPE_CODE = 1;//请求车型

    /**
     * 选择车型
     */
    private void choiceCarType() {

        // A new dialog and view are built on every call; both listeners get the dialog so they can
        // act on it.
        CommonDialog dialog = new CommonDialog(this,true);
        View view = View.inflate(this,R.layout.dialog_choose_cartype,null);

        carTypeChoice = (RadioGroup)view.findViewById(R.id.car_type_choice);

        TextView confirm = (TextView)view.findViewById(R.id.tv_car_type_ok);
        confirm.setOnClickListener(new ApplyCarTypeClickListener(this,dialog));

        TextView cancel = (TextView)view.findViewById(R.id.tv_car_type_cancel);
        cancel.setOnClickListener(new ApplyClickListener(this,dialog));

        // The dialog's own bottom buttons are hidden because the inflated layout brings its own
        // confirm and cancel buttons.
        View dialogContent = dialog.getContentView();
        View dialogbottom = dialogContent.findViewById(R.id.bottom_button);
        dialogbottom.setVisibility(View.GONE);
        dialog.setContent(view);
        dialog.setTitle("选择车型");
    	dialog.show();
    }

    /**
     * 校验并提交报名信息
     */
    private void commitApplyInfo() {
        // All three values are trimmed before they are validated and stored.
        final String name = ((TextView) ApplyActivity.this.findViewById(R.id.user_name)).getText().toString().trim();
        final String phone = ((TextView) ApplyActivity.this.findViewById(R.id.user_phone)).getText().toString().trim();
        String userNote = ((TextView) ApplyActivity.this.findViewById(R.id.user_note)).getText().toString().trim();
        // The first failing check shows a toast and returns, so nothing is sent and applyParams
        // keeps its previous values.
        if (!TextHelper.isValidName(name)) {
             ToastUtil.show(this, "请填写正确的姓名");
             return;
        }

        if (!TextHelper.isPhoneNumber(phone)) {
            ToastUtil.show(this, "请填写正确的手机号");
            return;
        }

        // applyParams is the single object built in afterOnCreate, so a second submit overwrites
        // the fields set by the first.
        applyParams.setName(name);
        applyParams.setTelephone(phone);
        applyParams.setSort(getChoiceApplyType());
        applyParams.setLicenseType(getChoiceCarType());
        applyParams.setRemark(userNote);
        ApplyActivityDataTask task = new ApplyActivityDataTask(this,this);
        task.request(applyParams,new ApplyResultCallback(ApplyActivity.this));//提交报名数据
    }



    /**
     * 获取选择的报名类型
     * @return
     */
    final String getChoiceApplyType() {
        // Any checked id other than type_baoming gives "咨询", including the case where nothing is
        // checked and getCheckedRadioButtonId returns -1.
        return btn_choiceIntent.getCheckedRadioButtonId() == R.id.type_baoming ? "报名" : "咨询";
    }

    /**
     * 获取选择的车型，去掉末尾括号中的说明
     * @return
     */
    final String getChoiceCarType() {
    	// The result starts at the first car type, so a value exists even when the dialog was
    	// never opened or nothing in it is checked.
    	String carType = getResources().getString(R.string.baoming_car_type1);

        if (carTypeChoice!=null){
            // car_type2 picks the baoming_car_type2 string and car_type3 picks baoming_car_type4;
            // any other id keeps the default.
            switch (carTypeChoice.getCheckedRadioButtonId()) {
                case R.id.car_type2:
	            	carType = getResources().getString(R.string.baoming_car_type2);
                    break;
                case R.id.car_type3:
	            	carType = getResources().getString(R.string.baoming_car_type4);
                    break;
                default:
                    break;
            }
        }
        // The pattern removes everything from the first "(" through a ")" that ends the string.
        // For a value like "C1(说明)" it returns "C1"; a value whose ")" is not the last character
        // is returned unchanged.
        return carType.replaceAll("\\(.*\\)$", "");
    }

    @Override
    protected void afterOnCreate() {
        // getSerializableExtra returns null when the extra is missing, and that null is passed on
        // to SignupParams.
        detailParams = (DetailParams) getIntent().getSerializableExtra("detail_params");
        applyParams = new SignupParams(getApplicationContext(),detailParams);
        initViews();

    }

    @Override
    protected String getSubTitle() {
        return "报名";
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_apply;
    }

    public void initViews(){
    	btn_choiceIntent = (RadioGroup) findViewById(R.id.choice_intent);
    	carName = (TextView)findViewById(R.id.car_type_text);
    }
    /**
     * 绑定到视图的点击事件
     * @param v
     */
    public void btnOnClick(View v) {
        // Ids other than the two handled here only log a warning.
        switch (v.getId()) {
            case R.id.car_type_text:
                choiceCarType();
                break;
            case R.id.btn_commit:
                commitApplyInfo();
                break;
            default:
                Logger.logWarn(TAG, "请添加点击事件!");
        }
    }
}
