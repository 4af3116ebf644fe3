/*
 * Summarises one practice session (score, time, accuracy, name and stype) and passes it between
 * Android components through a Parcel; every value except stype is a String.
 */
package com.zenvetia.meiyu.modules.performance.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class PracticePerformanceBean implements Parcelable {

    public String id;
    public String score;
    public String used_time;
    public String create_time;
    /**
     * 准确率
     */
    public String avg_accuracy;

    public String name;
    public int stype;

    /**
     * Fields start null, and stype starts at 0, until they are set directly.
     */
    public PracticePerformanceBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes six Strings, then stype as an int; the Parcel constructor must read them in this same
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.score);
        dest.writeString(this.used_time);
        dest.writeString(this.create_time);
        dest.writeString(this.avg_accuracy);
        dest.writeString(this.name);
        dest.writeInt(this.stype);
    }

    /**
     * Mirrors writeToParcel field for field, so a new field must be added at the same position in
     * both.
     */
    protected PracticePerformanceBean(Parcel in) {
        this.id = in.readString();
        this.score = in.readString();
        this.used_time = in.readString();
        this.create_time = in.readString();
        this.avg_accuracy = in.readString();
        this.name = in.readString();
        this.stype = in.readInt();
    }

    /**
     * Used by Parcel to rebuild instances; newArray allocates the array without filling it.
     */
    public static final Creator<PracticePerformanceBean> CREATOR = new Creator<PracticePerformanceBean>() {
        @Override
        public PracticePerformanceBean createFromParcel(Parcel source) {
            return new PracticePerformanceBean(source);
        }

        @Override
        public PracticePerformanceBean[] newArray(int size) {
            return new PracticePerformanceBean[size];
        }
    };
}
