/*
 * An event carrying one CollectExpressionBean.IdsBean, the expression entry to collect, stored by
 * reference in the public mIdsBean field.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;
import com.zenvetia.meiyu.modules.im.beans.CollectExpressionBean;

/**
 * 收藏表情事件 fresco 读取之后收藏
 */
public class CollectExpressionEvent extends BaseEvent {
    public CollectExpressionBean.IdsBean mIdsBean;

    public CollectExpressionEvent(CollectExpressionBean.IdsBean mIdsBean){
        this.mIdsBean = mIdsBean;
    }
}
