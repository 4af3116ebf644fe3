/*
 * Bundles three honor strings (name, icon and sub_id) into one event; the sub_id is kept as a
 * String, not a number.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class GameHonorEvent extends BaseEvent{

    public String honor_name;
    public String honor_icon;
    public String honor_sub_id;

    public GameHonorEvent(String name,String icon,String sub_id){
        this.honor_name = name;
        this.honor_icon = icon;
        this.honor_sub_id = sub_id;
    }

}
