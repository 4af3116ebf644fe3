package com.zenvetia.meiyu.modules.practice.beans;

/**
 * 配色题的一个区域。image_index 为各组区域的统一编号；color_index 为在色环上选中的颜色，
 * -1 或 0 表示未选。
 */
public class MatchColorGroupOptionBean {
    public String type;
    public String color_name;
    public String name;
    public int image_index;
    public String image_url;
    public int color_index;
    public boolean isChoose;
}
