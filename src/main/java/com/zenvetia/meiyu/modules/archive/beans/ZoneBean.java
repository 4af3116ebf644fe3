package com.zenvetia.meiyu.modules.archive.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An archive post ("zone") with its comments and likes. type "1" 艺术欣赏, "2" 艺术特长; sub_type "1" 音乐,
 * "2" 美术; state "3" not approved; source 1 is an activity entry; img is a comma-separated list.
 */
public class ZoneBean implements Serializable {
    private String id;
    private String m_student_id;
    private String user_name;
    private String head_img;
    private String sex;
    private String school_name;
    private String contents;
    private String img;
    private String video;
    private String type;
    private String sub_type;
    private String tag_name;
    private String state;
    private String unapprove_index;
    private String create_time;
    private String activity_id;
    private int source;
    private int is_support;
    private boolean finish;
    private List<CommentsBean> comment = new ArrayList<>();
    private List<ZoneSupportBean> support = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getM_student_id() {
        return m_student_id;
    }

    public void setM_student_id(String m_student_id) {
        this.m_student_id = m_student_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getSex() {
        return sex;
    }

    public String getSchool_name() {
        return school_name;
    }

    public String getContents() {
        return contents;
    }

    public String getImg() {
        return img;
    }

    public String getVideo() {
        return video;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSub_type() {
        return sub_type;
    }

    public String getTag_name() {
        return tag_name;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getUnapprove_index() {
        return unapprove_index;
    }

    public void setUnapprove_index(String unapprove_index) {
        this.unapprove_index = unapprove_index;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getIs_support() {
        return is_support;
    }

    public void setIs_support(int is_support) {
        this.is_support = is_support;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public List<CommentsBean> getComment() {
        return comment;
    }

    public void setComment(List<CommentsBean> comment) {
        this.comment = comment;
    }

    public List<ZoneSupportBean> getSupport() {
        return support;
    }

    public void setSupport(List<ZoneSupportBean> support) {
        this.support = support;
    }
}
