/*
 * Wraps a ComeInType together with one payload, either a single Parcelable or an untyped list, so
 * the pair can be passed through a Parcel. Each constructor sets only one payload, and the other
 * stays null. writeToParcel and the Parcel constructor must use the same order: parcelable, then
 * list, then comeInType.
 */
package com.zenvetia.meiyu.modules.practice.adapter;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvetia.meiyu.common.enums.ComeInType;

import java.util.ArrayList;

public class DataAdapter implements Parcelable {
    Parcelable parcelable;
    ArrayList datas;
    ComeInType comeInType;

    public DataAdapter(Parcelable parcelable, ComeInType comeInType) {
        this.parcelable = parcelable;
        this.comeInType = comeInType;
    }

    public DataAdapter(ArrayList datas, ComeInType comeInType) {
        this.datas = datas;
        this.comeInType = comeInType;
    }

    public DataAdapter() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.parcelable, 0);
        dest.writeList(this.datas);
        // writeValue stores the enum as a Serializable, and readValue returns it that way for the
        // cast in the Parcel constructor.
        dest.writeValue(this.comeInType);
    }

    protected DataAdapter(Parcel in) {
        // The fields are read back in exactly the order writeToParcel wrote them. If either side
        // is reordered, every later field is misread.
        this.parcelable = in.readParcelable(DataAdapter.class.getClassLoader());
        this.datas = in.readArrayList(DataAdapter.class.getClassLoader());
        this.comeInType = (ComeInType) in.readValue(ComeInType.class.getClassLoader());
    }

    /**
     * Android uses CREATOR to rebuild DataAdapter instances, and arrays of them, from a Parcel.
     */
    public static final Creator<DataAdapter> CREATOR = new Creator<DataAdapter>() {
        @Override
        public DataAdapter createFromParcel(Parcel source) {
            return new DataAdapter(source);
        }

        @Override
        public DataAdapter[] newArray(int size) {
            return new DataAdapter[size];
        }
    };
}
