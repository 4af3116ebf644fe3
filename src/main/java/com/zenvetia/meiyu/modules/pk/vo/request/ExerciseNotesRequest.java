package com.zenvetia.meiyu.modules.pk.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

/**
 * 练习-笔记-保存
 */
public class ExerciseNotesRequest extends BaseRequest {
    /**
     * The note is tied to this test, its test record and the question qid.
     */
    public String homework_id;//测试ID
    public String homework_record_id;//测试记录ID
    public String qid;//题目ID
    public String type;//0练习 1考试2直播
}
