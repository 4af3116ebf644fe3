/*
 * Request for the change history of one score item, identified by an evaluation id and an item
 * field, for one student; all three fields start as null.
 */
package com.zenvetia.meiyu.modules.archive.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class ScoreInfoChangeRecordRequest extends BaseRequest {
    private String evaluation_id;
    private String item_fd;
    private String mobile_student_id;


    public void setMobile_student_id(String mobile_student_id) {
        this.mobile_student_id = mobile_student_id;
    }

    public void setEvaluation_id(String evaluation_id) {
        this.evaluation_id = evaluation_id;
    }

    public void setItem_fd(String item_fd) {
        this.item_fd = item_fd;
    }
}
