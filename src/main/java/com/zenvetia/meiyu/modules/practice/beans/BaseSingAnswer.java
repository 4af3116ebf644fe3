package com.zenvetia.meiyu.modules.practice.beans;

import android.os.Parcel;

/**
 * Answer of a question that plays music: the background music URL and the segment to sing, start
 * and end in seconds as strings (for example "1.5" and "4.25"). These fields follow BaseAnswer's
 * in the parcel.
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
