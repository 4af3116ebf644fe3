/*
 * Pairs a km display text with its km_code and a selection flag that starts false, read and
 * changed only through the getters and setters.
 */
package com.zenvetia.meiyu.modules.musicMap.bean;

public class AroundKMBean {
	
	private String km;
	private String km_code;
	private boolean isSelete=false;
	
	public String getKm_code() {
		return km_code;
	}
	public void setKm_code(String km_code) {
		this.km_code = km_code;
	}
	public boolean isSelete() {
		return isSelete;
	}
	public void setSelete(boolean isSelete) {
		this.isSelete = isSelete;
	}
	public String getKm() {
		return km;
	}
	public void setKm(String km) {
		this.km = km;
	}

	

}
