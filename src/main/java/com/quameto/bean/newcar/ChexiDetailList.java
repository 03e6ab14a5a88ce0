/*
 * Series detail: a Serializable CarInfo header plus models grouped by model year. clist is a
 * LinkedHashMap, so iterating it keeps the order in which the years were inserted; for example,
 * keys put as 2020 and then 2019 come back in that order. CarItem implements BrandItem, with
 * getTName mapped to its name.
 */
package com.quameto.bean.newcar;

import com.quameto.ui.adatpers.dealer.BrandItem;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 车系详情: 车系信息和按年款分组的车型.
 */
public class ChexiDetailList {
    private CarInfo carInfo;
    /**
     * Key is the year label; value is the list of models for that year.
     */
    private LinkedHashMap<String, List<CarItem>> clist;

    public CarInfo getCarInfo() {
        return carInfo;
    }

    public LinkedHashMap<String, List<CarItem>> getClist() {
        return clist;
    }

    /**
     * 车系信息, imageCount 为图片张数(字符串).
     */
    public static class CarInfo implements Serializable {
        private String cid;
        private String name;
        private String icon;
        private String level;
        private String displacement;
        private String gearbox;
        private String imageCount;

        public String getCid() {
            return cid;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        /**
         * The only CarInfo field with a setter, so the icon can be replaced after the object is
         * built.
         */
        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getLevel() {
            return level;
        }

        public String getDisplacement() {
            return displacement;
        }

        public String getGearbox() {
            return gearbox;
        }

        public String getImageCount() {
            return imageCount;
        }
    }

    /**
     * 一个车型: 指导价 price 和最低价 lowPrice.
     */
    public static class CarItem implements BrandItem {
        private String id;
        private String name;
        private String gearbox;
        /**
         * Both prices are strings, so no numeric comparison or sorting happens here.
         */
        private String price;
        private String lowPrice;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getGearbox() {
            return gearbox;
        }

        public String getPrice() {
            return price;
        }

        public String getLowPrice() {
            return lowPrice;
        }

        @Override
        public String getTName() {
            return name;
        }

        /**
         * Always null, so code that uses BrandItem must cope with a missing icon for models.
         */
        @Override
        public String getTIcon() {
            return null;
        }
    }
}
