package com.zenvetia.meiyu.modules.im.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Discussion member record that Android can pass between components through a Parcel; CREATOR
 * rebuilds it by reading fields in the same order that writeToParcel writes them.
 */
public class DiscussionMemberVo implements Parcelable {

    public static final Creator<DiscussionMemberVo> CREATOR = new Creator<DiscussionMemberVo>() {
        @Override
        public DiscussionMemberVo createFromParcel(Parcel in) {
            return new DiscussionMemberVo(in);
        }

        @Override
        public DiscussionMemberVo[] newArray(int size) {
            return new DiscussionMemberVo[size];
        }
    };

    public String head_img;
    public String name;
    public int sex;
    public int uid;

    /**
     * Reads uid, head_img, name and sex in exactly the order writeToParcel writes them; changing
     * one order without the other mixes up the fields or breaks reading.
     */
    protected DiscussionMemberVo(Parcel in) {
        this.uid = in.readInt();
        this.head_img = in.readString();
        this.name = in.readString();
        this.sex = in.readInt();

    }


    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(uid);
        dest.writeString(head_img);
        dest.writeString(name);
        dest.writeInt(sex);
    }
}
