package com.quameto.bean.insurance;

/**
 * 一条保单查询结果. 读取它的列表适配器还没有, 字段待它来定.
 */
public class PolicyInquiryItem {
}
