/*
 * Request body for a task list query with public fields that callers set directly. homework_id
 * defaults to 0 and the page size limit defaults to 10, and every other int starts at 0.
 */
package com.zenvetia.meiyu.modules.myHomeWork.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class GetMyTaskRequest extends BaseRequest {

    /**
     * 作业类型
     */
    public int type;
    /**
     * 作业id
     */
    public int homework_id = 0;
    /**
     * 作业状态
     */
    public int state;
    /**
     * 一页大小
     */
    public int limit = 10;
    public int time;
    public int school_id;
    public String student_no;
    public int uid;
}
