/*
 * Public-field holder for one sortable image; sort_index starts at -1, not 0.
 */
package com.zenvetia.meiyu.modules.practice.beans;

public class PaintSortBean {
    public int index;          //角标
    public String image_url;   //图片地址
    public int sort_index = -1;  //排序角标
}
