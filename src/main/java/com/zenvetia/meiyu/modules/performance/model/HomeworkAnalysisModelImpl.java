/*
 * Implements IHomeworkAnalysisModel by turning each homework-analysis request into a GET call on
 * the inherited get method, with the view passed to the constructor. The overall and weekly result
 * requests go out as whole objects. Both question-analysis calls share one address and differ only
 * in whether qid reaches the parameter map.
 */
package com.zenvetia.meiyu.modules.performance.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.performance.vo.request.HomeworkAnalysisRequest;
import com.zenvetia.meiyu.modules.performance.vo.request.HomeworkErrorAnalysisRequest;
import com.zenvetia.meiyu.modules.performance.vo.request.WeekHomeworkAnalysisRequest;

import java.util.Map;

public class HomeworkAnalysisModelImpl extends BaseModel implements IHomeworkAnalysisModel {

    public HomeworkAnalysisModelImpl(IBaseView baseView) {
        super(baseView);
    }

    @Override
    public void homeworkResultAnalyze(HomeworkAnalysisRequest request, TransactionListener listener) {

        get(URLs.GETHOMEWORKRESULTINFO, request, listener);
    }

    @Override
    public void WeekHomeworkResultAnalyze(WeekHomeworkAnalysisRequest request, TransactionListener listener) {

        get(URLs.GETWEEKHOMEWORKRESULTINFO, request, listener);

    }

    @Override
    public void getHomeworkErrorQuestionAnalyze(HomeworkErrorAnalysisRequest request, TransactionListener listener) {
        Map<String,String> params;
        // qid of -1 means no single question, so it is left out of the parameters
        if (request.qid!=-1){
            // Any other qid, including 0, is kept, so a request for question 5 carries qid=5.
            params = request.getMapParams("");
        }else {

            params = request.getMapParams("qid");
        }
        get(URLs.HOMEWORKERRORQUESTIONANALYZE,params, listener);
    }

    @Override
    public void getHomeworkAllQuestionAnalyze(HomeworkErrorAnalysisRequest request, TransactionListener listener) {

        // This uses the same address as the error analysis above, but it always passes "qid" to
        // getMapParams, as the -1 branch does. So all questions are requested, whatever the
        // request's qid holds.
        Map<String,String> params = request.getMapParams("qid");

        get(URLs.HOMEWORKERRORQUESTIONANALYZE,params, listener);
    }

}
