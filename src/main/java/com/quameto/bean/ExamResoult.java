/*
 * use_time is an int and add_time is a long, in different units, so convert one before combining
 * them. Serializable lets a result be passed around whole.
 */
package com.quameto.bean;

import java.io.Serializable;

/**
 * 一次模拟考试的成绩. use_time 为秒, add_time 为考试时间(毫秒).
 */
public class ExamResoult implements Serializable {
    public int id;
    public String user_name;
    public String result_name;
    public int score;
    public int use_time;
    public long add_time;
    public int question_count;
    public int right_count;
    public int error_count;
}
