package com.zenvetia.meiyu.modules.practice.beans;

import android.os.Parcel;

/**
 * 播放音乐的题目的答案：背景音乐地址和要唱的片段，起止时间为秒数字符串（如 "1.5" 和 "4.25"）。
 * 这些字段在 Parcel 中紧跟 BaseAnswer 的字段。
 */
public class BaseSingAnswer extends BaseAnswer {
    public String background_file; // 背景音乐
    public String start;           // 开始时间(秒)
    public String end;             // 结束时间(秒)

    public BaseSingAnswer() {
    }

    protected BaseSingAnswer(Parcel in) {
        super(in);
        background_file = in.readString();
        start = in.readString();
        end = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(background_file);
        dest.writeString(start);
        dest.writeString(end);
    }

    @Override
    public String toString() {
        return "BaseSingAnswer{" +
                "background_file='" + background_file + '\'' +
                ", start='" + start + '\'' +
                ", end='" + end + '\'' +
                '}';
    }
}
