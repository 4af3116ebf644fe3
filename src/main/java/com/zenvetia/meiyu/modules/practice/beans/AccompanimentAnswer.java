package com.zenvetia.meiyu.modules.practice.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 伴奏/享听音乐答案. background_files is a JSON array string of {name, audio, index, studyed}
 * that EBookMusicFragment reads for the electronic book's music list.
 */
public class AccompanimentAnswer extends BaseSingAnswer implements Parcelable {
    public String banzou_file;      // 伴奏
    public String background_files; // 背景音乐列表(JSON数组)

    protected AccompanimentAnswer(Parcel in) {
        super(in);
        banzou_file = in.readString();
        background_files = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(banzou_file);
        dest.writeString(background_files);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AccompanimentAnswer> CREATOR = new Creator<AccompanimentAnswer>() {
        @Override
        public AccompanimentAnswer createFromParcel(Parcel in) {
            return new AccompanimentAnswer(in);
        }

        @Override
        public AccompanimentAnswer[] newArray(int size) {
            return new AccompanimentAnswer[size];
        }
    };
}
