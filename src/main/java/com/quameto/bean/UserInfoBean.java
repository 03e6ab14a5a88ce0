package com.quameto.bean;

public class UserInfoBean {
}
