/*
 * Uses the same layout as the rhythm answer: a rhythm file path and a bpm String are added to the
 * sung answer and parcelled after the superclass fields.
 */
package com.zenvetia.meiyu.modules.practice.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class RhythmMonicaAnswer extends  BaseSingAnswer implements Parcelable {
    public String rhythm_file; // 节奏  传回file的path
    public String bpm; // 用户上传

    /**
     * Reads rhythm_file and then bpm after super(in), the same order writeToParcel uses; if either
     * side swapped the pair, the two values would arrive on each other's fields.
     */
    protected RhythmMonicaAnswer(Parcel in) {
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

    public static final Creator<RhythmMonicaAnswer> CREATOR = new Creator<RhythmMonicaAnswer>() {
        @Override
        public RhythmMonicaAnswer createFromParcel(Parcel in) {
            return new RhythmMonicaAnswer(in);
        }

        @Override
        public RhythmMonicaAnswer[] newArray(int size) {
            return new RhythmMonicaAnswer[size];
        }
    };
}
