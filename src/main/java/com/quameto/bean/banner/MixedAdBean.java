package com.quameto.bean.banner;

public class MixedAdBean {
}
