package com.quameto.bean;

/**
 * 一个学车达人, cityid 为所在城市, face 为头像地址, desc 为简介.
 */
public class DarenItemInfo {
    public int cityid;
    /**
     * userid is a string here, while RankItem keeps userid as a long.
     */
    public String userid;
    public String nickname;
    public String face;
    public String desc;
}
