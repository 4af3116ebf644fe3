/*
 * Holds a list of score records, each with four string fields, inside the data block of a
 * BaseResponse.
 */
package com.zenvetia.meiyu.modules.pk.vo.response;

import com.zenvetia.meiyu.base.BaseResponse;

import java.util.List;

public class StudentArchivesScoreResponseV6 extends BaseResponse {

    public Data data;

    public class Data {

        public List<DataBean> score_record;

        public class DataBean{
            public String pf;
            public String grade;
            public String my_total_score;
            public String year;
        }
    }
}
