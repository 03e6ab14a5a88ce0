package com.quameto.bean;

public class QuestionList {
}
