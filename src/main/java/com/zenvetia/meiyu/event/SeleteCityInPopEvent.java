/*
 * Holds a city_name String and an int fromType; the only constructor assigns both unchanged and
 * accepts any int for fromType.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class SeleteCityInPopEvent extends BaseEvent {
    public String city_name;
    public int fromType; //1表示绿色home pop城市选择，2表示黄色home pop 城市选择

    public SeleteCityInPopEvent(String city_name, int fromType) {
        this.city_name = city_name;
        this.fromType = fromType;
    }
}
