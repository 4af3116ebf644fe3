/*
 * Response whose Data carries four integers (room_id, user_type, match_type, match_time), a
 * user_name and lists of PracticeBean keyed by integer in a LinkedHashMap. Data implements
 * Parcelable with a fixed field order: the four integers, then user_name, then the map size, then
 * each key followed by its list. The Parcel constructor reads in exactly that order, and any
 * mismatch shifts every later read. Adding, removing or reordering a field means changing
 * writeToParcel and the constructor together, in the same position.
 */
package com.zenvetia.meiyu.modules.pk.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class PkMasterMatchResponse extends CallbackBaseResponse {
    public Data data;


    public static class Data implements Parcelable {
        public int room_id;
        public int user_type;
        public int match_type;
        public int match_time;
        public String user_name;
        public LinkedHashMap<Integer,ArrayList<PracticeBean>> question_list;
        protected Data(Parcel in) {
            room_id = in.readInt();
            user_type = in.readInt();
            match_type = in.readInt();
            match_time = in.readInt();
            // user_name sits between the integers and the map size here, matching its position in
            // writeToParcel, so the size read next lines up.
            user_name = in.readString();
            int size = in.readInt();
            // With no field initializer this is always null at this point, so a fresh map is
            // created before any entries are added.
            if (question_list == null){
                question_list = new LinkedHashMap<>();
            }
            for(int i=0;i<size;i++){
                Integer key = in.readInt();
                // For a map {1:[a,b], 2:[c]} the stream after user_name holds 2, 1, list[a,b], 2,
                // list[c]; the loop runs twice and re-inserts keys 1 then 2, keeping their order.
                ArrayList<PracticeBean> value = in.readArrayList(PracticeBean.class.getClassLoader());
                question_list.put(key,value);
            }
        }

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

        public Data() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(room_id);
            dest.writeInt(user_type);
            dest.writeInt(match_type);
            dest.writeInt(match_time);
            dest.writeString(user_name);
            // Requires question_list to be non-null, so a Data built with the no-arg constructor
            // must have the map assigned before it is written.
            dest.writeInt(question_list.size());
            for (Map.Entry<Integer, ArrayList<PracticeBean>> de : question_list.entrySet()) {
                dest.writeInt(de.getKey());
                dest.writeList(de.getValue());
            }
        }

        @Override
        public String toString() {
            return "Data{" +
                    "room_id=" + room_id +
                    "user_type=" + user_type +
                    "match_type=" + match_type +
                    "match_time=" + match_time +
                    "user_name=" + user_name +
                    ", question_list=" + question_list +
                    '}';
        }
    }
}
