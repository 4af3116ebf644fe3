/*
 * Answers performance-analysis requests for an IPerformanceAnalysisView using two network paths.
 * Test result analysis, practice records and simulation all-question analysis go through the model
 * created in initModel. Their TransactionListener deserializes the JSON string before calling the
 * view. Error-question and all-question analysis call the API service directly, and
 * request.reqType picks the practice or the test endpoint. Every failure path ends in
 * getPerformanceAnalysisError, and the direct calls also toast a non-empty server message.
 */
package com.zenvetia.meiyu.modules.performance.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.enums.PracticeType;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.newNetWork.APIManager;
import com.zenvetia.meiyu.common.newNetWork.BaseCallBack;
import com.zenvetia.meiyu.modules.performance.model.IPerformanceAnalysisModel;
import com.zenvetia.meiyu.modules.performance.model.PerformanceAnalysisModelImpl;
import com.zenvetia.meiyu.modules.performance.view.IPerformanceAnalysisView;
import com.zenvetia.meiyu.modules.performance.vo.request.PerformanceAnalysisRequest;
import com.zenvetia.meiyu.modules.performance.vo.request.PracticeErrorQuestionAnalyzeRequest;
import com.zenvetia.meiyu.modules.performance.vo.response.LoadPracticeRecordResponse;
import com.zenvetia.meiyu.modules.performance.vo.response.PerformanceAnalysisResponse;
import com.zenvetia.meiyu.modules.performance.vo.response.SimulationAllQuestionAnalyzeResponse;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;
import com.zenvetia.meiyu.utils.JsonUtils;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.ArrayList;
import java.util.Map;

public class PerformanceAnalysisPresenterImpl extends BasePresenter<IPerformanceAnalysisView> implements IPerformanceAnalysisPresenter
{
	private IPerformanceAnalysisModel iPerformanceAnalysisModel;
	
	public PerformanceAnalysisPresenterImpl(IPerformanceAnalysisView iView)
	{
		super(iView);
	}

	@Override
	public void initModel()
	{
		iPerformanceAnalysisModel = new PerformanceAnalysisModelImpl(mView);
	}

	@Override
	public void testResultAnalyze(PerformanceAnalysisRequest request)
	{
		// Requires initModel to have run first. The listener's own success handling runs before
		// the response is parsed into PerformanceAnalysisResponse for the view.
		iPerformanceAnalysisModel.testResultAnalyze(request, new TransactionListener(mView) {
			@Override
			public void onSuccess(String response)
			{
				super.onSuccess(response);
				mView.testResultAnalyzeCallback(JsonUtils.deserialize(response, PerformanceAnalysisResponse.class));
			}
			
			@Override
			public void onFailure(NetWorkException e)
			{
				super.onFailure(e);
				mView.getPerformanceAnalysisError();
			}
		});
	}

	@Override
	public void loadPracticeRecord(PerformanceAnalysisRequest request)
	{
		// Same pattern as testResultAnalyze, but the result is parsed as
		// LoadPracticeRecordResponse.
		iPerformanceAnalysisModel.loadPracticeRecord(request, new TransactionListener(mView) {
			@Override
			public void onSuccess(String response)
			{
				super.onSuccess(response);
				mView.loadPracticeRecordCallback(JsonUtils.deserialize(response, LoadPracticeRecordResponse.class));
			}
			
			@Override
			public void onFailure(NetWorkException e)
			{
				super.onFailure(e);
				mView.getPerformanceAnalysisError();
			}
		});
	}

	@Override
	public void getPracticeErrorQuestionAnalyze(PracticeErrorQuestionAnalyzeRequest request) {
		// The request must not be null, since qid and reqType are read from it without a check.
		Map<String, String> params =null;
		// A qid of -1 adds "qid" to the names given to getMapParams; otherwise only "reqType" and
		// "m_student_id" are passed. For example, qid 12 gives
		// getMapParams("reqType","m_student_id").
		if (request.qid != -1) {
			params = request.getMapParams("reqType","m_student_id");
		} else {
			params = request.getMapParams("reqType","qid","m_student_id");
        }
		// Only PRACTICE and SIMULATION send a request. Any other reqType value sends nothing and
		// calls neither a success nor an error callback on the view.
		if(request.reqType == PracticeType.PRACTICE){
			APIManager.getInstance().getAPIService(mView)
					.practiceErrorQuestionAnalyze(params)
					.enqueue(new BaseCallBack<ArrayList<PracticeBean>>(mView) {
						@Override
						public void success(ArrayList<PracticeBean> response, int code, String msg) {
							mView.getPracticeErrorQuestionAnalyzeCallback(response);
						}

						@Override
						public void failure(int errorCode, String msg) {
							mView.getPerformanceAnalysisError();
							if (!StringUtils.isEmpty(msg)) {
								mView.showErrorToast(msg);
							}
						}
					});
		}else if(request.reqType == PracticeType.SIMULATION){
			// SIMULATION goes to testErrorQuestionAnalyze with the same parameters and the same
			// view callbacks as the practice branch.
			APIManager.getInstance().getAPIService(mView)
					.testErrorQuestionAnalyze(params)
					.enqueue(new BaseCallBack<ArrayList<PracticeBean>>(mView) {
						@Override
						public void success(ArrayList<PracticeBean> response, int code, String msg) {
							mView.getPracticeErrorQuestionAnalyzeCallback(response);
						}

						@Override
						public void failure(int errorCode, String msg) {
							mView.getPerformanceAnalysisError();
							if (!StringUtils.isEmpty(msg)) {
								mView.showErrorToast(msg);
							}
						}
					});
		}

	}

	@Override
	public void getPracticeAllQuestionAnalyze(PracticeErrorQuestionAnalyzeRequest request) {
		// qid is not checked here, so the three-name form is always used, as in the qid == -1 case
		// of getPracticeErrorQuestionAnalyze.
		Map<String, String> params = request.getMapParams("reqType","qid","m_student_id");
		// Both branches use the same endpoints as the error-question method and report to
		// getPracticeAllQuestionAnalyzeCallback. A reqType other than PRACTICE or SIMULATION again
		// sends nothing.
		if(request.reqType == PracticeType.PRACTICE){
			APIManager.getInstance().getAPIService(mView)
					.practiceErrorQuestionAnalyze(params)
					.enqueue(new BaseCallBack<ArrayList<PracticeBean>>(mView) {
						@Override
						public void success(ArrayList<PracticeBean> response, int code, String msg) {
							mView.getPracticeAllQuestionAnalyzeCallback(response);
						}

						@Override
						public void failure(int errorCode, String msg) {
							mView.getPerformanceAnalysisError();
							if (!StringUtils.isEmpty(msg)){
								mView.showErrorToast(msg);
							}
						}
					});
		}else if(request.reqType == PracticeType.SIMULATION){
			APIManager.getInstance().getAPIService(mView)
					.testErrorQuestionAnalyze(params)
					.enqueue(new BaseCallBack<ArrayList<PracticeBean>>(mView) {
						@Override
						public void success(ArrayList<PracticeBean> response, int code, String msg) {
							mView.getPracticeAllQuestionAnalyzeCallback(response);
						}

						@Override
						public void failure(int errorCode, String msg) {
							mView.getPerformanceAnalysisError();
							if (!StringUtils.isEmpty(msg)){
								mView.showErrorToast(msg);
							}
						}
					});
		}
	}

	@Override
	public void getSimulationAllQuestionAnalyze(PracticeErrorQuestionAnalyzeRequest request)
	{
		// Simulation all-question analysis goes through the model instead of APIManager. Its
		// response is parsed as SimulationAllQuestionAnalyzeResponse.
		iPerformanceAnalysisModel.getSimulationAllQuestionAnalyze(request, new TransactionListener(mView) {
			@Override
			public void onSuccess(String response)
			{
				super.onSuccess(response);
				mView.getSimulationAllQuestionAnalyzeCallback(JsonUtils.deserialize(response, SimulationAllQuestionAnalyzeResponse.class));
			}

			@Override
			public void onFailure(NetWorkException e)
			{
				super.onFailure(e);
				mView.getPerformanceAnalysisError();
			}
		});
	}

}
