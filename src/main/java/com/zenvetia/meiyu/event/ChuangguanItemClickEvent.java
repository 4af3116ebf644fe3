/*
 * An event pairing the clicked item's list position with an un_code string, both stored as given
 * without checks.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

/**
 * 闯关开始页面，剩余闯关次数item点击
 */
public class ChuangguanItemClickEvent extends BaseEvent {
    public int position;
    public String un_code;

    /**
     *
     * 从本地题库复习、快速秒杀点击，需要提供此参数
     * position
     */
    public ChuangguanItemClickEvent(int position, String un_code) {
        this.position = position;
        this.un_code = un_code;
    }
}
