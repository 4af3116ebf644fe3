/*
 * Holds one practice question as public fields: its ids and paper links, content and answer text,
 * the user's answer, selection and submission state, teacher remarks, scores and media paths. It
 * travels through an Android Parcel, where the Parcel constructor reads back exactly the sequence
 * that writeToParcel writes. clone makes a field-by-field copy. Many numeric-looking values, such
 * as scores, accuracy and times, are kept as Strings.
 */
package com.zenvetia.meiyu.modules.practice.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Implements Cloneable so that Object.clone in clone() copies the object instead of throwing;
 * every field is a primitive or an immutable String, so a copy shares no mutable state with the
 * original.
 */
public class PracticeBean implements Parcelable, Cloneable {
    public String id;                               //id 体系id
    public int practice_id;                         //试题id
    public String paper_id;
    public String real_score;
    public String qid;                              //qid
    public String upload_answer;                    //用户答案
    public String accuracy;                         //正确率
    public String used_time;                        //做题时间
    public String question_answer;                  //解析
    public String answer_range;                     //选项个数
    public String correct;                          //正确答案
    public String serial_number;                    //序号
    public int question_type;                       //题型
    public String content;                          //题目内容
    public String grade;
    public String paper_range;
    public String create_time;
    public String answer;
    public String answer_parse;
    public String creator;
    public int state;                               //状态
    public String semester;
    public String type;
    public String create_account;
    public boolean isSelect;                        //是否选中
    public int is_favorite;                         //是否收藏

    public int time; //时间

    /**
     * The "-1" default applies only to beans built with the no-argument constructor; the Parcel
     * constructor overwrites it with whatever was written, including null.
     */
    public String select = "-1";//选中答案

    public int index; //题目索引

    public int practice_type;

    public String knowledge_article; //文章解析id

    public int stype; //小题类型 1基础题  2易错题  3难题

    public String teacher_remark; //老师评论文字

    public String teacher_image_remark; //老师评语

    public String offline_type; //是否线下 0 不是线下 1线下

    public String instrument_type_name; //线下弹错名称

    public int set_score; //满分分值

    public String local_wave_path; //工程映射名字   用来询问校音的判定

    public String name; //词

    public String unit_name;

    public int isSubmit = 0;  //是否提交过

    public int voice_low;// 是否是小声识别音准

    public String detail;//识谱/音乐视频

    public String making_explain;//看图演唱 说明 video audio文本

    public String textbook_id;//练听力 模块id

    public String question_score;//该小题分值  选择题是逗号拼接起来的字符串

    public String custom_select; // 选中的音乐片段 1 2 3 4 5


    //----------T线上音能力考题  注意：这个自定义字段只对考题有效！！！------------------
    public String custom_select_id;   //用来 存储音知自选题的选中的id
    public String custom_select_id2;  //用来 存储音知自选题的选中的id2
    public String custom_select_last_id2;  //用来 存储音知自选题的
    public int custom_select_index;  //用来 存储音知自选题第几次录音问题
    //------------------------------------

    public String sub_id;

    public String full_content; //用来存储VIP独有的完整题干


    /**
     * Leaves each field at its declared default: null Strings, 0 ints, false isSelect, plus the
     * two explicit defaults, select "-1" and isSubmit 0.
     */
    public PracticeBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a Parcel carries no field
     * names, so adding, removing or reordering a field here without the same change there shifts
     * every later value onto the wrong field, for example a String read where an int was written.
     */
    protected PracticeBean(Parcel in) {
        id = in.readString();
        practice_id = in.readInt();
        paper_id = in.readString();
        real_score = in.readString();
        qid = in.readString();
        upload_answer = in.readString();
        accuracy = in.readString();
        used_time = in.readString();
        question_answer = in.readString();
        answer_range = in.readString();
        correct = in.readString();
        serial_number = in.readString();
        question_type = in.readInt();
        content = in.readString();
        grade = in.readString();
        paper_range = in.readString();
        create_time = in.readString();
        answer = in.readString();
        answer_parse = in.readString();
        creator = in.readString();
        state = in.readInt();
        semester = in.readString();
        type = in.readString();
        create_account = in.readString();
        // The boolean travels as one byte: writeToParcel writes 1 for true and 0 for false, and
        // any non-zero byte reads back as true.
        isSelect = in.readByte() != 0;
        is_favorite = in.readInt();
        time = in.readInt();
        select = in.readString();
        index = in.readInt();
        practice_type = in.readInt();
        knowledge_article = in.readString();
        stype = in.readInt();
        teacher_remark = in.readString();
        teacher_image_remark = in.readString();
        offline_type = in.readString();
        instrument_type_name = in.readString();
        set_score = in.readInt();
        local_wave_path = in.readString();
        name = in.readString();
        unit_name = in.readString();
        isSubmit = in.readInt();
        voice_low = in.readInt();
        detail = in.readString();
        making_explain = in.readString();
        textbook_id = in.readString();
        question_score = in.readString();
        custom_select = in.readString();
        custom_select_id = in.readString();
        custom_select_id2 = in.readString();
        custom_select_last_id2 = in.readString();
        custom_select_index = in.readInt();
        sub_id = in.readString();
        full_content = in.readString();
    }

    /**
     * Must stay the mirror of the Parcel constructor, with one write per field in the same order
     * and of the same kind (writeString/readString, writeInt/readInt, writeByte/readByte).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(practice_id);
        dest.writeString(paper_id);
        dest.writeString(real_score);
        dest.writeString(qid);
        dest.writeString(upload_answer);
        dest.writeString(accuracy);
        dest.writeString(used_time);
        dest.writeString(question_answer);
        dest.writeString(answer_range);
        dest.writeString(correct);
        dest.writeString(serial_number);
        dest.writeInt(question_type);
        dest.writeString(content);
        dest.writeString(grade);
        dest.writeString(paper_range);
        dest.writeString(create_time);
        dest.writeString(answer);
        dest.writeString(answer_parse);
        dest.writeString(creator);
        dest.writeInt(state);
        dest.writeString(semester);
        dest.writeString(type);
        dest.writeString(create_account);
        dest.writeByte((byte) (isSelect ? 1 : 0));
        dest.writeInt(is_favorite);
        dest.writeInt(time);
        dest.writeString(select);
        dest.writeInt(index);
        dest.writeInt(practice_type);
        dest.writeString(knowledge_article);
        dest.writeInt(stype);
        dest.writeString(teacher_remark);
        dest.writeString(teacher_image_remark);
        dest.writeString(offline_type);
        dest.writeString(instrument_type_name);
        dest.writeInt(set_score);
        dest.writeString(local_wave_path);
        dest.writeString(name);
        dest.writeString(unit_name);
        dest.writeInt(isSubmit);
        dest.writeInt(voice_low);
        dest.writeString(detail);
        dest.writeString(making_explain);
        dest.writeString(textbook_id);
        dest.writeString(question_score);
        dest.writeString(custom_select);
        dest.writeString(custom_select_id);
        dest.writeString(custom_select_id2);
        dest.writeString(custom_select_last_id2);
        dest.writeInt(custom_select_index);
        dest.writeString(sub_id);
        dest.writeString(full_content);
    }

    /**
     * 0 means the flattened form holds no file descriptors; every field is written as plain data.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name when unparcelling a PracticeBean;
     * createFromParcel delegates to the Parcel constructor, and newArray returns a typed array of
     * the given size filled with nulls.
     */
    public static final Creator<PracticeBean> CREATOR = new Creator<PracticeBean>() {
        @Override
        public PracticeBean createFromParcel(Parcel in) {
            return new PracticeBean(in);
        }

        @Override
        public PracticeBean[] newArray(int size) {
            return new PracticeBean[size];
        }
    };

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Bean-style accessors for the public isSelect flag; setSelect changes only isSelect and
     * leaves the String field select, which holds the chosen answer, untouched.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Returns the shallow copy made by Object.clone; because the class implements Cloneable the
     * catch branch is not reached, but if it were, the method would print the trace and return
     * null. Since every field is a String or a primitive, changing a field on the copy does not
     * affect the original.
     */
    @Override
    public PracticeBean clone() {
        PracticeBean o = null;
        try {
            o = (PracticeBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    /**
     * Lists every field for logging in declaration order, except that stype comes before
     * knowledge_article; a null String prints as null inside the quotes.
     */
    @Override
    public String toString() {
        return "PracticeBean{" +
                "id='" + id + '\'' +
                ", practice_id=" + practice_id +
                ", paper_id='" + paper_id + '\'' +
                ", real_score='" + real_score + '\'' +
                ", qid='" + qid + '\'' +
                ", upload_answer='" + upload_answer + '\'' +
                ", accuracy='" + accuracy + '\'' +
                ", used_time='" + used_time + '\'' +
                ", question_answer='" + question_answer + '\'' +
                ", answer_range='" + answer_range + '\'' +
                ", correct='" + correct + '\'' +
                ", serial_number='" + serial_number + '\'' +
                ", question_type=" + question_type +
                ", content='" + content + '\'' +
                ", grade='" + grade + '\'' +
                ", paper_range='" + paper_range + '\'' +
                ", create_time='" + create_time + '\'' +
                ", answer='" + answer + '\'' +
                ", answer_parse='" + answer_parse + '\'' +
                ", creator='" + creator + '\'' +
                ", state=" + state +
                ", semester='" + semester + '\'' +
                ", type='" + type + '\'' +
                ", create_account='" + create_account + '\'' +
                ", isSelect=" + isSelect +
                ", is_favorite=" + is_favorite +
                ", time=" + time +
                ", select='" + select + '\'' +
                ", index=" + index +
                ", practice_type=" + practice_type +
                ", stype=" + stype +
                ", knowledge_article='" + knowledge_article + '\'' +
                ", teacher_remark='" + teacher_remark + '\'' +
                ", teacher_image_remark='" + teacher_image_remark + '\'' +
                ", offline_type='" + offline_type + '\'' +
                ", instrument_type_name='" + instrument_type_name + '\'' +
                ", set_score=" + set_score +
                ", local_wave_path='" + local_wave_path + '\'' +
                ", name='" + name + '\'' +
                ", unit_name='" + unit_name + '\'' +
                ", isSubmit=" + isSubmit +
                ", voice_low=" + voice_low +
                ", detail='" + detail + '\'' +
                ", making_explain='" + making_explain + '\'' +
                ", textbook_id='" + textbook_id + '\'' +
                ", question_score='" + question_score + '\'' +
                ", custom_select='" + custom_select + '\'' +
                ", custom_select_id='" + custom_select_id + '\'' +
                ", custom_select_id2='" + custom_select_id2 + '\'' +
                ", custom_select_last_id2='" + custom_select_last_id2 + '\'' +
                ", custom_select_index=" + custom_select_index +
                ", sub_id='" + sub_id + '\'' +
                ", full_content='" + full_content + '\'' +
                '}';
    }
}
