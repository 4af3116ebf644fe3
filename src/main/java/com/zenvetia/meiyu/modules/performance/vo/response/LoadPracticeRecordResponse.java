/*
 * Carries a practice record whose Data holds accuracy, time and analysis strings plus questions
 * grouped by integer key. Data travels through an Android Parcel: writeToParcel writes the fields
 * in a fixed order, and the Parcel constructor reads them back in that same order, rebuilding the
 * map in its original key order.
 */
package com.zenvetia.meiyu.modules.performance.vo.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.performance.beans.PracticeAnalysisBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

public class LoadPracticeRecordResponse extends CallbackBaseResponse {
    public Data data ;

    public static class Data implements Parcelable{
        public String practice_accuracy ;
        public String used_time ;
        public String analytical ;
        public LinkedHashMap<Integer,ArrayList<PracticeAnalysisBean>> questions ;

        /**
         * Reads must mirror writeToParcel exactly. For example, questions {1:[a,b], 3:[c]} is
         * written as the three strings, then [1,3], 1, [a,b], 3, [c], and is read back in two loop
         * passes.
         */
        protected Data(Parcel in) {
            practice_accuracy = in.readString();
            used_time = in.readString();
            analytical = in.readString();

            // The key array only tells how many key/list pairs follow
            Object data[] = in.readArray(Integer.class.getClassLoader());
            // The field has no initializer, so it is null at this point and a new map is made.
            if (questions == null) {
                questions = new LinkedHashMap<>();
            }
            for (Object bean : data){
                Integer type = in.readInt();
                ArrayList<PracticeAnalysisBean> list = in.readArrayList(PracticeAnalysisBean.class.getClassLoader());
                questions.put(type,list);
            }
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(practice_accuracy);
            dest.writeString(used_time);
            dest.writeString(analytical);
            // questions must be non-null here. The key array and the loop both come from this one
            // key set, so the number of pairs matches the array length the reader counts on.
            Set<Integer> strings = questions.keySet();
            dest.writeArray(strings.toArray());
            for (Integer s:strings){
                dest.writeInt(s);
                dest.writeList(questions.get(s));
            }
        }

        @Override
        public int describeContents() {
            return 0;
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
    }
}
