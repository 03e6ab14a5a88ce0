package com.quameto.bean.buycar;

public class CarSeriesBean {
}
