/*
 * Bundles an index, a set of option indices and a type code; the no-argument constructor leaves
 * index and type at 0 and the set null.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

import java.util.Set;

public class OptionSelectedEvent extends BaseEvent {
    //type 1.multi 2.sort
     public Set<Integer> option_index;
     public int index;
     public int type;
     public OptionSelectedEvent(int index, Set<Integer> option_index,int type){
          this.index=index;
          // The caller's Set is kept by reference, so later changes to it show through this event.
          this.option_index=option_index;
          this.type=type;
     }

    public OptionSelectedEvent() {
    }
}
