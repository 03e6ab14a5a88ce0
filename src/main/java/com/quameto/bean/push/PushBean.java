package com.quameto.bean.push;

public class PushBean {
}
