package com.quameto.mvp.model.bean;

public class SelfExamCity {
}
