/*
 * Paint-express answer upload request whose paper id, answer and question id are all strings,
 * unlike the integer paper_id in SimulationSubmitRequest.
 */
package com.zenvetia.meiyu.modules.practice.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class UploadPaintExpressAnswerRequest extends BaseRequest {
    public String paper_id;
    public String upload_answer;
    public String qid;

    public UploadPaintExpressAnswerRequest() {
    }

    public UploadPaintExpressAnswerRequest(String paper_id, String upload_answer, String qid) {
        this.paper_id = paper_id;
        this.upload_answer = upload_answer;
        this.qid = qid;
    }
}
