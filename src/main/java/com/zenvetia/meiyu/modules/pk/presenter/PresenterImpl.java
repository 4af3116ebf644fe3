/*
 * Groups several report and exercise queries behind one class, with each method taking the view it
 * reports to. Four methods build a parameter map and call APIManager's service with a typed
 * BaseCallBack. The other two go through the shared ModelImpl with a TransactionListener and parse
 * the reply string with fastjson. Every success path hands the parsed object to a view callback,
 * and every failure path calls the view's error callback. The four APIManager methods also show a
 * toast when the failure has a message.
 */
package com.zenvetia.meiyu.modules.pk.presenter;

import com.alibaba.fastjson.JSON;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.newNetWork.APIManager;
import com.zenvetia.meiyu.common.newNetWork.BaseCallBack;
import com.zenvetia.meiyu.modules.performance.beans.AcademicRecordsGradeBean;
import com.zenvetia.meiyu.modules.pk.model.ModelImpl;
import com.zenvetia.meiyu.modules.pk.view.IAppreciationDetailsView;
import com.zenvetia.meiyu.modules.pk.view.IExaminationAnalysisView;
import com.zenvetia.meiyu.modules.pk.view.IPracticeAnalysisView;
import com.zenvetia.meiyu.modules.pk.view.ITestResultInfoNewView;
import com.zenvetia.meiyu.modules.pk.view.IViewExerciseView;
import com.zenvetia.meiyu.modules.pk.view.IXueDocumentView;
import com.zenvetia.meiyu.modules.pk.vo.request.AppreciationDetailsRequest;
import com.zenvetia.meiyu.modules.pk.vo.request.ExaminationAnalysisRequest;
import com.zenvetia.meiyu.modules.pk.vo.request.ExerciseNotesRequest;
import com.zenvetia.meiyu.modules.pk.vo.request.GetAcademicRecordsRequest;
import com.zenvetia.meiyu.modules.pk.vo.request.GetTestResultInfoNewRequest;
import com.zenvetia.meiyu.modules.pk.vo.request.KolResponse;
import com.zenvetia.meiyu.modules.pk.vo.request.PracticeAnalysisRequest;
import com.zenvetia.meiyu.modules.pk.vo.response.ExaminationAnalysisResponse;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;
import com.zenvetia.meiyu.utils.StringUtils;
import com.fenbevel.utils.MyLogUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class PresenterImpl {
	/**
	 * Created once per PresenterImpl and used only by GetAppreciationDetails and
	 * GetXueDocumentDetails; the other methods bypass it.
	 */
	ModelImpl model = new ModelImpl();

	/**
	 * 模考记录
	 * 
	 * @param mView
	 */
	public void getExaminationRecordList(final IExaminationAnalysisView mView,ExaminationAnalysisRequest request) {
		// A null request yields an empty LinkedHashMap, so the call still goes out with no
		// parameters instead of throwing.
		Map<String, Object> params = request != null ? request.getMapParams() : new LinkedHashMap<String, Object>();

		// The view goes to both getAPIService and the BaseCallBack, and results reach it only
		// through success or failure below.
		APIManager.getInstance()
                .getAPIService(mView)
                .getStudentExamResult(params)
				.enqueue(new BaseCallBack<ExaminationAnalysisResponse>(mView) {
					@Override
					public void success(ExaminationAnalysisResponse item, int serCode, String msg) {
                        mView.getExaminationAnalysisCallback(item);
					}

					@Override
					public void failure(int errType, String msg) {
                        mView.getExaminationAnalysisEororCallback();
						// The error callback always runs first; the toast appears only when
						// StringUtils.isEmpty reports that msg has content.
						if (!StringUtils.isEmpty(msg))
                            mView.showErrorToast(msg);
					}
				});
	}

	/**
	 * 练习分析
	 * 
	 * @param mView
	 */
	public void GetPracticeAnalysis(final IPracticeAnalysisView mView, PracticeAnalysisRequest request) {
		// Follows the same pattern as getExaminationRecordList with a different endpoint and view,
		// and the reply is parsed into the same ExaminationAnalysisResponse type.
		Map<String, Object> params = request != null ? request.getMapParams() : new LinkedHashMap<String, Object>();
		APIManager.getInstance()
                .getAPIService(mView)
                .getStudentHomeworkResult(params)
				.enqueue(new BaseCallBack<ExaminationAnalysisResponse>(mView) {
					@Override
					public void success(ExaminationAnalysisResponse item, int serCode, String msg) {
                        mView.getPracticeAnalysisCallback(item);
					}

					@Override
					public void failure(int errType, String msg) {
                        mView.getPracticeAnalysisEororCallback();
						if (!StringUtils.isEmpty(msg))
                            mView.showErrorToast(msg);
					}
				});
	}

	/**
	 * KOL 欣赏
	 **/
	public void GetAppreciationDetails(final IAppreciationDetailsView mView, AppreciationDetailsRequest request) {
		// request is dereferenced here before anything else, so unlike the map-based methods a
		// null request throws a NullPointerException.
		MyLogUtil.e(request.getJsonParams());
		model.GetAppreciationDetails(request, new TransactionListener(mView) {
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
                // Parsed with fastjson's JSON.parseObject into KolResponse rather than through
                // JsonUtils as the pk presenters do.
                mView.getAppreciationDetailsCallback(JSON.parseObject(result,KolResponse.class));
			}

			@Override
			public void onFailure(NetWorkException exception) {
				super.onFailure(exception);
                mView.getAppreciationDetailsEororCallback();
			}
		});

	}

	/**
	 * 学习档案
	 */
	public void GetXueDocumentDetails(final IXueDocumentView mView, GetAcademicRecordsRequest request) {
		// Like GetAppreciationDetails, this logs the JSON parameters first, so a null request
		// fails on this line.
		MyLogUtil.e(request.getJsonParams());
		model.GetXueDocumentDetails(request, new TransactionListener(mView) {
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
                // The reply becomes an AcademicRecordsGradeBean, a type from the performance
                // module.
                mView.getXueDocumentNewCallback(JSON.parseObject(result,AcademicRecordsGradeBean.class));
			}

			@Override
			public void onFailure(NetWorkException exception) {
				super.onFailure(exception);
                mView.getXueDocumentEororCallback();
			}
		});
	}

	/**
	 * 查看习题
	 **/

	public void ViewExercise(final IViewExerciseView mView, ExerciseNotesRequest request) {
		// This request supplies a String-to-String map, unlike the Object-valued maps of the other
		// APIManager calls; a null request still becomes an empty map.
		Map<String, String> params = request != null ? request.getMapParams() : new LinkedHashMap<String, String>();
		APIManager.getInstance().getAPIService(mView)
                .getHomeworkErrorQuestionAnalyze(params)
				.enqueue(new BaseCallBack<LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>>>(mView) {
					@Override
					public void success(LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> item, int serCode, String msg) {
                        mView.getViewExerciseCallback(item);
					}

					@Override
					public void failure(int errType, String msg) {
                        mView.getViewExerciseEororCallback();
						if (!StringUtils.isEmpty(msg))
                            mView.showErrorToast(msg);
					}
				});
	}

	/**
	 * 记录全部习题 和错题
	 */
	public void GetTestResultInfoNew(final ITestResultInfoNewView mView, GetTestResultInfoNewRequest request) {
		Map<String, Object> params = request != null ? request.getMapParams() : new LinkedHashMap<String, Object>();

		APIManager.getInstance().getAPIService(mView)
                .getTestResultInfoNew(params)
				.enqueue(new BaseCallBack<LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>>>(mView) {
					@Override
					public void success(LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> item,
							int serCode, String msg) {
                        mView.getTestResultInfoNewCallback(item);
					}

					@Override
					public void failure(int errType, String msg) {
                        mView.getTestResultInfoNewEororCallback();
						// As in the other APIManager methods, the view's error callback runs
						// before any toast.
						if (!StringUtils.isEmpty(msg))
                            mView.showErrorToast(msg);
					}
				});
	}
}
