package com.quameto.bean;

public class PhotoItem {
}
