package com.quameto.b.request2;

/**
 * The rank request of one exam result: kemu, car type, province (null for the whole country),
 * score and time taken.
 */
public class ExtraInfo {
    public String kemuType;
    public String carType;
    public String provinceId;
    public String examScore;
    public String examTime;
}
