/*
 * Carries an action type, a list position and an int y for one comment, all set by the
 * constructor.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class GrewUpCommintEvent extends BaseEvent{

    public int type;//0:赞  1:删除评论
    public int position;

    public int y;

    public GrewUpCommintEvent(int type,int position,int y){
        this.type = type;
        this.position  = position;
        this.y = y;
    }

}
