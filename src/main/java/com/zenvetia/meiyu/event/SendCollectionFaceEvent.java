/*
 * Wraps one CollectExpressionBean.IdsBean, the nested bean type, which the single constructor
 * stores by reference.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;
import com.zenvetia.meiyu.modules.im.beans.CollectExpressionBean;

public class SendCollectionFaceEvent extends BaseEvent {
    public CollectExpressionBean.IdsBean collectBean;

    public SendCollectionFaceEvent(CollectExpressionBean.IdsBean collectBean) {
        this.collectBean = collectBean;
    }
}
