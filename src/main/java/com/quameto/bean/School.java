package com.quameto.bean;

public class School {
}
