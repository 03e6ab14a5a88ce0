package com.quameto.bean;

public class TanmuBeanList {
}
