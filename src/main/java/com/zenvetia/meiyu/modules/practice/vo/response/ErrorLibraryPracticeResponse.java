package com.zenvetia.meiyu.modules.practice.vo.response;

/**
 * Data of errorQuestionTestResult: the record the submitted error practice was saved under.
 */
public class ErrorLibraryPracticeResponse {
    private String record_id;

    public String getRecord_id() {
        return record_id;
    }
}
