package com.quameto.bean;

public class ToolBean {
}
