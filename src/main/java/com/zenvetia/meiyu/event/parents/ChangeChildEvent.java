/*
 * An event carrying the stuId string passed to its constructor, read as a public field.
 */
package com.zenvetia.meiyu.event.parents;

import com.zenvetia.meiyu.base.BaseEvent;

/**
 * 切换孩子
 */

public class ChangeChildEvent extends BaseEvent {
        public String stuId;

        public ChangeChildEvent(String stuId){
            this.stuId = stuId;
        }

}
