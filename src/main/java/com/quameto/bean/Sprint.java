package com.quameto.bean;

public class Sprint {
}
