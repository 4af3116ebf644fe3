/*
 * Extends the sung answer with a rhythm file path and a bpm value, both Strings, and parcels them
 * after the superclass fields.
 */
package com.zenvetia.meiyu.modules.practice.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class RhythmAnswer extends BaseSingAnswer implements Parcelable {

    public String rhythm_file;// 节奏  传回file的path
    public String bpm;// 用户上传

    /**
     * The only declared constructor takes a Parcel, so the class has no implicit no-argument
     * constructor; super(in) must run first because writeToParcel writes the superclass fields
     * before rhythm_file and bpm.
     */
    protected RhythmAnswer(Parcel in) {
        super(in);
        rhythm_file = in.readString();
        bpm = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(rhythm_file);
        dest.writeString(bpm);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RhythmAnswer> CREATOR = new Creator<RhythmAnswer>() {
        @Override
        public RhythmAnswer createFromParcel(Parcel in) {
            return new RhythmAnswer(in);
        }

        @Override
        public RhythmAnswer[] newArray(int size) {
            return new RhythmAnswer[size];
        }
    };
}
