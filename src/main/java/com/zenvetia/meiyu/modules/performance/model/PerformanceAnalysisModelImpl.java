/*
 * Implements IPerformanceAnalysisModel by choosing a server address and a parameter set for each
 * request and sending it through the inherited get call. Test results and practice records use
 * hand-built maps that hold only the student and either the paper id or the practice id. The
 * question-analysis calls convert the whole request with getMapParams, naming the fields to leave
 * out. The request type chooses between the practice and test analysis addresses, and a qid of -1
 * widens error analysis to every question.
 */
package com.zenvetia.meiyu.modules.performance.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.common.enums.PracticeType;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.performance.vo.request.PerformanceAnalysisRequest;
import com.zenvetia.meiyu.modules.performance.vo.request.PracticeErrorQuestionAnalyzeRequest;

import java.util.HashMap;
import java.util.Map;

public class PerformanceAnalysisModelImpl extends BaseModel implements IPerformanceAnalysisModel {

    public PerformanceAnalysisModelImpl(IBaseView baseView) {
        super(baseView);
    }

    @Override
    public void testResultAnalyze(PerformanceAnalysisRequest request, TransactionListener listener) {

        // The map is built by hand so that only student_id and one other id are sent. For example,
        // with paper_id "12" the request sends student_id and paper_id=12 to GETTESTRESULTINFO.
        Map<String,String> map = new HashMap<>();
        map.put("student_id",String.valueOf(request.student_id));
        // a paper_id of "-1" marks a practice rather than a test
        if ("-1".equals(request.paper_id)){
            map.put("practice_id",String.valueOf(request.practice_id));
            get(URLs.GETPRACTICERESULT,map,listener);
        }else {
            map.put("paper_id",String.valueOf(request.paper_id));
            get(URLs.GETTESTRESULTINFO,map,listener);
        }

    }


    @Override
    public void loadPracticeRecord(PerformanceAnalysisRequest request, TransactionListener listener) {
        // These are the same parameters as the practice branch of testResultAnalyze, but this
        // method sends them to GETPRACTICERESULT without checking paper_id.
        Map<String,String> map = new HashMap<>();
        map.put("student_id",String.valueOf(request.student_id));
        map.put("practice_id",String.valueOf(request.practice_id));

        get(URLs.GETPRACTICERESULT,map,listener);
    }

    @Override
    public void getPracticeErrorQuestionAnalyze(PracticeErrorQuestionAnalyzeRequest request, TransactionListener listener) {
        // The address follows reqType: PRACTICE selects the practice error-analysis address and
        // SIMULATION selects the test one.
        String url = null;
        if (request.reqType== PracticeType.PRACTICE){
            url = URLs.PRACTICEERRORQUESTIONANALYZE;
        }else  if (request.reqType==PracticeType.SIMULATION){
            url = URLs.TESTERRORQUESTIONANALYZE;
        }
        Map<String,String> params;
        // A qid other than -1 is kept, so only that question is analysed. A qid of -1 drops qid as
        // well, so every question is covered. In both branches reqType and m_student_id are left
        // out of the parameters.
        if (request.qid!=-1){
            params = request.getMapParams("reqType","m_student_id");
        }else {

            params = request.getMapParams("reqType","qid","m_student_id");
        }

        get(url,params,listener);

    }

    @Override
    public void getPracticeAllQuestionAnalyze(PracticeErrorQuestionAnalyzeRequest request, TransactionListener listener) {

        String url = null;
        if (request.reqType== PracticeType.PRACTICE){
            url = URLs.PRACTICEERRORQUESTIONANALYZE;
        }else  if (request.reqType==PracticeType.SIMULATION){
            url = URLs.TESTERRORQUESTIONANALYZE;
        }
        // This always drops qid, so the whole practice or simulation is analysed whatever qid
        // holds.
        Map<String,String> params = request.getMapParams("reqType","qid","m_student_id");

        get(url,params,listener);
    }

    @Override
    public void getSimulationAllQuestionAnalyze(PracticeErrorQuestionAnalyzeRequest request, TransactionListener listener) {
        // Unlike the two methods above, this keeps m_student_id. It always uses the test address
        // and never reads reqType.
        Map<String,String> params = request.getMapParams("reqType","qid");

        get(URLs.TESTERRORQUESTIONANALYZE,params,listener);
    }
}
