/*
 * Ranking data with public fields and no methods: two raw Action values, a prompt string and a
 * list of entries, each with a user name, image, VIP flag and win count.
 */
package com.quameto.bean.jiakaopk;

import com.quameto.bean.Action;

import java.io.Serializable;
import java.util.List;

/**
 * Class: 排行榜
 */
public class PKRank implements Serializable {
    public Action matchaction;
    public Action myscoreaction;
    public List<InfolistEntity> infolist;
    public String prompt;

    /**
     * Class: 排行榜item信息
     */
    public static class InfolistEntity implements Serializable {
        public boolean isvip;
        public String username;
        public int wincount;
        public String img;
    }
}
