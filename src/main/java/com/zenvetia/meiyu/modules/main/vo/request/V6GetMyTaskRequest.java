/*
 * Task query whose seven String fields all start as empty strings, so an unset field reads as ""
 * rather than null.
 */
package com.zenvetia.meiyu.modules.main.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class V6GetMyTaskRequest extends BaseRequest {
    public String school_id ="";//学校id
    public String homework_id = "";//任务id
    public String limit = "";//偏移量

    public String uid = "";
    public String state = "";//任务状态1-已分配；2-已选择；3-进行中；4-已完成
    public String student_no = "";//学号
    public String stype = "";//1:数学 2:语文
    public String time = "";//时间

}
