/*
 * Public fields for a city name, its Region list, max and number.
 */
package com.zenvetia.meiyu.modules.musicMap.bean;

import java.util.List;

public class City {

	public String city_name;// city_name : 浙江省-市-XXX",
    public List<Region> citys;
    public String max;
    public String number;

}
