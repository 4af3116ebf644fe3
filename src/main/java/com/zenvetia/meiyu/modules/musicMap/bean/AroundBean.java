/*
 * Holds a number and an area text plus a selection flag that starts false; callers toggle the flag
 * through setSelete when an item is picked.
 */
package com.zenvetia.meiyu.modules.musicMap.bean;

public class AroundBean {
	
	private String number;
	private String area;
	private boolean isSelete=false;
	public String getNumber() {
		return number;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public boolean isSelete() {
		return isSelete;
	}
	public void setSelete(boolean isSelete) {
		this.isSelete = isSelete;
	}
	public String getArea() {
		return area;
	}
	public void setArea(String area) {
		this.area = area;
	}

	

}
