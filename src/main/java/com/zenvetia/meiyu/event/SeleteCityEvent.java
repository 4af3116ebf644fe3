/*
 * Carries a city name String and an int fromType code, both set by the two-argument constructor
 * and publicly readable.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class SeleteCityEvent extends BaseEvent {
    public String city_name;
    public int fromType; //1表示绿色home pop城市选择，2表示黄色home pop 城市选择

    public SeleteCityEvent(String city_name, int fromType) {
        this.city_name = city_name;
        this.fromType = fromType;
    }
}
