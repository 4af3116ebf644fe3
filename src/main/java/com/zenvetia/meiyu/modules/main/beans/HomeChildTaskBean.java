/*
 * Flat task row with public fields and no accessors; is_finish is an int, not a boolean.
 */
package com.zenvetia.meiyu.modules.main.beans;

public class HomeChildTaskBean {

    public String description;
    public String key;
    public String title;
    public String reward;
    public int is_finish;
    public int score;
    public int condition, done;
}
