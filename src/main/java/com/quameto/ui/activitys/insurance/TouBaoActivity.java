/*
 * Collects a name, gender, 18-digit ID number, mobile number and SMS code, checks each field
 * locally, and posts them to the insurance submit API; a successful reply opens
 * WebViewPostInsuranceActivity with the returned pay URL and parameter list. The get-code button
 * is governed by setCodeButtonClickable, which combines mobile validity with mCountDownFinished.
 * That flag is shared by the text watcher, sendMMS and the 60-second CountDownTimer. afterOnCreate
 * binds every view and listener, so it must run before any click or text callback can fire, and
 * onDestroy cancels the timer.
 */
package com.quameto.ui.activitys.insurance;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.dortefen.android.lib.commons.ToastUtil;
import com.quameto.App;
import com.quameto.BaseActivity;
import com.quameto.bean.CommonQuestion;
import com.quameto.bean.ApiBase;
import com.quameto.bean.insurance.ApiGoPayBean;
import com.quameto.dao.ApiClientHolder;
import com.quameto.common.DialUtils;
import com.quameto.util.TextHelper;
import com.quameto.util.FileUtil;
import com.quameto.common.IdCardValidator;
import com.dortefen.android.lib.network.NetworkUtils;
import com.quameto.network.ResponseCallback;
import com.quameto.kmer.R;
import com.quameto.ui.adatpers.CommonQuestionAdapter;
import com.quameto.ui.views.ScollBanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TouBaoActivity extends BaseActivity {

    private CommonQuestionAdapter cqAdapter;
    private ScollBanner sb_common_question;
    private TextView tv_phone_consult;

    // [start]控件变量
    private TextView mEtName;
    private TextView mEtId;
    private TextView mEtMobile;
    private TextView mEtCode;
    private RadioGroup mRG;
    private RadioButton mRBMan;
    private RadioButton mRBWoman;
    private Button mBtnGetCode;
    private Button mBtnSubmit;

    /**
     * Holds "M" or "F" and is kept in step by the radio group listener; it starts at "M" so a
     * gender is sent even if the user never touches the group.
     */
    private String mSex = "M";
    // [end]

    private boolean mCountDownFinished = false;// 判断是否可以再次点击获取验证码

    /**
     * One-shot 60-second countdown ticking once per second. Integer division truncates the label,
     * so 42,300 ms left shows 42. onFinish restores the label and re-runs the gate, which still
     * needs a valid mobile number before it enables the button.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            mBtnGetCode.setText((millisUntilFinished / 1000) + "秒后重新获取");
        }

        @Override
        public void onFinish() {
            mCountDownFinished = true;
            mBtnGetCode.setText(R.string.login_message_identification_code);
            setCodeButtonClickable();
        }
    };

    @Override
    protected int getContentResId() {
        return R.layout.layout_toubao;
    }

    @Override
    protected String getSubTitle() {
        return "学车保险";
    }

    @Override
    protected void afterOnCreate() {
        // Reads the question list from a bundled raw resource; qq is dereferenced on the next use,
        // so readObject must return a non-null object here.
        CommonQuestion qq = FileUtil.readObject(mContext,
                getResources().openRawResource(R.raw.common_question_insurance),
                CommonQuestion.class);
        sb_common_question = (ScollBanner) findViewById(R.id.sb_common_question);
        cqAdapter = new CommonQuestionAdapter(mContext, qq.value);
        sb_common_question.setAdapter(cqAdapter);
        sb_common_question.setVisibility(View.VISIBLE);
        tv_phone_consult = (TextView) findViewById(R.id.tv_phone_consult);
        tv_phone_consult.setText(Html.fromHtml("电话咨询服务：<font color=\"#69B340\">000-12345678</font>（工作日早9点到晚6点服务）"));
        tv_phone_consult.setOnClickListener(this);
        mEtName = (TextView) findViewById(R.id.et_name);
        mEtId = (TextView) findViewById(R.id.et_id);

        mEtMobile = (TextView) findViewById(R.id.et_mobile);
        // Every edit in the mobile field re-evaluates whether the code button may be enabled.
        mEtMobile.addTextChangedListener(textWatcher);

        mEtCode = (TextView) findViewById(R.id.et_code);
        mBtnGetCode = (Button) findViewById(R.id.btn_get_code);
        mBtnGetCode.setOnClickListener(this);
        // Stays disabled until the watcher sees a valid mobile number.
        mBtnGetCode.setEnabled(false);

        mBtnSubmit = (Button) findViewById(R.id.btn_submit);
        mBtnSubmit.setOnClickListener(this);

        mRG = (RadioGroup) findViewById(R.id.radio_group);
        mRBMan = (RadioButton) findViewById(R.id.rd_man);
        mRBWoman = (RadioButton) findViewById(R.id.rd_woman);
        mRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == mRBMan.getId()) {
                    mSex = "M";
                } else {
                    mSex = "F";
                }
            }
        });
        // No countdown is running yet, so the first valid mobile number typed enables the button.
        this.mCountDownFinished = true;
        getIvBtnBack().setOnClickListener(this);
        // Tapping the view with id iv only dismisses the keyboard.
        findViewById(R.id.iv).setOnClickListener(this);

    }

    /**
     * Both onTextChanged and afterTextChanged call the gate, so it runs twice per edit with the
     * same outcome.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
            setCodeButtonClickable();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            setCodeButtonClickable();
        }
    };

    /**
     * 根据手机号和倒计时状态设置验证码按钮是否可点击
     */
    @SuppressWarnings("deprecation")
    private void setCodeButtonClickable() {
        String code = mEtCode.getText().toString();
        String phone = mEtMobile.getText().toString();
        // Enabled only when TextHelper accepts the mobile number and no countdown is running; an
        // invalid number disables the button even mid-countdown.
        if (TextHelper.isValidMobile(phone)) {
            mBtnGetCode.setEnabled(mCountDownFinished ? true : false);
        } else {
            mBtnGetCode.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_code:
                // 获取验证码
                sendMMS();
                break;
            case R.id.btn_submit:
                // 提交
                processSubmit();
                break;
            case R.id.iv_btn_back:
                hideSoftKeyBoard();
                onBackPressed();
                break;
            case R.id.iv:
                hideSoftKeyBoard();
                break;
            case R.id.tv_phone_consult:
                DialUtils.dial(mContext,
                        mContext.getResources().getString(R.string.phone_consult));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so onTick and onFinish no longer touch the button after the activity
        // is destroyed.
        mCountDownTimer.cancel();
    }

    @SuppressWarnings("deprecation")
    private void sendMMS() {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            ToastUtil.show(mContext, R.string.network_disable);
            return;
        }
        String mobile = mEtMobile.getText().toString();
        // Only the length is checked here, because the gate has already required TextHelper to
        // accept the number before the button could be clicked.
        if (mobile.length() != 11) {
            ToastUtil.show(App.getInstance().getApplicationContext(),
                    R.string.login_phone_iscorrect);
            return;
        }
        // Clearing the flag and re-running the gate disables the button at once, blocking a second
        // request for 60 seconds. The countdown starts before the server replies, whatever the
        // outcome.
        mCountDownFinished = false;
        setCodeButtonClickable();
        mCountDownTimer.start();
        // The result is cast to ApiBase. Code 0 shows a sent notice; any other code shows the
        // server message if it is non-empty; a null result shows nothing.
        ApiClientHolder.getInstance(mContext).sendSmsCode(mobile, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                ApiBase create = (ApiBase)result;
                HandleResult(create);

            }

            @Override
            public void onError(VolleyError error) {
            }

            public void HandleResult(ApiBase result) {
                if (result != null) {
                    if (result.getCode() == 0) {
                        // The literal 0 duration equals Toast.LENGTH_SHORT.
                        Toast.makeText(App.getInstance(), "已发送请求", 0).show();
                    } else if (!TextUtils.isEmpty(result.getMsg())) {
                        Toast.makeText(App.getInstance(), result.getMsg(), 0)
                                .show();
                    }
                }
            }

        });
    }

    /**
     * Checks run in a fixed order (network, name, gender, ID, mobile, code), and the first failure
     * shows a toast and returns before any request is built.
     */
    private void processSubmit() {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            ToastUtil.show(App.getInstance(), R.string.network_disable);
            return;
        }
        String userName = mEtName.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.show(App.getInstance(), "请输入真实姓名！");
            return;
        }
        // find() locates the first run of characters in U+4E00–U+9FA5, and group(0) equals the
        // whole name only if every character is in that range. For example, "张a三" yields the run
        // "张" and is rejected. The length must also be 2 to 8, so a single character fails.
        Pattern patternName = Pattern.compile("[\u4e00-\u9fa5]+");
        Matcher matcherName = patternName.matcher(userName);
        if (!matcherName.find() || !matcherName.group(0).equals(userName)
                || !(userName.length() >= 2 && userName.length() <= 8)) {
            ToastUtil.show(App.getInstance(), "请输入2到8位汉字姓名！");
            return;
        }
        if (TextUtils.isEmpty(mSex)) {
            ToastUtil.show(App.getInstance(), "请选择性别！");
            return;
        }
        String idCard = mEtId.getText().toString();
        // Only names of exactly 18 characters reach IdCardValidator; shorter or longer input is
        // rejected here.
        if (TextUtils.isEmpty(idCard) || !(idCard.length() == 18)) {
            ToastUtil.show(App.getInstance(), "请输入正确的18位身份证号码！");
            return;
        }
        IdCardValidator validator = new IdCardValidator();
        idCard.replace("x", "X");
        if (!validator.isValid(idCard)) {
            ToastUtil.show(App.getInstance(), "请输入正确的18位身份证号码！");
            return;
        }
        String mobile = mEtMobile.getText().toString();
        if (TextUtils.isEmpty(mobile) || !(mobile.length() == 11)) {
            ToastUtil.show(App.getInstance(), R.string.login_phone_iscorrect);
            return;
        }
        String code = mEtCode.getText().toString();
        // The code is only checked for being non-empty; whether it matches is left to the server.
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(App.getInstance(), "请输入验证码！");
            return;
        }

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("username", userName);
        params.put("telephone", mobile);
        params.put("code", code);
        params.put("cardid", idCard);
        params.put("sexcode", mSex);
        // The source value is fixed at "3" for every submission from this screen.
        params.put("source", "3");
        // The web view opens only when the code is 0, the result is non-null and payUrl is
        // non-empty. Code 0 with an empty payUrl does nothing. Otherwise a non-empty server
        // message is toasted, and a network error shows a retry toast.
        ApiClientHolder.getInstance(mContext).submitInsurance(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                ApiGoPayBean create = (ApiGoPayBean)result;
                HandleResult(create);

            }

            @Override
            public void onError(VolleyError error) {
                Toast.makeText(App.getInstance(), "网络异常，请重试", 0).show();
            }

            public void HandleResult(ApiGoPayBean result) {
                if (result != null && result.getCode() == 0
                        && result.getResult() != null) {
                    if (!TextUtils.isEmpty(result.getResult().getPayUrl())) {
                        String url = result.getResult().getPayUrl();
                        // The result and its params are cast to GoPayBean and ArrayList so the
                        // list can go through putSerializable. WebViewPostInsuranceActivity reads
                        // back the same keys, insurance_url and insurance_params.
                        ApiGoPayBean.GoPayBean goPayBean = (ApiGoPayBean.GoPayBean)result.getResult();
                        ArrayList<ApiGoPayBean.GoPayParamItem> paramlist = (ArrayList<ApiGoPayBean.GoPayParamItem>) goPayBean
                                .getParams();
                        // 跳转到webview
                        Intent intent = new Intent(TouBaoActivity.this,
                                WebViewPostInsuranceActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("insurance_url", url);
                        bundle.putInt("type", WebViewPostInsuranceActivity.TYPE_QUERY_POLICY);
                        bundle.putSerializable("insurance_params", paramlist);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                } else if (result != null && !TextUtils.isEmpty(result.getMsg())) {
                    Toast.makeText(App.getInstance(), result.getMsg(), 0)
                            .show();
                }
            }
        });
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftKeyBoard() {
        InputMethodManager imm = (InputMethodManager) this
                .getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method is active and a focused view with a window
        // token exists; otherwise it does nothing.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }

        }
    }

}
