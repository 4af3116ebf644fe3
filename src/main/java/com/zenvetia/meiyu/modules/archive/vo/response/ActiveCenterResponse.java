package com.zenvetia.meiyu.modules.archive.vo.response;

/**
 * An activity of the activity centre (activity_profile getActivityProfileList): type "-1" 社团小组
 * (state "2" dismissed), "1" 校园文艺, "2" 校外实践.
 */
public class ActiveCenterResponse {
    private String a_id;
    private String name;
    private String img_url;
    private String active_content;
    private String end_time;
    private String state;
    private String type;

    public String getA_id() {
        return a_id;
    }

    public String getName() {
        return name;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getActive_content() {
        return active_content;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getState() {
        return state;
    }

    public String getType() {
        return type;
    }
}
