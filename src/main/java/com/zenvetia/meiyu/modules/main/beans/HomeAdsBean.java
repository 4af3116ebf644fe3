package com.zenvetia.meiyu.modules.main.beans;

/**
 * A focus picture of the home page (getTeacherAd): the picture and the page it opens.
 */
public class HomeAdsBean {
    private int id;
    private String image_path;
    private String url;

    public int getId() {
        return id;
    }

    public String getImage_path() {
        return image_path;
    }

    public String getUrl() {
        return url;
    }
}
