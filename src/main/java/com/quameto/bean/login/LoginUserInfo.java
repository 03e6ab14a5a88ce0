package com.quameto.bean.login;

public class LoginUserInfo {
}
