/*
 * Plain field holder for a splash ad: two images, a show type, a start and end time, and a link.
 */
package com.zenvetia.meiyu.modules.main.beans;

public class SplashAdBean {

    public String id;
    public String image;
    public String image1;
    public int show_type;
    public long start_time;
    public long end_time;
    public String url;
}
