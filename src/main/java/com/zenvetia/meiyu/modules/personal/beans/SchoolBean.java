/*
 * Holds a school's int id and name and can be written to and rebuilt from an Android Parcel.
 * writeToParcel writes the id and then the name, and the Parcel constructor reads them back in
 * that same order. Any field added to one side must be added at the same position on the other
 * side.
 */
package com.zenvetia.meiyu.modules.personal.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class SchoolBean implements Parcelable {

    public int id;
    public String name;

    public SchoolBean(int id, String name) {
        this.id = id;
        this.name = name;
    }


    /**
     * The no-argument constructor leaves id at 0 and name at null.
     */
    public SchoolBean() {

    }

    protected SchoolBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    /**
     * Android looks up CREATOR to rebuild SchoolBean objects from a Parcel, and it delegates to
     * the Parcel constructor above.
     */
    public static final Creator<SchoolBean> CREATOR = new Creator<SchoolBean>() {
        @Override
        public SchoolBean createFromParcel(Parcel in) {
            return new SchoolBean(in);
        }

        @Override
        public SchoolBean[] newArray(int size) {
            return new SchoolBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcelled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }
}
