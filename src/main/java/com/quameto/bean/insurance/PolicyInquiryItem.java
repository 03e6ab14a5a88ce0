package com.quameto.bean.insurance;

public class PolicyInquiryItem {
}
