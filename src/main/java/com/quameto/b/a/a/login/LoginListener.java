/*
 * Single callback through which the login, registration and account requests in this package
 * report a numeric state and a message.
 */
package com.quameto.b.a.a.login;

public interface LoginListener {
    public void loginCompleted(int state, String mess);
}
