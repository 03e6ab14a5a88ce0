/*
 * Carries one brand's name, icon, pid, hot flag and sort letter. It hands name and icon to
 * BrandItem users through getTName and getTIcon, so those two always match getName and getIcon.
 * Each instance is built with the CarBrand that holds it and keeps that link.
 */
package com.quameto.bean.newcar;

import com.quameto.ui.adatpers.dealer.BrandItem;

import java.io.Serializable;

/** 品牌信息
 *
 */
public class CarBrandAllListEntity implements BrandItem, Serializable {
	private String sortLetter;
    private String icon;
    private boolean isHot;
    private String name;
    private String pid;

    /**
     * Set once by the only constructor and never changed, so no instance can be made here without
     * passing a CarBrand.
     */
    final CarBrand carBrand;

    public CarBrandAllListEntity(CarBrand carBrand){
        this.carBrand = carBrand;
    }

    /**
     * The accessors are named getHot and setHot, so bean-style tools see a property called hot,
     * not isHot.
     */
    public boolean getHot() {
        return isHot;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getPid() {
        return pid;
    }

    public void setHot(boolean isHot) {
        this.isHot = isHot;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

	public void setSortLetter(String sortLetter) {
		this.sortLetter = sortLetter;
	}

	public String getSortLetter() {
		return sortLetter;
	}

	@Override
	public String getTName() {
		return name;
	}

	@Override
	public String getTIcon() {
		return icon;
	}

}
