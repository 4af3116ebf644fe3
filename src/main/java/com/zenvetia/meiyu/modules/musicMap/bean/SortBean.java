/*
 * Pairs a sort code with its sortType text and a selection flag that starts false, the same shape
 * as the AroundBean and AroundKMBean list items.
 */
package com.zenvetia.meiyu.modules.musicMap.bean;

public class SortBean {

	private String sortCode;
	private String sortType;
	private boolean isSelete=false;
	public String getSortCode() {
		return sortCode;
	}
	public void setSortCode(String sortCode) {
		this.sortCode = sortCode;
	}
	public boolean isSelete() {
		return isSelete;
	}
	public void setSelete(boolean isSelete) {
		this.isSelete = isSelete;
	}
	public String getSortType() {
		return sortType;
	}
	public void setSortType(String sortType) {
		this.sortType = sortType;
	}
	
	

}
