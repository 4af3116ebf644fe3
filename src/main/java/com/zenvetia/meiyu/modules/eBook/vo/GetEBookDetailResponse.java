package com.zenvetia.meiyu.modules.eBook.vo;

import com.google.gson.annotations.SerializedName;
import com.zenvetia.meiyu.base.BaseResponse;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;

import java.util.List;

/**
 * The answer of a textbook's content (getTextbookContent): the songs of each unit, under
 * data.list.questions["1"], one inner list per unit.
 */
public class GetEBookDetailResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ListBean list;

        public ListBean getList() {
            return list;
        }
    }

    public static class ListBean {
        private QuestionsBean questions;

        public QuestionsBean getQuestions() {
            return questions;
        }
    }

    public static class QuestionsBean {
        @SerializedName("1")
        private List<List<PracticeBean>> _$1;

        public List<List<PracticeBean>> get_$1() {
            return _$1;
        }
    }
}
