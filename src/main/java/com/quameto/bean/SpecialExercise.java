package com.quameto.bean;

public class SpecialExercise {
}
