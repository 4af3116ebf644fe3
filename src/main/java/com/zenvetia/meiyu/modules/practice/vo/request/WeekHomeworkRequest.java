/*
 * Weekly homework submission request; its homework and record ids are integers, unlike the string
 * ids in HomeworkRequest.
 */
package com.zenvetia.meiyu.modules.practice.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class WeekHomeworkRequest extends BaseRequest {
    public int homework_id;
    public int homework_record_id;
    public int homework_record_week_id;
    public String result;

    /**
     * The only constructor, so all three ids and the result must be supplied when the object is
     * created.
     */
    public WeekHomeworkRequest(int homework_id, int homework_record_id, int homework_record_week_id, String result) {
        this.homework_id = homework_id;
        this.homework_record_id = homework_record_id;
        this.homework_record_week_id = homework_record_week_id;
        this.result = result;
    }
}
