/*
 * Offers two student-archive GETs through the inherited BaseModel helper, each with its own
 * request type and its own endpoint constant.
 */
package com.zenvetia.meiyu.modules.archive.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.archive.vo.GetStudentArchivesRequest;
import com.zenvetia.meiyu.modules.archive.vo.StudentArchiversInfoRequest;

public class GetStudentArchivesModelImpl extends BaseModel {
    public void getStudentArchives(GetStudentArchivesRequest request, TransactionListener listener){
        get(URLs.getStudentArchives,request,listener);
    }
    /**
     * Unlike getStudentArchives, this one takes a StudentArchiversInfoRequest and targets
     * getStudentArchives2 rather than getStudentArchives.
     */
    public void getStudentArchives2(StudentArchiversInfoRequest request, TransactionListener listener) {
        get(URLs.getStudentArchives2, request, listener);
    }
}
