package com.quameto.bean.vip;

public class KnowledgeIntentBean {
}
