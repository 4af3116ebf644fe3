/*
 * Holds a performance analysis: score, accuracy, time and analysis strings, gold and status ints,
 * and questions grouped by an outer and an inner integer key. It travels through an Android
 * Parcel. writeToParcel writes the leading strings, the nested map and the remaining fields in a
 * fixed order, and the Parcel constructor reads them back in exactly that order. A subclass can
 * call the Parcel constructor to rebuild its own type from this layout.
 */
package com.zenvetia.meiyu.modules.performance.vo.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvetia.meiyu.modules.performance.beans.PracticeAnalysisBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class PerformanceAnalysisResponse implements Parcelable {

    public String test_score;
    public String paper_score;
    public String practice_accuracy;
    public String used_time;
    public String analytical;

    /**
     * Maps outer key to inner key to bean list. LinkedHashMap keeps insertion order, so a parcel
     * round trip preserves the key order.
     */
    public LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>>> questions;
    public int add_gold_num;
    public int mine_gold_num;
    public int is_limit;
    public int is_received;
    public String instrument_type_name;
    public String growth_score;
    public String accuracy;

    /**
     * Starts with an empty map so writeToParcel can call size on it even when nothing was added.
     */
    public PerformanceAnalysisResponse() {
        questions = new LinkedHashMap<>();
    }


    protected PerformanceAnalysisResponse(Parcel in) {

        test_score = in.readString();
        paper_score = in.readString();
        practice_accuracy = in.readString();
        used_time = in.readString();
        analytical = in.readString();

        // Outer entry count, which writeToParcel writes first. A count of zero yields an empty
        // map.
        int size = in.readInt();
        // Neither an initializer nor the other constructor has run, so questions is null here and
        // a fresh map is made.
        if (questions == null) {
            questions = new LinkedHashMap<>();
        }
        // Trace: for {1:{10:[a]}, 2:{20:[b],21:[c]}} the reader gets 2, then 1, 1, 10, [a], then
        // 2, 2, 20, [b], 21, [c]. That gives two outer passes, with one and then two inner passes.
        for (int i = 0; i < size; i++) {
            Integer type = in.readInt();
            LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>> stringArrayListLinkedHashMap = new LinkedHashMap<>();
            int sizei = in.readInt();
            for (int j = 0; j < sizei; j++) {
                Integer sub_id = in.readInt();
                // The class loader lets readArrayList resolve the element classes that writeList
                // recorded.
                ArrayList<PracticeAnalysisBean> list = in.readArrayList(PracticeAnalysisBean.class.getClassLoader());
                stringArrayListLinkedHashMap.put(sub_id, list);
            }
            questions.put(type, stringArrayListLinkedHashMap);
        }
        // These reads come after the map block in the same order as the writes. Moving a field on
        // one side only would shift every later read.
        add_gold_num = in.readInt();
        mine_gold_num = in.readInt();
        is_limit = in.readInt();
        is_received = in.readInt();
        instrument_type_name = in.readString();
        growth_score = in.readString();
        accuracy = in.readString();

    }

    @Override
    public String toString() {
        return "Data{" +
                "test_score='" + test_score + '\'' +
                ", paper_score='" + paper_score + '\'' +
                ", practice_accuracy='" + practice_accuracy + '\'' +
                ", used_time='" + used_time + '\'' +
                ", analytical='" + analytical + '\'' +
                ", questions=" + questions +
                "', add_gold_num='" + add_gold_num + '\'' +
                ", mine_gold_num='" + mine_gold_num + '\'' +
                ", is_limit='" + is_limit + '\'' +
                ", is_received='" + is_received + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(test_score);
        parcel.writeString(paper_score);
        parcel.writeString(practice_accuracy);
        parcel.writeString(used_time);
        parcel.writeString(analytical);
        // Each level writes its size before its entries so the reader knows how many pairs follow.
        // questions must be non-null.
        parcel.writeInt(questions.size());
        for (Map.Entry<Integer, LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>>> entry : questions.entrySet()) {
            parcel.writeInt(entry.getKey());
            LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>> mapt = entry.getValue();
            parcel.writeInt(mapt.size());
            for (Map.Entry<Integer, ArrayList<PracticeAnalysisBean>> entryt : mapt.entrySet()) {
                parcel.writeInt(entryt.getKey());
                parcel.writeList(entryt.getValue());
            }
        }

        parcel.writeInt(add_gold_num);
        parcel.writeInt(mine_gold_num);
        parcel.writeInt(is_limit);
        parcel.writeInt(is_received);
        parcel.writeString(instrument_type_name);
        parcel.writeString(growth_score);
        parcel.writeString(accuracy);
    }

    /**
     * Android looks up this static field to rebuild instances. HomeworkAnalysisResponse declares
     * its own so that it rebuilds as the subclass.
     */
    public static final Creator<PerformanceAnalysisResponse> CREATOR = new Creator<PerformanceAnalysisResponse>() {
        @Override
        public PerformanceAnalysisResponse createFromParcel(Parcel in) {
            return new PerformanceAnalysisResponse(in);
        }

        @Override
        public PerformanceAnalysisResponse[] newArray(int size) {
            return new PerformanceAnalysisResponse[size];
        }
    };
}
