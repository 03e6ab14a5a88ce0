/*
 * One page of car picture urls, read-only as a list of strings.
 */
package com.quameto.bean.newcar;

import java.util.List;

/**
 * 一页车型图片地址.
 */
public class CarPicList {
    private List<String> picList;

    public List<String> getPicList() {
        return picList;
    }
}
