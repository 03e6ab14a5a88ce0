package com.quameto.bean.jiakaopk;

import java.io.Serializable;

/**
 * 一局 PK 双方的成绩: 无 m 前缀的是自己, m 前缀的是对手. usetime 为秒.
 */
public class Score implements Serializable {
    public String userid;
    public String muserid;
    public int wincount;
    public int mwincount;
    /**
     * Seconds as an int: 90 means one minute thirty.
     */
    public int usetime;
    public int musetime;
    public int score;
    public int mscore;
    public int kemu;
    public int cartype;
}
