package com.zenvetia.meiyu.modules.pk.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

/**
 * 获取学业记录
 */
public class GetAcademicRecordsRequest extends BaseRequest {
    //3=一线 6=同步 7=校本 10=作业 13=拓展 8=直播课 9=测评
    public String stype;
    /**
     * stype above is a string code such as "10". These IDs stay null unless set.
     */
    public String student_id;
    public String school_id;

}
