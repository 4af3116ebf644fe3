/*
 * Carries the ImageBean to delete and, through the second constructor, its position; the
 * one-argument form leaves position at its default of 0.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;
import com.zenvetia.meiyu.modules.archive.beans.ImageBean;

public class ImageDelEvent extends BaseEvent{

    public ImageBean imageBean;

    public int position;

    public ImageDelEvent(ImageBean imageBean){
        this.imageBean = imageBean;
    }

    public ImageDelEvent(ImageBean imageBean, int position){
        this.imageBean = imageBean;
        this.position = position;
    }

}
