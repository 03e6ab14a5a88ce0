/*
 * count is stored as given, not computed from any question list.
 */
package com.quameto.bean;

/**
 * 专项练习的一类: 名称和题数.
 */
public class SpecialExercise {
    public String title;
    public int count;
}
