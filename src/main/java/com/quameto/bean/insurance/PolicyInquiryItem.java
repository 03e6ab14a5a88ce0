/*
 * Plain public fields; the dates and the pdf address are all kept as strings.
 */
package com.quameto.bean.insurance;

/**
 * 一条保单查询结果: 险种, 保单号, 起止日期和电子保单地址.
 */
public class PolicyInquiryItem {
    public String name;
    public String policyno;
    public String starttime;
    public String endtime;
    public String pdfurl;
}
