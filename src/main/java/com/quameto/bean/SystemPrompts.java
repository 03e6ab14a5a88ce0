package com.quameto.bean;

public class SystemPrompts {
}
