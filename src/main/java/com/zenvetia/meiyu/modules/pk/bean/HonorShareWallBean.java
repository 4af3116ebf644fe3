/*
 * Pairs a name and url string with a Bitmap in public fields.
 */
package com.zenvetia.meiyu.modules.pk.bean;

import android.graphics.Bitmap;

public class HonorShareWallBean {
    public String name;
    public String url;
    public Bitmap bitmap;

}
