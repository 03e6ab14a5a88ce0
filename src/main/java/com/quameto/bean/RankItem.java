/*
 * userid is a long, while time stays a raw string.
 */
package com.quameto.bean;

/**
 * 排行榜上的一名.
 */
public class RankItem {
    public long userid;
    public String nickname;
    public String headphoto;
    public boolean isvip;
    public int score;
    public String time;
}
