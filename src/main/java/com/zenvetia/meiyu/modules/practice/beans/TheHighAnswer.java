/*
 * Carries a melody high-note answer through Android Parcels: the base class's fields go first,
 * then mid_file, userwords and banzou_file, and the Parcel constructor reads them back in that
 * same order.
 */
package com.zenvetia.meiyu.modules.practice.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>
 * 旋律高音答案
 */
public class TheHighAnswer extends BaseSingAnswer implements Parcelable {

    public String mid_file;
    public String userwords;// 用户填写答案
    public String banzou_file;

    /**
     * The strings must be read in the exact order writeToParcel writes them; swapping any two
     * would silently swap their values.
     */
    protected TheHighAnswer(Parcel in) {
        super(in);
        mid_file = in.readString();
        userwords = in.readString();
        banzou_file = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mid_file);
        dest.writeString(userwords);
        dest.writeString(banzou_file);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TheHighAnswer> CREATOR = new Creator<TheHighAnswer>() {
        @Override
        public TheHighAnswer createFromParcel(Parcel in) {
            return new TheHighAnswer(in);
        }

        @Override
        public TheHighAnswer[] newArray(int size) {
            return new TheHighAnswer[size];
        }
    };
}
