package com.quameto.bean.newcar;

public class CarPicGroup {
}
