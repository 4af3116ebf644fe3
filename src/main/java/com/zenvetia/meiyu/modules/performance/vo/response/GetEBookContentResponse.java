/*
 * Models e-book content as three nested holders: the response holds a ListBean, which holds a
 * QuestionsBean, which holds two parts of practice questions. Each part is a list of groups, and
 * each group is a list of PracticeBean. Gson maps the JSON keys "1" and "2" onto the two part
 * fields through annotations, so the field names can differ from the keys. Every level implements
 * Parcelable and exposes the CREATOR field that Android looks up to rebuild it.
 */
package com.zenvetia.meiyu.modules.performance.vo.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;

import java.util.List;

public class GetEBookContentResponse implements Parcelable {

    private ListBean list;

    protected GetEBookContentResponse(Parcel in) {
    }

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }

    /**
     * Android requires this static CREATOR field to turn a parcel back into an instance and to
     * allocate typed arrays of this class.
     */
    public static final Creator<GetEBookContentResponse> CREATOR = new Creator<GetEBookContentResponse>() {
        @Override
        public GetEBookContentResponse createFromParcel(Parcel in) {
            return new GetEBookContentResponse(in);
        }

        @Override
        public GetEBookContentResponse[] newArray(int size) {
            return new GetEBookContentResponse[size];
        }
    };

    public static class ListBean implements Parcelable{

        private QuestionsBean questions;

        protected ListBean(Parcel in) {
        }

        public QuestionsBean getQuestions() {
            return questions;
        }

        public void setQuestions(QuestionsBean questions) {
            this.questions = questions;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {

        }

        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };

        /**
         * Holds the two question parts. The JSON keys are digits, which are not valid Java
         * identifiers, so the fields carry annotated names instead.
         */
        public static class QuestionsBean implements Parcelable{

            /**
             * 1 : [[],[...]]
             * 2 : [[],[...]]
             */

            @SerializedName("1")
            private List<List<PracticeBean>> part1;
            /**
             * Filled from the JSON key "2" and has the same list-of-groups shape as the first
             * part.
             */
            @SerializedName("2")
            private List<List<PracticeBean>> part2;

            protected QuestionsBean(Parcel in) {
            }

            public static final Creator<QuestionsBean> CREATOR = new Creator<QuestionsBean>() {
                @Override
                public QuestionsBean createFromParcel(Parcel in) {
                    return new QuestionsBean(in);
                }

                @Override
                public QuestionsBean[] newArray(int size) {
                    return new QuestionsBean[size];
                }
            };

            /**
             * The accessors keep the names get_$1 and set_$1 and read or replace the first part.
             * Gson fills the private fields directly rather than through them.
             */
            public List<List<PracticeBean>> get_$1() {
                return part1;
            }

            public void set_$1(List<List<PracticeBean>> part1) {
                this.part1 = part1;
            }

            /**
             * Returns the second part, the one read from key "2".
             */
            public List<List<PracticeBean>> get_$2() {
                return part2;
            }

            public void set_$2(List<List<PracticeBean>> part2) {
                this.part2 = part2;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {

            }
        }
    }
}
