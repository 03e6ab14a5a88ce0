/*
 * Wraps one paged DetailQuestionList$ListEntity; toString prints it, and that entity omits its
 * back reference, so the output does not recurse.
 */
package com.quameto.bean.detail;

/**
 * 驾校 汽车 详情页面 提问列表 类<br>
 * 此类有分页信息
 */
public class DetailQuestionList {

    private DetailQuestionList$ListEntity list;

    public void setList(DetailQuestionList$ListEntity list) {
        this.list = list;
    }

    public DetailQuestionList$ListEntity getList() {
        return list;
    }

    @Override
    public String toString() {
        return "DetailQuestionList{" +
                "list=" + list +
                '}';
    }
}
