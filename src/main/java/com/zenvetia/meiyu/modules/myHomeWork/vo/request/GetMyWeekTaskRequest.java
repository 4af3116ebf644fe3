/*
 * Request body that identifies one homework and one of its records by id.
 */
package com.zenvetia.meiyu.modules.myHomeWork.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class GetMyWeekTaskRequest extends BaseRequest {

    public int homework_id;
    public int homework_record_id;
}
