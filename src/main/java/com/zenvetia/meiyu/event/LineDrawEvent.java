/*
 * Carries an index, a type and a map from Integer keys to Integer lists; the map reference is
 * stored directly, not copied, so later changes by the sender stay visible.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

import java.util.List;
import java.util.Map;

public class LineDrawEvent extends BaseEvent{
    public int index;
    public int type;
    public Map<Integer, List<Integer>> linesMap;

    public LineDrawEvent(int index,int type,Map<Integer, List<Integer>> linesMap){
        this.index = index;
        this.type = type;
        this.linesMap = linesMap;
    }

}
