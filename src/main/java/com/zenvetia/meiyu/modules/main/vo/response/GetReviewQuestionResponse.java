package com.zenvetia.meiyu.modules.main.vo.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class GetReviewQuestionResponse extends CallbackBaseResponse {

    public Data data;

    /**
     * Static nested so it can be rebuilt from a Parcel without an enclosing response.
     */
    public static class Data implements Parcelable {
        public int review_id;
        /**
         * LinkedHashMap keeps question groups in insertion order, which the parcel write and read
         * preserve.
         */
        public LinkedHashMap<Integer, ArrayList<PracticeBean>> questions;

        public Data() {
        }


        /**
         * Describe the kinds of special objects contained in this Parcelable
         * instance's marshaled representation. For example, if the object will
         * include a file descriptor in the output of {@link #writeToParcel(Parcel, int)},
         * the return value of this method must include the
         * {@link #CONTENTS_FILE_DESCRIPTOR} bit.
         *
         * @return a bitmask indicating the set of special object types marshalled
         * by the Parcelable.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Flatten this object in to a Parcel.
         *
         * @param dest  The Parcel in which the object should be written.
         * @param flags Additional flags about how the object should be written.
         *              May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.review_id);
            // Layout is review_id, entry count, then a key and a list per entry; the constructor
            // below must read in exactly this order, and questions must be non-null here.
            dest.writeInt(this.questions.size());
            for (Map.Entry<Integer, ArrayList<PracticeBean>> entry : this.questions.entrySet()) {
                dest.writeInt(entry.getKey());
                dest.writeList(entry.getValue());
            }
        }

        protected Data(Parcel in) {
            this.review_id = in.readInt();
            int questionsSize = in.readInt();
            // questions has no initializer, so it is always null here and a fresh map is created;
            // an entry count of 0 yields an empty map.
            if (this.questions == null) {
                this.questions = new LinkedHashMap<>();
            }
            for (int i = 0; i < questionsSize; i++) {
                Integer key = in.readInt();
                // Lists are read with PracticeBean's class loader so their elements can be
                // recreated.
                ArrayList<PracticeBean> value = in.readArrayList(PracticeBean.class.getClassLoader());
                this.questions.put(key, value);
            }
        }

        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel source) {
                return new Data(source);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        @Override
        public String toString() {
            return "Data{" +
                    "review_id=" + review_id +
                    ", questions=" + questions +
                    '}';
        }
    }
}
