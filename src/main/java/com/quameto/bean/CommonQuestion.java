/*
 * Each entry pairs question q with answer a. The index fields are strings rather than ints.
 */
package com.quameto.bean;

import java.util.List;

/**
 * 常见问题列表, 每条为问题和答案及其序号.
 */
public class CommonQuestion {
    public List<Data> value;

    public static class Data {
        public String qindex;
        public String q;
        public String aindex;
        public String a;
    }
}
