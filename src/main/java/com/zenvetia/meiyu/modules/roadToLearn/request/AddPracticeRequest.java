/*
 * Carries the data for adding one practice record for a student as string fields filled through
 * write-only setters. The class has no getters, and toString is the only member that reads the
 * fields back. Every value, the parent score included, is held as text, so the caller must turn
 * numbers into strings before setting them. toString prints all eleven fields in declaration
 * order, each one quoted.
 */
package com.zenvetia.meiyu.modules.roadToLearn.request;

import com.zenvetia.meiyu.base.BaseRequest;

/**
 * 添加一个实践记录
 */

public class AddPracticeRequest extends BaseRequest {
    /**
     * Identifies the student the record belongs to. It is the one field this class shares with the
     * other request classes in this package.
     */
    private String mobile_student_id;
    private String type;    //分类
    private String pra_time;    //活动时间
    private String pra_addr;    //活动地点
    private String parent_score;    //家长评分
    private String parent_comment;  //家长评语
    /**
     * All images travel in one string here, while the practice list response returns a field of
     * the same name as a list of strings.
     */
    private String pra_imgs; //图片
    private String pra_organi;  //主办机构
    private String pra_name;    //活动名称
    private String pra_context;  //内容介绍
    /**
     * Like the images, the audio and video references are held as a single string.
     */
    private String pra_video_audio;  //音视频文件

    public void setMobile_student_id(String mobile_student_id) {
        this.mobile_student_id = mobile_student_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPra_time(String pra_time) {
        this.pra_time = pra_time;
    }

    public void setPra_addr(String pra_addr) {
        this.pra_addr = pra_addr;
    }

    public void setParent_score(String parent_score) {
        this.parent_score = parent_score;
    }

    public void setParent_comment(String parent_comment) {
        this.parent_comment = parent_comment;
    }

    public void setPra_imgs(String pra_imgs) {
        this.pra_imgs = pra_imgs;
    }

    public void setPra_organi(String pra_organi) {
        this.pra_organi = pra_organi;
    }

    public void setPra_name(String pra_name) {
        this.pra_name = pra_name;
    }

    public void setPra_context(String pra_context) {
        this.pra_context = pra_context;
    }

    public void setPra_video_audio(String pra_video_audio) {
        this.pra_video_audio = pra_video_audio;
    }

    @Override
    public String toString() {
        // Fields that were never set print as the text null inside the quotes, e.g.
        // pra_addr='null', because string concatenation writes a null reference that way.
        return "AddPracticeRequest{" +
                "mobile_student_id='" + mobile_student_id + '\'' +
                ", type='" + type + '\'' +
                ", pra_time='" + pra_time + '\'' +
                ", pra_addr='" + pra_addr + '\'' +
                ", parent_score='" + parent_score + '\'' +
                ", parent_comment='" + parent_comment + '\'' +
                ", pra_imgs='" + pra_imgs + '\'' +
                ", pra_organi='" + pra_organi + '\'' +
                ", pra_name='" + pra_name + '\'' +
                ", pra_context='" + pra_context + '\'' +
                ", pra_video_audio='" + pra_video_audio + '\'' +
                '}';
    }
}
