/*
 * Holds a single image string, set through the constructor or left null by the no-argument one.
 */
package com.zenvetia.meiyu.modules.archive.beans;

public class GrawUpImageBean {
    public String image;
    public GrawUpImageBean(String image) {
        this.image = image;
    }
    public GrawUpImageBean() {
    }

}
