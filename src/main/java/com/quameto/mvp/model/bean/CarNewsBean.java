package com.quameto.mvp.model.bean;

import java.util.List;

public class CarNewsBean {
    private List<CarInfo> carInfoList;
    private int isLastPage;

    public List<CarInfo> getCarInfoList() {
        return carInfoList;
    }

    public int getIsLastPage() {
        return isLastPage;
    }

    public static class CarInfo {
    }
}
