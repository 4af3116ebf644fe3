/*
 * A Serializable city record with a name, its Region list and the three pinyin fields described
 * below; the Region elements must be Serializable as well for the list to serialize with it.
 */
package com.zenvetia.meiyu.modules.musicMap.bean;

import com.lidroid.xutils.db.annotation.Id;

import java.io.Serializable;
import java.util.List;

public class CityBean implements Serializable {

	@Id
	private String city_number;
	private String city_name;
	
	private List<Region> citys;
	
	private String sortLetters; // 显示数据拼音的首字母
	private String allPinyin; // 存放城市汉字和汉字的全拼
	private String firstPinyin; // 存放城市的拼音首字母


	public List<Region> getCitys() {
		return citys;
	}

	public void setCitys(List<Region> citys) {
		this.citys = citys;
	}

	public String getCity_number() {
		return city_number;
	}

	public void setCity_number(String city_number) {
		this.city_number = city_number;
	}

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	public String getAllPinyin() {
		return allPinyin;
	}

	public void setAllPinyin(String allPinyin) {
		this.allPinyin = allPinyin;
	}

	public String getFirstPinyin() {
		return firstPinyin;
	}

	public void setFirstPinyin(String firstPinyin) {
		this.firstPinyin = firstPinyin;
	}

}
