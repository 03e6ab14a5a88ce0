package com.quameto.bean;

public class Question {
}
