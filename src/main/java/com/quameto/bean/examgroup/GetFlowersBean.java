/*
 * Bundles a list of FlowersEntity gift options with an int usercoins value. It also holds an
 * AdorerinfoEntity of icon strings plus a click Action, and a UserinfoEntity of coins, flowers,
 * face, adovers, VIP flag and nickname. FlowersEntity implements Comparable on its unit, so a
 * caller can sort the gift list into ascending unit order. ApiGetFlower binds this class as its
 * ApiBase payload.
 */
package com.quameto.bean.examgroup;

import com.quameto.b.request.CircleInfo2;
import com.quameto.bean.Action;

import java.util.List;

public class GetFlowersBean {

    /**
     * This class never sorts the list. Its order stays as setFlowers received it until a caller
     * sorts it with FlowersEntity's compareTo.
     */
    private List<FlowersEntity> flowers;
    /**
     * usercoins sits on the bean, while UserinfoEntity has its own coins field. The two are set
     * separately, and nothing here keeps them equal.
     */
    private int usercoins;
    private AdorerinfoEntity adorerinfo;
    private UserinfoEntity userinfo;

    public void setFlowers(List<FlowersEntity> flowers) {
        this.flowers = flowers;
    }

    public void setUsercoins(int usercoins) {
        this.usercoins = usercoins;
    }

    public void setAdorerinfo(AdorerinfoEntity adorerinfo) {
        this.adorerinfo = adorerinfo;
    }

    public void setUserinfo(UserinfoEntity userinfo) {
        this.userinfo = userinfo;
    }

    public List<FlowersEntity> getFlowers() {
        return flowers;
    }

    public int getUsercoins() {
        return usercoins;
    }

    public AdorerinfoEntity getAdorerinfo() {
        return adorerinfo;
    }

    public UserinfoEntity getUserinfo() {
        return userinfo;
    }

    /**
     * Holds icon strings and one Action typed on CircleInfo2; the icons list is kept by reference.
     */
    public static class AdorerinfoEntity {
        private List<String> icons;
        private Action<CircleInfo2> clickaction;

        public void setIcons(List<String> icons) {
            this.icons = icons;
        }

        public void setClickaction(Action<CircleInfo2> clickaction) {
            this.clickaction = clickaction;
        }

        public List<String> getIcons() {
            return icons;
        }

        public Action<CircleInfo2> getClickaction() {
            return clickaction;
        }

    }

    /**
     * Ordered by unit.
     */
    public static class FlowersEntity implements Comparable<FlowersEntity>{
        private String giftid;
        private int coins;
        private String title;
        /**
         * The sort key used by compareTo. It is an int with no range check here.
         */
        private int unit;

        public void setGiftid(String giftid) {
            this.giftid = giftid;
        }

        public void setCoins(int coins) {
            this.coins = coins;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUnit(int unit) {
            this.unit = unit;
        }

        public String getGiftid() {
            return giftid;
        }

        public int getCoins() {
            return coins;
        }

        public String getTitle() {
            return title;
        }

        public int getUnit() {
            return unit;
        }

        /**
         * Returns this unit minus the other's unit. For example, units 3 and 5 give -2, so 3 sorts
         * first. Equal units give 0 and keep their relative order under a stable sort such as
         * Collections.sort. Coins, title and giftid have no effect on the order, and a null
         * argument throws NullPointerException.
         */
        @Override
        public int compareTo(FlowersEntity another) {
            return unit - another.unit;
        }
    }

    /**
     * Static holder of a user's counters and profile strings, set and read through plain
     * accessors.
     */
    public static class UserinfoEntity {
        private int coins;
        private int flowers;
        private String face;
        /**
         * adovers is an int count kept apart from the icons list in AdorerinfoEntity, and nothing
         * here ties the two together.
         */
        private int adovers;
        private boolean isvip;
        private String nickname;

        public void setCoins(int coins) {
            this.coins = coins;
        }

        public void setFlowers(int flowers) {
            this.flowers = flowers;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public void setAdovers(int adovers) {
            this.adovers = adovers;
        }

        public void setIsvip(boolean isvip) {
            this.isvip = isvip;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getCoins() {
            return coins;
        }

        public int getFlowers() {
            return flowers;
        }

        public String getFace() {
            return face;
        }

        public int getAdovers() {
            return adovers;
        }

        public boolean isvip() {
            return isvip;
        }

        public String getNickname() {
            return nickname;
        }

    }
}
