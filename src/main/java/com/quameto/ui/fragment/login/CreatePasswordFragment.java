/*
 * Password-creation step for a new account. onClick checks the two entries with PasswordChecker
 * and either toasts its message or registers the mobile number from the arguments with the
 * password. AccountManager replies through loginCompleted. State 1 moves the host
 * FindPasswordActivity on to the name-and-avatar step, state 3 toasts the server message, and
 * other states do nothing.
 */
package com.quameto.ui.fragment.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dortefen.android.lib.commons.ToastUtil;
import com.quameto.b.a.a.login.LoginListener;
import com.quameto.b.account.AccountManager;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.account.FindPasswordActivity;
import com.quameto.ui.fragment.BaseFragment;

/**
 * 新用户设置密码: 为参数中的手机号注册密码, 成功后进入修改头像和昵称.
 */
public class CreatePasswordFragment extends BaseFragment implements LoginListener {

    private EditText mEtPassword, mEtConfirm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_password, container, false);
        mEtPassword = (EditText) view.findViewById(R.id.create_pwd_new);
        mEtConfirm = (EditText) view.findViewById(R.id.create_pwd_confirm);
        view.findViewById(R.id.create_pwd_submit).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        String password = mEtPassword.getText().toString();
        String error = PasswordChecker.check(password, mEtConfirm.getText().toString());
        if (error != null) {
            ToastUtil.show(getActivity(), error);
        } else {
            // Needs a "mobile" string in the fragment arguments; with no arguments set,
            // getArguments() returns null and this call throws.
            AccountManager.getInstance(getActivity()).register(getArguments().getString("mobile"), password, this);
        }
    }

    @Override
    public void loginCompleted(int state, String message) {
        // The reply can arrive after the fragment has left its activity; the calls below need a
        // live activity.
        if (getActivity() == null) {
            return;
        }
        // The host must be a FindPasswordActivity, or this cast throws.
        if (state == 1) {
            ((FindPasswordActivity) getActivity()).switchToResetNameAndFace();
        } else if (state == 3) {
            ToastUtil.show(getActivity(), message);
        }
    }
}
