/*
 * An event carrying a list of collected expression entries; the list is shared, not copied, so
 * later edits by the sender show through.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;
import com.zenvetia.meiyu.modules.im.beans.CollectExpressionBean;

import java.util.ArrayList;

public class DeleteExpressionEvent extends BaseEvent {

    public ArrayList<CollectExpressionBean.IdsBean> collecedList;

    public DeleteExpressionEvent(ArrayList<CollectExpressionBean.IdsBean> collecedList) {
        this.collecedList = collecedList;
    }
}
