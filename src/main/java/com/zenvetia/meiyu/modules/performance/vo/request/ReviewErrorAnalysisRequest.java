package com.zenvetia.meiyu.modules.performance.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class ReviewErrorAnalysisRequest extends BaseRequest{

    public int type;//题型 1-全部 2-单选题 3-多选题 4-不定项 5-判断题 6-填空题 7-看图写话 8-完形填空 9-主观题 10-作文
    public String id; //doReviewID 作答id
    public String qid;

    /**
     * Leaves qid null, which makes the presenter take its getMapParams("qid") branch.
     */
    public ReviewErrorAnalysisRequest(int type, String id) {
        this.type = type;
        this.id = id;
    }

    public ReviewErrorAnalysisRequest(int type, String id,String qid) {
        this.type = type;
        this.id = id;
        this.qid = qid;
    }
}
