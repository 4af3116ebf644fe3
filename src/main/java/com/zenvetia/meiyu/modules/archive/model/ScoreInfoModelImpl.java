/*
 * Both score queries go as GETs to the same EVALUATION endpoint that AcademicRecordsModelImpl also
 * uses, so only the request classes set them apart.
 */
package com.zenvetia.meiyu.modules.archive.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.archive.vo.request.ScoreInfoChangeRecordRequest;
import com.zenvetia.meiyu.modules.archive.vo.request.ScoreInfoRequest;

/**
 * 详细信息
 */
public class ScoreInfoModelImpl extends BaseModel {
    public void getStudentScoreDetail(ScoreInfoRequest request, TransactionListener listener) {
        get(URLs.EVALUATION, request, listener);
    }

    /**
     * Same endpoint and helper as getStudentScoreDetail; only the request type differs.
     */
    public void getStudentScoreChangeRecord(ScoreInfoChangeRecordRequest request,TransactionListener listener){
        get(URLs.EVALUATION,request,listener);
    }


}
