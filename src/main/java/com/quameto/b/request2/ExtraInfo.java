package com.quameto.b.request2;

/**
 * Plain holder of five string fields.
 */
public class ExtraInfo {
    public String first;
    public String second;
    public String third;
    public String fourth;
    public String fifth;
}
