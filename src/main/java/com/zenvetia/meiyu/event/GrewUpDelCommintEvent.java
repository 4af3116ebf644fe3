/*
 * Carries an action type, a list position and the CommentsBean involved; unlike
 * GrewUpCommintReplayEvent it has no y value.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;
import com.zenvetia.meiyu.modules.archive.beans.CommentsBean;

public class GrewUpDelCommintEvent extends BaseEvent{

    public int type;//0:赞  1:删除评论
    public int position;

    public CommentsBean commentsBean;

    public GrewUpDelCommintEvent(int type,int position,CommentsBean commentsBean){
        this.type = type;
        this.position  = position;
        this.commentsBean = commentsBean;
    }

}
