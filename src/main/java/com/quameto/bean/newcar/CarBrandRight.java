package com.quameto.bean.newcar;

public class CarBrandRight {
}
