package com.quameto.ui.fragment.login;

import android.text.TextUtils;

import com.quameto.util.TextHelper;

/**
 * Rules for a new password: letters and digits only, at least six, typed the same twice.
 */
final class PasswordChecker {

    /**
     * Returns the message to show, or null when the password may be sent.
     */
    static String check(String password, String confirm) {
        if (TextUtils.isEmpty(password)) {
            return "请输入密码";
        } else if (password.length() < 6 || !TextHelper.isAlphanumeric(password)) {
            return "密码应为至少6位的字母或数字";
        } else if (!password.equals(confirm)) {
            return "两次输入的密码不一致";
        }
        return null;
    }
}
