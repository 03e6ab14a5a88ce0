/*
 * Describes one franchiser entry of a car-type detail: address, id, type code, name and price.
 * Each entry is tied to the ChexingDetailList passed to its constructor.
 */
package com.quameto.bean.newcar;

import java.io.Serializable;

/**
 *     经销商信息
 */
public class ChexingDetailListFranchiserEntity implements Serializable {
	private String address;
	private String franchiserId;
	/**
	 * A primitive int, so an unset type reads as 0.
	 */
	private int franchiserType;
	private String name;
	/**
	 * Held as text rather than a number; no parsing or format check is done here.
	 */
	private String price;
	
	final ChexingDetailList chexingDetailList;
	
	public ChexingDetailListFranchiserEntity(ChexingDetailList chexingDetailList){
		this.chexingDetailList = chexingDetailList;
	}

	public String getAddress() {
		return address;
	}

	public String getFranchiserId() {
		return franchiserId;
	}

	public int getFranchiserType() {
		return franchiserType;
	}

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setFranchiserId(String franchiserId) {
		this.franchiserId = franchiserId;
	}

	public void setFranchiserType(int franchiserType) {
		this.franchiserType = franchiserType;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPrice(String price) {
		this.price = price;
	}
	

}
