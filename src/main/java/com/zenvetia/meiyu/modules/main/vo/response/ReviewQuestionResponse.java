package com.zenvetia.meiyu.modules.main.vo.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Same fields and parcel layout as GetReviewQuestionResponse.Data, as a standalone Parcelable.
 */
public class ReviewQuestionResponse implements Parcelable {

    public int review_id;
    public LinkedHashMap<Integer, ArrayList<PracticeBean>> questions;

    public ReviewQuestionResponse() {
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
        // Writes review_id, entry count, then each key followed by its list; questions must not be
        // null, and the constructor reads in the same order.
        dest.writeInt(this.questions.size());
        for (Map.Entry<Integer, ArrayList<PracticeBean>> entry : this.questions.entrySet()) {
            dest.writeInt(entry.getKey());
            dest.writeList(entry.getValue());
        }
    }

    protected ReviewQuestionResponse(Parcel in) {
        this.review_id = in.readInt();
        int questionsSize = in.readInt();
        // questions has no initializer, so this check always creates a new map; zero entries leave
        // it empty.
        if (this.questions == null) {
            this.questions = new LinkedHashMap<>();
        }
        for (int i = 0; i < questionsSize; i++) {
            Integer key = in.readInt();
            // PracticeBean's loader lets the list elements be unmarshalled.
            ArrayList<PracticeBean> value = in.readArrayList(PracticeBean.class.getClassLoader());
            this.questions.put(key, value);
        }
    }

    public static final Creator<ReviewQuestionResponse> CREATOR = new Creator<ReviewQuestionResponse>() {
        @Override
        public ReviewQuestionResponse createFromParcel(Parcel source) {
            return new ReviewQuestionResponse(source);
        }

        @Override
        public ReviewQuestionResponse[] newArray(int size) {
            return new ReviewQuestionResponse[size];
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
