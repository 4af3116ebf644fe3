package com.zenvetia.meiyu.modules.im.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A group discussion of the logged-in student, stored in the IM database under the key
 * "uid_disId" and handed to the chat screen in a Bundle. The title rows of the discussion list
 * are beans of this class too (isTitle, titleType).
 */
public class DiscussionBean implements Parcelable {
    public String id;
    public int uid;
    public int dis_id;
    public String dis_name;
    public String headerUrl;
    public int createUid;
    public int dis_size;
    public int classroom_id;
    public boolean is_classroom_dis;
    public boolean is_open;
    public String is_shield;
    public String del;
    public String create_time;
    public String update_time;
    public boolean isTitle;
    public int titleType;

    public DiscussionBean() {
    }

    public DiscussionBean(boolean isTitle, int titleType) {
        this.isTitle = isTitle;
        this.titleType = titleType;
    }

    protected DiscussionBean(Parcel in) {
        id = in.readString();
        uid = in.readInt();
        dis_id = in.readInt();
        dis_name = in.readString();
        headerUrl = in.readString();
        createUid = in.readInt();
        dis_size = in.readInt();
        classroom_id = in.readInt();
        is_classroom_dis = in.readByte() != 0;
        is_open = in.readByte() != 0;
        is_shield = in.readString();
        del = in.readString();
        create_time = in.readString();
        update_time = in.readString();
        isTitle = in.readByte() != 0;
        titleType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(uid);
        dest.writeInt(dis_id);
        dest.writeString(dis_name);
        dest.writeString(headerUrl);
        dest.writeInt(createUid);
        dest.writeInt(dis_size);
        dest.writeInt(classroom_id);
        dest.writeByte((byte) (is_classroom_dis ? 1 : 0));
        dest.writeByte((byte) (is_open ? 1 : 0));
        dest.writeString(is_shield);
        dest.writeString(del);
        dest.writeString(create_time);
        dest.writeString(update_time);
        dest.writeByte((byte) (isTitle ? 1 : 0));
        dest.writeInt(titleType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DiscussionBean> CREATOR = new Creator<DiscussionBean>() {
        @Override
        public DiscussionBean createFromParcel(Parcel in) {
            return new DiscussionBean(in);
        }

        @Override
        public DiscussionBean[] newArray(int size) {
            return new DiscussionBean[size];
        }
    };

    public String getDis_name() {
        return dis_name;
    }
}
