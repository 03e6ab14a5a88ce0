package com.quameto.bean.banner;

import java.io.Serializable;
import java.util.List;

/**
 * 一个广告位: code 和 version 为本地缓存比较用的版本, type 为统计用的来源名.
 */
public class BannerDataList<T extends Serializable> {
    public String code;
    /**
     * A long, so compare it numerically rather than as text.
     */
    public long version;
    public String type;
    public List<BannerData<T>> data;
}
