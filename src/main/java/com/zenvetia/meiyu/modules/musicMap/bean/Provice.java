/*
 * Top of a tree: a province holding City entries, each holding Regions.
 */
package com.zenvetia.meiyu.modules.musicMap.bean;

import java.util.List;

public class Provice {

	public String province_name;
	public String max;
	public String number;
	public List<City> regions;

}
