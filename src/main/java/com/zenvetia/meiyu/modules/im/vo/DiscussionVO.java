/*
 * Discussion record carried across Android components through a Parcel, with a CREATOR that calls
 * the protected Parcel constructor.
 */
package com.zenvetia.meiyu.modules.im.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class DiscussionVO implements Parcelable {
    public String topic;
    public int is_open;
    public int is_classroom;
    public int create_time;
    public int update_time;
    public int classroom_id;
    public int uid;
    public int id;
    public String head;


    /**
     * The read order must match writeToParcel: topic, is_open, is_classroom, create_time,
     * update_time, uid, id, head, classroom_id. classroom_id comes last although it is declared
     * before uid, so reordering by declaration would shift every later value.
     */
    protected DiscussionVO(Parcel in) {
        topic = in.readString();
        is_open = in.readInt();
        is_classroom = in.readInt();
        create_time = in.readInt();
        update_time = in.readInt();
        uid = in.readInt();
        id = in.readInt();
        head = in.readString();
        classroom_id = in.readInt();

    }

    /**
     * Required by Parcelable; newArray only allocates an array of nulls of the given size.
     */
    public static final Creator<DiscussionVO> CREATOR = new Creator<DiscussionVO>() {
        @Override
        public DiscussionVO createFromParcel(Parcel in) {
            return new DiscussionVO(in);
        }

        @Override
        public DiscussionVO[] newArray(int size) {
            return new DiscussionVO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(topic);
        dest.writeInt(is_open);
        dest.writeInt(is_classroom);
        dest.writeInt(create_time);
        dest.writeInt(update_time);
        dest.writeInt(uid);
        dest.writeInt(id);
        dest.writeString(head);
        // Written last to mirror the constructor, which reads it last.
        dest.writeInt(classroom_id);
    }
}
