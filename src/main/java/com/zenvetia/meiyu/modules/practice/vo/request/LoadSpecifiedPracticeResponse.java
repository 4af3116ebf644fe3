/*
 * Response holding a practice id and question lists keyed by integer, made Parcelable so it can be
 * passed between Android components. The write and read sides must keep the same field order:
 * first the id string, then an array of all keys, then, for each key, that key as an int followed
 * by its list.
 */
package com.zenvetia.meiyu.modules.practice.vo.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

public class LoadSpecifiedPracticeResponse extends CallbackBaseResponse {

    /**
     * Payload of the response.
     */
    public Data data;

    public static class Data implements Parcelable {
        public String practice_id;
        /**
         * A LinkedHashMap keeps insertion order, so keys are written, and read back into the new
         * map, in the order they were added.
         */
        public LinkedHashMap<Integer, ArrayList<PracticeBean>> questions;

        public Data(String practice_id, LinkedHashMap<Integer, ArrayList<PracticeBean>> questions) {
            this.practice_id = practice_id;
            this.questions = questions;
        }

        public Data() {
            super();
        }

        /**
         * Rebuilds the object by reading fields in exactly the order writeToParcel wrote them.
         */
        protected Data(Parcel in) {
            practice_id = in.readString();
            // The key array is read only to learn how many entries follow; the keys themselves are
            // read again one by one inside the loop.
            Object[] objects = in.readArray(Integer.class.getClassLoader());
            if (questions == null) {
                questions = new LinkedHashMap<>();
            }
            for (Object object : objects) {
                int key = in.readInt();
                // Each key read is paired with the list written right after it; two entries with
                // keys 1 and 3 yield two readInt and readArrayList pairs.
                questions.put(key, in.readArrayList(PracticeBean.class.getClassLoader()));
            }
        }

        /**
         * Required by Parcelable so Android can rebuild Data instances and arrays of them.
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
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(practice_id);
            // questions must be non-null here, or keySet throws.
            Set<Integer> keys = questions.keySet();
            // Writes the keys as an array first so the reader knows how many pairs follow.
            dest.writeArray(keys.toArray());
            // Writes each key again ahead of its list; the reading constructor relies on this
            // pairing.
            for (Integer key : keys) {
                dest.writeInt(key);
                dest.writeList(questions.get(key));
            }
        }
    }
}
