/*
 * An honor's id, name, icon and game_code, all stored as public strings.
 */
package com.zenvetia.meiyu.modules.pk.bean;

public class HonorImageBean {
    public String id;
    public String name;
    public String icon;
    public String game_code;
}
