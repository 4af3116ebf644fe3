/*
 * Response to a PK invitation: data holds the room ID and an ordered map from integer keys to
 * lists of practice beans. Data is Parcelable so it can be passed between Android components.
 * writeToParcel writes room_id, the entry count, then each key followed by its list, and the
 * Parcel constructor reads them back in that same order into a LinkedHashMap, keeping the key
 * order.
 */
package com.zenvetia.meiyu.modules.pk.vo.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 我邀同学PK
 */
public class InviteFriendPKResponse extends CallbackBaseResponse {

    public Data data;

    public static class Data implements Parcelable {
        public int room_id;
        /**
         * Insertion order is kept, so a map written as keys 3 then 1 is read back as 3 then 1.
         */
        public LinkedHashMap<Integer, ArrayList<PracticeBean>> question_list;// 题目列表

        public Data() {
        }

        /**
         * Reads must mirror writeToParcel exactly, because Parcel values carry no names and a
         * reordered read misreads every value after it.
         */
        protected Data(Parcel in) {
            room_id = in.readInt();
            int size = in.readInt();
            // The field has no initializer, so it is null here and a fresh map is made; a count of
            // 0 leaves an empty map rather than null.
            if (question_list == null) {
                question_list = new LinkedHashMap<>();
            }
            for (int i = 0; i < size; i++) {
                Integer key = in.readInt();
                // PracticeBean's class loader is passed so the list elements can be resolved when
                // they are rebuilt.
                ArrayList<PracticeBean> value = in.readArrayList(PracticeBean.class.getClassLoader());
                question_list.put(key, value);
            }
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(room_id);
            // Writing the count first lets the reader know how many key and list pairs follow;
            // question_list must be non-null here.
            dest.writeInt(question_list.size());
            for (Map.Entry<Integer, ArrayList<PracticeBean>> entry : question_list.entrySet()) {
                // For a map with keys 1 and 2 the parcel holds room_id, 2, 1, list, 2, list.
                dest.writeInt(entry.getKey());
                dest.writeList(entry.getValue());
            }
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no special content flags are reported.
            return 0;
        }

        /**
         * Parcelable needs this static field; Android calls it to rebuild a single Data or an
         * array of Data.
         */
        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        @Override
        public String toString() {
            return "Data{" +
                    "room_id=" + room_id +
                    ", questions=" + question_list +
                    '}';
        }
    }
}
