package com.quameto.bean.newcar;

public class KeyValueBean {
}
