/*
 * Holds per-question analysis data from a practice and passes it between Android components
 * through a Parcel. Scores and times are kept as Strings; only id and stype are ints, and these
 * two fill the first and last parcel slots.
 */
package com.zenvetia.meiyu.modules.performance.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class PracticeAnalysisBean implements Parcelable {

    public int id;
    /**
     * 练习id
     */
    public String practice_id;
    /**
     * 套卷id
     */
    public String paper_id;
    /**
     * 模块id
     */
    public String muid;
    /**
     * 实得分
     */
    public String real_score;
    /**
     * 题目id
     */
    public String qid;
    /**
     * 正确答案
     */
    public String answer;
    /**
     * 准确答案
     */
    public String accuracy;
    /**
     * 用时
     */
    public String used_time;
    /**
     * 题型
     */
    public String question_type;
    /**
     * 预算分
     */
    public String set_score;
    /**
     * 模块分类(模块名称)
     */
    public int stype;

    /**
     * Leaves every String null and both ints 0, for callers that set fields directly.
     */
    public PracticeAnalysisBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write sequence must match the Parcel constructor field by field, so a new field needs a
     * write and a read at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.practice_id);
        dest.writeString(this.paper_id);
        dest.writeString(this.muid);
        dest.writeString(this.real_score);
        dest.writeString(this.qid);
        dest.writeString(this.answer);
        dest.writeString(this.accuracy);
        dest.writeString(this.used_time);
        dest.writeString(this.question_type);
        dest.writeString(this.set_score);
        dest.writeInt(this.stype);
    }

    /**
     * Mirrors writeToParcel: one int, ten Strings, then one int.
     */
    protected PracticeAnalysisBean(Parcel in) {
        this.id = in.readInt();
        this.practice_id = in.readString();
        this.paper_id = in.readString();
        this.muid = in.readString();
        this.real_score = in.readString();
        this.qid = in.readString();
        this.answer = in.readString();
        this.accuracy = in.readString();
        this.used_time = in.readString();
        this.question_type = in.readString();
        this.set_score = in.readString();
        this.stype = in.readInt();
    }

    /**
     * Rebuilds instances through the protected Parcel constructor; newArray returns an array of
     * nulls.
     */
    public static final Creator<PracticeAnalysisBean> CREATOR = new Creator<PracticeAnalysisBean>() {
        @Override
        public PracticeAnalysisBean createFromParcel(Parcel source) {
            return new PracticeAnalysisBean(source);
        }

        @Override
        public PracticeAnalysisBean[] newArray(int size) {
            return new PracticeAnalysisBean[size];
        }
    };
}
