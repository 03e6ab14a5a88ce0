/*
 * Holds the last group list in one process-wide instance; saveGroups keeps the given list
 * reference, not a copy, and getGroupList returns null until the first save.
 */
package com.quameto.mvp.model;

import com.quameto.bean.AdDownloadShequParent;

import java.util.List;

/**
 * 内存中保存最近一次社区首页下发的群组列表, 供群组详情页使用.
 */
public class GroupCache {
    private static final GroupCache INSTANCE = new GroupCache();
    private List<AdDownloadShequParent.GrouplistEntity> groupList;

    public static GroupCache getInstance() {
        return INSTANCE;
    }

    public void saveGroups(List<AdDownloadShequParent.GrouplistEntity> groups) {
        groupList = groups;
    }

    public List<AdDownloadShequParent.GrouplistEntity> getGroupList() {
        return groupList;
    }
}
