package com.quameto.bean;

public class ApiEvaluate {
}
