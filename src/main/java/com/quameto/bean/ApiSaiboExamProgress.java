/*
 * Public fields are bound straight from the response. ksxq holds ApiSaiboExamDetail entries and is
 * null if the response omits it.
 */
package com.quameto.bean;

import java.util.List;

/**
 * 学车进度: 各科学时, 总进度(百分比)和考试详情.
 */
public class ApiSaiboExamProgress {
    public int km1xs;
    public int km2xs;
    public int km3xs;
    public int km4xs;
    public int process;
    public List<ApiSaiboExamDetail> ksxq;
}
