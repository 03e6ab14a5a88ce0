package com.quameto.bean;

public class Tips {
}
