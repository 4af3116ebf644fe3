package com.zenvetia.meiyu.modules.pk.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.pk.vo.request.AppreciationDetailsRequest;
import com.zenvetia.meiyu.modules.pk.vo.request.ExaminationAnalysisRequest;
import com.zenvetia.meiyu.modules.pk.vo.request.ExerciseNotesRequest;
import com.zenvetia.meiyu.modules.pk.vo.request.GetAcademicRecordsRequest;
import com.zenvetia.meiyu.modules.pk.vo.request.GetTestResultInfoNewRequest;
import com.zenvetia.meiyu.modules.pk.vo.request.PracticeAnalysisRequest;

/**
 * 考试解析 练习解析
 *
 */
public class ModelImpl extends BaseModel{

    /**
     * 考试解析
     * @param request
     * @param callBack
     */
    public void getExaminationAnalysis(ExaminationAnalysisRequest request, TransactionListener callBack) {
        get(URLs.ExaminationAnalysisURL,request,callBack);
    }

    /**
     * 练习解析
     * @param request
     * @param callBack
     */
    public void getPracticeAnalysis(PracticeAnalysisRequest request, TransactionListener callBack) {
        get(URLs.PracticeAnalysisURL,request,callBack);
    }

    /**
     * 鉴赏界面详情
     * @param request
     * @param callBack
     */
    public void GetAppreciationDetails(AppreciationDetailsRequest request, TransactionListener callBack) {
        get(URLs.PracssURL,request,callBack);
    }

    /**
     * 获取学籍档案数据
     * @param request
     * @param callBack
     */
    public void GetXueDocumentDetails(GetAcademicRecordsRequest request, TransactionListener callBack) {
        get(URLs.getStudentArchivesScore,request,callBack);
    }

    /**
     * 考试分析
     * @param request
     * @param callBack
     */
    public void GetTestResultInfoNew(GetTestResultInfoNewRequest request, TransactionListener callBack) {
        get(URLs.GETTESTRESULTINFOV6,request,callBack);
    }

    /**
     * 查看作业笔记
     * @param request
     * @param callBack
     */
    public void ViewExercise(ExerciseNotesRequest request, TransactionListener callBack) {
        get(URLs.HOMEWORKERRORQUESTIONANALYZE,request,callBack);
    }
}
