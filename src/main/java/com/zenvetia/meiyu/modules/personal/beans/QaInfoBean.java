/*
 * Holds one question entry with every field stored as a String, including ids, counts and times.
 * Numeric fields must therefore be parsed before they are used as numbers.
 */
package com.zenvetia.meiyu.modules.personal.beans;

public class QaInfoBean {
    public String id;
    public String title;
    public String url;
    public String cat_id;
    public String content;
    public String state;
    public String visited_num;
    public String update_time;
    public String create_time;

}
