/*
 * Receives the account state changes that AccountManager broadcasts to its weakly held listeners.
 */
package com.quameto.b.account;

/**
 * 账号数据更新
 */
public interface AccountListener {
    public void onPrepare();

    public void onRefresh();

    public void onLogout();
}
