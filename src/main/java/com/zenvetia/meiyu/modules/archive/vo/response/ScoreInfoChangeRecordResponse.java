package com.zenvetia.meiyu.modules.archive.vo.response;

/**
 * One change of a score item (getStudentScoreChangeRecord).
 */
public class ScoreInfoChangeRecordResponse {
    private String score;
    private String add_time;
    private String remark;

    public String getScore() {
        return score;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getRemark() {
        return remark;
    }
}
