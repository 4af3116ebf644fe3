/*
 * Message search hit made Parcelable so it can pass between Android components. The Parcel
 * constructor and writeToParcel must handle the same fields in the same order, since a Parcel
 * stores no field names.
 */
package com.zenvetia.meiyu.modules.im.vo.db;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchMessageVO implements Parcelable {

    public String id;
    public String uid;
    public String fromId;
    public long createTime;
    public String mark_name;
    public String friend_name;

    public String content;
    public boolean isMine;

    public String url;
    public String gender;

    public int disId;

    public SearchMessageVO() {
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them, so a new field has to go at the
     * same position in both.
     */
    public SearchMessageVO(Parcel in) {
        id = in.readString();
        uid = in.readString();
        fromId = in.readString();
        createTime = in.readLong();
        mark_name = in.readString();
        friend_name = in.readString();
        content = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        isMine = in.readByte() != 0;
        url = in.readString();
        gender = in.readString();
        disId = in.readInt();
    }

    /**
     * CREATOR is the static field Android looks up by name to rebuild instances and arrays from a
     * Parcel.
     */
    public static final Creator<SearchMessageVO> CREATOR = new Creator<SearchMessageVO>() {
        @Override
        public SearchMessageVO createFromParcel(Parcel in) {
            return new SearchMessageVO(in);
        }

        @Override
        public SearchMessageVO[] newArray(int size) {
            return new SearchMessageVO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(uid);
        dest.writeString(fromId);
        dest.writeLong(createTime);
        dest.writeString(mark_name);
        dest.writeString(friend_name);
        dest.writeString(content);
        dest.writeByte((byte) (isMine ? 1 : 0));
        dest.writeString(url);
        dest.writeString(gender);
        dest.writeInt(disId);
    }
}
