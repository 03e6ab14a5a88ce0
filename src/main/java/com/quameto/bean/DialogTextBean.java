/*
 * Recursive: each entry's list holds more DialogTextBean entries, so options can nest to any
 * depth. list is null where no child entries are given.
 */
package com.quameto.bean;

import java.util.List;

/**
 * 对话框的标题文字和它下面的可选文字.
 */
public class DialogTextBean {
    private String text;
    private List<DialogTextBean> list;

    public String getText() {
        return text;
    }

    public List<DialogTextBean> getList() {
        return list;
    }
}
