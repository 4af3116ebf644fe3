package com.zenvetia.meiyu.modules.practice.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base of every question answer. The answers are parsed with Gson from PracticeBean.answer (or
 * question_answer) and carry the two notation pictures that BaseTestingFragment shows. Subclasses
 * call super(in) first and super.writeToParcel first, so these fields lead the parcel. Each
 * concrete answer declares its own CREATOR.
 */
public class BaseAnswer implements Parcelable {
    public String wx_music_pic; // 五线谱图片
    public String jp_music_pic; // 简谱图片

    public BaseAnswer() {
    }

    protected BaseAnswer(Parcel in) {
        wx_music_pic = in.readString();
        jp_music_pic = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(wx_music_pic);
        dest.writeString(jp_music_pic);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
