/*
 * Result of a save-score request. The reward, remaining count and a long infoid sit behind
 * accessors, and two public raw Action fields sit beside them. The two nested entity classes
 * repeat actiontype, pagetype and title strings, but no field of SaveScore has either nested type,
 * so the outer action fields never hold them.
 */
package com.quameto.bean.jiakaopk;

import com.quameto.bean.Action;

import java.io.Serializable;

/**
 * Class: 保存积分的请求结果
 */
public class SaveScore implements Serializable {

    /**
     * scorerankaction and matchaction are public and have no accessors, so callers read and write
     * them directly, unlike the three private fields.
     */
    public Action scorerankaction;
    /**
     * infoid is the only long among the PK models here; other ids and counts are ints.
     */
    private long infoid;
    private int leftcount;
    private int reward;
    public Action matchaction;

    public long getInfoid() {
        return infoid;
    }

    public int getLeftcount() {
        return leftcount;
    }

    public int getReward() {
        return reward;
    }

    public void setInfoid(long infoid) {
        this.infoid = infoid;
    }

    public void setLeftcount(int leftcount) {
        this.leftcount = leftcount;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    /**
     * Has the same three strings as PKHome.MatchactionEntity but is a separate type, so an
     * instance of one cannot be assigned to the other.
     */
    public static class MatchactionEntity implements Serializable {
        private String actiontype;
        private String pagetype;
        private String title;

        public String getActiontype() {
            return actiontype;
        }

        public String getPagetype() {
            return pagetype;
        }

        public String getTitle() {
            return title;
        }

        public void setActiontype(String actiontype) {
            this.actiontype = actiontype;
        }

        public void setPagetype(String pagetype) {
            this.pagetype = pagetype;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class ScorerankactionEntity implements Serializable {

        private String actiontype;
        private String pagetype;
        private String title;

        public String getActiontype() {
            return actiontype;
        }

        public String getPagetype() {
            return pagetype;
        }

        public String getTitle() {
            return title;
        }

        public void setActiontype(String actiontype) {
            this.actiontype = actiontype;
        }

        public void setPagetype(String pagetype) {
            this.pagetype = pagetype;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
