/*
 * Bundles a list of image URL strings, two int indices and an ImageView; the constructor takes
 * curr before index, and stores the list and view by reference.
 */
package com.zenvetia.meiyu.event;

import android.widget.ImageView;

import com.zenvetia.meiyu.base.BaseEvent;

import java.util.ArrayList;

public class PreviewEevnt extends BaseEvent {
    public ArrayList<String> imageUrls;
    public int index,curr;
    public ImageView imageView;

    public PreviewEevnt( ArrayList<String>imageUrls, int curr, int index,ImageView imageView){
        this.imageUrls = imageUrls;
        this.index = index;
        this.curr = curr;
        this.imageView=imageView;
    }
}
