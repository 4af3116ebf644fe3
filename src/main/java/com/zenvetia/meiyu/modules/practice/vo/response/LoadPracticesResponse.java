package com.zenvetia.meiyu.modules.practice.vo.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A list of questions to answer. data.questions is keyed by the outer group (music 1, painting 2,
 * or a room id in PK) and then by question type; TestingActivity gets data as the "questions"
 * extra and hands it to ScantronActivity as "data", which joins each PracticeBean's id,
 * custom_select_id, time and select into the submitted result.
 */
public class LoadPracticesResponse extends CallbackBaseResponse {

    public Data data;

    public static class Data implements Parcelable {
        public String practice_id;
        public LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> questions;

        public Data() {
            questions = new LinkedHashMap<>();
        }

        /**
         * Reads practice_id, then the outer size and for each outer key its inner size and the
         * inner key/list pairs, in the order writeToParcel writes them.
         */
        protected Data(Parcel in) {
            practice_id = in.readString();
            int size = in.readInt();
            if (size >= 0) {
                questions = new LinkedHashMap<>();
                for (int i = 0; i < size; i++) {
                    int key = in.readInt();
                    LinkedHashMap<Integer, ArrayList<PracticeBean>> inner = new LinkedHashMap<>();
                    int innerSize = in.readInt();
                    for (int j = 0; j < innerSize; j++) {
                        int innerKey = in.readInt();
                        inner.put(innerKey, in.createTypedArrayList(PracticeBean.CREATOR));
                    }
                    questions.put(key, inner);
                }
            }
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(practice_id);
            // A null map is written as -1 and read back as null.
            dest.writeInt(questions == null ? -1 : questions.size());
            if (questions == null) {
                return;
            }
            for (Map.Entry<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> entry : questions.entrySet()) {
                dest.writeInt(entry.getKey());
                dest.writeInt(entry.getValue().size());
                for (Map.Entry<Integer, ArrayList<PracticeBean>> inner : entry.getValue().entrySet()) {
                    dest.writeInt(inner.getKey());
                    dest.writeTypedList(inner.getValue());
                }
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
