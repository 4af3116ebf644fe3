/*
 * Bundles an image URL with three ints; the constructor takes height before width, then size, and
 * stores each under the field of the same name.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class ReviewImageLongClickEvent extends BaseEvent {
    public String imgUrl;
    public int image_height;
    public int image_width;
    public int image_size;

    public ReviewImageLongClickEvent(String imgUrl , int image_height,int image_width,int image_size) {
        this.imgUrl = imgUrl;
        this.image_height=image_height;
        this.image_width=image_width;
        this.image_size=image_size;
    }
}
