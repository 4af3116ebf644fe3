/*
 * Holds the same three ints as GrewUpCommintEvent (action type, position and y), plus the
 * CommentsBean the action targets, so handlers get the comment object itself and not only its
 * index.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;
import com.zenvetia.meiyu.modules.archive.beans.CommentsBean;

public class GrewUpCommintReplayEvent extends BaseEvent{

    public int type;//0:赞  1:删除评论
    public int position;

    public int y;

    public CommentsBean commentsBean;

    public GrewUpCommintReplayEvent(int type,int position,int y,CommentsBean commentsBean){
        this.type = type;
        this.position  = position;
        this.y = y;
        this.commentsBean = commentsBean;
    }

}
