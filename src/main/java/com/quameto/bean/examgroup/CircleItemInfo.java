package com.quameto.bean.examgroup;

public class CircleItemInfo {
}
