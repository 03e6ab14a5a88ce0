package com.quameto.bean;

/**
 * 一门考试的成绩: ispass 不为 0 表示通过.
 */
public class ApiSaiboExamDetail {
    public String course;
    public int score;
    /**
     * ispass is an int flag: 0 means not passed, and any other value means passed.
     */
    public int ispass;
}
