/*
 * Request for a student's archive list, paged by last_id alone; the no-arg constructor leaves
 * last_id at 0.
 */
package com.zenvetia.meiyu.modules.archive.vo;

import com.zenvetia.meiyu.base.BaseRequest;

public class GetStudentArchivesRequest extends BaseRequest {

    public int last_id;//    最后ID


    public GetStudentArchivesRequest() {
    }

    public GetStudentArchivesRequest(int last_id) {
        this.last_id = last_id;
    }
}
