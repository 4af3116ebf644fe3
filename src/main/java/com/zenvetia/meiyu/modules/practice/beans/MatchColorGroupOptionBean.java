package com.zenvetia.meiyu.modules.practice.beans;

/**
 * An area of the match-colour question. image_index numbers the areas across all groups;
 * color_index is the chosen colour on the ring, -1 or 0 for none.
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
