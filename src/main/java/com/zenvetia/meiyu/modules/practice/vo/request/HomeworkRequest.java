/*
 * Homework submission request: an integer school id, string ids for the homework and its record,
 * and a result string.
 */
package com.zenvetia.meiyu.modules.practice.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class HomeworkRequest extends BaseRequest {
    public int school_id;
    public String homework_id;
    public String homework_record_id;
    public String result;

    /**
     * The only constructor, so all four values must be supplied when the object is created.
     */
    public HomeworkRequest(int school_id, String homework_id, String homework_record_id, String result) {
        this.school_id = school_id;
        this.homework_id = homework_id;
        this.homework_record_id = homework_record_id;
        this.result = result;
    }
}
