/*
 * Holds one entry of activity participation: the activity, its state and dates, the application's
 * state, content, id and files, the points earned, and a community pass flag. Only the flag has a
 * setter. The other fields are read-only through getters and can be filled only by code that
 * writes private fields directly.
 */
package com.zenvetia.meiyu.modules.archive.vo.response;

import java.util.ArrayList;

public class ActivePartakeResponse {

    private String type;
    private String name;
    private String remark;
    private String a_id;
    private String attendance;
    private String date_interval;
    private String activity_state;
    private String apply_state;
    private String point;
    private String create_time;
    private String apply_content;
    private String apply_id;

    public String getApply_content() {
        return apply_content;
    }

    public String getApply_id() {
        return apply_id;
    }

    /**
     * The bean accessors isCommunityPass and setCommunityPass name this property communityPass,
     * while the field is named isCommunityPass, so field-based and accessor-based mapping see
     * different names.
     */
    private boolean isCommunityPass;

    public boolean isCommunityPass() {
        return isCommunityPass;
    }

    public void setCommunityPass(boolean communityPass) {
        isCommunityPass = communityPass;
    }

    public String getApply_state() {
        return apply_state;
    }

    public String getCreate_time() {
        return create_time;
    }

    /**
     * Declared as ArrayList rather than List, and the getter returns this same instance.
     */
    private ArrayList<String> file;

    public String getRemark() {
        return remark;
    }

    public String getA_id() {
        return a_id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getAttendance() {
        return attendance;
    }

    public String getDate_interval() {
        return date_interval;
    }

    public String getActivity_state() {
        return activity_state;
    }

    public ArrayList<String> getFile() {
        return file;
    }

    public String getPoint() {
        return point;
    }
}
