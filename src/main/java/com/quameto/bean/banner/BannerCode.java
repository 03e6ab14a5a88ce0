/*
 * Plain holder of six placement code strings, read and written only through getters and setters
 * that neither check nor default them, so each getter returns null until its setter runs. Its six
 * fields share names with six of AllBannerResult's fields; simulationad, tiebareplybotbanad, home
 * and practopbanad have no counterpart here.
 */
package com.quameto.bean.banner;

/**
 * 首页广告位code表
 */
public class BannerCode {

    /**
     * 首页顶部广告<br>
     */
    private String hometopbanad;
    /**
     * 首页右上角广告<br>
     */
    private String hometoprightbanad;
    private String jxtopbanad;
    /**
     * 新车顶部广告<br>
     */
    private String newcartopbanad;
    /**
     * 报名顶部广告<br>
     */
    private String signuptopbanad;
    /**
     * 工具箱顶部广告<br>
     */
    private String toolstopbanad;

    public String getHometopbanad() {
        return hometopbanad;
    }

    public String getHometoprightbanad() {
        return hometoprightbanad;
    }

    public String getJxtopbanad() {
        return jxtopbanad;
    }

    public String getNewcartopbanad() {
        return newcartopbanad;
    }

    public String getSignuptopbanad() {
        return signuptopbanad;
    }

    public String getToolstopbanad() {
        return toolstopbanad;
    }

    /**
     * Setters store the argument as given, so null or an empty string is kept and later returned
     * unchanged by the matching getter.
     */
    public void setHometopbanad(String hometopbanad) {
        this.hometopbanad = hometopbanad;
    }

    public void setHometoprightbanad(String hometoprightbanad) {
        this.hometoprightbanad = hometoprightbanad;
    }

    public void setJxtopbanad(String jxtopbanad) {
        this.jxtopbanad = jxtopbanad;
    }

    public void setNewcartopbanad(String newcartopbanad) {
        this.newcartopbanad = newcartopbanad;
    }

    public void setSignuptopbanad(String signuptopbanad) {
        this.signuptopbanad = signuptopbanad;
    }

    public void setToolstopbanad(String toolstopbanad) {
        this.toolstopbanad = toolstopbanad;
    }
}
