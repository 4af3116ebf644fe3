/*
 * Groups a test index, a list of RedLine objects and the canvas width and height; the
 * constructor's first parameter is named index but is stored in test_index.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;
import com.zenvetia.meiyu.common.views.RedLine;

import java.util.ArrayList;

public class PaintDragLineEvent extends BaseEvent {
    public ArrayList<RedLine> redLines;
    public int test_index;
    public int canvasW;
    public int canvasH;

    public PaintDragLineEvent(int index, ArrayList<RedLine> redLines,int canvasW,int canvasH) {
        this.test_index=index;
        // Only the list reference is kept, so the sender's later edits to it remain visible here.
        this.redLines = redLines;
        this.canvasW=canvasW;
        this.canvasH=canvasH;
    }
}
