/*
 * Plain string holder for the kemuType, carType, provinceId, examScore and examTime values.
 */
package com.quameto.b.request2;

public class ExtraInfo {
    public String kemuType;
    public String carType;
    public String provinceId;
    public String examScore;
    public String examTime;
}
