package com.zenvetia.meiyu.modules.practice.beans;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 填色或配色图片中可涂色的一层：该层的位图和显示它的视图，以及选中的颜色
 * （color 为 rgb 文字，color_int 为 ARGB）。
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
