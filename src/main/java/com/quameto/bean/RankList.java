package com.quameto.bean;

import java.util.List;

/**
 * 排行榜: infolist 为名次列表, params 为当前用户的排名信息.
 */
public class RankList {
    public List<RankItem> infolist;
    /**
     * params describes the current user and is separate from the infolist entries.
     */
    public RankExtra params;
}
