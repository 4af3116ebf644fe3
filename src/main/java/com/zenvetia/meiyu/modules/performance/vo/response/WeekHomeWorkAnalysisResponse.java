/*
 * Carries a weekly homework analysis whose Data holds one nested map: outer integer key to inner
 * integer key to a PracticeAnalysisBean list. Data travels through an Android Parcel.
 * writeToParcel writes the outer size, then for each outer key its inner size and each inner key
 * with its list. The Parcel constructor reads them back in that order.
 */
package com.zenvetia.meiyu.modules.performance.vo.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.performance.beans.PracticeAnalysisBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class WeekHomeWorkAnalysisResponse extends CallbackBaseResponse {
    public Data data ;

    /**
     * Builds Data up front, so a freshly made response already holds a Data with an empty map.
     */
    public WeekHomeWorkAnalysisResponse() {
        data = new Data();
    }

    public static class Data  implements Parcelable{

        public LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>>> data;

        /**
         * Starts empty so writeToParcel can call size without a null check.
         */
        public Data() {
            data = new LinkedHashMap<>();
        }

        /**
         * Example: the map {5:{7:[x]}} arrives as 1, 5, 1, 7, [x]. An outer count of zero leaves
         * data empty.
         */
        protected Data(Parcel in) {
            int size = in.readInt();
            // The field has no initializer, so the map is created here.
            if (data == null) {
                data = new LinkedHashMap<>();
            }
            for (int i = 0; i < size; i++) {
                Integer type = in.readInt();
                LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>> stringArrayListLinkedHashMap = new LinkedHashMap<>();
                int sizei = in.readInt();
                for (int j = 0; j < sizei; j++) {
                    Integer sub_id = in.readInt();
                    // The class loader lets readArrayList resolve the element classes written by
                    // writeList.
                    ArrayList<PracticeAnalysisBean> list = in.readArrayList(PracticeAnalysisBean.class.getClassLoader());
                    stringArrayListLinkedHashMap.put(sub_id, list);
                }
                data.put(type, stringArrayListLinkedHashMap);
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

        @Override
        public String toString() {
            return "Data{" +
                    ", questions=" + data +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // data must be non-null. Sizes precede entries so the reader knows how many pairs
            // follow, and the order here must match the Parcel constructor.
            parcel.writeInt(data.size());
            for (Map.Entry<Integer, LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>>> integerLinkedHashMapEntry : data.entrySet()) {
                parcel.writeInt(integerLinkedHashMapEntry.getKey());
                LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>> mapt = integerLinkedHashMapEntry.getValue();
                parcel.writeInt(mapt.size());
                for (Map.Entry<Integer, ArrayList<PracticeAnalysisBean>> entryt : mapt.entrySet()) {
                    parcel.writeInt(entryt.getKey());
                    parcel.writeList(entryt.getValue());
                }
            }
        }
    }
}
