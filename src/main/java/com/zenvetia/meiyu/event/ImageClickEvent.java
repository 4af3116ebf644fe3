/*
 * Carries a clicked ImageBean, optionally with its position and ImageView. The one-argument
 * constructor leaves position at 0 and image null, so a position of 0 alone does not show which
 * constructor was used.
 */
package com.zenvetia.meiyu.event;

import android.widget.ImageView;

import com.zenvetia.meiyu.base.BaseEvent;
import com.zenvetia.meiyu.modules.archive.beans.ImageBean;

public class ImageClickEvent extends BaseEvent{

    public ImageBean imageBean;

    public int position;
    public ImageView image;

    public ImageClickEvent(ImageBean imageBean){
        this.imageBean = imageBean;
    }

    public ImageClickEvent(ImageBean imageBean,int position,ImageView image){
        this.imageBean = imageBean;
        this.position = position;
        this.image = image;
    }

}
