/*
 * Wraps two GETs through the inherited BaseModel helper: one whose endpoint the caller supplies,
 * and one fixed at getActivityAttendanceInfo.
 */
package com.zenvetia.meiyu.modules.archive.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.archive.vo.GetActionJoinDetailRequest;
import com.zenvetia.meiyu.modules.archive.vo.GetNewStudentArchivesRequest;

/**
 * 学生档案
 */
public class GetNewStudentArchivesModelImpl extends BaseModel {

    /**
     * The endpoint comes from the caller rather than from URLs, and this method adds no check on
     * it before handing it to get.
     */
    public void getNewStudentArchives(GetNewStudentArchivesRequest request,String url, TransactionListener listener) {
        get(url, request, listener);
    }

    public void getActionJoinDetail(GetActionJoinDetailRequest request, TransactionListener listener) {
        get(URLs.getActivityAttendanceInfo, request, listener);
    }
}
