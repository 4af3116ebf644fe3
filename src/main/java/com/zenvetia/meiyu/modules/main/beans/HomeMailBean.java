/*
 * Holds one mail entry fixed at construction: four private fields set only by the constructor and
 * read through getters, with no setters, so an instance cannot change after creation.
 */
package com.zenvetia.meiyu.modules.main.beans;

public class HomeMailBean {

    private int src;
    private String title;
    private String time;
    private String info;

    public HomeMailBean(int src, String title, String time, String info) {
        this.src = src;
        this.title = title;
        this.time = time;
        this.info = info;
    }

    public int getSrc() {
        return src;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getInfo() {
        return info;
    }

}
