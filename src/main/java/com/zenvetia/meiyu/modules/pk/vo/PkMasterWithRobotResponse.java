/*
 * Response whose Data carries room_id, user_type and match_type plus lists of PracticeBean keyed
 * by integer in a LinkedHashMap. Data implements Parcelable: writeToParcel writes the three
 * integers, then the map size, then each key followed by its list, and the Parcel constructor
 * reads them back in that same order. The layout has no match_time or user_name, so a Parcel
 * written by another Data class with more fields will not read correctly here. Any field change
 * must be made in both methods at the same position.
 */
package com.zenvetia.meiyu.modules.pk.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class PkMasterWithRobotResponse extends CallbackBaseResponse {
    public Data data;


    public static class Data implements Parcelable {
        public int room_id;
        public int user_type;
        public int match_type;
        public LinkedHashMap<Integer,ArrayList<PracticeBean>> question_list;

        /**
         * These three reads must stay in the order writeToParcel writes them, before the map size,
         * or each later value is taken from the wrong slot.
         */
        protected Data(Parcel in) {
            room_id = in.readInt();
            user_type = in.readInt();
            match_type = in.readInt();

            int size = in.readInt();
            // The field has no initializer, so it is null here and the map is always created
            // before entries are read.
            if (question_list == null){
                question_list = new LinkedHashMap<>();
            }
            for(int i=0;i<size;i++){
                Integer key = in.readInt();
                // For a map {3:[x], 5:[y,z]} the stream after match_type holds 2, 3, list[x], 5,
                // list[y,z]; the loop runs twice and puts 3 then 5, keeping that order.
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

            // Requires question_list to be non-null, so an instance from the no-arg constructor
            // needs its map assigned before it is written.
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
                    ", question_list=" + question_list +
                    '}';
        }
    }
}
