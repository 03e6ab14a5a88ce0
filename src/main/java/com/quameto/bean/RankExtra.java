package com.quameto.bean;

/**
 * 当前用户的排名信息: 是否考过, 是否上榜, 最好成绩和用时.
 */
public class RankExtra {
    public boolean hasexamed;
    public boolean onboard;
    public int bestscore;
    /**
     * time is kept as a string and is not converted to a number.
     */
    public String time;
}
