/*
 * Groups one car type's info, the franchisers offering it and a page marker. Both child entity
 * constructors take this object, so each child keeps a link back to the list that owns it.
 */
package com.quameto.bean.newcar;

import java.io.Serializable;
import java.util.List;

public class ChexingDetailList implements Serializable {
    /**
     *     车型信息
     */

    private ChexingDetailListCarInfoEntity carInfo;

    /**
     *     经销商信息列表
     */
    private List<ChexingDetailListFranchiserEntity> franchiser;

    /**
     *     lastpage int	最后页
     */
    private int lastpage;

    public ChexingDetailListCarInfoEntity getCarInfo() {
        return carInfo;
    }

    public List<ChexingDetailListFranchiserEntity> getFranchiser() {
        return franchiser;
    }

    /**
     * Returns 0 when setLastpage was never called, because int fields start at zero.
     */
    public int getLastpage() {
        return lastpage;
    }

    public void setCarInfo(ChexingDetailListCarInfoEntity carInfo) {
        this.carInfo = carInfo;
    }

    public void setFranchiser(List<ChexingDetailListFranchiserEntity> franchiser) {
        this.franchiser = franchiser;
    }

    public void setLastpage(int lastpage) {
        this.lastpage = lastpage;
    }
}
