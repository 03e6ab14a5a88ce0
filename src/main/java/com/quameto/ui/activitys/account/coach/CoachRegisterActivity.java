/*
 * Collects a phone number, SMS code and password for coach sign-up and opens
 * CoachInfoEditorActivity with the phone and password once the server accepts the code. Tapping
 * the get-code button starts a 60-second countdown and asks AccountManager to send a code. While
 * the countdown runs, mCountDownTimeFinish keeps that button from being re-enabled. Each edit to
 * any field re-runs checkInformation, which decides whether the register button is enabled.
 * Tapping register sends a signed "codeValidate" request. mValidatingCode blocks a second request
 * until the first one succeeds or fails.
 */
package com.quameto.ui.activitys.account.coach;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.dortefen.android.lib.commons.ToastUtil;
import com.quameto.BaseActivity;
import com.quameto.bean.ApiBase;
import com.quameto.util.TextHelper;
import com.quameto.b.a.a.login.LoginListener;
import com.quameto.b.account.AccountManager;
import com.quameto.api.user.SignedRequest;
import com.quameto.util.SignUtil;
import com.dortefen.android.lib.network.NetworkUtils;
import com.quameto.dao.ApiClientHolder;
import com.quameto.network.ResponseCallback;
import com.quameto.kmer.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 教练入驻
 */
public class CoachRegisterActivity extends BaseActivity {
    /**
     * Intent extra key under which the phone/password map is handed to CoachInfoEditorActivity.
     */
    public static final String ROACH_REGISTER_INFO_PART = "roach_register_info_part";
    private Button mLoginPhone, mBtnGetCode;
    private EditText mPhoneText, mPasswordText;
    private EditText mSmsCodeText;
    /**
     * True when no countdown is running; the get-code button is enabled only when this and the
     * phone check are both true.
     */
    private boolean mCountDownTimeFinish = true;
    /**
     * Set while a codeValidate request is in flight, so a second register tap shows a wait message
     * instead of sending again.
     */
    private boolean mValidatingCode;
    /**
     * Runs for 60 seconds with one tick per second; doAuthCode starts it.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Shows the whole seconds left, padded with spaces; for example, 42,300 ms remaining
            // shows "42s".
            mBtnGetCode.setText("   " + millisUntilFinished / 1000 + "s   ");
        }

        @Override
        public void onFinish() {
            // The flag is reset here so that later phone edits may enable the button again.
            mCountDownTimeFinish = true;
            mBtnGetCode.setEnabled(mCountDownTimeFinish);
            mBtnGetCode.setText(R.string.login_message_identification_code);
        }
    };

    @Override
    protected String getSubTitle() {
        return getString(R.string.roach_register);
    }

    @Override
    protected void afterOnCreate() {
        mBtnGetCode = (Button) findViewById(R.id.btn_get_code);
        mBtnGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doAuthCode();
            }
        });
        mLoginPhone = (Button) findViewById(R.id.btn_register_phone);
        mPhoneText = (EditText) findViewById(R.id.et_mobile);
        mPhoneText.addTextChangedListener(new EmptyTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Because the flag is checked too, editing the phone during a countdown keeps the
                // get-code button disabled even when the number is valid.
                boolean valid = TextHelper.isValidMobile(mPhoneText.getText().toString());
                mBtnGetCode.setEnabled(valid && mCountDownTimeFinish);
                if (valid) {
                    checkInformation();
                }
            }
        });
        mSmsCodeText = (EditText) findViewById(R.id.et_auth_code);
        mSmsCodeText.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkInformation();
            }
        });

        mPasswordText = (EditText) findViewById(R.id.et_password);
        mPasswordText.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkInformation();
            }
        });
        // The password starts masked; the toggle below switches between masked and visible.
        mPasswordText.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        findViewById(R.id.btn_password_selector).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle's selected state tracks visibility: selected means the password is
                // shown as plain text.
                boolean selected = !view.isSelected();

                view.setSelected(selected);

                if (selected) {
                    mPasswordText.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    // Keeps the cursor after the last character once the input type changes, so
                    // typing continues at the end.
                    mPasswordText.setSelection(mPasswordText.getText().length());
                } else {
                    mPasswordText.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mPasswordText.setSelection(mPasswordText.getText().length());
                }
            }
        });

        findViewById(R.id.btn_register_phone).setOnClickListener(new View.OnClickListener() {
            // Set on a tap and cleared by a Runnable posted 500 ms later, so only the first tap in
            // that window posts a reset.
            private boolean clicking;

            @Override
            public void onClick(View v) {
                if (!clicking) {
                    clicking = !clicking;
                    v.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            clicking = !clicking;
                        }
                    }, 500);
                }
                // Only the phone and code are sent here; the password is read later in
                // getValidInfo, after the server accepts the code.
                requestServerVerification(mPhoneText.getText().toString(), mSmsCodeText.getText().toString());
            }
        });

    }

    /**
     * Enables register only when the code has at least 4 characters, the password passes
     * isValidPassword and has at least 4 characters, and the phone passes isValidMobile; for
     * example, a 3-character code keeps the button disabled.
     */
    private void checkInformation() {
        String code = mSmsCodeText.getText().toString();
        String phone = mPhoneText.getText().toString();
        String psw = mPasswordText.getText().toString();

        // True only when all three fields are empty; in that case valid stays false.
        boolean isEmpty = TextUtils.isEmpty(code) && TextUtils.isEmpty(phone) && TextUtils.isEmpty(psw);
        boolean valid = false;
        if (!isEmpty) {
            valid = code.length() >= 4;
            valid = valid && TextHelper.isValidPassword(psw);
            valid = valid && psw.length() >= 4;
            valid = valid && TextHelper.isValidMobile(phone);
        }

        mLoginPhone.setEnabled(!isEmpty && valid);
    }

    /**
     * 请求服务器审核验证码
     */
    private void requestServerVerification(String strPhoneNumber, String strToken) {
        // The network check comes before mValidatingCode is set, so an early return leaves the
        // flag clear.
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            ToastUtil.show(mContext, R.string.network_disable);
            return;
        }
        if (mValidatingCode) {
            ToastUtil.show(this, "请稍等，正在为您验证信息");
            return;
        }

        // Cleared again in handleResponse for a non-null result or in onError.
        mValidatingCode = true;

        // The request parameters are the phone and code maps passed through SignUtil.signParams,
        // and getModelClass returns that signed map.
        SignedRequest request = new SignedRequest("codeValidate") {
            @Override
            protected Map<String, String> getModelClass() {
                Map<String, String> map = new HashMap<String, String>(1);
                map.put("phone", strPhoneNumber);
                map.put("code", strToken);
                return SignUtil.signParams(map);
            }
        };

        ApiClientHolder.getInstance(mContext).sendRequest(request, ApiBase.class, new ResponseCallback() {

            @Override
            public void onSuccess(Object result) {
                handleResponse((ApiBase) result);
            }

            public void handleResponse(ApiBase apiBase) {
                // A null result goes through onError, which clears mValidatingCode and shows the
                // network error message.
                if (apiBase == null) {
                    onError(new VolleyError("null result"));
                    return;
                }

                mValidatingCode = false;

                // Codes 103 and 104 show the server's message, 0 moves on to the editor, and any
                // other code is ignored without a message.
                switch (apiBase.getCode()) {
                    case 103:
                        ToastUtil.show(CoachRegisterActivity.this, apiBase.getMsg());
                        break;
                    case 104:
                        ToastUtil.show(CoachRegisterActivity.this, apiBase.getMsg());
                        break;
                    case 0:
                        // getValidInfo checks the fields again and returns null after showing a
                        // toast if one fails, so the editor opens only for a non-empty map; a
                        // clone of that map is placed in the intent.
                        HashMap<String, String> validInfo = getValidInfo();
                        HashMap<String, String> info = validInfo == null
                                ? null : (HashMap<String, String>) validInfo.clone();
                        if (info != null && !info.isEmpty()) {
                            Intent intent = new Intent(CoachRegisterActivity.this, CoachInfoEditorActivity.class);
                            intent.putExtra(ROACH_REGISTER_INFO_PART, info);
                            startActivity(intent);
                        }
                        break;
                    default:

                        break;
                }
            }

            @Override
            public void onError(VolleyError error) {
                mValidatingCode = false;
                ToastUtil.show(CoachRegisterActivity.this, "网络错误,稍后再试");
            }
        });
    }


    /**
     * @description 执行验证码
     */
    private void doAuthCode() {
        // Requires a network and a phone of exactly 11 characters; no other phone check is made
        // here.
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            ToastUtil.show(mContext, R.string.network_disable);
            return;
        }
        String phone = mPhoneText.getText().toString();
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            ToastUtil.show(this, R.string.login_phone_iscorrect);
            return;
        }

        // The countdown starts and the button is disabled before sendMMS, so the wait applies even
        // if sending fails.
        mCountDownTimer.start();
        mCountDownTimeFinish = false;
        mBtnGetCode.setEnabled(mCountDownTimeFinish);
        sendMMS(phone);
    }

    @Override
    protected int getContentResId() {
        return R.layout.coach_sing_up;
    }


    /**
     * 发送验证码
     */
    private void sendMMS(String phone) {
        // A returnNum of 1 shows the success string, 3 shows the message from the listener, and
        // any other value shows nothing.
        LoginListener listener = new LoginListener() {
            @Override
            public void loginCompleted(int returnNum, String msg) {
                switch (returnNum) {
                    case 1:// 表示获取验证码正常
                        ToastUtil.show(CoachRegisterActivity.this, R.string.login_code_success);
                        break;
                    case 3:// 表示获取验证码异常
                        ToastUtil.show(CoachRegisterActivity.this, msg);
                        break;
                    default:
                        break;
                }
            }
        };
        AccountManager.getInstance(this).requestVerifyCode(phone, "login", listener);
    }

    /**
     * Returns a map holding the phone and password, or null after a toast. Checks run in order:
     * empty password, phone validity, empty code, then network.
     */
    private HashMap<String, String> getValidInfo() {
        HashMap<String, String> map = null;
        String yzm = mSmsCodeText.getText().toString();
        String phone = mPhoneText.getText().toString();
        String psw = mPasswordText.getText().toString();
        if (TextUtils.isEmpty(psw)) {
            ToastUtil.show(mContext, getResources().getString(R.string.login_password_isempty));
        } else if (phone != null && TextHelper.isValidMobile(phone)) {
            if (TextUtils.isEmpty(yzm)) {
                ToastUtil.show(mContext, R.string.login_code_empty);
            } else if (!NetworkUtils.isNetworkAvailable(mContext)) {
                ToastUtil.show(mContext, R.string.network_disable);
            } else {
                map = new HashMap<String, String>();
                map.put("phone", phone);
                map.put("password", psw);
            }
        } else {
            ToastUtil.show(mContext, getResources().getString(R.string.login_phone_iscorrect));
        }
        return map;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * A no-op TextWatcher, so the listeners above override only onTextChanged.
     */
    static class EmptyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }


}
