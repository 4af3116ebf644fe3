/*
 * Data holder for one growth-record entry as shown in the sample payload. It also has a semester
 * tag and a display flag that are not in that payload.
 */
package com.zenvetia.meiyu.modules.archive.beans;

import java.util.List;

public class GrawUpRecordBean {
    /**
     * 成长记录图片 bean
     */
    public static final int MUSIC = 1;
    public static final int PAINT = 2;

    /**
     * id : 1
     * hour : 09:28
     * month : 01
     * content : text无
     * school_id : 0
     * student_id : 56
     * date : 31
     * year : 2017
     * type : 1
     * sub_type : 1
     * create_time : 0000-00-00 00:00:00
     * image_list : []
     */
    public String id;
    public String hour;
    public String month;
    public String content;
    public String school_id;
    public String student_id;
    /**
     * Date parts such as year, month, date and hour are kept as separate strings, for example
     * "2017", "01", "31" and "09:28".
     */
    public String date;
    public String year;
    /**
     * A single image string sits beside the image_list list, and the two are set separately.
     */
    public String image;
    public int type;
    public int sub_type;
    public String create_time;
    public List<String> image_list;

    public String semester;// 学期

    /**
     * Display flag outside the sample payload; it starts false for each new instance.
     */
    public boolean showMonth = false;
}
