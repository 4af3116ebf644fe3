/*
 * Holds one news entry in which every value, counts and times included, is a public String, so
 * callers must parse any numbers or dates.
 */
package com.zenvetia.meiyu.modules.main.beans;

public class NewsDataModelBean {

    public String publish_time;
    public String content;
    public String state;
    public String id;
    public String title;
    public String image;
    public String visited_num;
    public String like_num;
    public String uid;
    public String redirect_url;
    public String sub_content;
    public String supported;
    public String sub_title;
    public String expert;
    public String create_time;
}
