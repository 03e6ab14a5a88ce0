package com.quameto.bean;

public class ResultBuyCar {
}
