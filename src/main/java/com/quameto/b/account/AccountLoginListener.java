/*
 * Handles the result of a session-expiry check. Status 3 tells account listeners about the logout,
 * resets the stored VIP status to 0 and logs the user out. Any other status is ignored.
 */
package com.quameto.b.account;

import com.quameto.b.a.a.login.LoginListener;
import com.quameto.dao.database.UserPrefs;

class AccountLoginListener implements LoginListener {

    final AccountManager accountManager;

    AccountLoginListener(AccountManager accountManager) {
        this.accountManager = accountManager;
    }

    @Override
    public void loginCompleted(int status, String msg) {
        switch (status) {
            case 3:
                accountManager.notifyListeners(2);
                UserPrefs.setVipValidStatus(accountManager.context, 0);
                accountManager.logout();
                break;
        }
    }

}
