/*
 * Submits answer sheets by POSTing each request type to its own result endpoint through BaseModel.
 */
package com.zenvetia.meiyu.modules.practice.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.base.BaseRequest;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.practice.vo.request.HomeworkRequest;
import com.zenvetia.meiyu.modules.practice.vo.request.PracticeSubmitRequest;
import com.zenvetia.meiyu.modules.practice.vo.request.ReviewRequest;
import com.zenvetia.meiyu.modules.practice.vo.request.SimulationSubmitRequest;
import com.zenvetia.meiyu.modules.practice.vo.request.WeekHomeworkRequest;

public class ScantronModelImpl extends BaseModel implements IScantronModel {
    @Override
    public void practiceSubmit(BaseRequest request, TransactionListener listener) {
        // SimulationSubmitRequest is tested first and goes to URLs.UPLOADTESTRESULT, while
        // PracticeSubmitRequest goes to URLs.UPLOADPRACTICERESULT; any other BaseRequest sends
        // nothing, and the listener is never called.
        if(request instanceof SimulationSubmitRequest){
            post(URLs.UPLOADTESTRESULT,request,listener);
        }else if(request instanceof PracticeSubmitRequest){
            post(URLs.UPLOADPRACTICERESULT,request,listener);
        }
    }

    @Override
    public void homeworkSubmit(HomeworkRequest request, TransactionListener listener) {
        post(URLs.HOMEWORKTESTRESULT,request,listener);
    }

    @Override
    public void reviewSubmit(ReviewRequest request, TransactionListener listener) {
        post(URLs.UPLOADREVIEWRESULT,request,listener);

    }

    @Override
    public void weekHomeworkSubmit(WeekHomeworkRequest request, TransactionListener listener) {
        // Weekly homework has its own endpoint, separate from homeworkSubmit's
        // URLs.HOMEWORKTESTRESULT.
        post(URLs.WEEKHOMEWORKTESTRESULT,request,listener);

    }
}
