/*
 * Describes one answered practice question for error review: the student's answer, its
 * correctness, mastery and favourite state, plus the question stem, answer image and parse text.
 * An instance can be built field by field, through the full constructor, or from a Parcel.
 * writeToParcel and the Parcel constructor share one fixed order of fourteen fields, and toString
 * prints all of them.
 */
package com.zenvetia.meiyu.modules.performance.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class PracticeErrorQuestionAnalyzeBean implements Parcelable {

    public int id;
    /**
     * 练习id
     */
    public int practice_id;
    /**
     * 题目id
     */
    public int qid;
    /**
     * 掌握情况(1掌握0不掌握)
     */
    public int answer;
    /**
     * 答案
     */
    public String upload_answer;

    /**
     * 答案（显示）
     */
    public String accuracy;
    /**
     * 用时
     */
    public String used_time;
    /**
     * 题干
     */
    public String content;
    /**
     * 答案图片
     */
    public String question_answer;
    /**
     * 答案解析
     */
    public String answer_parse;
    /**
     * 答案范围
     */
    public String answer_range;
    /**
     * 题型( 1听句认词, 3听词解句)
     */
    public int question_type;
    /**
     * 是否回答正确（1正确，0错误）
     */
    public String correct;
    /**
     * 是否收藏 0，1（否，是），2已掌握
     */
    public int is_favorite;

    /**
     * Arguments follow the field declaration order, which is also the parcel order. answer is an
     * int flag, while correct holds text such as "1" or "0" rather than a number.
     */
    public PracticeErrorQuestionAnalyzeBean(int id, int practice_id, int qid, int answer, String upload_answer, String accuracy, String used_time, String content, String question_answer, String answer_parse, String answer_range, int question_type, String correct, int is_favorite) {
        this.id = id;
        this.practice_id = practice_id;
        this.qid = qid;
        this.answer = answer;
        this.upload_answer = upload_answer;
        this.accuracy = accuracy;
        this.used_time = used_time;
        this.content = content;
        this.question_answer = question_answer;
        this.answer_parse = answer_parse;
        this.answer_range = answer_range;
        this.question_type = question_type;
        this.correct = correct;
        this.is_favorite = is_favorite;
    }

    /**
     * Leaves ints at 0 and Strings null, so a default object has question_type 0, which is outside
     * the two listed types, and is_favorite 0.
     */
    public PracticeErrorQuestionAnalyzeBean() {
    }

    /**
     * Builds a brace-wrapped list of all fields, with Strings in single quotes. A null String
     * prints as 'null' inside the quotes, which looks the same as the literal text null.
     */
    @Override
    public String toString() {
        return "PracticeErrorQuestionAnalyzeBean{" +
                "id=" + id +
                ", practice_id=" + practice_id +
                ", qid=" + qid +
                ", answer=" + answer +
                ", upload_answer='" + upload_answer + '\'' +
                ", accuracy='" + accuracy + '\'' +
                ", used_time='" + used_time + '\'' +
                ", content='" + content + '\'' +
                ", question_answer='" + question_answer + '\'' +
                ", answer_parse='" + answer_parse + '\'' +
                ", answer_range='" + answer_range + '\'' +
                ", question_type=" + question_type +
                ", correct='" + correct + '\'' +
                ", is_favorite=" + is_favorite +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is four ints, seven Strings, an int, a String, then an int. The Parcel constructor
     * reads that same pattern, so any change here must also be made there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.practice_id);
        dest.writeInt(this.qid);
        dest.writeInt(this.answer);
        dest.writeString(this.upload_answer);
        dest.writeString(this.accuracy);
        dest.writeString(this.used_time);
        dest.writeString(this.content);
        dest.writeString(this.question_answer);
        dest.writeString(this.answer_parse);
        dest.writeString(this.answer_range);
        dest.writeInt(this.question_type);
        dest.writeString(this.correct);
        dest.writeInt(this.is_favorite);
    }

    /**
     * Restores fields in writeToParcel's order; reading in any other order would assign values to
     * the wrong fields.
     */
    protected PracticeErrorQuestionAnalyzeBean(Parcel in) {
        this.id = in.readInt();
        this.practice_id = in.readInt();
        this.qid = in.readInt();
        this.answer = in.readInt();
        this.upload_answer = in.readString();
        this.accuracy = in.readString();
        this.used_time = in.readString();
        this.content = in.readString();
        this.question_answer = in.readString();
        this.answer_parse = in.readString();
        this.answer_range = in.readString();
        this.question_type = in.readInt();
        this.correct = in.readString();
        this.is_favorite = in.readInt();
    }

    /**
     * Lets Parcel readers rebuild instances through the protected constructor; newArray returns an
     * array of nulls.
     */
    public static final Creator<PracticeErrorQuestionAnalyzeBean> CREATOR = new Creator<PracticeErrorQuestionAnalyzeBean>() {
        @Override
        public PracticeErrorQuestionAnalyzeBean createFromParcel(Parcel source) {
            return new PracticeErrorQuestionAnalyzeBean(source);
        }

        @Override
        public PracticeErrorQuestionAnalyzeBean[] newArray(int size) {
            return new PracticeErrorQuestionAnalyzeBean[size];
        }
    };
}
