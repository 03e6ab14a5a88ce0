/*
 * Holds the details of one car type: id, name, icon, displacement, gearbox, level, image count and
 * color names, all as strings. It also keeps a fixed link to the ChexingDetailList passed to its
 * constructor.
 */
package com.quameto.bean.newcar;

import java.io.Serializable;
import java.util.List;

public class ChexingDetailListCarInfoEntity implements Serializable {
    private String carTypeID;
    private String carTypeName;
    private String icon;
    private String displacement;
    private String gearbox;
    private String level;
    /**
     * Kept as a String, so callers that want a number must parse it and handle null or non-numeric
     * text.
     */
    private String carImageCount;
    private List<String> colors;

    /**
     * Set once by the only constructor; there is no setter, so the link cannot be changed later.
     */
    final ChexingDetailList chexingDetailList;

    public ChexingDetailListCarInfoEntity(ChexingDetailList chexingDetailList){
        this.chexingDetailList = chexingDetailList;
    }

    public String getCarImageCount() {
        return carImageCount;
    }

    public String getCarTypeID() {
        return carTypeID;
    }

    public String getCarTypeName() {
        return carTypeName;
    }

    /**
     * Returns the stored list itself, so changes a caller makes show up here; null if never set.
     */
    public List<String> getColors() {
        return colors;
    }

    public String getDisplacement() {
        return displacement;
    }

    public String getGearbox() {
        return gearbox;
    }

    public String getIcon() {
        return icon;
    }

    public String getLevel() {
        return level;
    }

    public void setCarImageCount(String carImageCount) {
        this.carImageCount = carImageCount;
    }

    public void setCarTypeID(String carTypeID) {
        this.carTypeID = carTypeID;
    }

    public void setCarTypeName(String carTypeName) {
        this.carTypeName = carTypeName;
    }

    public void setColors(List<String> colors) {
        this.colors = colors;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }

    public void setGearbox(String gearbox) {
        this.gearbox = gearbox;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
