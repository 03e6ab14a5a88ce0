/*
 * A page of challenge records with public fields: one raw Action, paging values and a list of
 * entries, each holding win, score, mscore, reward, mimg and musername.
 */
package com.quameto.bean.jiakaopk;

import com.quameto.bean.Action;

import java.io.Serializable;
import java.util.List;

/**
 * Class: 考试记录的model
 */
public class PKRecord implements Serializable {
    public Action matchaction;
    public List<InfolistEntity> infolist;
    public boolean lastpage;
    public int pageindex;
    public int pagesize;

    /**
     * Class: 挑战item信息
     */
    public static class InfolistEntity implements Serializable {

        public boolean win;
        public String mimg;
        public int mscore;
        public String musername;
        public int reward;
        public int score;


    }
}
