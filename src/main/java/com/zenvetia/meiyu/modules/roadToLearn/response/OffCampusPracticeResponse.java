/*
 * Holds one entry of the off-campus practice list, with getters and no setters, so nothing in this
 * class writes its fields. Unlike the add request, it has a pra_id, returns images as a list, and
 * has no parent comment or media field.
 */
package com.zenvetia.meiyu.modules.roadToLearn.response;

import java.util.ArrayList;

/**
 * 记录列表单条记录
 */

public class OffCampusPracticeResponse {
    private String pra_id;
    private String type;
    private String pra_time;//活动时间
    private ArrayList<String> pra_imgs;  //活动图片
    private String pra_addr;    //活动地点
    private String pra_context;    //活动内容
    private String pra_organi;      //主办机构
    private String pra_name;       //活动名称
    private String parent_score;   //家长评分

    public String getPra_id() {
        return pra_id;
    }

    public String getType() {
        return type;
    }

    public String getPra_time() {
        return pra_time;
    }

    /**
     * Returns the list itself rather than a copy, so changes a caller makes to it show up in this
     * record.
     */
    public ArrayList<String> getPra_imgs() {
        return pra_imgs;
    }

    public String getPra_addr() {
        return pra_addr;
    }

    public String getPra_context() {
        return pra_context;
    }

    public String getPra_organi() {
        return pra_organi;
    }

    public String getPra_name() {
        return pra_name;
    }

    public String getParent_score() {
        return parent_score;
    }
}
