package com.zenvetia.meiyu.modules.archive.beans;

import java.io.Serializable;

/**
 * 档案动态的一条评论（type 2 评论，3 回复 to_id）。
 */
public class CommentsBean implements Serializable {
    private String id;
    private String evaluation_id;
    private String m_student_id;
    private String user_name;
    private String context;
    private String type;
    private String to_id;
    private String to_user_name;
    private String to_m_student_id;
    private String create_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEvaluation_id() {
        return evaluation_id;
    }

    public void setEvaluation_id(String evaluation_id) {
        this.evaluation_id = evaluation_id;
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

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTo_id(String to_id) {
        this.to_id = to_id;
    }

    public String getTo_user_name() {
        return to_user_name;
    }

    public void setTo_user_name(String to_user_name) {
        this.to_user_name = to_user_name;
    }

    public void setTo_m_student_id(String to_m_student_id) {
        this.to_m_student_id = to_m_student_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
