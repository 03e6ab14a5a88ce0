package com.quameto.mvp.model;

public class WenDaDetailModel {
}
