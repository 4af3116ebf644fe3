/*
 * Serializable leaf of that tree: one region name and its number.
 */
package com.zenvetia.meiyu.modules.musicMap.bean;

import java.io.Serializable;

public class Region implements Serializable {

	public String region;
	public String number;

}
