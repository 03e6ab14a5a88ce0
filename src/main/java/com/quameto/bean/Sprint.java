/*
 * Holds a pre-exam sprint summary: dates, progress, counts, money and coin values, and today's
 * students. Only progress has a setter, so it is the one value the app can change in place;
 * everything else is read-only. This class and TodayStusEntity both implement Serializable so the
 * object serializes whole, and any type added as a field must also implement it.
 */
package com.quameto.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 考前冲刺的数据: 考试和到期日期(yyyy-MM-dd), 进度, 参加人数, 通过人数, 金币, 今天考试的学员.
 */
public class Sprint implements Serializable {
    private int progress;
    /**
     * Stored unparsed, so a caller must parse these strings before comparing dates or counting
     * days.
     */
    private String exam_date;
    private String expire_date;
    private String tricks_url;
    /**
     * A string while the counts are ints, so the percent is taken as sent and is never computed
     * from pass_count or buy_count here.
     */
    private String pass_percent;
    private int pass_count;
    private int buy_count;
    private int sameday_count;
    private int after_stus_count;
    private int today_count;
    private int total_money;
    private int user_coin;
    /**
     * Null when the response omits it. today_count is a separate number and need not equal this
     * list's size.
     */
    private List<TodayStusEntity> today_stus;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getExam_date() {
        return exam_date;
    }

    public String getExpire_date() {
        return expire_date;
    }

    public String getTricks_url() {
        return tricks_url;
    }

    public String getPass_percent() {
        return pass_percent;
    }

    public int getPass_count() {
        return pass_count;
    }

    public int getBuy_count() {
        return buy_count;
    }

    public int getSameday_count() {
        return sameday_count;
    }

    public int getAfter_stus_count() {
        return after_stus_count;
    }

    public int getToday_count() {
        return today_count;
    }

    public int getTotal_money() {
        return total_money;
    }

    public int getUser_coin() {
        return user_coin;
    }

    public List<TodayStusEntity> getToday_stus() {
        return today_stus;
    }

    public static class TodayStusEntity implements Serializable {
        private String nickname;
        private String userface;

        public String getNickname() {
            return nickname;
        }

        public String getUserface() {
            return userface;
        }
    }
}
