/*
 * Response whose data holds lists of PracticeBean keyed by integer, kept in a LinkedHashMap so
 * iteration follows insertion order. Data implements Parcelable: writeToParcel writes the map
 * size, then each key followed by its list, and the Parcel constructor reads them back in that
 * same sequence into a new map. Because both sides walk entries in order, a round trip keeps the
 * keys in their original order. The reader and the writer must change together, or the reader will
 * misread the stream.
 */
package com.zenvetia.meiyu.modules.pk.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class GetPkMasterQuestionsResponse extends CallbackBaseResponse {
    public Data data;


    public static class Data implements Parcelable {
        public LinkedHashMap<Integer,ArrayList<PracticeBean>> questions;
        protected Data(Parcel in) {
            int size = in.readInt();
            // The field has no initializer, so it is still null when the constructor body runs and
            // this branch always creates the map.
            if (questions == null){
                questions = new LinkedHashMap<>();
            }
            for(int i=0;i<size;i++){
                Integer key = in.readInt();
                // The class loader lets readArrayList rebuild the list elements; they are only
                // recoverable if writeList could write them as Parcel values.
                ArrayList<PracticeBean> value = in.readArrayList(PracticeBean.class.getClassLoader());
                questions.put(key,value);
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
            // Requires questions to be non-null, so an instance made with the no-arg constructor
            // must have its map set before it is parceled.
            dest.writeInt(questions.size());
            for (Map.Entry<Integer, ArrayList<PracticeBean>> de : questions.entrySet()) {
                dest.writeInt(de.getKey());
                dest.writeList(de.getValue());
            }
        }

        @Override
        public String toString() {
            return "Data{" +
                    "questions=" + questions +
                    '}';
        }
    }
}
