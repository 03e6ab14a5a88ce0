/*
 * Carries a car type, brand and series as id and name pairs, plus a picture URL, in public String
 * fields of a Serializable class.
 */
package com.quameto.bean.driveandprice;

import java.io.Serializable;

public class SubmitCarTypeInfo implements Serializable {
    public String carTypeId;

    public String carTypeName;

    public String carBrandId;

    public String carBrandName;

    public String carSeriesId;

    public String carSeriesName;

    public String carPicUrl;
}
