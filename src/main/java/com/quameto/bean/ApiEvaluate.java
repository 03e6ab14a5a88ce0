package com.quameto.bean;

/**
 * 评价引导的配置: 首页的评价对话框(newdiscuss)和购车页的入口(gouche).
 */
public class ApiEvaluate extends ApiBase<ApiEvaluate$ResultEntity> {
}
