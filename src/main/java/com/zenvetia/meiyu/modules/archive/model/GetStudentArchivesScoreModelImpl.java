package com.zenvetia.meiyu.modules.archive.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.pk.vo.request.GetAcademicRecordsRequest;

/**
 * 获取学生档案 积分数量
 */
public class GetStudentArchivesScoreModelImpl extends BaseModel {
    /**
     * The request's fields are sent as the query parameters.
     */
    public void getStudentArchivesScore(GetAcademicRecordsRequest request, TransactionListener listener){
        get(URLs.getStudentArchivesScore,request,listener);
    }
}
