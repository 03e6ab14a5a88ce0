/*
 * Series under one brand, grouped by manufacturer. list holds one entry per firm, and each entry
 * has its own clist of series. ClistEntity implements BrandItem, so a series can be handled
 * through that shared interface, with getTName mapped to name and getTIcon mapped to icon.
 */
package com.quameto.bean.newcar;

import com.quameto.ui.adatpers.dealer.BrandItem;

import java.util.List;

/**
 * 一个品牌下按厂商分组的车系.
 */
public class CarBrandRight {
    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    public static class ListEntity {
        private String firmName;
        private List<ClistEntity> clist;

        public String getFirmName() {
            return firmName;
        }

        public List<ClistEntity> getClist() {
            return clist;
        }

        public static class ClistEntity implements BrandItem {
            private String cid;
            private String name;
            private String icon;
            /**
             * Price range kept as display text, not as numbers.
             */
            private String priceRange;

            public String getCid() {
                return cid;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public String getPriceRange() {
                return priceRange;
            }

            /**
             * Returns the same value as getName.
             */
            @Override
            public String getTName() {
                return name;
            }

            /**
             * Returns the same value as getIcon, so a series always offers its icon through
             * BrandItem.
             */
            @Override
            public String getTIcon() {
                return icon;
            }
        }
    }
}
