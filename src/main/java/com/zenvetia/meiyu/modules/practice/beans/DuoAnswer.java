package com.zenvetia.meiyu.modules.practice.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 多声部演唱答案: the background music of BaseSingAnswer plus an accompaniment.
 */
public class DuoAnswer extends BaseSingAnswer implements Parcelable {
    public String banzou_file; // 伴奏

    protected DuoAnswer(Parcel in) {
        super(in);
        banzou_file = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(banzou_file);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DuoAnswer> CREATOR = new Creator<DuoAnswer>() {
        @Override
        public DuoAnswer createFromParcel(Parcel in) {
            return new DuoAnswer(in);
        }

        @Override
        public DuoAnswer[] newArray(int size) {
            return new DuoAnswer[size];
        }
    };
}
