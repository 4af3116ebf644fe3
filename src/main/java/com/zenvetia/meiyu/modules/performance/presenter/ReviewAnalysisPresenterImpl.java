/*
 * Presenter for the review analysis screen, reporting every outcome to the view given to its
 * constructor. The two review queries call the APIManager service with a parameter map and answer
 * through BaseCallBack. uploadDelError instead goes through the model built in initModel and gets
 * back a raw JSON string. initModel must run before uploadDelError, because it is the only place
 * the model field is assigned.
 */
package com.zenvetia.meiyu.modules.performance.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.newNetWork.APIManager;
import com.zenvetia.meiyu.common.newNetWork.BaseCallBack;
import com.zenvetia.meiyu.modules.performance.model.IReviewAnalysisModel;
import com.zenvetia.meiyu.modules.performance.model.ReviewAnalysisModelImpl;
import com.zenvetia.meiyu.modules.performance.view.IReviewAnalysisView;
import com.zenvetia.meiyu.modules.performance.vo.request.GetReviewResultRequest;
import com.zenvetia.meiyu.modules.performance.vo.request.ReviewErrorAnalysisRequest;
import com.zenvetia.meiyu.modules.performance.vo.response.GetReviewResultResponse;
import com.zenvetia.meiyu.modules.performance.vo.response.ReviewErrorAnalysisResponse;
import com.zenvetia.meiyu.modules.practice.vo.request.UploadDelErrorRequest;
import com.zenvetia.meiyu.modules.practice.vo.response.UploadDelErrorResponse;
import com.zenvetia.meiyu.utils.JsonUtils;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class ReviewAnalysisPresenterImpl extends BasePresenter<IReviewAnalysisView> implements IReviewAnalysisPresenter {

    /**
     * Assigned only in initModel and null until then, so uploadDelError depends on that call
     * having been made.
     */
    IReviewAnalysisModel iReviewAnalysisModel;

    /**
     * Hands the view to BasePresenter; the callbacks below report to the inherited mView.
     */
    public ReviewAnalysisPresenterImpl(IReviewAnalysisView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        iReviewAnalysisModel= new ReviewAnalysisModelImpl(mView);
    }



    @Override
    public void getReviewResult(GetReviewResultRequest req) {
        Map<String, String> params=null;
        // A null request is allowed here: it becomes an empty LinkedHashMap, so the service is
        // called with no parameters.
        if (req!=null){
            params = req.getMapParams();
        }else {
            params = new LinkedHashMap<String, String>();
        }
        APIManager.getInstance()
                .getAPIService(mView)
                .getReviewResult(params)
                .enqueue(new BaseCallBack<GetReviewResultResponse>(mView) {
                    @Override
                    public void success(GetReviewResultResponse result, int code, String message) {
                        mView.getReviewResultCallback(result);
                    }

                    @Override
                    public void failure(int code, String message) {
                        // Errors always reach getReviewAnalysisError. The toast is added only when
                        // message is not empty, so a failure with no message shows nothing beyond
                        // that hook.
                        mView.getReviewAnalysisError();
                        if (!StringUtils.isEmpty(message))
                            mView.showErrorToast(message);
                    }
                });
    }


    @Override
    public void reviewErrorQuestionAnalyze(ReviewErrorAnalysisRequest req){
        Map<String, String> params=null;


        // req is read without a null check, so a request is required. qid is null when the
        // two-argument constructor was used, and that case takes the getMapParams overload given
        // the name "qid".
        if (req.qid!=null){
            params=req.getMapParams();
        }else{
            params=req.getMapParams("qid");
        }

        APIManager.getInstance()
                .getAPIService(mView)
                .reviewErrorQuestionAnalyze(params)
                .enqueue(new BaseCallBack<ArrayList<ReviewErrorAnalysisResponse>>(mView) {
                    @Override
                    public void success(ArrayList<ReviewErrorAnalysisResponse> result, int code, String message) {
                        // Resolves to the ArrayList overload of getReviewResultCallback, not the
                        // one getReviewResult uses.
                        mView.getReviewResultCallback(result);

                    }

                    @Override
                    public void failure(int code, String message) {
                        mView.getReviewAnalysisError();
                        if (!StringUtils.isEmpty(message))
                            mView.showErrorToast(message);
                    }
                });


    }


    /**
     * 上传删除错题id
     * @param req
     */
    @Override
    public void uploadDelError(UploadDelErrorRequest req) {
        iReviewAnalysisModel.uploadDelError(req, new TransactionListener(){

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The listener hands back a JSON string, which is turned into an
                // UploadDelErrorResponse before it reaches the view.
                mView.uploadDelErrorCallback(JsonUtils.deserialize(result, UploadDelErrorResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.uploadDelError();
            }


        });
    }



}
