package com.zenvetia.meiyu.modules.im.beans;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;

import com.lidroid.xutils.db.annotation.Id;

/**
 * One chat message, stored in the IM database (one row per message, key "uid_fromId_timeLog")
 * and handed between the chat screens and ChatService in Bundles.
 */
public class ChatBean implements Parcelable {
    @Id
    public String id;
    public int uid;
    public int fromId;
    public int disId;
    public boolean is_dis;
    /** 本人发出的消息；收到的消息置为 false。 */
    public boolean isMine = true;
    /** 消息类型 0 公告消息  1普通消息 */
    public int type = 1;
    public int content_type;
    public String content;
    public long createTime;
    public long timeLog;
    public int msgId;
    public String friend_name;
    public String mark_name;
    public String disMarkName;
    public String headerUrl;
    public String sex;
    public String imagePath;
    public String image_thumbnail;
    public int image_width;
    public int image_height;
    public int image_size;
    /** 0 sending, 1 sent, 2 failed. */
    public int message_send_status;
    public int progress;
    public boolean isUploaded;
    /** The parsed text of the row, kept so that a reused view skips parsing (not stored). */
    private transient SpannableString spannableString;

    public ChatBean() {
    }

    protected ChatBean(Parcel in) {
        id = in.readString();
        uid = in.readInt();
        fromId = in.readInt();
        disId = in.readInt();
        is_dis = in.readByte() != 0;
        isMine = in.readByte() != 0;
        type = in.readInt();
        content_type = in.readInt();
        content = in.readString();
        createTime = in.readLong();
        timeLog = in.readLong();
        msgId = in.readInt();
        friend_name = in.readString();
        mark_name = in.readString();
        disMarkName = in.readString();
        headerUrl = in.readString();
        sex = in.readString();
        imagePath = in.readString();
        image_thumbnail = in.readString();
        image_width = in.readInt();
        image_height = in.readInt();
        image_size = in.readInt();
        message_send_status = in.readInt();
        progress = in.readInt();
        isUploaded = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(uid);
        dest.writeInt(fromId);
        dest.writeInt(disId);
        dest.writeByte((byte) (is_dis ? 1 : 0));
        dest.writeByte((byte) (isMine ? 1 : 0));
        dest.writeInt(type);
        dest.writeInt(content_type);
        dest.writeString(content);
        dest.writeLong(createTime);
        dest.writeLong(timeLog);
        dest.writeInt(msgId);
        dest.writeString(friend_name);
        dest.writeString(mark_name);
        dest.writeString(disMarkName);
        dest.writeString(headerUrl);
        dest.writeString(sex);
        dest.writeString(imagePath);
        dest.writeString(image_thumbnail);
        dest.writeInt(image_width);
        dest.writeInt(image_height);
        dest.writeInt(image_size);
        dest.writeInt(message_send_status);
        dest.writeInt(progress);
        dest.writeByte((byte) (isUploaded ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChatBean> CREATOR = new Creator<ChatBean>() {
        @Override
        public ChatBean createFromParcel(Parcel in) {
            return new ChatBean(in);
        }

        @Override
        public ChatBean[] newArray(int size) {
            return new ChatBean[size];
        }
    };

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMark_name(String mark_name) {
        this.mark_name = mark_name;
    }

    public void setDisMarkName(String disMarkName) {
        this.disMarkName = disMarkName;
    }

    public SpannableString getSpannableString() {
        return spannableString;
    }

    public void setSpannableString(SpannableString spannableString) {
        this.spannableString = spannableString;
    }
}
