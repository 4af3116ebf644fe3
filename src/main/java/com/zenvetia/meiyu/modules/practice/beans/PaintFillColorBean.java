package com.zenvetia.meiyu.modules.practice.beans;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * One colourable layer of a fill-colour or match-colour picture: the layer's bitmap and the view
 * that shows it, with the chosen colour (color as rgb text, color_int as ARGB).
 */
public class PaintFillColorBean {
    public ImageView imageView;
    public Bitmap bitmap;
    public String url;
    public int index;
    public int option_index;
    public String color;
    public int color_int;
    public boolean isShow;
}
