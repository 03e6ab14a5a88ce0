/*
 * Pictures of one car, grouped by category. Each category has its own empty subclass of
 * GroupEntity, so the six fields share one shape but keep distinct types. All data and getters
 * live in GroupEntity.
 */
package com.quameto.bean.newcar;

import java.util.List;

/**
 * 一个车型按类别分组的图片: 外观, 座椅, 中控方向盘, 细节, 评测和其他.
 */
public class CarPicGroup {
    /**
     * Each category field is null when never set, and its getter returns it as stored.
     */
    private AppearanceEntity appearance;
    private SeatEntity seat;
    private SteeringEntity steering;
    private ImportantEntity important;
    private EvaluatingEntity evaluating;
    private OtherEntity other;

    public AppearanceEntity getAppearance() {
        return appearance;
    }

    public SeatEntity getSeat() {
        return seat;
    }

    public SteeringEntity getSteering() {
        return steering;
    }

    public ImportantEntity getImportant() {
        return important;
    }

    public EvaluatingEntity getEvaluating() {
        return evaluating;
    }

    public OtherEntity getOther() {
        return other;
    }

    /**
     * 一类图片: typeId 和 name 为类别, num 为总张数(字符串), list 为先给出的几张图片地址.
     */
    public static class GroupEntity {
        private String typeId;
        private String name;
        /**
         * Total picture count as a string; it can be larger than the size of list.
         */
        private String num;
        private List<String> list;

        public String getTypeId() {
            return typeId;
        }

        public String getName() {
            return name;
        }

        public String getNum() {
            return num;
        }

        public List<String> getList() {
            return list;
        }
    }

    /**
     * Marker subclass that adds no members; the five below are the same.
     */
    public static class AppearanceEntity extends GroupEntity {
    }

    public static class SeatEntity extends GroupEntity {
    }

    public static class SteeringEntity extends GroupEntity {
    }

    public static class ImportantEntity extends GroupEntity {
    }

    public static class EvaluatingEntity extends GroupEntity {
    }

    public static class OtherEntity extends GroupEntity {
    }
}
