/*
 * Request data for an operation on one question of a homework. Unlike the other requests here, it
 * does not extend BaseRequest, so it carries only these five fields.
 */
package com.zenvetia.meiyu.modules.myHomeWork.vo.request;

public class HomeworkErrorQuestionAnalyzeRequest {
    public int type;// 操作类型

    public int id;

    public int qid;// 题目id

    public String homework_id;

    public String homework_record_id;

    public HomeworkErrorQuestionAnalyzeRequest(int type, int id, int qid, String homework_id, String homework_record_id) {
        this.type = type;
        this.id = id;
        this.qid = qid;
        this.homework_id = homework_id;
        this.homework_record_id = homework_record_id;
    }

    /**
     * The no-argument constructor leaves the three ints at 0 and both id strings null.
     */
    public HomeworkErrorQuestionAnalyzeRequest() {
    }
}
