package com.zenvetia.meiyu.modules.practice.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 各题型答案的基类。答案由 Gson 从 PracticeBean.answer（或 question_answer）解析，带有
 * BaseTestingFragment 显示的两张乐谱图片。子类先调用 super(in) 和 super.writeToParcel，
 * 所以这些字段在 Parcel 的最前面。每个具体答案类声明自己的 CREATOR。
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
