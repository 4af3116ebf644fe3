package com.zenvetia.meiyu.modules.im.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A target of a forwarded message: a friend (type 0, id "uid_fid_0") or a discussion (type 1,
 * id "uid_disId_1").
 */
public class ForwardBean implements Parcelable {
    public String id;
    public int type;
    public int uid;
    public int fid;
    public int dis_id;
    public String name;
    public String markName;
    public String head_url;
    public String sex;

    public ForwardBean() {
    }

    protected ForwardBean(Parcel in) {
        id = in.readString();
        type = in.readInt();
        uid = in.readInt();
        fid = in.readInt();
        dis_id = in.readInt();
        name = in.readString();
        markName = in.readString();
        head_url = in.readString();
        sex = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(type);
        dest.writeInt(uid);
        dest.writeInt(fid);
        dest.writeInt(dis_id);
        dest.writeString(name);
        dest.writeString(markName);
        dest.writeString(head_url);
        dest.writeString(sex);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ForwardBean> CREATOR = new Creator<ForwardBean>() {
        @Override
        public ForwardBean createFromParcel(Parcel in) {
            return new ForwardBean(in);
        }

        @Override
        public ForwardBean[] newArray(int size) {
            return new ForwardBean[size];
        }
    };

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead_url() {
        return head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
