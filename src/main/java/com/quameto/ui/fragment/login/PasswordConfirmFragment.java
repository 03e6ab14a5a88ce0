/*
 * Second step of password recovery. onClick validates the two entries with PasswordChecker and, if
 * they pass, sends the mobile number from the arguments together with both entries. The outcome
 * returns through loginCompleted. State 1 toasts success, sets RESULT_OK and closes the activity,
 * state 3 toasts the server message, and other states are ignored.
 */
package com.quameto.ui.fragment.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dortefen.android.lib.commons.ToastUtil;
import com.quameto.b.a.a.login.LoginListener;
import com.quameto.b.account.AccountManager;
import com.quameto.kmer.R;
import com.quameto.ui.fragment.BaseFragment;

/**
 * 找回密码第二步: 为参数中的手机号输入两遍新密码并提交, 成功后带RESULT_OK关闭页面.
 */
public class PasswordConfirmFragment extends BaseFragment implements LoginListener {

    private EditText mEtPassword, mEtConfirm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_password_confirm, container, false);
        mEtPassword = (EditText) view.findViewById(R.id.find_pwd_new);
        mEtConfirm = (EditText) view.findViewById(R.id.find_pwd_confirm);
        view.findViewById(R.id.find_pwd_submit).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        String password = mEtPassword.getText().toString();
        String confirm = mEtConfirm.getText().toString();
        // The same rules as account creation, so both screens accept and reject identical input.
        String error = PasswordChecker.check(password, confirm);
        if (error != null) {
            ToastUtil.show(getActivity(), error);
        } else {
            // Requires a "mobile" string in the arguments; both entries are sent even though check
            // has already made them equal.
            AccountManager.getInstance(getActivity()).setNewPassword(getArguments().getString("mobile"), password, confirm, this);
        }
    }

    @Override
    public void loginCompleted(int state, String message) {
        // The reply can arrive after the fragment is detached; without this check the activity
        // calls below would fail.
        if (getActivity() == null) {
            return;
        }
        if (state == 1) {
            ToastUtil.show(getActivity(), "密码修改成功");
            // Set before finish so the activity that launched this one sees the change succeeded.
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else if (state == 3) {
            ToastUtil.show(getActivity(), message);
        }
    }
}
