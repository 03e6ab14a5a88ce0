package com.quameto.ui.fragment.login;

/**
 * Told when a change to the logged-in user's data (such as a new avatar) was saved.
 */
public interface LoginCallback {
    /**
     * No arguments, so implementations re-read the saved user data themselves.
     */
    void onLoginSuccess();
}
