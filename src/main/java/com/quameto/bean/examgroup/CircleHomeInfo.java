/*
 * Describes one entry of a home list: a title, two int counters named articletip and authortip, a
 * list of user strings, a group key, and two Actions typed on CircleInfo2 named groupaction and
 * wishaction. Every field has a setter and a getter with no logic between them. ApiCircleHomeInfo
 * carries a List of these as its payload.
 */
package com.quameto.bean.examgroup;

import com.quameto.b.request.CircleInfo2;
import com.quameto.bean.Action;

import java.util.List;

public class CircleHomeInfo {

    private int articletip;
    private int authortip;
    private String title;
    /**
     * Holds plain Strings. The list is stored and returned by reference, so changes made through
     * getLstusers show in this object.
     */
    private List<String> lstusers;
    /**
     * groupaction and wishaction share the Action<CircleInfo2> type and are set independently.
     */
    private Action<CircleInfo2> groupaction;
    private Action<CircleInfo2> wishaction;
    private String groupkey;

    public void setArticletip(int articletip) {
        this.articletip = articletip;
    }

    public void setAuthortip(int authortip) {
        this.authortip = authortip;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLstusers(List<String> lstusers) {
        this.lstusers = lstusers;
    }

    public void setGroupaction(Action<CircleInfo2> groupaction) {
        this.groupaction = groupaction;
    }

    public void setWishaction(Action<CircleInfo2> wishaction) {
        this.wishaction = wishaction;
    }

    public void setGroupkey(String groupkey) {
        this.groupkey = groupkey;
    }

    public int getArticletip() {
        return articletip;
    }

    public int getAuthortip() {
        return authortip;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getLstusers() {
        return lstusers;
    }

    public Action<CircleInfo2> getGroupaction() {
        return groupaction;
    }

    public Action<CircleInfo2> getWishaction() {
        return wishaction;
    }

    public String getGroupkey() {
        return groupkey;
    }

}
