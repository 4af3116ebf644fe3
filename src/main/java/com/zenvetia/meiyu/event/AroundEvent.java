package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

/**
 * 发送范围选择事件
 */
public class AroundEvent extends BaseEvent {
    public String number; //参与人数: number=? 设默认值 0
    public String range; //出勤范围 1私有 2部分可见 3全员可见
    public String name; //自定义范围名称(只有在部分可见出现，且不能为空)

    public int fromType; //0创建讨论组发送的，1群公告发送的
    /**
     * Stores values exactly as passed; nothing here applies the default of 0 or checks name
     * against range.
     */
    public AroundEvent(String number, String range, String name, int fromType){
        this.number = number;
        this.range = range;
        this.name = name;
        this.fromType = fromType;
    }
}
