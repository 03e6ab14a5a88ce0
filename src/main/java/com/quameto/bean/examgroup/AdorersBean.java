/*
 * Holds one page of adorer entries with its paging state: a page index, a page size and a
 * last-page flag. Each AdorersEntity pairs a user id, nickname, face string, VIP flag and flower
 * count with an Action typed on CircleInfo2. ApiAdorers binds this bean as its ApiBase payload.
 * The class has no logic, so nothing here derives one paging value from another.
 */
package com.quameto.bean.examgroup;

import com.quameto.b.request.CircleInfo2;
import com.quameto.bean.Action;

import java.util.List;

public class AdorersBean  {
    /**
     * Set only through setLastpage; nothing here compares pageindex and pagesize to decide it, so
     * it holds whatever value it was given.
     */
    private boolean lastpage;
    private int pageindex;
    private int pagesize;

    /**
     * Entries for this page; null until setAdorers is called, and the list is stored by reference,
     * so later changes to the caller's list show here.
     */
    private List<AdorersEntity> adorers;

    public void setLastpage(boolean lastpage) {
        this.lastpage = lastpage;
    }

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public void setAdorers(List<AdorersEntity> adorers) {
        this.adorers = adorers;
    }

    public boolean isLastpage() {
        return lastpage;
    }

    public int getPageindex() {
        return pageindex;
    }

    public int getPagesize() {
        return pagesize;
    }

    public List<AdorersEntity> getAdorers() {
        return adorers;
    }

    /**
     * One adorer. It is static, so it can be created without an enclosing AdorersBean.
     */
    public static class AdorersEntity {
        private Action<CircleInfo2> useraction;
        private long userid;
        private String nickname;
        private String face;
        private boolean isvip;
        private int flowers;

        public void setUseraction(Action<CircleInfo2> useraction) {
            this.useraction = useraction;
        }

        public void setUserid(long userid) {
            this.userid = userid;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public void setIsvip(boolean isvip) {
            this.isvip = isvip;
        }

        public void setFlowers(int flowers) {
            this.flowers = flowers;
        }

        public Action<CircleInfo2> getUseraction() {
            return useraction;
        }

        public long getUserid() {
            return userid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getFace() {
            return face;
        }

        /**
         * Getter for the isvip flag; it reads false until setIsvip(true) is called, since a
         * boolean field starts at false.
         */
        public boolean isvip() {
            return isvip;
        }

        public int getFlowers() {
            return flowers;
        }

    }
}
