/*
 * Wraps one paged entity; toString prints it through DetailCommentList$ListEntity.toString, which
 * omits its back reference, so printing stops there.
 */
package com.quameto.bean.detail;

/**
 * 驾校 汽车详情页面评论列表类<br>
 * 此类有分页数据
 */
public class DetailCommentList {

    private DetailCommentList$ListEntity list;

    public void setList(DetailCommentList$ListEntity list) {
        this.list = list;
    }

    public DetailCommentList$ListEntity getList() {
        return list;
    }

    @Override
    public String toString() {
        return "DetailCommentList{" +
                "list=" + list +
                '}';
    }
}
