/*
 * One color lump's color string, alpha and index, plus two flags that start false.
 */
package com.zenvetia.meiyu.modules.pk.bean;

public class ColorLumpBean {
    public String lump_color;
    public float dif_lump_alpha;
    public int index;
    public boolean dif_color = false;
    public boolean show_error = false;

}
