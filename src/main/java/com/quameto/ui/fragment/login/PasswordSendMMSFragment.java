/*
 * Runs the first step of password recovery. The user enters a phone number, asks the server for an
 * SMS code, types it in, and on success the host FindPasswordActivity switches to the
 * change-password step with that number. Every text change calls setButtonClickable: "get code" is
 * enabled only for a valid phone while no countdown runs, and "next" only for a valid phone plus a
 * non-empty code. Both server replies arrive through LoginListener callbacks, where state 1 is
 * success and state 3 shows the server's message. The 60-second resend timer is cancelled in
 * onDestroy.
 */
package com.quameto.ui.fragment.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dortefen.android.lib.commons.ToastUtil;
import com.dortefen.android.lib.network.NetworkUtils;
import com.quameto.b.a.a.login.LoginListener;
import com.quameto.b.account.AccountManager;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.account.FindPasswordActivity;
import com.quameto.ui.fragment.BaseFragment;
import com.quameto.util.TextHelper;

/**
 * 找回密码第一步: 输入手机号, 获取并校验短信验证码, 通过后进入设置新密码.
 */
public class PasswordSendMMSFragment extends BaseFragment implements LoginListener, TextWatcher {

    private EditText mEtPhone, mEtCode;
    private TextView mBtnGetCode;
    private View mBtnNext;
    /**
     * True while no countdown is running; it starts true so "get code" can be enabled as soon as a
     * valid number is typed.
     */
    private boolean mCountDownFinished = true;
    /**
     * Captured when a button is clicked, so editing the field after a request does not change what
     * recoverPassword or switchToChangePassword receive.
     */
    private String mPhone;

    /**
     * Runs 60000 ms in total and ticks every 1000 ms, relabelling the button with the seconds
     * left.
     */
    private final CountDownTimer mCountDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long time) {
            // Integer division drops the leftover milliseconds, so a tick at 59800 ms shows
            // "59秒后重新获取".
            mBtnGetCode.setText(time / 1000 + "秒后重新获取");
        }

        @Override
        public void onFinish() {
            // The flag is reset before setButtonClickable so the button comes back enabled if the
            // phone field still holds a valid number.
            mCountDownFinished = true;
            mBtnGetCode.setText(R.string.login_message_identification_code);
            setButtonClickable();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_password_send_mms, container, false);
        mEtPhone = (EditText) view.findViewById(R.id.find_pwd_phone);
        mEtCode = (EditText) view.findViewById(R.id.find_pwd_code);
        mBtnGetCode = (TextView) view.findViewById(R.id.find_pwd_get_code);
        mBtnNext = view.findViewById(R.id.find_pwd_next);
        mEtPhone.addTextChangedListener(this);
        mEtCode.addTextChangedListener(this);
        mBtnGetCode.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        // Sets the initial enabled state before any text has been typed.
        setButtonClickable();
        return view;
    }

    private void setButtonClickable() {
        // Validity is recomputed from the current field text on every call.
        boolean validPhone = TextHelper.isPhoneNumber(mEtPhone.getText().toString());
        mBtnGetCode.setEnabled(validPhone && mCountDownFinished);
        mBtnNext.setEnabled(validPhone && mEtCode.getText().length() > 0);
    }

    @Override
    public void onClick(View v) {
        // The network check comes before any button handling, so while offline a click only shows
        // the toast.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtil.show(getActivity(), R.string.network_disable);
            return;
        }
        mPhone = mEtPhone.getText().toString();
        if (v.getId() == R.id.find_pwd_get_code) {
            // The button is disabled and the timer started before the request is sent, so it
            // cannot be tapped again for 60 s whatever the reply is.
            mCountDownFinished = false;
            setButtonClickable();
            mCountDownTimer.start();
            AccountManager.getInstance(getActivity()).requestVerifyCode(mPhone, "findback", new LoginListener() {
                @Override
                public void loginCompleted(int state, String message) {
                    // The reply can arrive after the fragment has been detached, so it is dropped
                    // when there is no activity.
                    if (getActivity() == null) {
                        return;
                    }
                    // States other than 1 and 3 show nothing.
                    if (state == 1) {
                        ToastUtil.show(getActivity(), R.string.login_code_success);
                    } else if (state == 3) {
                        ToastUtil.show(getActivity(), message);
                    }
                }
            });
        } else if (v.getId() == R.id.find_pwd_next) {
            // Passes this fragment as the listener, so the reply lands in loginCompleted below.
            AccountManager.getInstance(getActivity()).recoverPassword(mPhone, mEtCode.getText().toString(), this);
        }
    }

    @Override
    public void loginCompleted(int state, String message) {
        // The reply can arrive after the fragment is detached.
        if (getActivity() == null) {
            return;
        }
        // On success the host is cast to FindPasswordActivity, so this fragment must be hosted
        // there.
        if (state == 1) {
            ((FindPasswordActivity) getActivity()).switchToChangePassword(mPhone);
        } else if (state == 3) {
            ToastUtil.show(getActivity(), message);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Either field changing re-evaluates both buttons.
        setButtonClickable();
    }

    @Override
    public void onDestroy() {
        // Stops further ticks from touching mBtnGetCode after the fragment is gone.
        mCountDownTimer.cancel();
        super.onDestroy();
    }
}
